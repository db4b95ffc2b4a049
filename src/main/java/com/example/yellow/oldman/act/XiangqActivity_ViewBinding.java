/*
 * Attaches the banner, button, icon and title views of the detail layout to the matching fields of
 * an XiangqActivity, and detaches them on unbind. Each lookup throws at once if the id is absent
 * from source or the view has another class, so a layout mismatch shows up when the screen opens
 * rather than on first use.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.yellow.oldman.R;

public class XiangqActivity_ViewBinding implements Unbinder {
  private XiangqActivity target;

  @UiThread
  public XiangqActivity_ViewBinding(XiangqActivity target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.bt_down = Utils.findRequiredViewAsType(source, R.id.bt_down, "field 'bt_down'", Button.class);
    target.iv_tub = Utils.findRequiredViewAsType(source, R.id.iv_tub, "field 'iv_tub'", ImageView.class);
    target.tv_ti = Utils.findRequiredViewAsType(source, R.id.tv_ti, "field 'tv_ti'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiangqActivity target = this.target;
    // The target is null after the first unbind, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the banner and the other views held by the activity.
    target.convenientBanner = null;
    target.bt_down = null;
    target.iv_tub = null;
    target.tv_ti = null;
  }
}
