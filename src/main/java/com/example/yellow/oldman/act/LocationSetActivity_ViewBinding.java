/*
 * Connects LocationSetActivity to the view tree passed as source. The constructor looks up 24
 * views by id, casts each to its widget type and stores it in a field on the target. 22 of those
 * views also get a click listener that forwards to target.onClick, and the same 22 are kept in
 * this object's own fields. The constructor must run first, on the UI thread. unbind may then run
 * once: it nulls the target's fields, detaches the listeners and drops the target, and a second
 * call throws.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class LocationSetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null as the marker that the bindings
     * are already cleared.
     */
    private LocationSetActivity target;

    /**
     * Each of these 22 fields holds the same view object as the matching target field. They are
     * kept here so unbind can still reach the views and clear their listeners after it has nulled
     * the target's fields.
     */
    private View btnOpenView;
    private View ivIv1View;
    private View lyLy1View;
    private View ivIv2View;
    private View lyLy2View;
    private View ivIv3View;
    private View lyLy3View;
    private View ivIv4View;
    private View lyLy4View;
    private View ivIv5View;
    private View lyLy5View;
    private View ivIv6View;
    private View lyLy6View;
    private View ivIv7View;
    private View lyLy7View;
    private View ivIv8View;
    private View lyLy8View;
    private View ivIv9View;
    private View lyLy9View;
    private View ivIv10View;
    private View lyLy10View;
    private View btnCheckView;

    /**
     * Lookups run in source order and stop at the first failure. If an id is absent or a view has
     * the wrong type, the library throws, and the fields assigned before that point stay set on
     * the target.
     */
    @UiThread
    public LocationSetActivity_ViewBinding(final LocationSetActivity target, View source) {
        this.target = target;

        // Reused for every clickable view: it holds the found view while the view is cast,
        // remembered and given its listener.
        View view;
        // il_back and mtext4 are only assigned to fields. No click handling is attached to either,
        // so taps on them never reach onClick.
        target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
        target.mtext4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'mtext4'", TextView.class);
        // The description string names both the field and the onClick method, and appears in the
        // exception message if R.id.btn_open is not in source.
        view = Utils.findRequiredView(source, R.id.btn_open, "field 'mbtnOpen' and method 'onClick'");
        // castView checks the plain View against Button before the assignment, so a layout that
        // uses another widget under this id fails here rather than at first use.
        target.mbtnOpen = Utils.castView(view, R.id.btn_open, "field 'mbtnOpen'", Button.class);
        // Remembered before the listener is set so unbind can later reach this exact view even
        // after target.mbtnOpen is nulled.
        btnOpenView = view;
        // Each debounced listener passes the clicked view v straight to target.onClick. All 22
        // clickable views therefore share one handler, which must tell them apart by the view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_iv1 is bound as an ImageView and ly_ly1, just below, as a RelativeLayout. Both of
        // these numbered views feed the same onClick as every other clickable view.
        view = Utils.findRequiredView(source, R.id.iv_iv1, "field 'mivIv1' and method 'onClick'");
        target.mivIv1 = Utils.castView(view, R.id.iv_iv1, "field 'mivIv1'", ImageView.class);
        ivIv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A missing ly_ly1 throws here, after btn_open and iv_iv1 have already been bound.
        view = Utils.findRequiredView(source, R.id.ly_ly1, "field 'mlyLy1' and method 'onClick'");
        target.mlyLy1 = Utils.castView(view, R.id.ly_ly1, "field 'mlyLy1'", RelativeLayout.class);
        lyLy1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Rows 2 to 10 repeat the iv then ly pattern with the matching ids. Changing a view's type
        // in the layout requires changing the class argument passed to castView.
        view = Utils.findRequiredView(source, R.id.iv_iv2, "field 'mivIv2' and method 'onClick'");
        target.mivIv2 = Utils.castView(view, R.id.iv_iv2, "field 'mivIv2'", ImageView.class);
        ivIv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ly2, "field 'mlyLy2' and method 'onClick'");
        target.mlyLy2 = Utils.castView(view, R.id.ly_ly2, "field 'mlyLy2'", RelativeLayout.class);
        lyLy2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same binding for iv_iv3 and ly_ly3. Any click on them still reaches the single onClick.
        view = Utils.findRequiredView(source, R.id.iv_iv3, "field 'mivIv3' and method 'onClick'");
        target.mivIv3 = Utils.castView(view, R.id.iv_iv3, "field 'mivIv3'", ImageView.class);
        ivIv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ly3, "field 'mlyLy3' and method 'onClick'");
        target.mlyLy3 = Utils.castView(view, R.id.ly_ly3, "field 'mlyLy3'", RelativeLayout.class);
        lyLy3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_iv4, "field 'mivIv4' and method 'onClick'");
        target.mivIv4 = Utils.castView(view, R.id.iv_iv4, "field 'mivIv4'", ImageView.class);
        ivIv4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ly4, "field 'mlyLy4' and method 'onClick'");
        target.mlyLy4 = Utils.castView(view, R.id.ly_ly4, "field 'mlyLy4'", RelativeLayout.class);
        lyLy4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_iv5 and ly_ly5 follow the same find, cast, remember, listen sequence.
        view = Utils.findRequiredView(source, R.id.iv_iv5, "field 'mivIv5' and method 'onClick'");
        target.mivIv5 = Utils.castView(view, R.id.iv_iv5, "field 'mivIv5'", ImageView.class);
        ivIv5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ly5, "field 'mlyLy5' and method 'onClick'");
        target.mlyLy5 = Utils.castView(view, R.id.ly_ly5, "field 'mlyLy5'", RelativeLayout.class);
        lyLy5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_iv6, "field 'mivIv6' and method 'onClick'");
        target.mivIv6 = Utils.castView(view, R.id.iv_iv6, "field 'mivIv6'", ImageView.class);
        ivIv6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ly6, "field 'mlyLy6' and method 'onClick'");
        target.mlyLy6 = Utils.castView(view, R.id.ly_ly6, "field 'mlyLy6'", RelativeLayout.class);
        lyLy6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_iv7 and ly_ly7 bound the same way. Their listeners capture the final target
        // parameter, not this.target, so they keep working after unbind clears that field until
        // unbind also removes them.
        view = Utils.findRequiredView(source, R.id.iv_iv7, "field 'mivIv7' and method 'onClick'");
        target.mivIv7 = Utils.castView(view, R.id.iv_iv7, "field 'mivIv7'", ImageView.class);
        ivIv7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ly7, "field 'mlyLy7' and method 'onClick'");
        target.mlyLy7 = Utils.castView(view, R.id.ly_ly7, "field 'mlyLy7'", RelativeLayout.class);
        lyLy7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_iv8, "field 'mivIv8' and method 'onClick'");
        target.mivIv8 = Utils.castView(view, R.id.iv_iv8, "field 'mivIv8'", ImageView.class);
        ivIv8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ly8, "field 'mlyLy8' and method 'onClick'");
        target.mlyLy8 = Utils.castView(view, R.id.ly_ly8, "field 'mlyLy8'", RelativeLayout.class);
        lyLy8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_iv9 and ly_ly9 use the same sequence.
        view = Utils.findRequiredView(source, R.id.iv_iv9, "field 'mivIv9' and method 'onClick'");
        target.mivIv9 = Utils.castView(view, R.id.iv_iv9, "field 'mivIv9'", ImageView.class);
        ivIv9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ly9, "field 'mlyLy9' and method 'onClick'");
        target.mlyLy9 = Utils.castView(view, R.id.ly_ly9, "field 'mlyLy9'", RelativeLayout.class);
        lyLy9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_iv10 is cast to ImageView and ly_ly10 below it to RelativeLayout, closing the ten
        // numbered rows.
        view = Utils.findRequiredView(source, R.id.iv_iv10, "field 'mivIv10' and method 'onClick'");
        target.mivIv10 = Utils.castView(view, R.id.iv_iv10, "field 'mivIv10'", ImageView.class);
        ivIv10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ly10, "field 'mlyLy10' and method 'onClick'");
        target.mlyLy10 = Utils.castView(view, R.id.ly_ly10, "field 'mlyLy10'", RelativeLayout.class);
        lyLy10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_check is the last lookup, so a missing btn_check id only fails after all 23 earlier
        // views have been bound.
        view = Utils.findRequiredView(source, R.id.btn_check, "field 'mbtnCheck' and method 'onClick'");
        target.mbtnCheck = Utils.castView(view, R.id.btn_check, "field 'mbtnCheck'", Button.class);
        btnCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local so this.target can be cleared at once while the body
        // still reaches the activity's fields.
        LocationSetActivity target = this.target;
        // Calling unbind twice throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling so that a repeated call is rejected by the check above.
        this.target = null;

        // After this block, activity code that reads any of these 24 fields gets null. Any access
        // after unbind must therefore be guarded.
        target.il_back = null;
        target.mtext4 = null;
        target.mbtnOpen = null;
        target.mivIv1 = null;
        target.mlyLy1 = null;
        target.mivIv2 = null;
        target.mlyLy2 = null;
        target.mivIv3 = null;
        target.mlyLy3 = null;
        target.mivIv4 = null;
        target.mlyLy4 = null;
        target.mivIv5 = null;
        target.mlyLy5 = null;
        target.mivIv6 = null;
        target.mlyLy6 = null;
        target.mivIv7 = null;
        target.mlyLy7 = null;
        target.mivIv8 = null;
        target.mlyLy8 = null;
        target.mivIv9 = null;
        target.mlyLy9 = null;
        target.mivIv10 = null;
        target.mlyLy10 = null;
        target.mbtnCheck = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures target. The local field is then nulled as well.
        btnOpenView.setOnClickListener(null);
        btnOpenView = null;
        ivIv1View.setOnClickListener(null);
        ivIv1View = null;
        lyLy1View.setOnClickListener(null);
        lyLy1View = null;
        ivIv2View.setOnClickListener(null);
        ivIv2View = null;
        lyLy2View.setOnClickListener(null);
        lyLy2View = null;
        ivIv3View.setOnClickListener(null);
        ivIv3View = null;
        lyLy3View.setOnClickListener(null);
        lyLy3View = null;
        ivIv4View.setOnClickListener(null);
        ivIv4View = null;
        lyLy4View.setOnClickListener(null);
        lyLy4View = null;
        // Same detach and release for the iv_iv5 and ly_ly5 views.
        ivIv5View.setOnClickListener(null);
        ivIv5View = null;
        lyLy5View.setOnClickListener(null);
        lyLy5View = null;
        ivIv6View.setOnClickListener(null);
        ivIv6View = null;
        lyLy6View.setOnClickListener(null);
        lyLy6View = null;
        ivIv7View.setOnClickListener(null);
        ivIv7View = null;
        lyLy7View.setOnClickListener(null);
        lyLy7View = null;
        ivIv8View.setOnClickListener(null);
        ivIv8View = null;
        lyLy8View.setOnClickListener(null);
        lyLy8View = null;
        ivIv9View.setOnClickListener(null);
        ivIv9View = null;
        lyLy9View.setOnClickListener(null);
        lyLy9View = null;
        ivIv10View.setOnClickListener(null);
        ivIv10View = null;
        lyLy10View.setOnClickListener(null);
        lyLy10View = null;
        // btn_check is detached last, matching the order in which the constructor bound the views.
        btnCheckView.setOnClickListener(null);
        btnCheckView = null;
    }
}
