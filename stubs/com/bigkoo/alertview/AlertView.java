// Stand-in for the AlertView dialog library (com.bigkoo.alertview.AlertView): an action sheet at the
// bottom of the screen with an optional title, one button per entry of others and a cancel button.
// Tapping an entry closes the sheet and reports the entry's position; cancel closes it and reports -1.
// The app gives no message and no destructive entries, so those are not shown.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {

    /**
     * Only ActionSheet exists here and the style argument is ignored, so every AlertView opens as
     * a bottom sheet. The library also has an Alert style, which shows the entries in a dialog in
     * the middle of the screen.
     */
    public enum Style {
        ActionSheet
    }

    public interface OnItemClickListener {
        void onItemClick(Object alertView, int position);
    }

    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        if (title != null) {
            addRow(sheet, title, Color.GRAY, null);
        }
        for (int i = 0; i < others.length; i++) {
            final int position = i;
            addRow(sheet, others[i], Color.parseColor("#1E88E5"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(AlertView.this, position);
                    }
                }
            });
        }
        if (cancel != null) {
            addRow(sheet, cancel, Color.DKGRAY, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(AlertView.this, -1);
                    }
                }
            });
        }
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void addRow(LinearLayout sheet, String text, int color, View.OnClickListener click) {
        TextView row = new TextView(sheet.getContext());
        int pad = (int) (14 * sheet.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(color);
        row.setText(text);
        if (click != null) {
            row.setOnClickListener(click);
        }
        sheet.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        dialog.show();
    }
}
