/*
 * Connects a CommonSenseActivity to the views in an already inflated layout, and later takes those
 * connections apart again. The constructor looks up each view by resource id inside the given
 * root, stores it into a field of the activity, and gives each clickable layout a click listener
 * that forwards to the activity's single onClick method. unbind undoes all of this: it clears the
 * activity fields, removes the listeners and drops this object's own references. It must be built
 * on the UI thread, and unbind may run only once per instance; a second call throws.
 */
package com.example.yellow.oldman.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yellow.oldman.R;

/**
 * Holds two kinds of state: the activity it writes into, and a private reference to each clickable
 * view so that unbind can detach listeners without reading the activity fields it has already set
 * to null.
 */
public class CommonSenseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind sets it to null, and the null
   * value is the marker that makes any later unbind call throw instead of clearing twice.
   */
  private CommonSenseActivity activity;

  /**
   * Each lyXYView field holds the view found under R.id.lyX_Y; for example, ly11View comes from
   * R.id.ly1_1 and ly47View from R.id.ly4_7. The 24 fields cover rows 1 to 4, with 7, 4, 6 and 7
   * entries.
   */
  private View ly11View;
  private View ly12View;
  private View ly13View;
  private View ly14View;
  private View ly15View;
  private View ly16View;
  private View ly17View;
  private View ly21View;
  private View ly22View;
  private View ly23View;
  private View ly24View;
  private View ly31View;
  private View ly32View;
  private View ly33View;
  private View ly34View;
  private View ly35View;
  private View ly36View;
  private View ly41View;
  private View ly42View;
  private View ly43View;
  private View ly44View;
  private View ly45View;
  private View ly46View;
  private View ly47View;

  /**
   * The root view must already contain every id looked up below, because each lookup is required:
   * a missing id, or a view of the wrong class, makes the library throw an exception whose message
   * includes the quoted field description, and the binding stops at that point.
   */
  @UiThread
  public CommonSenseActivity_ViewBinding(CommonSenseActivity activity, View view) {
    this.activity = activity;

    // The back layout is only stored as a LinearLayout; no listener is attached here, so any click
    // handling for it must be set up elsewhere.
    activity.il_back = Utils.findRequiredViewAsType(view, R.id.il_back, "field 'il_back'", LinearLayout.class);
    // Looks up the view once as a plain View so the same instance can be both cast into the
    // activity field and given a listener, with no second search of the tree.
    View view1 = Utils.findRequiredView(view, R.id.ly1_1, "field 'ly11' and method 'onClick'");
    // castView checks the view against RelativeLayout and throws, using the description string, if
    // the layout declares another class under this id.
    activity.ly11 = Utils.castView(view1, R.id.ly1_1, "field 'ly11'", RelativeLayout.class);
    // Keeping the View here as well as in the activity field lets unbind remove the listener even
    // after the activity field has been nulled or reassigned.
    ly11View = view1;
    // The debouncing listener blocks a second click from being handled until the main thread
    // handles its queued re-enable step. That block is shared across all such listeners, so two
    // fast taps on different rows still give one onClick call.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Captures the constructor parameter, not the field, so this listener keeps the activity
        // reachable for as long as it stays attached to the view; unbind's removal of listeners is
        // what breaks that link.
        activity.onClick(clicked);
      }
    });
    // Each text view is bound right after its matching layout, but it gets no listener, so taps on
    // it reach onClick only if they pass through to the enclosing clickable layout.
    activity.tv11 = Utils.findRequiredViewAsType(view, R.id.tv1_1, "field 'tv11'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.ly1_2, "field 'ly12' and method 'onClick'");
    activity.ly12 = Utils.castView(view2, R.id.ly1_2, "field 'ly12'", RelativeLayout.class);
    ly12View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv12 = Utils.findRequiredViewAsType(view, R.id.tv1_2, "field 'tv12'", TextView.class);
    View view3 = Utils.findRequiredView(view, R.id.ly1_3, "field 'ly13' and method 'onClick'");
    activity.ly13 = Utils.castView(view3, R.id.ly1_3, "field 'ly13'", RelativeLayout.class);
    ly13View = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv13 = Utils.findRequiredViewAsType(view, R.id.tv1_3, "field 'tv13'", TextView.class);
    View view4 = Utils.findRequiredView(view, R.id.ly1_4, "field 'ly14' and method 'onClick'");
    activity.ly14 = Utils.castView(view4, R.id.ly1_4, "field 'ly14'", RelativeLayout.class);
    ly14View = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv14 = Utils.findRequiredViewAsType(view, R.id.tv1_4, "field 'tv14'", TextView.class);
    View view5 = Utils.findRequiredView(view, R.id.ly1_5, "field 'ly15' and method 'onClick'");
    activity.ly15 = Utils.castView(view5, R.id.ly1_5, "field 'ly15'", RelativeLayout.class);
    ly15View = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv15 = Utils.findRequiredViewAsType(view, R.id.tv1_5, "field 'tv15'", TextView.class);
    View view6 = Utils.findRequiredView(view, R.id.ly1_6, "field 'ly16' and method 'onClick'");
    activity.ly16 = Utils.castView(view6, R.id.ly1_6, "field 'ly16'", RelativeLayout.class);
    ly16View = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv16 = Utils.findRequiredViewAsType(view, R.id.tv1_6, "field 'tv16'", TextView.class);
    View view7 = Utils.findRequiredView(view, R.id.ly1_7, "field 'ly17' and method 'onClick'");
    activity.ly17 = Utils.castView(view7, R.id.ly1_7, "field 'ly17'", RelativeLayout.class);
    ly17View = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv17 = Utils.findRequiredViewAsType(view, R.id.tv1_7, "field 'tv17'", TextView.class);
    // Second row: the same lookup, cast, remember and listen sequence, now for ids ly2_1 to ly2_4.
    // Every row sends clicks to the same onClick, so the activity must tell rows apart by the
    // clicked view's id.
    View view8 = Utils.findRequiredView(view, R.id.ly2_1, "field 'ly21' and method 'onClick'");
    activity.ly21 = Utils.castView(view8, R.id.ly2_1, "field 'ly21'", RelativeLayout.class);
    ly21View = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv21 = Utils.findRequiredViewAsType(view, R.id.tv2_1, "field 'tv21'", TextView.class);
    View view9 = Utils.findRequiredView(view, R.id.ly2_2, "field 'ly22' and method 'onClick'");
    activity.ly22 = Utils.castView(view9, R.id.ly2_2, "field 'ly22'", RelativeLayout.class);
    ly22View = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv22 = Utils.findRequiredViewAsType(view, R.id.tv2_2, "field 'tv22'", TextView.class);
    View view10 = Utils.findRequiredView(view, R.id.ly2_3, "field 'ly23' and method 'onClick'");
    activity.ly23 = Utils.castView(view10, R.id.ly2_3, "field 'ly23'", RelativeLayout.class);
    ly23View = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv23 = Utils.findRequiredViewAsType(view, R.id.tv2_3, "field 'tv23'", TextView.class);
    View view11 = Utils.findRequiredView(view, R.id.ly2_4, "field 'ly24' and method 'onClick'");
    activity.ly24 = Utils.castView(view11, R.id.ly2_4, "field 'ly24'", RelativeLayout.class);
    ly24View = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv24 = Utils.findRequiredViewAsType(view, R.id.tv2_4, "field 'tv24'", TextView.class);
    // Third row, ids ly3_1 to ly3_6, bound exactly like the rows above; adding a row entry means
    // adding its View field and its clean-up lines in unbind as well.
    View view12 = Utils.findRequiredView(view, R.id.ly3_1, "field 'ly31' and method 'onClick'");
    activity.ly31 = Utils.castView(view12, R.id.ly3_1, "field 'ly31'", RelativeLayout.class);
    ly31View = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv31 = Utils.findRequiredViewAsType(view, R.id.tv3_1, "field 'tv31'", TextView.class);
    View view13 = Utils.findRequiredView(view, R.id.ly3_2, "field 'ly32' and method 'onClick'");
    activity.ly32 = Utils.castView(view13, R.id.ly3_2, "field 'ly32'", RelativeLayout.class);
    ly32View = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv32 = Utils.findRequiredViewAsType(view, R.id.tv3_2, "field 'tv32'", TextView.class);
    View view14 = Utils.findRequiredView(view, R.id.ly3_3, "field 'ly33' and method 'onClick'");
    activity.ly33 = Utils.castView(view14, R.id.ly3_3, "field 'ly33'", RelativeLayout.class);
    ly33View = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv33 = Utils.findRequiredViewAsType(view, R.id.tv3_3, "field 'tv33'", TextView.class);
    View view15 = Utils.findRequiredView(view, R.id.ly3_4, "field 'ly34' and method 'onClick'");
    activity.ly34 = Utils.castView(view15, R.id.ly3_4, "field 'ly34'", RelativeLayout.class);
    ly34View = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv34 = Utils.findRequiredViewAsType(view, R.id.tv3_4, "field 'tv34'", TextView.class);
    View view16 = Utils.findRequiredView(view, R.id.ly3_5, "field 'ly35' and method 'onClick'");
    activity.ly35 = Utils.castView(view16, R.id.ly3_5, "field 'ly35'", RelativeLayout.class);
    ly35View = view16;
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv35 = Utils.findRequiredViewAsType(view, R.id.tv3_5, "field 'tv35'", TextView.class);
    View view17 = Utils.findRequiredView(view, R.id.ly3_6, "field 'ly36' and method 'onClick'");
    activity.ly36 = Utils.castView(view17, R.id.ly3_6, "field 'ly36'", RelativeLayout.class);
    ly36View = view17;
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv36 = Utils.findRequiredViewAsType(view, R.id.tv3_6, "field 'tv36'", TextView.class);
    // Fourth row, ids ly4_1 to ly4_7; the variable numbers view18 to view24 keep counting on from
    // earlier rows rather than restarting per row.
    View view18 = Utils.findRequiredView(view, R.id.ly4_1, "field 'ly41' and method 'onClick'");
    activity.ly41 = Utils.castView(view18, R.id.ly4_1, "field 'ly41'", RelativeLayout.class);
    ly41View = view18;
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv41 = Utils.findRequiredViewAsType(view, R.id.tv4_1, "field 'tv41'", TextView.class);
    View view19 = Utils.findRequiredView(view, R.id.ly4_2, "field 'ly42' and method 'onClick'");
    activity.ly42 = Utils.castView(view19, R.id.ly4_2, "field 'ly42'", RelativeLayout.class);
    ly42View = view19;
    view19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv42 = Utils.findRequiredViewAsType(view, R.id.tv4_2, "field 'tv42'", TextView.class);
    View view20 = Utils.findRequiredView(view, R.id.ly4_3, "field 'ly43' and method 'onClick'");
    activity.ly43 = Utils.castView(view20, R.id.ly4_3, "field 'ly43'", RelativeLayout.class);
    ly43View = view20;
    view20.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv43 = Utils.findRequiredViewAsType(view, R.id.tv4_3, "field 'tv43'", TextView.class);
    View view21 = Utils.findRequiredView(view, R.id.ly4_4, "field 'ly44' and method 'onClick'");
    activity.ly44 = Utils.castView(view21, R.id.ly4_4, "field 'ly44'", RelativeLayout.class);
    ly44View = view21;
    view21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv44 = Utils.findRequiredViewAsType(view, R.id.tv4_4, "field 'tv44'", TextView.class);
    View view22 = Utils.findRequiredView(view, R.id.ly4_5, "field 'ly45' and method 'onClick'");
    activity.ly45 = Utils.castView(view22, R.id.ly4_5, "field 'ly45'", RelativeLayout.class);
    ly45View = view22;
    view22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv45 = Utils.findRequiredViewAsType(view, R.id.tv4_5, "field 'tv45'", TextView.class);
    View view23 = Utils.findRequiredView(view, R.id.ly4_6, "field 'ly46' and method 'onClick'");
    activity.ly46 = Utils.castView(view23, R.id.ly4_6, "field 'ly46'", RelativeLayout.class);
    ly46View = view23;
    view23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tv46 = Utils.findRequiredViewAsType(view, R.id.tv4_6, "field 'tv46'", TextView.class);
    View view24 = Utils.findRequiredView(view, R.id.ly4_7, "field 'ly47' and method 'onClick'");
    activity.ly47 = Utils.castView(view24, R.id.ly4_7, "field 'ly47'", RelativeLayout.class);
    ly47View = view24;
    view24.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    // Last required lookup; once the constructor reaches here, the back layout, all 24 layouts and
    // all 24 text views were found with the expected classes.
    activity.tv47 = Utils.findRequiredViewAsType(view, R.id.tv4_7, "field 'tv47'", TextView.class);
  }

  /**
   * Subclasses that override this must call the superclass version, because only this body clears
   * the activity fields and detaches the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local first so that the null check, the reset to null and the
    // clean-up all work on one reference.
    CommonSenseActivity activity = this.activity;
    // A second unbind call finds the field already null and fails here, before touching any view,
    // rather than calling setOnClickListener on lyXYView fields that are by then null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so an exception thrown later in this method still leaves
    // the binding marked as used.
    this.activity = null;

    // Nulling the activity fields lets the views be collected once the activity releases its
    // layout; code in the activity that reads these fields after unbind will see null.
    activity.il_back = null;
    activity.ly11 = null;
    activity.tv11 = null;
    activity.ly12 = null;
    activity.tv12 = null;
    activity.ly13 = null;
    activity.tv13 = null;
    activity.ly14 = null;
    activity.tv14 = null;
    activity.ly15 = null;
    activity.tv15 = null;
    activity.ly16 = null;
    activity.tv16 = null;
    activity.ly17 = null;
    activity.tv17 = null;
    activity.ly21 = null;
    activity.tv21 = null;
    activity.ly22 = null;
    activity.tv22 = null;
    activity.ly23 = null;
    activity.tv23 = null;
    activity.ly24 = null;
    activity.tv24 = null;
    activity.ly31 = null;
    activity.tv31 = null;
    activity.ly32 = null;
    activity.tv32 = null;
    activity.ly33 = null;
    activity.tv33 = null;
    activity.ly34 = null;
    activity.tv34 = null;
    activity.ly35 = null;
    activity.tv35 = null;
    activity.ly36 = null;
    activity.tv36 = null;
    activity.ly41 = null;
    activity.tv41 = null;
    activity.ly42 = null;
    activity.tv42 = null;
    activity.ly43 = null;
    activity.tv43 = null;
    activity.ly44 = null;
    activity.tv44 = null;
    activity.ly45 = null;
    activity.tv45 = null;
    activity.ly46 = null;
    activity.tv46 = null;
    activity.ly47 = null;
    activity.tv47 = null;

    // Removing each listener, not just dropping the reference, matters because the listener holds
    // the activity; a view that outlives the activity would otherwise keep it reachable.
    ly11View.setOnClickListener(null);
    ly11View = null;
    ly12View.setOnClickListener(null);
    ly12View = null;
    ly13View.setOnClickListener(null);
    ly13View = null;
    ly14View.setOnClickListener(null);
    ly14View = null;
    ly15View.setOnClickListener(null);
    ly15View = null;
    ly16View.setOnClickListener(null);
    ly16View = null;
    ly17View.setOnClickListener(null);
    ly17View = null;
    ly21View.setOnClickListener(null);
    ly21View = null;
    ly22View.setOnClickListener(null);
    ly22View = null;
    ly23View.setOnClickListener(null);
    ly23View = null;
    ly24View.setOnClickListener(null);
    ly24View = null;
    ly31View.setOnClickListener(null);
    ly31View = null;
    ly32View.setOnClickListener(null);
    ly32View = null;
    ly33View.setOnClickListener(null);
    ly33View = null;
    ly34View.setOnClickListener(null);
    ly34View = null;
    ly35View.setOnClickListener(null);
    ly35View = null;
    ly36View.setOnClickListener(null);
    ly36View = null;
    ly41View.setOnClickListener(null);
    ly41View = null;
    ly42View.setOnClickListener(null);
    ly42View = null;
    ly43View.setOnClickListener(null);
    ly43View = null;
    ly44View.setOnClickListener(null);
    ly44View = null;
    ly45View.setOnClickListener(null);
    ly45View = null;
    ly46View.setOnClickListener(null);
    ly46View = null;
    // Last of the 24 detach-and-clear pairs; when this returns, this object holds no view,
    // listener target or activity reference.
    ly47View.setOnClickListener(null);
    ly47View = null;
  }
}
