/*
 * Binds the three view fields of FuzhiAcitivty by finding each id in the source view and casting
 * it, and throws if any id is missing or has the wrong type.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class FuzhiAcitivty_ViewBinding implements Unbinder {
  private FuzhiAcitivty target;

  @UiThread
  public FuzhiAcitivty_ViewBinding(FuzhiAcitivty target, View source) {
    this.target = target;

    target.tv_con = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tv_con'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuzhiAcitivty target = this.target;
    // target is cleared on the first call, so a second unbind throws; afterwards the activity's
    // three view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_con = null;
    target.tv_id = null;
    target.bt_login = null;
  }
}
