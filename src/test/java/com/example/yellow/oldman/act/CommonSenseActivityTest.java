/*
 * Checks the common-sense page without any backend. Each of its 24 rows, spread over four groups,
 * must show its text on the first tap and hide it again on the second. The back button must then
 * finish the activity.
 */
package com.example.yellow.oldman.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.yellow.oldman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonSenseActivityTest {

    @Test
    public void eachRowOpensAndClosesItsText() {
        CommonSenseActivity activity = Robolectric.buildActivity(CommonSenseActivity.class).setup().get();
        // Rows per group, 7+4+6+7, which gives the 24 checked at the end.
        int[] counts = {7, 4, 6, 7};
        int rows = 0;
        for (int group = 1; group <= 4; group++) {
            for (int item = 1; item <= counts[group - 1]; item++) {
                // Row and text views are found by building the resource name, for example ly2_3
                // and tv2_3, and looking it up in R.id.
                View row = activity.findViewById(id("ly" + group + "_" + item));
                TextView text = activity.findViewById(id("tv" + group + "_" + item));
                assertEquals(View.GONE, text.getVisibility());
                click(row);
                assertEquals(View.VISIBLE, text.getVisibility());
                // More than 20 characters shows the row holds real text, not an empty or
                // placeholder view.
                assertTrue(text.getText().length() > 20);
                click(row);
                assertEquals(View.GONE, text.getVisibility());
                rows++;
            }
        }
        assertEquals(24, rows);
        activity.findViewById(R.id.il_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** ButterKnife 的点击监听在主线程下一轮之前不接受第二次点击, 像用户一样点完让主线程跑一轮 */
    private static void click(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int id(String name) {
        try {
            // R.id fields are static ints, hence getInt(null); a missing name fails with that name
            // in the message.
            return R.id.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(name, e);
        }
    }
}
