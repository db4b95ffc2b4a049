/*
 * ButterKnife binding for GameFragment. After the base constructor binds the title, six views are
 * looked up by id in the source view and stored in the fragment's fields: the scroll view, the ad
 * list, the banner, both grids and the refresh layout. Each lookup fails when the id is missing or
 * the view has another type. unbind nulls those six fields and then calls the base unbind to clear
 * the title. A second call throws because the target is cleared first.
 */
package com.example.yellow.oldman.fag;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.yellow.oldman.R;
import com.example.yellow.oldman.widge.MyGridView;

public class GameFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    super(target, source);

    this.target = target;

    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rcv_sale = Utils.findRequiredViewAsType(source, R.id.rcv_sale, "field 'rcv_sale'", RecyclerView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.gv_gridView = Utils.findRequiredViewAsType(source, R.id.gv_gridView, "field 'gv_gridView'", MyGridView.class);
    target.gv_gridmore = Utils.findRequiredViewAsType(source, R.id.gv_gridmore, "field 'gv_gridmore'", MyGridView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv = null;
    target.rcv_sale = null;
    target.convenientBanner = null;
    target.gv_gridView = null;
    target.gv_gridmore = null;
    target.refresh = null;

    // The base unbind runs last so the title is cleared after this class's own fields, against the
    // base's separate target reference.
    super.unbind();
  }
}
