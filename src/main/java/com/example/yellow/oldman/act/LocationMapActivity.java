/*
 * Shows the last reported position of one device on a Baidu map. initData reads the device code
 * from the launching intent and closes the screen when it is absent; otherwise initMap takes the
 * map from the bound view and loadLocation asks the server for the position. On error code 0 the
 * reply's latitude and longitude go through AppHandler.convertLatLng, and showMarker places a
 * marker there, centres and zooms the map, and opens an info window with the address, source and
 * time. Any other code shows the server's message as a toast.
 */
package com.example.yellow.oldman.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.util.AppHandler;
import com.example.yellow.oldman.util.Logger;
import com.example.yellow.oldman.util.ToastUtil;
import com.example.yellow.oldman.util.HttpClient;
import com.example.yellow.oldman.bean.LocationBean;
import com.example.yellow.oldman.bean.ZixunRqBean;

public class LocationMapActivity extends BaseActivity {
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.il_back)
    LinearLayout il_back;
    private BaiduMap baiduMap;
    /**
     * Read from the "devicecode" intent extra in initData; initMap runs only when it is non-null,
     * so loadLocation can rely on it.
     */
    private String deviceCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
        il_back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        deviceCode = getIntent().getStringExtra("devicecode");
        if (deviceCode == null) {
            finish();
            return;
        }
        initMap();
    }

    private void initMap() {
        // baiduMap must be set before the request is made, because showMarker draws on it when the
        // reply arrives.
        baiduMap = bmapView.getMap();
        bmapView.showZoomControls(true);
        loadLocation();
    }

    private void loadLocation() {
        ZixunRqBean zxBean = new ZixunRqBean();
        zxBean.setDevcode(deviceCode);
        HttpClient.requestLocation(this, zxBean, new HttpClient.ApiCallback() {
            @Override
            public void onSuccess(String results) {
                Logger.log("获取坐标", results);
                // A non-zero errcode skips coordinate parsing entirely and only shows errmsg.
                LocationBean bean = gson.fromJson(results, LocationBean.class);
                if (bean.getErrcode() == 0) {
                    String longitude = bean.getGpsmsg().getLon(); //经度
                    String latitude = bean.getGpsmsg().getLat();  //纬度
                    // LatLng takes latitude first, so the pair is reordered from the lon/lat
                    // reading above. parseDouble throws NumberFormatException if either string is
                    // not a number, for example an empty one.
                    LatLng latLng0 = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    // The converted point, not the raw one, is where the marker and the camera go.
                    LatLng latLng = AppHandler.convertLatLng(latLng0.latitude, latLng0.longitude);
                    showMarker(latLng, bean);
                } else {
                    ToastUtil.show(LocationMapActivity.this, bean.getErrmsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    private void showMarker(LatLng latLng, LocationBean bean) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        MarkerOptions option = new MarkerOptions().position(latLng)
                .icon(bitmapDescriptor);
        // Kept so that the info window can be anchored at the marker's own position below.
        Marker marker = (Marker) baiduMap.addOverlay(option);
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        MapStatusUpdate msuZoom = MapStatusUpdateFactory.zoomTo(18);  //地图的缩放级别

        // Centre first, then zoom to level 18; each call applies one status change.
        baiduMap.setMapStatus(msu);
        baiduMap.setMapStatus(msuZoom);


        //创建InfoWindow展示的view
        View view = View.inflate(LocationMapActivity.this, R.layout.mapmarkpop, null);
        TextView tv_loc = (TextView) view.findViewById(R.id.tv_loc);
        TextView tv_locway = (TextView) view.findViewById(R.id.tv_locway);
        TextView tv_loctime = (TextView) view.findViewById(R.id.tv_loctime);
        tv_loc.setText(bean.getGpsmsg().getAddress());
        tv_locway.setText(bean.getGpsmsg().getSource());
        tv_loctime.setText(bean.getGpsmsg().getCreatedate());

        // Holds the same coordinates as latLng; the -47 passed below is the window's vertical
        // offset from this point.
        LatLng la = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
        //定义用于显示该InfoWindow的坐标点
        InfoWindow mInfoWindow = new InfoWindow(view, la, -47);
        //显示InfoWindow
        baiduMap.showInfoWindow(mInfoWindow);


    }


    /**
     * The Baidu MapView needs the activity's pause, resume and destroy calls forwarded to it so
     * that it can pause and release its map.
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
        bmapView.onDestroy();
        super.onDestroy();
    }
}
