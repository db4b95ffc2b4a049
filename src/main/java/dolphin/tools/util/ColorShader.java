/*
 * Lightens or darkens a color by the same amount on each RGB channel.
 */
package dolphin.tools.util;

import android.graphics.Color;

/**
 * 颜色明暗调整
 */
public class ColorShader {

    /** 每个 RGB 分量加上 amount（负数变暗），限制在 0~255，透明度不变 */
    public static int shade(int color, int amount) {
        // Example: 0xFF8040F0 with amount 32 gives red 160 and green 96, and blue 272 is clamped
        // to 255.
        return Color.argb(Color.alpha(color), clamp(Color.red(color) + amount),
                clamp(Color.green(color) + amount), clamp(Color.blue(color) + amount));
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
