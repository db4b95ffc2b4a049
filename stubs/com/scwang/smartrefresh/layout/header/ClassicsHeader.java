// Stand-in for SmartRefreshLayout's classic header (com.scwang.smartrefresh.layout.header.ClassicsHeader):
// a title telling the refresh state and a "last updated" line, with the setters the app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView title;
    private final TextView lastTime;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        title = new TextView(context);
        title.setText("下拉刷新");
        lastTime = new TextView(context);
        addView(title);
        addView(lastTime);
        lastTime.setVisibility(GONE);
    }

    /** 是否显示上次更新时间 */
    public ClassicsHeader setEnableLastTime(boolean showLastTime) {
        lastTime.setVisibility(showLastTime ? VISIBLE : GONE);
        return this;
    }

    /** 时间文字大小 (sp) */
    public ClassicsHeader setTextSizeTime(float size) {
        lastTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** 标题文字大小 (sp) */
    public ClassicsHeader setTextSizeTitle(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            lastTime.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshState state) {
        // Only two title texts and no icons here; the library's header also shows
        // release-to-refresh and refresh-finished texts with an arrow and spinner.
        if (state == RefreshState.Refreshing) {
            title.setText("正在刷新...");
        } else {
            title.setText("下拉刷新");
            // The time is reset on every return to idle and kept only in this view, while the
            // library saves it across app runs.
            lastTime.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        }
    }
}
