/*
 * Draws two filled sine waves that scroll sideways. onSizeChanged fills wavePoints with one sine
 * period spanning the view width. onDraw paints each column as vertical lines down to the bottom,
 * one per wave, reading the table at that wave's phase, then advances both phases. While animating
 * is true, each draw starts a thread that requests the next draw.
 */
package com.syvarel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fennorel.R;

public class SyvaRelView extends View {

    // 函数f(x) = A * sin(wx + b) + h
    private int peakValue; // A，波峰的值。
    private int speedOne; //第一组波每一次偏移量
    private int speedTwo;  //第二组波每一次偏移量
    private int waveColor = 0x881E90FF;
    /**
     * Holds one sample per pixel column; both waves read from this table.
     */
    private float[] wavePoints; //波峰点的集合
    private int offset = 0; // h 水面的高度
    /**
     * Holds the index into wavePoints where the first wave starts. It stays between 0 and the view
     * width, which keeps the lookups in onDraw in range.
     */
    private int phaseOne = 0;  //第一组波的相移
    private int phaseTwo = 0;  //第二组波的相移
    private float angularStep; //角度步子
    private Paint paint;
    private int stepOne;//第一组波实际取值并画线
    private int stepTwo;//第二组波实际取值并画线
    private int waveHeight;
    private boolean animating = true;
    private DrawFilter drawFilter;//抗锯齿
    private int view_height, view_width;

    private Runnable invalidateTask = new Runnable() {

        @Override
        public void run() {
            try {
                postInvalidate();
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };


    public SyvaRelView(Context context) {
        this(context, null);
    }

    public SyvaRelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaRelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 1. 获取style常量
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SyvaRelView,
                defStyleAttr, 0);
        // 未在布局中给出的属性取默认值
        peakValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getResources().getDisplayMetrics());
        speedOne = 7;
        speedTwo = 5;
        waveHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, getResources().getDisplayMetrics());
        // getIndexCount counts only the attributes actually set, so the defaults assigned above
        // remain for any attribute left out.
        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.SyvaRelView_peakValue) {
                peakValue = array.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getResources().getDisplayMetrics()));
            } else if (index == R.styleable.SyvaRelView_waveColor) {
                waveColor = array.getColor(index, 0x881E90FF);
            } else if (index == R.styleable.SyvaRelView_speedOne) {
                speedOne = array.getInteger(index, 7);
            } else if (index == R.styleable.SyvaRelView_speedTwo) {
                speedTwo = array.getInteger(index, 5);
            } else if (index == R.styleable.SyvaRelView_waveHeight) {
                waveHeight = array.getDimensionPixelSize(index, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, getResources().getDisplayMetrics()));
            }
        }
        array.recycle(); // 避免内存疄陈
        // 2. 转换速度
        stepOne = dolphin.tools.util.DisplayUtil.dipToPx(context, speedOne);
        stepTwo = dolphin.tools.util.DisplayUtil.dipToPx(context, speedTwo);
        // 3. 设置画笔属性
        paint = new Paint();
        paint.setAntiAlias(true);  //抗锯齿
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);
        // 设置抗锯齿
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);//设置抗锯齿
        //绘制第一组波的路径
        //y = Asin(wx+b)+h ，这个公式里：w影响周期，A影响振幅，h影响y位置，b为初相；
        int lastI = 0;  //lastI,ted 是中间变量，为了记录有用的横坐标的
        int tedI = 0;
        // Column i reads sample phase+i; past the end of the table it wraps to the start through
        // lastI or tedI, which count up from 0. Example: with width 100 and phaseOne 30, columns 0
        // to 69 read samples 30 to 99, and columns 70 to 99 read samples 0 to 29.
        for (int i = 0; i < view_width; i++) {
            if (phaseOne + i < view_width) {
                // Subtracting the sample and waveHeight from view_height raises the wave's midline
                // waveHeight pixels above the bottom, with larger samples drawn higher.
                canvas.drawLine(i, view_height - wavePoints[phaseOne + i] - waveHeight, i, view_height, paint);
            } else {
                canvas.drawLine(i, view_height - wavePoints[lastI] - waveHeight, i, view_height, paint);
                lastI++;
            }
            if (phaseTwo + i < view_width) {
                //Y=Asin(wx+b)+h
                canvas.drawLine(i, view_height - wavePoints[phaseTwo + i] - waveHeight, i, view_height, paint);
            } else {
                canvas.drawLine(i, view_height - wavePoints[tedI] - waveHeight, i, view_height, paint);
                tedI++;
            }
        }

        phaseOne += stepOne;//平移第一组波，
        phaseTwo += stepTwo;//平移第二组波

        // Phases reset to 0 rather than wrapping. With width 100 and phaseOne 95, adding 7 gives
        // 102, which resets to 0.
        if (phaseOne >= view_width) {
            phaseOne = 0;
        }
        if (phaseTwo > view_width) {
            phaseTwo = 0;
        }

        // The loop stops once animating is false; setAnim(true) restarts it through its own
        // postInvalidate.
        if (animating) {
            new Thread(invalidateTask).start();
        }
    }

    public void setAnim(Boolean isAnim) {
        if (animating != isAnim) {
            animating = isAnim;
            postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 在尺寸改变后会多次调用（初始化时相当于view的大小改变了）
        view_width = w;
        view_height = h;
        // Rebuilt on every size change, so the table length always equals view_width. Before the
        // first call the width is 0, and onDraw draws nothing.
        wavePoints = new float[view_width];

        // 角度步子 = 2PI/w
        angularStep = (float) (Math.PI * 2 / view_width);
        //y = Asin(wx+b)+h ，角度z = wx，横坐标x = i
        for (int i = 0; i < view_width; i++) {
            wavePoints[i] = (float) (peakValue * Math.sin(angularStep * i) + offset);
        }
    }
}
