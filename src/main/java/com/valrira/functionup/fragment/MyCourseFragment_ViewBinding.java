/*
 * Assigns every view field of MyCourseFragment from the source view in the constructor, so all of
 * them are set as soon as the binding exists. findRequiredViewAsType throws when an id is missing
 * from the layout or its view has another class, and the quoted field name appears in the message.
 * unbind clears the same fields and drops the target, so a second call is an error. The assign
 * list and the clear list must both match the fragment's bound fields.
 */
package com.valrira.functionup.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.functionup.R;
import com.valrira.functionup.view.CounterFab;
import com.valrira.functionup.view.IconTextView;
import com.valrira.functionup.view.TopBar;

/**
 * Binds each view field of MyCourseFragment from the inflated activity_my_couse_center layout, and
 * clears them in unbind.
 */
public class MyCourseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; null marks a binding that has already
   * been cleared.
   */
  private MyCourseFragment target;

  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in an error message; the lookup goes by id.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.fabShopcar = Utils.findRequiredViewAsType(source, R.id.fab_shopcar, "field 'fabShopcar'", CounterFab.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", IconTextView.class);
    target.cbVersion = Utils.findRequiredViewAsType(source, R.id.cb_version, "field 'cbVersion'", CheckBox.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", IconTextView.class);
    target.cbGrade = Utils.findRequiredViewAsType(source, R.id.cb_grade, "field 'cbGrade'", CheckBox.class);
    target.flFilter = Utils.findRequiredViewAsType(source, R.id.fl_filter, "field 'flFilter'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.activityMyCouseCenter = Utils.findRequiredViewAsType(source, R.id.activity_my_couse_center, "field 'activityMyCouseCenter'", RelativeLayout.class);
    target.llCbs = Utils.findRequiredViewAsType(source, R.id.ll_cbs, "field 'llCbs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCourseFragment target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected once the fragment's view is destroyed while
    // the fragment itself lives on.
    target.topbar = null;
    target.fabShopcar = null;
    target.tvGrade = null;
    target.cbVersion = null;
    target.tvVersion = null;
    target.cbGrade = null;
    target.flFilter = null;
    target.llContainer = null;
    target.activityMyCouseCenter = null;
    target.llCbs = null;
  }
}
