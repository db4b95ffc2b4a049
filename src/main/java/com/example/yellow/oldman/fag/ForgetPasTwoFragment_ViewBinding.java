/*
 * ButterKnife binding for the second reset step. After the base constructor binds the title, the
 * button and both password fields are looked up by id in the source view, and each lookup fails if
 * its id is missing. unbind nulls these three fields before the base unbind clears the title, and
 * a second call throws because the target is cleared first.
 */
package com.example.yellow.oldman.fag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class ForgetPasTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ForgetPasTwoFragment target;

  @UiThread
  public ForgetPasTwoFragment_ViewBinding(ForgetPasTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.et_passone = Utils.findRequiredViewAsType(source, R.id.et_passone, "field 'et_passone'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPasTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_login = null;
    target.et_pass = null;
    target.et_passone = null;

    super.unbind();
  }
}
