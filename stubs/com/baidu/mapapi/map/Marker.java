// Stand-in for the map SDK's marker (com.baidu.mapapi.map.Marker): an image at a point, placed by its
// anchor (fractions of its width and height) and turned counter-clockwise by rotate degrees.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private volatile LatLng position;
    private volatile float rotate;
    private final BitmapDescriptor icon;
    private final float anchorX;
    private final float anchorY;
    private final Bundle extraInfo;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY, float rotate, Bundle extraInfo) {
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.rotate = rotate;
        this.extraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        changed();
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    /** The image's rectangle on the view, or null when the marker has no image. */
    RectF bounds(MapView view) {
        if (icon == null || position == null) {
            return null;
        }
        Bitmap b = icon.getBitmap(view.getContext());
        PointF p = view.toScreenLocation(position);
        float left = p.x - anchorX * b.getWidth();
        float top = p.y - anchorY * b.getHeight();
        return new RectF(left, top, left + b.getWidth(), top + b.getHeight());
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        RectF r = bounds(view);
        if (r == null) {
            return;
        }
        PointF p = view.toScreenLocation(position);
        canvas.save();
        canvas.rotate(-rotate, p.x, p.y);
        canvas.drawBitmap(icon.getBitmap(view.getContext()), r.left, r.top, null);
        canvas.restore();
    }
}
