/*
 * Binds the back button and title fields of ForgetPasActivity from the source view, and each id
 * must be present with the right view type. unbind nulls both fields and clears the target, so a
 * second unbind throws IllegalStateException.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class ForgetPasActivity_ViewBinding implements Unbinder {
  private ForgetPasActivity target;

  @UiThread
  public ForgetPasActivity_ViewBinding(ForgetPasActivity target, View source) {
    this.target = target;

    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.il_back = null;
    target.tv_title = null;
  }
}
