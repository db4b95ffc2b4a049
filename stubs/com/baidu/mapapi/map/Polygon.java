// Stand-in for the map SDK's area overlay (com.baidu.mapapi.map.Polygon): a closed shape through its
// points, filled and outlined.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polygon extends Overlay {
    private final List<LatLng> points;
    private final Stroke stroke;
    private final int fillColor;

    Polygon(List<LatLng> points, Stroke stroke, int fillColor) {
        this.points = new ArrayList<>(points);
        this.stroke = stroke;
        this.fillColor = fillColor;
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        Path path = view.path(points, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawPath(path, paint);
        }
    }
}
