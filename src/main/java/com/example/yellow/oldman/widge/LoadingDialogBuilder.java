/*
 * Dialog with a spinner and one line of text. build copies message into the TextView once, so
 * setMessage must come before build, and later calls don't change a built dialog. Only build sets
 * the content view, so call it before show.
 */
package com.example.yellow.oldman.widge;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行提示文字，build 后即可 show/dismiss
 */
public class LoadingDialogBuilder extends Dialog {

    private String message;

    public LoadingDialogBuilder(Context context) {
        super(context);
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialogBuilder build() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels, truncated: at density 1.5 that is 24 px.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // Touches outside don't close the dialog.
        setCanceledOnTouchOutside(false);
        return this;
    }
}
