/*
 * Connects DangerPathSecondActivity's name field, open, close and save buttons, icon, back button
 * and progress bar to its layout. The constructor assigns each by a required, typed lookup in
 * source, and unbind nulls every field once. A repeat call throws instead of clearing the fields
 * again.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class DangerPathSecondActivity_ViewBinding implements Unbinder {
  private DangerPathSecondActivity target;

  @UiThread
  public DangerPathSecondActivity_ViewBinding(DangerPathSecondActivity target, View source) {
    this.target = target;

    target.ed_dangname = Utils.findRequiredViewAsType(source, R.id.ed_dangname, "field 'ed_dangname'", EditText.class);
    target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", Button.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    // The field iv_iv is bound to the view with id iv_iv1; the quoted text names the field, not
    // the id.
    target.iv_iv = Utils.findRequiredViewAsType(source, R.id.iv_iv1, "field 'iv_iv'", ImageView.class);
    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerPathSecondActivity target = this.target;
    // Ensures the fields are cleared only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_dangname = null;
    target.btn_open = null;
    target.btn_close = null;
    target.btn_save = null;
    target.iv_iv = null;
    target.il_back = null;
    target.pb = null;
  }
}
