/*
 * Converts dp to pixels using the screen density.
 */
package dolphin.tools.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    /** dp 转 px（四舍五入） */
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and
        // 4.5 + 0.5 gives 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
