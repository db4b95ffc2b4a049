/*
 * Connects the four view fields of RePassActivity to the views with matching ids under a given
 * root, and unbind later clears them. The constructor looks up each id with
 * findRequiredViewAsType, which fails at once if a view is missing or has the wrong type.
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

public class RePassActivity_ViewBinding implements Unbinder {
  private RePassActivity target;

  @UiThread
  public RePassActivity_ViewBinding(RePassActivity target, View source) {
    this.target = target;

    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", TextView.class);
    target.et_yanz = Utils.findRequiredViewAsType(source, R.id.et_yanz, "field 'et_yanz'", TextView.class);
    target.cf = Utils.findRequiredViewAsType(source, R.id.cf, "field 'cf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RePassActivity target = this.target;
    // The first unbind drops target, so a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_login = null;
    target.et_username = null;
    target.et_yanz = null;
    target.cf = null;
  }
}
