package com.syvarel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.example.yellow.oldman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * SyvaRelView reads its attributes under the numbers written in com.fennorel.R (0x7f03...), while aapt
 * gives the layout's attributes 0x7f01...: none reach it, its wave keeps height and amplitude 0.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyvaRelViewTest {

    @Test
    public void layoutAttributesDoNotReachTheWave() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.peakValue, "20dp").addAttribute(R.attr.waveHeight, "40dp")
                .addAttribute(R.attr.waveColor, "#ff0000").addAttribute(R.attr.speedOne, "7").build();
        SyvaRelView view = new SyvaRelView(activity, attrs);
        view.setAnim(false);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int painted = 0;
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 200; x++) {
                painted += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        assertEquals(0, painted);
    }
}
