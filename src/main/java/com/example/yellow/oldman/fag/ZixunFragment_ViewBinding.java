/*
 * Binds a ZixunFragment's refresh layout and RecyclerView fields to the views with matching ids in
 * the source view, after the base binding has run. On unbind it nulls both fields before passing
 * control to the base class.
 */
package com.example.yellow.oldman.fag;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.example.yellow.oldman.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ZixunFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ZixunFragment target;

  @UiThread
  public ZixunFragment_ViewBinding(ZixunFragment target, View source) {
    super(target, source);
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZixunFragment target = this.target;
    // A second unbind fails here because the first call has already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcv = null;

    super.unbind();
  }
}
