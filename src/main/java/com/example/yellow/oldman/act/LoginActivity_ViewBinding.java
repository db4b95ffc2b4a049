/*
 * Assigns LoginActivity's five input and link views from source by id and type, and nulls them
 * again in unbind, which may run only once. No listeners are attached here; LoginActivity sets its
 * own in initView.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or wrong widget type throws, naming the field.
        target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
        target.tv_rigist = Utils.findRequiredViewAsType(source, R.id.tv_rigist, "field 'tv_rigist'", TextView.class);
        target.tv_wangj = Utils.findRequiredViewAsType(source, R.id.tv_wangj, "field 'tv_wangj'", TextView.class);
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
        target.et_yanz = Utils.findRequiredViewAsType(source, R.id.et_yanz, "field 'et_yanz'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields need clearing, because this binding set no listeners of its own.
        target.bt_login = null;
        target.tv_rigist = null;
        target.tv_wangj = null;
        target.et_username = null;
        target.et_yanz = null;
    }
}
