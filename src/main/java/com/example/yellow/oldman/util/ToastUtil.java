package com.example.yellow.oldman.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yellow.oldman.R;

/**
 * Toast工具类，可以设置Toast显示的时间
 *
 */
public class ToastUtil {

    private static Toast toast;
    private static View toastView;
    private static TextView toastText;

    public static void show(Context context, CharSequence text, int duration) {
        // The toast and its view are kept for the whole process, so they take the application's
        // context, not a screen's.
        context = context.getApplicationContext();
        // The view, text and Toast are built once on the first call. Later calls only change the
        // text and duration of that same Toast, and never rebuild it if the layout changes.
        if (toastView == null || toastText == null) {
            toastView = View.inflate(context, R.layout.eplay_toast,
                    null);
            toastText = (TextView) toastView.findViewById(R.id.tv_text);
            toast = new Toast(context);
        }
        toastText.setText(text);
        toast.setDuration(duration);
        toast.setView(toastView);
        if (toast != null)
            toast.show();
    }

}
