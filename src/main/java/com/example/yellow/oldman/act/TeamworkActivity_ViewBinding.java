/*
 * Connects the nine input, label and button views of TeamworkActivity's layout to that activity's
 * fields, and later clears them. The constructor assigns each view found under the source view.
 * unbind nulls the same nine fields and can succeed only once.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class TeamworkActivity_ViewBinding implements Unbinder {
  private TeamworkActivity target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is absent under source or
   * its view is not of the stated class, so every view listed here must exist in the layout.
   */
  @UiThread
  public TeamworkActivity_ViewBinding(TeamworkActivity target, View source) {
    this.target = target;

    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
    target.et_fujia = Utils.findRequiredViewAsType(source, R.id.et_fujia, "field 'et_fujia'", EditText.class);
    target.et_conact = Utils.findRequiredViewAsType(source, R.id.et_conact, "field 'et_conact'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_yanz = Utils.findRequiredViewAsType(source, R.id.et_yanz, "field 'et_yanz'", EditText.class);
    target.et_dwei = Utils.findRequiredViewAsType(source, R.id.et_dwei, "field 'et_dwei'", EditText.class);
    target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tvLeftNum, "field 'tvLeftNum'", TextView.class);
    target.et_getyz = Utils.findRequiredViewAsType(source, R.id.et_getyz, "field 'et_getyz'", TextView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  /**
   * After this call, the activity's view fields are null. Code that runs later, such as a network
   * callback, would then see null views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamworkActivity target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.il_back = null;
    target.et_fujia = null;
    target.et_conact = null;
    target.et_phone = null;
    target.et_yanz = null;
    target.et_dwei = null;
    target.tvLeftNum = null;
    target.et_getyz = null;
    target.bt_login = null;
  }
}
