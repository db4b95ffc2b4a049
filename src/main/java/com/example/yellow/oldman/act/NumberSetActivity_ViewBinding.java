/*
 * Butter Knife binding for NumberSetActivity: the constructor looks up its six text fields, save
 * button, back layout and progress bar by id and assigns them to the activity, and unbind sets
 * every one back to null. Each lookup must find a view of the stated type or it throws, and a
 * second unbind call throws IllegalStateException because the target has already been cleared.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class NumberSetActivity_ViewBinding implements Unbinder {
    private NumberSetActivity target;

    @UiThread
    public NumberSetActivity_ViewBinding(NumberSetActivity target, View source) {
        this.target = target;

        // Fields ed1 to ed6 must stay in the layout, since initView and loadFamilyList use all
        // six.
        target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
        target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
        target.ed3 = Utils.findRequiredViewAsType(source, R.id.ed3, "field 'ed3'", EditText.class);
        target.ed4 = Utils.findRequiredViewAsType(source, R.id.ed4, "field 'ed4'", EditText.class);
        target.ed5 = Utils.findRequiredViewAsType(source, R.id.ed5, "field 'ed5'", EditText.class);
        target.ed6 = Utils.findRequiredViewAsType(source, R.id.ed6, "field 'ed6'", EditText.class);
        target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
        target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NumberSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed1 = null;
        target.ed2 = null;
        target.ed3 = null;
        target.ed4 = null;
        target.ed5 = null;
        target.ed6 = null;
        target.bt_save = null;
        target.il_back = null;
        target.pb = null;
    }
}
