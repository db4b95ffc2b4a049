/*
 * Binds the four views that CardColltActivity declares with BindView into its fields and clears
 * them on unbind. Each id must exist under the source view with the stated type, or the
 * constructor throws. After unbind the target reference is gone, and calling unbind a second time
 * throws IllegalStateException.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class CardColltActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on that.
     */
    private CardColltActivity target;

    @UiThread
    public CardColltActivity_ViewBinding(CardColltActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is missing or of another
        // class.
        target.gv_menu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gv_menu'", GridView.class);
        target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
        target.ll_jiet = Utils.findRequiredViewAsType(source, R.id.ll_jiet, "field 'll_jiet'", LinearLayout.class);
        target.ll_boh = Utils.findRequiredViewAsType(source, R.id.ll_boh, "field 'll_boh'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardColltActivity target = this.target;
        // Clearing the target before the fields makes every repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_menu = null;
        target.il_back = null;
        target.ll_jiet = null;
        target.ll_boh = null;
    }
}
