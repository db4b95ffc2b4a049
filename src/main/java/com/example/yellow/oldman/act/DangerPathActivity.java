/*
 * Lets the user mark a danger area for one device by tapping points on a Baidu map, then passes
 * those points on to the next screen. initData needs a "devicecode" extra and then sets things up
 * in order: the map, the buttons, the icons and the point list, the tap listener, and finally a
 * single location request. Each tap adds a marker to selectedPoints. When the count reaches
 * pointCount, tapping stops and a polygon is drawn. The confirm button turns the points into a
 * "lon,lat;" string and opens DangerPathSecondActivity with it. clearPoints, an address search and
 * the first location fix can each wipe the map.
 */
package com.example.yellow.oldman.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.ToastUtil;

import java.util.ArrayList;

public class DangerPathActivity extends BaseActivity {
    @BindView(R.id.mv)
    MapView bmapView;
    @BindView(R.id.il_back)
    LinearLayout il_back;

    @BindView(R.id.ll_button)
    LinearLayout ll_button;

    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.iv_sure)
    ImageView iv_sure;

    @BindView(R.id.iv_seach)
    ImageView iv_seach;
    @BindView(R.id.ed_loc)
    EditText ed_loc;

    /**
     * Taken from bmapView in initData; every overlay, camera move and tap listener goes through
     * it.
     */
    private BaiduMap baiduMap;
    private BitmapDescriptor markerIcon;

    /**
     * Marker for tapped points, built from an inflated layout; markerIcon marks searched places
     * and the device location instead.
     */
    private BitmapDescriptor viewMarkerIcon;
    /**
     * Points the user has tapped, in tap order, which is also the order of the polygon's corners
     * and of the submitted string. It is created in initMarkerIcons, so it stays null until that
     * runs.
     */
    private ArrayList<LatLng> selectedPoints ;
    private String deviceCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_danger_path;
    }

    @Override
    public void initData() {
        // Without a device code nothing is set up and the screen closes at once, so the listeners
        // and the location client are never created.
        deviceCode = getIntent().getStringExtra("devicecode");
        if (deviceCode == null){
            this.finish();
            return;
        }
        baiduMap = bmapView.getMap();
        // 点击本界面 的 返回键      不用保存数据，直接 关闭本界面
        il_back.setOnClickListener(v -> DangerPathActivity.this.finish());
        setupListeners();

        // Must run before initMapClickListener and startLocation, because it creates
        // selectedPoints, which addPoint and moveToLocation read.
        initMarkerIcons();

        initMapClickListener();
        startLocation();
    }

    @Override
    public void initListener() {

    }

    /**
     * How many corners the polygon needs. It starts at 4 to match the first button, which is
     * disabled by default.
     */
    private int pointCount = 4 ;
    /**
     * Creates the geocoder and wires the buttons. The six point-count buttons in ll_button act as
     * a single-choice group: the disabled one is the current choice.
     */
    private void setupListeners() {
        getgeocoder = GeoCoder.newInstance();
        getgeocoder.setOnGetGeoCodeResultListener(geoCodeListener);
        //绑定按钮的 监听
        final  int childCount  = ll_button.getChildCount();
        // Disabling the first child marks 4 as the starting choice without a tap.
        ll_button.getChildAt(0).setEnabled(false);
        for (int i = 0; i< childCount ; i++ ){
            ll_button.getChildAt(i).setOnClickListener(view -> {
                // Re-enabling every child and then disabling the tapped one leaves exactly one
                // choice shown as selected.
                for (int j = 0; j< childCount ; j++ ){
                    ll_button.getChildAt(j).setEnabled(true);
                }
                view.setEnabled(false);

                // The child's index maps to index + 4 points; for example, the third child (index
                // 2) sets 6. A child beyond index 5 leaves pointCount unchanged. Changing the
                // count does not clear points already placed.
                int index = ll_button.indexOfChild(view);
                if (index==0){
                    pointCount = 4 ;
                }else if (index==1){
                    pointCount = 5 ;
                }else if (index==2){
                    pointCount = 6 ;
                }else if (index==3){
                    pointCount = 7 ;
                }else if (index==4){
                    pointCount = 8 ;
                }else if (index==5){
                    pointCount = 9 ;
                }
            });
        }


        iv_del.setOnClickListener(view -> clearPoints());

        iv_sure.setOnClickListener(v -> {
            // An empty string means too few points were chosen; getPointListString has already
            // shown a toast, so nothing is started.
            String pointliststr = getPointListString();
            if (!TextUtils.isEmpty(pointliststr)) {
                Intent intent = new Intent(this, DangerPathSecondActivity.class);
                intent.putExtra("pointlist", pointliststr);
                intent.putExtra("devicecode", deviceCode);
                startActivity(intent);
            }
        });
        iv_seach.setOnClickListener(view -> {
            String pointlist = ed_loc.getText().toString().trim();
            Logger.log("搜索额地址：","开始及搜索："+pointlist);
            // The result arrives asynchronously in geoCodeListener.onGetGeoCodeResult.
            getgeocoder.geocode(new GeoCodeOption().city("").address(pointlist));

        });
    }

    /**
     * Returns "" (after a toast) when fewer than pointCount points are chosen. Otherwise it
     * returns one "longitude,latitude;" entry per point, in tap order.
     */
    private String getPointListString() {
        String pointlisttr="";
        if (selectedPoints.size()< pointCount){
            ToastUtil.show(this,"请选择"+pointCount+"个点",Toast.LENGTH_SHORT);
            return pointlisttr ;
        }

        for (int i = 0 ; i< selectedPoints.size() ; i++){
            // Longitude comes first and every entry, including the last, ends with ';'. For
            // example, a point at latitude 30.5 and longitude 114.3 gives "114.3,30.5;".
            pointlisttr += selectedPoints.get(i).longitude + "," + selectedPoints.get(i).latitude+";";
        }
        return pointlisttr ;
    }


    private void initMarkerIcons() {
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        // The layout is inflated with no parent only to render it as a bitmap with a red
        // background icon.
        View view = LayoutInflater.from(this).inflate(R.layout.baidumap_position, null, false);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
        iv.setBackgroundResource(R.drawable.mark_red);
        viewMarkerIcon = BitmapDescriptorFactory.fromView(view);
        selectedPoints  = new ArrayList<>() ;
    }

    private void initMapClickListener() {
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                // Returning false leaves POI taps unhandled here; only onMapClick adds points.
                return false;
            }

            @Override
            public void onMapClick(LatLng point) {
                addPoint(point);
            }
        });
    }

    /**
     * Draws a marker and records the point. On the tap that reaches pointCount, it removes the tap
     * listener, so no further points are taken until clearPoints registers it again.
     */
    private void addPoint(LatLng point) {
        // 添加图形
        MarkerOptions option = new MarkerOptions().position(point).icon(viewMarkerIcon).zIndex(9);
        baiduMap.addOverlay(option);
        //添加点 到 数组
        selectedPoints.add(point) ;
        // Only an exact match triggers the polygon. With the default count of 4, taps 1 to 3 add
        // only markers and tap 4 closes the shape.
        if (selectedPoints.size() == pointCount) {
            baiduMap.setOnMapClickListener(null);

            //绘制图形
            PolygonOptions polygonOption = new PolygonOptions().points(selectedPoints).stroke(new Stroke(5, 0xAA00FF00)).fillColor(0xAAFF0000);
            baiduMap.addOverlay(polygonOption);
        }
    }

    // 清空图形与数组
    private void clearPoints(){
        // Removes every overlay, including the location marker and any search marker, and empties
        // the point list so the count starts again from zero.
        baiduMap.clear();
        selectedPoints.clear();
        // Needed because addPoint drops the tap listener once the polygon is complete.
        initMapClickListener();
    }
    private GeoCoder getgeocoder;
    private LocationClient locationClient;
    /**
     * A field initializer, so it already exists when setupListeners passes it to the geocoder.
     */
    private OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Either a missing result or any error code counts as "not found", and the map is left
            // untouched.
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //地址有误
                ToastUtil.show(DangerPathActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG);
            }else{
                //地址有效，做相应处理
                //result.getLocation()获取经纬度
                clearPoints();
                // 添加一个点标记
                 baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                        .icon(markerIcon));
                // 移动到该点
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
                // Latitude is shown first here, the reverse of the order in the submitted point
                // string.
                String s = String.format("纬度：%f 经度：%f",result.getLocation().latitude,result.getLocation().longitude);
                ToastUtil.show(DangerPathActivity.this,s,Toast.LENGTH_LONG);
                Logger.log("搜索额地址：","开始及搜索onGetGeoCodeResult："+result.toString());
            }
        }
    };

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
        bmapView.onDestroy();
        // Both the geocoder and the location client may still be null if initData finished early
        // for a missing device code.
        if (getgeocoder != null) {
            getgeocoder.destroy();
        }
        // The location client stops with the screen, so no fix reaches the destroyed map.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }


    /**
     * 开启定位，获取定位信息
     */
    private void startLocation() {
        //创建定位客户端
        locationClient = new LocationClient(getApplicationContext());

        //创建定位配置对象
        LocationClientOption locationClientOption = new LocationClientOption();
        // The listener is registered before start so that the first fix is delivered.
        locationClient.registerLocationListener(new LocationReceiver());
        //设置定位模式
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置坐标类型
        locationClientOption.setCoorType("bd09ll");
        //设置发起定位请求的时间间隔
        locationClientOption.setScanSpan(0);

        locationClientOption.setIsNeedAddress(true);

        locationClientOption.setIsNeedLocationDescribe(true);

        locationClientOption.setNeedDeviceDirect(false);

        locationClientOption.setLocationNotify(true);

        locationClientOption.setIgnoreKillProcess(true);

        locationClientOption.setIsNeedLocationDescribe(true);

        locationClientOption.setIsNeedLocationPoiList(true);

        locationClientOption.SetIgnoreCacheException(false);

        locationClientOption.setOpenGps(true);

        locationClientOption.setIsNeedAltitude(false);

        locationClientOption.setOpenAutoNotifyMode();

        // The options take effect only once they are set on the client before start.
        locationClient.setLocOption(locationClientOption);
        //获取定位信息时需要先调用start方法
        locationClient.start();
    }

    /**
     * 定位成功后移动地图至定位点
     * @param latLng 定位点的经纬度
     */
    private void moveToLocation(LatLng latLng) {
        // A fix clears the map only while no point is chosen, so a fix that arrives late keeps
        // the taps the user has already made.
        if (selectedPoints.isEmpty()) {
            clearPoints();
        }

        // Every delivered fix adds a new marker with a freshly created icon. Earlier location
        // markers are removed only when the clear above runs.
        bmapView.showZoomControls(true);
        BitmapDescriptor ic = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng).icon(ic);
            Marker mMarker2 = (Marker) baiduMap.addOverlay(markerOption);

            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
            // Centring and zooming are separate updates: the map centres on the fix first, then
            // zooms to level 18.
            MapStatusUpdate msu2 = MapStatusUpdateFactory.zoomTo(18);
            baiduMap.setMapStatus(msu);
            baiduMap.setMapStatus(msu2);
    }




    /**
     * 位置信息监听器
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();

            // Radius and coordinate type are read only for the log line.
            float fRadius = location.getRadius();
            String coorType = location.getCoorType();
            int locType = location.getLocType();
            Logger.log("得到的位置信息", lat + "===" + lon + "   coorType=" + coorType + " radius=" + fRadius);
            // Only a satellite or network fix carries a position; a failed fix leaves the map as it is.
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation) {
                return;
            }
            // Latitude goes first in the LatLng constructor, matching how the point string later
            // reads .latitude and .longitude.
            moveToLocation(new LatLng(lat, lon));
        }

    }
}
