/*
 * Binds RegistNewActivity's il_back and ll_replace fields to the LinearLayouts with those ids
 * under the given root, failing at once if either is missing or of another type. unbind nulls both
 * fields and the stored target.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class RegistNewActivity_ViewBinding implements Unbinder {
  private RegistNewActivity target;

  @UiThread
  public RegistNewActivity_ViewBinding(RegistNewActivity target, View source) {
    this.target = target;

    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
    target.ll_replace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'll_replace'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistNewActivity target = this.target;
    // The first call already dropped target, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.il_back = null;
    target.ll_replace = null;
  }
}
