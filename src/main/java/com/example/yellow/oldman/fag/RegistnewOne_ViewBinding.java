/*
 * Looks up the next button and the phone-number field in the inflated layout and assigns them to a
 * RegistnewOne. A missing id or a wrong view type fails at bind time. unbind clears both fields,
 * throws if called a second time, and then releases the superclass bindings.
 */
package com.example.yellow.oldman.fag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class RegistnewOne_ViewBinding extends BaseFragment_ViewBinding {
  private RegistnewOne target;

  @UiThread
  public RegistnewOne_ViewBinding(RegistnewOne target, View source) {
    super(target, source);

    this.target = target;

    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", Button.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
  }

  @Override
  public void unbind() {
    RegistnewOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_next = null;
    target.et_username = null;

    super.unbind();
  }
}
