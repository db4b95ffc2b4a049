/*
 * Connects DangerPathListActivity's list, add button and back button to its layout views. The
 * constructor fills each field by a required, typed lookup in source, and unbind clears them and
 * the stored target. A second call to unbind throws.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

public class DangerPathListActivity_ViewBinding implements Unbinder {
  private DangerPathListActivity target;

  @UiThread
  public DangerPathListActivity_ViewBinding(DangerPathListActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.il_back = Utils.findRequiredViewAsType(source, R.id.il_back, "field 'il_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerPathListActivity target = this.target;
    // Throwing here stops unbind from running twice on a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.ll_add = null;
    target.il_back = null;
  }
}
