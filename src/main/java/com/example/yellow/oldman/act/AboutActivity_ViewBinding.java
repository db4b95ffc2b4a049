/*
 * Connects AboutActivity's il_back field to the view with id il_back inside the given root view,
 * and clears that field again on unbind.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a LinearLayout, so a layout
    // without il_back fails at bind time.
    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // unbind works once. A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.il_back = null;
  }
}
