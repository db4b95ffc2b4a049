// Stand-in for the map SDK's map view (com.baidu.mapapi.map.MapView): a view, made from layouts, that
// draws its BaiduMap's overlays on a plain background in Web Mercator projection around the
// map status's centre (256 x 2^zoom pixels round the world), shows the info window as a child view over
// its point, and turns a tap into a LatLng for the map's click listeners. It draws no tiles and no
// zoom or scale controls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Runnable placeWindow = this::placeInfoWindow;
    private View shownWindow;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xDF));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeCallbacks(placeWindow);
    }

    /** The point shown at view pixel (x, y). */
    public LatLng fromScreenLocation(float x, float y) {
        MapStatus s = map.getMapStatus();
        double world = 256 * Math.pow(2, s.zoom);
        double wx = worldX(s.target.longitude, world) + x - getWidth() / 2.0;
        double wy = worldY(s.target.latitude, world) + y - getHeight() / 2.0;
        double lon = wx / world * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / world))));
        return new LatLng(lat, lon);
    }

    /** The view pixel where the point is shown. */
    public PointF toScreenLocation(LatLng point) {
        MapStatus s = map.getMapStatus();
        double world = 256 * Math.pow(2, s.zoom);
        double x = worldX(point.longitude, world) - worldX(s.target.longitude, world) + getWidth() / 2.0;
        double y = worldY(point.latitude, world) - worldY(s.target.latitude, world) + getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    private static double worldX(double longitude, double world) {
        return (longitude + 180) / 360 * world;
    }

    private static double worldY(double latitude, double world) {
        double phi = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2 * world;
    }

    Path path(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : map.drawOrder()) {
            o.draw(canvas, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.hypot(event.getX() - downX, event.getY() - downY) <= slop) {
                performClick();
                map.onTap(event.getX(), event.getY());
            }
        }
        return true;
    }

    /** Called by the map after any change, on any thread. */
    void refresh() {
        postInvalidate();
        post(placeWindow);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (shownWindow != null) {
            post(placeWindow);
        }
    }

    /** Puts the info window's view over its point (bottom middle, moved by its yOffset), or removes it. */
    private void placeInfoWindow() {
        InfoWindow window = map.getInfoWindow();
        View view = window == null ? null : window.view;
        if (shownWindow != null && shownWindow != view) {
            removeView(shownWindow);
            shownWindow = null;
        }
        if (view == null) {
            return;
        }
        if (shownWindow == null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            shownWindow = view;
        }
        PointF p = toScreenLocation(window.position);
        view.setTranslationX(p.x - view.getWidth() / 2f);
        view.setTranslationY(p.y + window.yOffset - view.getHeight());
    }
}
