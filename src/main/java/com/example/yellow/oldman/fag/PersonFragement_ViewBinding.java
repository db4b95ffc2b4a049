/*
 * Connects a PersonFragement to its inflated layout. The constructor looks up the nickname text
 * and the avatar view and stores them in the fragment's fields. It then hooks the rl_head,
 * rl_about and rl_hez rows to the fragment's onclick. unbind reverses each step, so the fragment
 * and the views stop referring to each other.
 */
package com.example.yellow.oldman.fag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;
import com.example.yellow.oldman.widge.CircleImageView;

public class PersonFragement_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  private PersonFragement target;

  /**
   * This field and the next two hold the rl_head, rl_about and rl_hez rows, so unbind can remove
   * their click listeners.
   */
  private View view2131231105;

  private View view2131231102;

  private View view2131231106;

  @UiThread
  public PersonFragement_ViewBinding(final PersonFragement target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type, and names the field in the message.
    target.tv_nike = Utils.findRequiredViewAsType(source, R.id.tv_nike, "field 'tv_nike'", TextView.class);
    target.iv_ic = Utils.findRequiredViewAsType(source, R.id.iv_ic, "field 'iv_ic'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onclick'");
    view2131231105 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onclick'");
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hez, "method 'onclick'");
    view2131231106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonFragement target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nike = null;
    target.iv_ic = null;

    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231106.setOnClickListener(null);
    view2131231106 = null;

    // The superclass bindings are released last, after this class's own.
    super.unbind();
  }
}
