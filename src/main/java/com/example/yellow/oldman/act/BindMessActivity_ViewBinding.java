/*
 * Copies the views of a BindMessActivity layout into the activity's fields and later clears them.
 * The constructor looks up every id under the given root view with Butter Knife's
 * Utils.findRequiredViewAsType and stores each result in the matching field of target. unbind
 * releases those references and can run only once per binding.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.widge.CircleImageView;

public class BindMessActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; null means the bindings were already cleared.
     */
    private BindMessActivity target;

    @UiThread
    public BindMessActivity_ViewBinding(BindMessActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted field name is only used in that error message.
        target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
        target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
        target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
        target.iv_ic = Utils.findRequiredViewAsType(source, R.id.iv_ic, "field 'iv_ic'", CircleImageView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", TextView.class);
        target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
        target.tv_pianj = Utils.findRequiredViewAsType(source, R.id.tv_pianj, "field 'tv_pianj'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindMessActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call hits the guard
        // above.
        this.target = null;

        // Nulling every bound field lets the activity stop holding its views once the binding is
        // released.
        target.rl_sex = null;
        target.rl_phone = null;
        target.rl_head = null;
        target.tv_sex = null;
        target.tv_title = null;
        target.il_back = null;
        target.iv_ic = null;
        target.et_phone = null;
        target.et_card = null;
        target.et_age = null;
        target.et_name = null;
        target.bt_login = null;
        target.tv_pianj = null;
    }
}
