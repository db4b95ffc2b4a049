/*
 * Replays a device's movement track for a chosen day on a Baidu map. initView reads the devicecode
 * extra and closes without it, then sets up the map, icons, a two-second loading dialog, the
 * calendar and the playback buttons. loadTrack runs from initData and again on each calendar date
 * change: it fetches points, converts them, redraws overlays with drawTrack and rebuilds the
 * frames list with buildFrames. Play starts runTrack on a new thread, which walks frames, moving
 * carMarker and recentring the map with a pause of frameDelay between frames. The shared playing
 * flag stops it, and the speed buttons change frameDelay while it runs.
 */
package com.example.yellow.oldman.act;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.AppHandler;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.util.PrefsUtil;
import com.example.yellow.oldman.bean.DangerupBean;
import com.example.yellow.oldman.bean.RespBean;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.widge.MonthDateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SportPathActivity extends BaseActivity {
    @BindView(R.id.mv)
    MapView bmapView;
    @BindView(R.id.il_back)
    LinearLayout il_back;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_reduce)
    ImageView iv_reduce;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_speed)
    TextView tv_speed;

    private BaiduMap baiduMap;
    private BitmapDescriptor startIcon;
    private BitmapDescriptor endIcon;
    private BitmapDescriptor peopleIcon;
    private BitmapDescriptor positionIcon;
    private MaterialDialog loadingDialog;
    /**
     * Raw points from the last successful load, in the same order as latLngList, so a marker's loc
     * index can find its address, source and time.
     */
    private List<RespBean.LalnPoint> pointList;

    /**
     * Created during activity construction, so it handles messages on the main thread. Message 1
     * sets playing and starts a new runTrack thread; message 2 only clears playing, and the
     * running thread notices at its next frame.
     */
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    playing = true;
                    new Thread(() -> runTrack()).start();
                    break;
                case 2:
                    playing = false;
                    break;
            }
        }
    };
    private Marker carMarker;
    /**
     * Milliseconds between frames, kept equal to 80 - (speedLevel - 1) * 16, so levels 1 to 5 give
     * 80, 64, 48, 32 and 16 ms.
     */
    private int frameDelay = 80;
    /**
     * Runs on a background thread. frameIndex is reset to 0 here, so each start replays from the
     * first frame.
     */
    private void runTrack() {


        if (playing) {
            frameIndex = 0;
            for (int i=0; i<frames.size(); i++) {
                // Checked before every frame, so clearing playing (pause, back, a new load or
                // onDestroy) stops the loop within about one frame delay.
                if (playing == false || frameIndex >= frames.size()) {
                    break;
                }

                if(baiduMap==null){
                    return;
                }
                // Each frame holds a Float under "angle" and a LatLng under "latlan", as
                // buildFrames stores them.
                carMarker.setRotate((float) frames.get(frameIndex).get("angle"));
                carMarker.setPosition((LatLng) frames.get(frameIndex).get("latlan"));
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng((LatLng) frames.get(frameIndex).get("latlan"));
                baiduMap.setMapStatus(u);
                //在这里添加适当的延时， 以免太快

                try {
                    // frameDelay is read fresh on every frame, so a speed change takes effect at
                    // once during playback.
                    Thread.sleep(frameDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                frameIndex++;

            }
            // A replay that reached its last frame ends as if paused, so the next press plays again.
            if (frameIndex >= frames.size()) {
                // iv_play is a view, so the icon change is posted to its UI thread instead of
                // being made from this worker thread.
                iv_play.post(() -> iv_play.setBackgroundResource(R.drawable.path_play));
                playHandler.obtainMessage(2).sendToTarget();
            }
        }

    }

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.date_text)
    TextView date_text;
    @BindView(R.id.week_text)
    TextView week_text;

    private String selectedDate;
    @BindView(R.id.monthDateView)
    MonthDateView monthDateView;

    private String deviceCode;
    /**
     * Ranges from 1 to 5 and is shown in tv_speed as "1x" to "5x".
     */
    private int speedLevel = 1;
    /**
     * Written on the main thread and read by the replay thread on every frame.
     */
    private boolean playing = false;
    private  int frameIndex = 0;  //动画帧的索引
    //点集合
    private List<LatLng> latLngList = new ArrayList<>();
    //动画帧集合，每帧存方向旋转角和坐标两个变量
    private List<HashMap<String, Object>> frames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_path;


    }

    @Override
    public void initView() {
        // Without a device code there is nothing to query, so the screen closes before any map or
        // network setup.
        deviceCode = getIntent().getStringExtra("devicecode");
        if (deviceCode == null) {
            finish();
            return;
        }

        initMap();
        initIcons();
        showLoading();
        initCalendar();
        initControls();
    }

    @BindView(R.id.ll_all)
    LinearLayout ll_all ;
    @BindView(R.id.ly_cal)
    RelativeLayout ly_cal;

    private void initControls() {
        iv_add.setOnClickListener(v -> {
            // The speed and play buttons do nothing until a load has produced at least one point.
            if (latLngList.size() == 0) {
                return;
            }
            if (speedLevel < 5) {
                speedLevel++;
                tv_speed.setText(speedLevel + "x");
                // Example: going from 2x to 3x sets frameDelay to 80 - 2 * 16 = 48 ms.
                frameDelay = 80 - (speedLevel - 1) * 16;
            }
        });
        iv_play.setOnClickListener(v -> {
            if (latLngList.size() > 0) {
                if (!playing) {
                    //播放
                    if (frameIndex >= frames.size()) {
                        frameIndex = 0;
                    }
                    iv_play.setBackgroundResource(R.drawable.path_pause);
                    playHandler.obtainMessage(1).sendToTarget();
                } else {
                    //暂停
                    iv_play.setBackgroundResource(R.drawable.path_play);
                    playHandler.obtainMessage(2).sendToTarget();
                }
            }
        });
        iv_reduce.setOnClickListener(v -> {
            if (latLngList.size() == 0) {
                return;
            }
            if (speedLevel > 1) {
                speedLevel--;
                tv_speed.setText(speedLevel + "x");
                frameDelay = 80 - (speedLevel - 1) * 16;
            }
        });
    }

    /**
     * The calendar starts visible and ll_all toggles it between visible and invisible; picking a
     * date in monthDateView calls loadTrack for the new day.
     */
    private void initCalendar() {
        ll_all.setOnClickListener(v->{
            if (ly_cal.getVisibility() == View.VISIBLE) {
                ly_cal.setVisibility(View.INVISIBLE);
            } else {
                ly_cal.setVisibility(View.VISIBLE);
            }
        });
        monthDateView.setTextView(date_text, week_text);
        ly_cal.setVisibility(View.VISIBLE);
        //日期发生变化时回调 通过结果，查询数据
        monthDateView.setDateClick(() -> loadTrack());
        iv_left.setOnClickListener(v -> {
            monthDateView.onLeftClick();
        });
        iv_right.setOnClickListener(v -> {
            monthDateView.onRightClick();
        });
    }

    private void initMap() {

        // Clearing playing before finish stops a running replay thread from moving the marker
        // after the screen closes.
        il_back.setOnClickListener(v -> {
            playing = false;
            finish();
        });
        baiduMap = bmapView.getMap();
        // Starts at zoom level 18 with the zoom and scale controls hidden.
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.zoomTo(18.0f);
        baiduMap.setMapStatus(mapStatus);
        bmapView.showZoomControls(false);
        bmapView.showScaleControl(false);
    }

    private void initIcons() {
        View view = LayoutInflater.from(this).inflate(R.layout.baidumap_position, null, false);
        positionIcon = BitmapDescriptorFactory.fromView(view);
        peopleIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.bd_people);

        endIcon = BitmapDescriptorFactory.fromResource(R.drawable.end_map);
        startIcon = BitmapDescriptorFactory.fromResource(R.drawable.start_map);
        BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key does the same as il_back: it stops playback, then closes the
                // screen.
                playing = false;
                finish();
                return  true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.sportpath_msg, false).build();
        }
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        // The dialog closes after 2000 ms whether or not the track has loaded yet; it can also be
        // cancelled by the user.
        AppHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }
        }, 2000);
    }

    @Override
    public void initData() {
        loadTrack();
    }

    private void loadTrack() {
        // Stops any running replay before a new day's data replaces the lists it reads.
        playing = false;
        DangerupBean dangerBean = new DangerupBean();
        dangerBean.setSessionid(PrefsUtil.getString(this, "sessionid"));
        dangerBean.setDevcode(deviceCode);
        // The month from monthDateView is treated as zero-based, hence the +1. For example, month
        // index 0 and day 5 give "<year>-1-5", with no zero padding.
        selectedDate =
                monthDateView.getmSelYear() + "-" + (monthDateView.getmSelMonth() + 1) + "-" + monthDateView.getmSelDay();
        dangerBean.setTime(selectedDate);
        HttpClient.getSportPath(this, dangerBean, new HttpClient.ApiCallback() {
            @Override
                public void onSuccess(String data) {
                    Logger.log("获取运动轨迹", data);
                    RespBean respBean = gson.fromJson(data, RespBean.class);
                    if (respBean.getErrcode() == 0) {
                        // The old track is cleared only when the reply has errcode 0, so a failed
                        // request leaves the previous day's track on screen.
                        clearTrack();
                        pointList = respBean.getMessage();

                        for (RespBean.LalnPoint lalnPoint : pointList) {
                            // Coordinates arrive as strings; parseDouble throws if one is not a
                            // number.
                            double latitude = Double.parseDouble(lalnPoint.getLatitude());
                            double longitude = Double.parseDouble(lalnPoint.getLongitude());

                            LatLng latLng = AppHandler.convertLatLng(latitude, longitude);


                            latLngList.add(latLng);
                        }

                        //绘制点和路线
                        drawTrack(latLngList);
                        //创建动画
                        buildFrames(latLngList);
                    } else {
                        //显示错误
                        ToastUtil.show(SportPathActivity.this, respBean.getErrmsg(), Toast.LENGTH_SHORT);

                    }
                }

            @Override
            public void onFailure(String data) {
                }
        });
    }


    /**
     * baiduMap.clear removes every overlay, including carMarker and the start, end and point
     * markers. Both lists are emptied so buildFrames appends to an empty frames list.
     */
    private void clearTrack() {
        baiduMap.clear();
        latLngList.clear();
        frames.clear();
    }

    private void drawTrack(List<LatLng> latLngList) {
        // With fewer than two points nothing is drawn. calcSegmentAngle(0) below needs a second
        // point, and a single point has no segment to animate.
        if (latLngList.size() < 2) {
            return;
        }
        //画人轨迹
        OverlayOptions ooPolyline = new PolylineOptions().points(latLngList).width(10)
                .color(Color.WHITE);
        baiduMap.addOverlay(ooPolyline);


        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(latLngList.get(0));
        baiduMap.setMapStatus(u);



        //轨迹回放时移动的标记
        MarkerOptions options = new MarkerOptions().flat(true)
                .anchor(0.5f, 0.5f).icon(positionIcon)
                .position(latLngList.get(0))
                .rotate((float) calcSegmentAngle(0));
        Bundle bundleType = new Bundle();
        // The "loc" extra ties each marker to its index in pointList; -1 marks the moving marker,
        // so the click handler ignores it.
        bundleType.putInt("loc", -1);
        options.extraInfo(bundleType);
        carMarker = (Marker) baiduMap.addOverlay(options);


        //起点
        MarkerOptions ooA = new MarkerOptions().position(latLngList.get(0))
                .icon(startIcon).zIndex(9);

        Bundle bundleType1 = new Bundle();
        bundleType1.putInt("loc", 0);
        ooA.extraInfo(bundleType1);
        baiduMap.addOverlay(ooA);


        //终点
        MarkerOptions ooD = new MarkerOptions()
                .position(latLngList.get(latLngList.size() - 1))
                .icon(endIcon).zIndex(9);

        Bundle bundleType2 = new Bundle();
        bundleType2.putInt("loc", latLngList.size() - 1);
        ooD.extraInfo(bundleType2);
        baiduMap.addOverlay(ooD);
        // 描绘gps点
        List<OverlayOptions> coordinateList = new ArrayList<>();
        for (int i = 0; i < latLngList.size(); i++) {
            // One marker per point at zIndex 8, below the start and end markers at 9.
            MarkerOptions ooCircle = new MarkerOptions().position(latLngList.get(i))
                    .icon(peopleIcon).zIndex(8);
            ooCircle.animateType(MarkerOptions.MarkerAnimateType.grow);

            Bundle bundle = new Bundle();
            bundle.putInt("loc", i);
            ooCircle.extraInfo(bundle);

            coordinateList.add(ooCircle);
        }
        baiduMap.addOverlays(coordinateList);

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //隐藏日历
                ly_cal.setVisibility(View.INVISIBLE);
                Bundle bundle = marker.getExtraInfo();
                int loc = bundle.getInt("loc");
                // The moving marker carries -1; every other marker's loc is a valid index into
                // pointList, since both lists come from the same loop.
                if (loc < 0) {
                    return false;
                }
                //显示位置信息
                View contentView = View.inflate(SportPathActivity.this, R.layout.mapmarkpop, null);
                TextView tv_loc = (TextView) contentView.findViewById(R.id.tv_loc);
                TextView tv_locway = (TextView) contentView.findViewById(R.id.tv_locway);
                TextView tv_loctime = (TextView) contentView.findViewById(R.id.tv_loctime);
                if (pointList != null && pointList.size() > 0) {
                    RespBean.LalnPoint msgBean = pointList.get(loc);
                    tv_loc.setText(msgBean.getAddress());
                    tv_locway.setText(msgBean.getSource());
                    tv_loctime.setText(msgBean.getCreatedate());
                }
                LatLng ll = new LatLng(marker.getPosition().latitude,
                        marker.getPosition().longitude);
                InfoWindow mInfoWindow = new InfoWindow(contentView, ll, -47);
                baiduMap.showInfoWindow(mInfoWindow);
                return false;
            }
        });
    }


    /**
     * For each segment it adds a frame at the segment's start point, then interpolated points that
     * step latitude from the start toward the end, each with the segment's heading. The end point
     * is not added for a segment; it becomes the next segment's start, so the track's final point
     * never becomes a frame.
     */
    private void buildFrames(List<LatLng> latLngList) {
        for (int i=0; i<latLngList.size() - 1; i++) {
            LatLng from = latLngList.get(i);
            LatLng to = latLngList.get(i + 1);

            float angle = (float) calcAngle(from, to);
            double slope = calcSlope(from, to);
            // True when latitude falls along the segment. step is then positive, so x -= step
            // lowers x toward to.latitude; otherwise step is negative and x rises.
            boolean southToNorth = from.latitude > to.latitude;
            double intercept = calcIntercept(slope, from);
            double step = southToNorth ? calcStep(slope) : -1*calcStep(slope);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("angle", angle);
            hashMap.put("latlan", from);
            frames.add(hashMap);

            // 纬度相同时步长为0，无法按纬度插值
            for (double x = from.latitude; step != 0 && ((x > to.latitude) ^ !southToNorth); x -= step) {

                LatLng latlan;
                // A segment along a single longitude keeps that longitude; otherwise the longitude
                // is solved from the line latitude = slope * longitude + intercept.
                if (slope == Double.MAX_VALUE) {
                    latlan = new LatLng(x, from.longitude);
                } else {
                    latlan = new LatLng(x, (x - intercept)/slope);
                }
                HashMap<String, Object> frame = new HashMap<>();
                frame.put("angle", angle);
                frame.put("latlan", latlan);

                frames.add(frame);
            }
        }

    }

    /**
     * Returns the heading in degrees, with north as 0. A vertical segment gives 0 going north and
     * 180 going south. Otherwise slope * dLat has the sign of dLon, so westward segments add 180.
     * Example: northeast with slope 1 gives 45 - 90 = -45; southwest with slope 1 gives 45 + 180 -
     * 90 = 135.
     */
    private double calcAngle(LatLng from, LatLng to) {
        double angle;
        double slope = calcSlope(from, to);
        if (slope == Double.MAX_VALUE) {
            if (to.latitude > from.latitude) {
                angle = 0;
            } else {
                angle = 180;
            }
        } else {
            float deltAngle = ((slope * (to.latitude - from.latitude)) < 0) ? 180 : 0;
            angle = Math.atan(slope) / Math.PI * 180 + deltAngle - 90;
        }

        return angle;
    }

    /**
     * Latitude change per unit of longitude. Equal longitudes return Double.MAX_VALUE, a sentinel
     * that calcAngle, calcStep and buildFrames each test for.
     */
    private double calcSlope(LatLng from, LatLng to) {
        if (to.longitude == from.longitude) {
            return Double.MAX_VALUE;
        }
        return (to.latitude - from.latitude)/(to.longitude - from.longitude);
    }

    /**
     * Latitude where the segment's line crosses longitude 0, used by buildFrames to turn an
     * interpolated latitude back into a longitude.
     */
    private double calcIntercept(double slope, LatLng point) {
        return point.latitude - slope * point.longitude;
    }

    /**
     * Latitude step that keeps each move 0.00009 degrees long along the line. Example: slope 1
     * gives 0.00009 / sqrt(2), about 0.0000636. A slope of 0 gives 0, which buildFrames treats as
     * no interpolation.
     */
    private double calcStep(double slope) {
        if (slope == Double.MAX_VALUE) {
            return 0.00009;
        }
        return Math.abs(0.00009d * slope / Math.sqrt(1 + slope * slope));
    }

    /**
     * Heading of the segment that starts at segmentIndex; index + 1 must exist in latLngList.
     */
    private double calcSegmentAngle(int segmentIndex) {
        LatLng current = latLngList.get(segmentIndex);
        LatLng next = latLngList.get(segmentIndex + 1);


        return calcAngle(current, next);
    }

    /**
     * Forwards the activity's pause and resume to the MapView.
     */
    @Override
    protected void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing playing ends the replay thread however the screen is destroyed.
        playing = false;
        bmapView.onDestroy();
        super.onDestroy();
    }

}
