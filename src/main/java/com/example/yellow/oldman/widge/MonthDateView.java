/*
 * Month calendar drawn on a 7×7 grid: row 0 holds the weekday names from Sunday, and rows 1–6 hold
 * the days, placed by the weekday of the 1st. The selected date lives in mSelYear, mSelMonth
 * (0-based, as in Calendar) and mSelDay. select is the only place that changes them; it also
 * refreshes the two optional TextViews and redraws. Taps pick a day and call DateClick, while
 * onLeftClick and onRightClick move one month.
 */
package com.example.yellow.oldman.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 月历：第一行是星期，下面按星期排出当月日期；点某天即选中并回调 DateClick；左右切换月份。
 * 选中的日期和星期写到 setTextView 给的两个 TextView 上。mSelMonth 从 0 开始。
 */
public class MonthDateView extends View {

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK − 1.
     */
    private static final String WEEK = "日一二三四五六";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelYear, mSelMonth, mSelDay;
    private TextView dateText, weekText;
    private DateClick dateClick;

    public interface DateClick {
        void onClickOnDate();
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar today = Calendar.getInstance();
        // Starts on today; the TextViews aren't set yet, so only the fields change here.
        select(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public void setTextView(TextView dateText, TextView weekText) {
        this.dateText = dateText;
        this.weekText = weekText;
        // Selecting the current date again writes it to the new TextViews at once.
        select(mSelYear, mSelMonth, mSelDay);
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void onLeftClick() {
        moveMonth(-1);
    }

    public void onRightClick() {
        moveMonth(1);
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    /** 切换月份，选中的日子超过新月份天数时取月末 */
    private void moveMonth(int delta) {
        // The Calendar is lenient, so month −1 rolls back to December of the year before and 12
        // rolls on to January of the next.
        Calendar c = firstDay(mSelYear, mSelMonth + delta);
        // The day is clamped: moving from the 31st of a 31-day month into a 30-day month selects
        // the 30th.
        select(c.get(Calendar.YEAR), c.get(Calendar.MONTH), Math.min(mSelDay, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void select(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        Calendar c = firstDay(year, month);
        // The day is set before DAY_OF_WEEK is read, so weekText shows the weekday of the selected
        // date.
        c.set(Calendar.DAY_OF_MONTH, day);
        if (dateText != null) dateText.setText(year + "年" + (month + 1) + "月" + day + "日");
        if (weekText != null) weekText.setText("星期" + WEEK.charAt(c.get(Calendar.DAY_OF_WEEK) - 1));
        invalidate();
    }

    private static Calendar firstDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, so the calendar holds exactly midnight of the 1st.
        c.clear();
        c.set(year, month, 1);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is a seventh of the width and height: one header row plus six day rows. That
        // is enough for a 31-day month starting on Saturday, whose offset 6 + 31 = 37 cells end in
        // the sixth day row.
        float cw = getWidth() / 7f, ch = getHeight() / 7f;
        Calendar c = firstDay(mSelYear, mSelMonth);
        // The column of the 1st: 0 for Sunday up to 6 for Saturday.
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        paint.setTextSize(ch * 0.45f);
        // Moves the baseline so the text sits vertically centered on the cell's center.
        float base = -(paint.ascent() + paint.descent()) / 2;
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(String.valueOf(WEEK.charAt(i)), cw * i + cw / 2, ch / 2 + base, paint);
        }
        for (int day = 1; day <= days; day++) {
            // Cell index i: with the 1st on a Wednesday (offset 3), day 5 has i = 7, so it is
            // drawn in column 0 of grid row 2.
            int i = offset + day - 1;
            float cx = cw * (i % 7) + cw / 2, cy = ch * (i / 7 + 1) + ch / 2;
            // Only the selected day gets a filled circle. The text color is switched to white
            // after the circle, so the number stays readable on it.
            if (day == mSelDay) {
                paint.setColor(0xFF2196F3);
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.45f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(day), cx, cy + base, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            // The touch position gives the column and the row. Subtracting 1 from the row makes
            // the weekday header −1, which is ignored.
            int col = (int) (event.getX() * 7 / getWidth());
            int row = (int) (event.getY() * 7 / getHeight()) - 1;
            Calendar c = firstDay(mSelYear, mSelMonth);
            // Inverse of the drawing formula: with offset 3, a tap in row 1 after the shift,
            // column 0, gives 7 + 0 − 3 + 1 = 5.
            int day = row * 7 + col - (c.get(Calendar.DAY_OF_WEEK) - 1) + 1;
            // Blank cells before the 1st or after the last day, and a touch at the right edge,
            // fail these checks and do nothing.
            if (row >= 0 && col < 7 && day >= 1 && day <= c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                select(mSelYear, mSelMonth, day);
                if (dateClick != null) dateClick.onClickOnDate();
            }
        }
        // Returns true for every event so the view keeps receiving the gesture through ACTION_UP.
        return true;
    }
}
