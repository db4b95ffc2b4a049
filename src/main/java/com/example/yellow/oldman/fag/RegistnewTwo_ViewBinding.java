/*
 * Fills RegistnewTwo's four view fields from the inflated layout: the number display, the code
 * field, and the next and resend controls. The next and resend controls are both looked up as
 * plain TextViews. A missing id or wrong view type fails at bind time. unbind nulls all four
 * fields, throws if called a second time, and then releases the superclass bindings.
 */
package com.example.yellow.oldman.fag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class RegistnewTwo_ViewBinding extends BaseFragment_ViewBinding {
  private RegistnewTwo target;

  @UiThread
  public RegistnewTwo_ViewBinding(RegistnewTwo target, View source) {
    super(target, source);

    this.target = target;

    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_chongf = Utils.findRequiredViewAsType(source, R.id.tv_chongf, "field 'tv_chongf'", TextView.class);
    target.et_yanzm = Utils.findRequiredViewAsType(source, R.id.et_yanzm, "field 'et_yanzm'", EditText.class);
  }

  @Override
  public void unbind() {
    RegistnewTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_next = null;
    target.tv_phone = null;
    target.tv_chongf = null;
    target.et_yanzm = null;

    super.unbind();
  }
}
