/*
 * ButterKnife binding for the first reset step. The super constructor binds the inherited title,
 * and then the four step-one views are looked up in the same source view. Each lookup fails if its
 * id is absent or the view has another type. unbind nulls these fields first, then delegates to
 * the base unbind, and it throws if called twice.
 */
package com.example.yellow.oldman.fag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class ForgetPasOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ForgetPasOneFragment target;

  @UiThread
  public ForgetPasOneFragment_ViewBinding(ForgetPasOneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tv_djs = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tv_djs'", TextView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPasOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_djs = null;
    target.bt_login = null;
    target.et_username = null;
    target.et_pass = null;

    // The base binding keeps its own target reference, so it clears the title and runs its own
    // check against a repeated unbind.
    super.unbind();
  }
}
