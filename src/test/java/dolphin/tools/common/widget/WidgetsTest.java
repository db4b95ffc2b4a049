/*
 * Draws two custom widgets, built from XML-style attribute sets, and checks pixel colours in the
 * bitmaps that draw returns. Native graphics mode makes the real drawing calls produce pixels.
 * place gives each widget an exact size at an offset inside its parent, so the checked pixels are
 * in the widget's own coordinates. assertNear allows small colour differences where the gradient
 * is blended.
 */
package dolphin.tools.common.widget;

import static com.example.yellow.oldman.AppCase.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.example.yellow.oldman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The two widgets as a layout creates them (attributes from XML), placed away from the parent's corner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a freshly set-up activity for
     * context and theme.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void trackProgressBarFillsToItsProgress() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.trackWidth, "10dp").addAttribute(R.attr.haloRadius, "5dp").build();
        TrackProgressBar bar = new TrackProgressBar(activity, attrs);
        place(bar, 16, 16, 250, 100);
        // 250x100: the loop's top straight is y 5..15, its bottom straight y 85..95
        Bitmap empty = draw(bar);
        // With no maximum or progress set, the middle of the top straight shows only the empty
        // track colour.
        assertEquals(Color.rgb(243, 243, 243), empty.getPixel(125, 10));

        bar.setMaxProgress(100);
        bar.setProgress(50);
        // Idling the main looper for a second lets scheduled work for the progress change run
        // before the bar is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap half = draw(bar);
        // At 50 of 100 the top middle is filled, with green below the empty track's 243, while the
        // bottom middle at y 90 stays empty.
        assertTrue(Color.green(half.getPixel(125, 10)) < 230);
        assertEquals(Color.rgb(243, 243, 243), half.getPixel(125, 90));

        bar.setProgress(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Color.rgb(243, 243, 243), draw(bar).getPixel(125, 10));
    }

    @Test
    public void plotGradientColorBarDrawsItsGradient() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.trackWidth, "20dp").build();
        PlotGradientColorBar bar = new PlotGradientColorBar(activity, attrs);
        place(bar, 30, 40, 200, 60);
        Bitmap bitmap = draw(bar);
        // y 5 lies outside the drawn band, so the pixel there is fully transparent.
        assertEquals(0, Color.alpha(bitmap.getPixel(100, 5)));
        // The gradient's three colours are checked near the left edge, at the centre and near the
        // right edge of the 200-pixel width.
        assertNear(Color.rgb(0xf1, 0x88, 0xc2), bitmap.getPixel(4, 30));
        assertNear(Color.rgb(0x54, 0xc4, 0xf1), bitmap.getPixel(100, 30));
        assertNear(Color.rgb(0x30, 0xdf, 0x4a), bitmap.getPixel(195, 30));
    }

    private static void place(View view, int left, int top, int width, int height) {
        // EXACTLY specs make the measured size width x height whatever the widget would ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(left, top, left + width, top + height);
    }

    private static void assertNear(int expected, int actual) {
        // Alpha is not compared; each of red, green and blue must differ by less than 24, and a
        // failure message shows the actual colour in hex. For example, expected 0x54c4f1 against
        // 0x5ac0ee differs by 6, 4 and 3 and passes.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
