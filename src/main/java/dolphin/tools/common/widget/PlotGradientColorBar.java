package dolphin.tools.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import dolphin.tools.R;
import dolphin.tools.util.DisplayUtil;

/**
 * Displays a gradient color bar
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class PlotGradientColorBar extends View {
    /**
     * viewWidth is written on every layout but no drawing code reads it; the bar width comes from
     * barRect.
     */
    private int viewWidth;
    private int barHeight;
    /**
     * track width in pixels (defaults to 18dp)
     */
    private int trackWidth;

    /**
     * Filled in onLayout; until the first layout it stays empty, so onDraw draws nothing visible.
     */
    private RectF barRect = new RectF();

    /**
     * Displayed gradient colors.
     */
    int[] gradientColors = {Color.rgb(0xf1, 0x88, 0xc2),
            Color.rgb(0x54, 0xc4, 0xf1), Color.rgb(0x30, 0xdf, 0x4a)};

    /**
     * Create a PlotGradientColorBar from XML attributes.
     */
    public PlotGradientColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ProgressBar);
        trackWidth  = a.getDimensionPixelSize(R.styleable.ProgressBar_trackWidth, DisplayUtil.dipToPx(getContext(), 18.0F));
        a.recycle();
    }

    /**
     * Set the track width
     *
     * @param trackWidth The track width in pixels.
     */
    public void setTrackWidth(int trackWidth) {
        this.trackWidth = trackWidth;
        // The bar rectangle is computed in onLayout, so a new width needs a layout pass.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        // The bar is as thick as trackWidth, capped at the view height, so a track wider than the
        // view never overflows vertically.
        if (trackWidth < getHeight()) {
            barHeight = trackWidth;
        } else {
            barHeight = getHeight();
        }
        // The canvas uses the view's own coordinates, not its position in the parent.
        barRect.left = 0;
        barRect.top = (getHeight() - barHeight) / 2;
        barRect.right = getWidth();
        barRect.bottom = barRect.top + barHeight;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGradientBar(canvas, barRect);
    }

    private void drawGradientBar(Canvas canvas, RectF rectF) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        // The gradient runs horizontally along the top edge; CLAMP holds the end colors, and null
        // positions spread the three colors evenly.
        Shader mShader = new LinearGradient(rectF.left, rectF.top, rectF.right, rectF.top,
                gradientColors, null, Shader.TileMode.CLAMP);
        p.setShader(mShader);
        // A corner radius of half the height gives the bar fully round ends.
        float rounded = rectF.height() / 2;
        canvas.drawRoundRect(rectF, rounded, rounded, p);
    }
}
