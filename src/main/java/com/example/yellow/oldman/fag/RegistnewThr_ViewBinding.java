/*
 * Assigns RegistnewThr's number display, password field and register button from the inflated
 * layout. It fails at bind time if an id is missing or a view has the wrong type. unbind nulls the
 * three fields, refuses a second call with IllegalStateException, and then releases the superclass
 * bindings.
 */
package com.example.yellow.oldman.fag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class RegistnewThr_ViewBinding extends BaseFragment_ViewBinding {
  private RegistnewThr target;

  @UiThread
  public RegistnewThr_ViewBinding(RegistnewThr target, View source) {
    super(target, source);

    this.target = target;

    // Looked up as a TextView, matching the type of the field it fills.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", TextView.class);
    target.et_yanz = Utils.findRequiredViewAsType(source, R.id.et_yanz, "field 'et_yanz'", EditText.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  @Override
  public void unbind() {
    RegistnewThr target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_yanz = null;
    target.bt_login = null;

    super.unbind();
  }
}
