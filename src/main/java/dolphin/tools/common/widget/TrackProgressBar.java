/*
 * Draws a progress track shaped like a rounded loop, made of a left half-oval, a straight top
 * edge, a right half-oval and a straight bottom edge, and fills it clockwise from the leftmost
 * point in gradient colors as progress rises. onLayout fits a box with a fixed 0.4 height-to-width
 * ratio into the view and stores it in rect. onDraw splits rect into the four pieces on every
 * frame, paints the background track and then the filled part. setProgress only sets a target; a
 * Handler on the creating thread's looper steps the displayed progress by one every 10ms and
 * invalidates, so the fill animates toward the target.
 */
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
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import dolphin.tools.R;
import dolphin.tools.util.ColorShader;
import dolphin.tools.util.DisplayUtil;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class TrackProgressBar extends View {

    /**
     * Height-to-width ratio of the bar, and also the share of rect's width given to each end oval
     * in onDraw.
     */
    private final double aspectRatio = 0.4;

    public TrackProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);
        try {
            trackWidth = a.getDimensionPixelSize(R.styleable.ProgressBar_trackWidth, DisplayUtil.dipToPx(getContext(), 18.0F));
            haloRadius =  a.getDimensionPixelSize(R.styleable.ProgressBar_haloRadius, DisplayUtil.dipToPx(getContext(), 5.0F));
            // onDraw scales progress to the 0-100 bands of drawProgress, and the glow shows at
            // maxProgress.
            maxProgress = a.getInt(R.styleable.ProgressBar_maxProgress, 100);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            a.recycle();
        }
    }

    /**
     * Progress value that counts as a full loop; onDraw divides by it, and drawBackground shows
     * the glow only when progress equals it exactly.
     */
    private int maxProgress;

    /**
     * Displayed value, moved one step per animation frame toward targetProgress, which setProgress
     * sets directly.
     */
    private int progress = 0;
    private int targetProgress = 0;

    /**
     * Null means use the default, which the matching getter fills in on first read.
     */
    private Integer barBgColor;
    private Integer barBgBorderColor;
    private Integer fillColor;
    private Integer fillShadeColor;

    /** track width in pixels (defaults to 18dp) */
    private int trackWidth;

    /** halo radius in pixels (defaults to 5dp) */
    private int haloRadius;

    /**
     * Size of the 0.4-ratio box fitted into the view, before the halo inset.
     */
    private int barWidth;
    private int barHeight;
    private RectF rect = new RectF();

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Width limits when the view is no wider than height / 0.4. For example, 300x200 gives 300
        // <= 500, so the bar is 300x120; 500x150 gives 500 > 375, so the bar is 375x150 with 62px
        // spare on each side.
        if (getWidth() <= getHeight() / aspectRatio) {
            barWidth = getWidth();
            barHeight = (int) (barWidth * aspectRatio);
        } else {
            barHeight = getHeight();
            barWidth = (int)(barHeight / aspectRatio);
        }
        // Centered, then inset by haloRadius on every side to leave room for the glow drawn at
        // full progress. The canvas uses the view's own coordinates, so left and top are not added.
        rect.left = (getWidth() - barWidth) / 2 + haloRadius;
        rect.top = (getHeight() - barHeight) / 2 + haloRadius;
        // With the 375x150 bar and a 10px halo, rect runs from (72,10) to (427,140).
        rect.right = rect.left + barWidth - haloRadius * 2;
        rect.bottom = rect.top + barHeight - haloRadius * 2;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public int getBarHeight() {
        return barHeight;
    }

    /**
     * Returns the field itself, which the next layout overwrites in place.
     */
    public RectF getRect() {
        return rect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = this.measureWidth(widthMeasureSpec);
        int height = this.measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            // match_parent
            result = specSize;
        } else {
            // Without an exact size the view asks only for its padding, capped by the limit under
            // AT_MOST; no content size is added.
            result = getPaddingLeft() + getPaddingRight();
            if (specMode == View.MeasureSpec.AT_MOST) {
                // wrap_content
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            // match_parent
            result = specSize;
        } else {
            // wrap_content
            result = getPaddingTop() + getPaddingBottom();
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pieces in rect's coordinates: [0] left oval, [1] top band, [2] right oval, [3] bottom
        // band. Only one half of each oval is drawn.
        RectF[] rectArray = new RectF[4];
        rectArray[0] = new RectF();
        // The ovals are inset by half the track width because a stroke is centered on its path, so
        // the outer edge of the stroke lands on rect's edge.
        rectArray[0].left = rect.left + trackWidth / 2;
        rectArray[0].right = (float) (rectArray[0].left + rect.width() * aspectRatio);
        rectArray[0].top = rect.top + trackWidth /2;
        rectArray[0].bottom = rect.bottom - trackWidth /2;

        rectArray[2] = new RectF();
        rectArray[2].right = rect.right - trackWidth /2;
        rectArray[2].left = (float) (rectArray[2].right - rect.width() * aspectRatio);
        rectArray[2].top = rectArray[0].top;
        rectArray[2].bottom = rectArray[0].bottom;

        rectArray[1] = new RectF();
        // The bands run between the ovals' centers so their ends sit under the arcs' tops and
        // bottoms; each is one track thick and flush with rect's top or bottom edge.
        rectArray[1].left = rectArray[0].right - rectArray[0].width() / 2;
        rectArray[1].right = rectArray[2].left + rectArray[2].width() / 2;
        rectArray[1].top = rect.top;
        rectArray[1].bottom = rectArray[1].top + trackWidth;

        rectArray[3] = new RectF();
        rectArray[3].left = rectArray[1].left;
        rectArray[3].right = rectArray[1].right;
        rectArray[3].top = rect.bottom - trackWidth;
        rectArray[3].bottom = rectArray[3].top + trackWidth;

        this.drawBackground(canvas, rectArray);
        // Integer division scales progress to 0-100; for example, 50 of 200 gives 25.
        this.drawProgress(canvas, rectArray, progress * 100 / maxProgress);
    }

    private final int frameDelay = 10;
    private Handler animHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message moves progress one step toward the target and schedules the next, 10ms
            // apart, until the target is reached, counting up or down.
            if (progress != targetProgress) {
                progress += progress < targetProgress ? 1 : -1;
                invalidate();
                // Schedule the next frame
                animHandler.sendEmptyMessageDelayed(0, frameDelay);
            }
            return false;
        }
    });

    /**
     * Posts a frame only when none is pending, so repeated setProgress calls retarget the running
     * chain instead of starting a second chain that would step twice per 10ms.
     */
    private synchronized void scheduleAnimation() {
        if (!animHandler.hasMessages(0)) {
            animHandler.sendEmptyMessageDelayed(0, frameDelay);
        }
    }

    /**
     * Five bands of the 0-100 value: upper-left quarter 0-10, top 10-40, right half 40-60, bottom
     * 60-90, lower-left quarter 90-100. A passed band is drawn whole and the current one by its
     * share; for example, 25 draws the first arc whole and the top band at (25-10)/30 = 0.5.
     */
    private void drawProgress(Canvas canvas, RectF[] rectArray, int progress) {
        double percent;
        // One Paint is shared by all pieces, so each draw method sets its own style, cap and
        // shader instead of inheriting the previous piece's.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(trackWidth);

        // Adjacent pieces end in matching colors; for example, the bottom band fades to color2 at
        // its left end, where the lower-left arc's gradient also ends.
        int color1 = Color.rgb(248, 163, 150);
        int color2 = Color.rgb(41, 226, 128);
        int color3 = Color.rgb(189, 210, 89);
        int color4 = Color.rgb(161, 227, 71);
        // upper left arc
        if (progress > 0) {
            percent = progress < 10 ? progress / 10.0 : 1.0;//[0,10]
            drawLeftArc(canvas, mPaint, rectArray[0], trackWidth, color1, color2, percent);
        }
        // top segment
        if (progress > 10) {
            percent = progress < 40 ?(progress - 10) / 30.0 : 1.0;//[10,40]
            drawTopSegment(canvas, mPaint, rectArray[1], trackWidth, color1, color3, percent);
        }
        // right arc
        if (progress > 40) {
            percent = progress < 60 ?(progress - 40) / 20.0 : 1.0;//[40,60]
            drawRightArc(canvas, mPaint, rectArray[2], trackWidth, color3, color4, percent);
        }
        // bottom segment
        if (progress > 60) {
            percent = progress < 90 ?(progress - 60) / 30.0 : 1.0;//[60,90]
            drawBottomSegment(canvas, mPaint, rectArray[3], trackWidth, color4, color2, percent);
        }
        // lower left arc
        if (progress > 90) {
            percent = progress < 100 ? (progress - 90) / 10.0 : 1.0;//[90,100]
            drawLeftArcEnd(canvas, mPaint, rectArray[0], trackWidth, color1, color2, percent);
        }

    }

    /**
     * Angles are in degrees clockwise from the rightmost point, so -180 starts at the leftmost
     * point and a full 90 sweep ends at the top, where the top band starts. The clamped vertical
     * gradient keeps c1 above a point one track width plus a third of the oval's height below its
     * top.
     */
    private void drawLeftArc(Canvas canvas, Paint mPaint, RectF rectF, float trackWidth, int c1, int c2,  double percent) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        Shader mShader = new LinearGradient(0, rectF.top + trackWidth + rectF.height() / 3, 0, rectF.bottom - trackWidth,
                c1, c2, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
        canvas.drawArc(rectF, -180, (float) (90 * percent), false, mPaint);
    }

    private void drawRightArc(Canvas canvas, Paint mPaint, RectF rectF, float trackWidth, int c3, int c4,  double percent) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        Shader mShader = new LinearGradient(0, rectF.top, 0, rectF.bottom,
                c3, c4, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
        // From the top (-90), a full 180 sweep ends at the bottom, where the bottom band begins.
        canvas.drawArc(rectF, -90, (float) (180 * percent), false, mPaint);
    }

    /**
     * Widening by the radius on each side lets the rounded ends reach under the arc strokes; the
     * clamped gradient spans the middle half of that width.
     */
    private void drawTopSegment(Canvas canvas, Paint mPaint, RectF rectF, float trackWidth, int c1, int c3,  double percent) {
        float radius = trackWidth / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        RectF r = new RectF(rectF);
        r.left = r.left - radius;
        r.right = r.right + radius;

        Shader mShader = new LinearGradient(r.left + r.width() / 4, 0, r.right - r.width() / 4, 0,
                c1, c3, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);

        // The right edge grows from a circle one track wide at 0 to the full width at 1. For a
        // 100px band with a 20px track, r is 120 wide, and at 0.5 the right edge is left + 100*0.5
        // + 20 = left + 70.
        r.right = r.left + (float)((r.width() - radius * 2) * percent) + radius * 2;
        canvas.drawRoundRect(r, radius, radius, mPaint);
    }

    private void drawBottomSegment(Canvas canvas, Paint mPaint, RectF rectF, float trackWidth,  int c4, int c2,  double percent) {
        float radius = trackWidth / 2;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.BUTT);

        RectF r = new RectF(rectF);
        r.left = r.left - radius;
        r.right = r.right + radius;
        // The gradient runs from c4 at the right to c2 at the left, matching the fill direction.
        Shader mShader = new LinearGradient( r.right - r.width() / 4,0, r.left + r.width() / 4, 0,
                c4, c2, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);

        // The fill grows leftward, so only the left edge moves, and unlike the top band it starts
        // at zero width. With r 120 wide at 0.25, left moves 90 and leaves 30.
        r.left = r.left + (float)(r.width() * (1 - percent));

        canvas.drawRoundRect(r, radius, radius, mPaint);
    }

    private void drawLeftArcEnd(Canvas canvas, Paint mPaint, RectF rectF, float trackWidth, int c1, int c2,  double percent) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        Shader mShader = new LinearGradient(0, rectF.top + trackWidth + rectF.height() / 3, 0, rectF.bottom - trackWidth,
                c1, c2, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
        // Starting at the bottom (90) and sweeping clockwise, a full 90 ends at the leftmost
        // point, closing the loop where drawLeftArc began.
        canvas.drawArc(rectF, 90, (float) (90 * percent), false, mPaint);
    }

    /**
     * Paints the whole track in the background color: the left half of the left oval, the top
     * band, the right half of the right oval and the bottom band.
     */
    private void drawBackground(Canvas canvas, RectF[] rectArray) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);

        // The glow only appears at full progress.
        if (progress == maxProgress) {
            // The shadow layer applies to every shape drawn with this paint afterwards, so the
            // whole track gets the halo. The check uses raw progress, not the scaled value.
            mPaint.setShadowLayer(haloRadius, 0, 0, Color.rgb(0xe5, 0xff, 0x93));
        }
        // bar background
        mPaint.setStrokeWidth(trackWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getBarBgColor());
        canvas.drawArc(rectArray[0], 90, 180, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectArray[1], mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getBarBgColor());
        canvas.drawArc(rectArray[2], -90, 180, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectArray[3], mPaint);

    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Takes effect on the next draw; it neither invalidates nor changes progress or the target.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Reaching the target takes one 10ms frame per unit, so going from 0 to 100 takes at least 100
     * frames.
     */
    public synchronized void setProgress(int progress) {
        this.targetProgress = progress;
        scheduleAnimation();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public int getFillColor() {
        if (this.fillColor == null) {
            fillColor = Color.rgb(252, 42, 151);
        }
        return fillColor;
    }

    /**
     * Stores getFillColor's value, default included, back into fillColor, then returns it passed
     * through ColorShader.shade with -50.
     */
    public int getFillColor2() {
        fillColor = getFillColor();
        return ColorShader.shade(fillColor, -50);
    }

    public Integer getFillShadeColor() {
        if (this.fillShadeColor == null) {
            // Once computed, the value is cached, so later setFillColor calls leave it unchanged;
            // only setFillShadeColor replaces it.
            this.fillShadeColor = ColorShader.shade(getFillColor2(), -50);
        }
        return this.fillShadeColor;
    }

    public void setFillShadeColor(int color) {
        this.fillShadeColor = color;
    }

    public Integer getBarBgColor() {
        if (this.barBgColor == null) {
            barBgColor = Color.rgb(243,243,243);
        }
        return barBgColor;
    }

    public void setBarBgColor(Integer color) {
        this.barBgColor = color;
    }

    public Integer getBarBgBorderColor() {
        if (this.barBgBorderColor == null) {
            this.barBgBorderColor = Color.argb(180,255,255,255);
        }
        return this.barBgBorderColor;
    }

    public void setBarBgBorderColor(Integer color) {
        this.barBgBorderColor = color;
    }
}
