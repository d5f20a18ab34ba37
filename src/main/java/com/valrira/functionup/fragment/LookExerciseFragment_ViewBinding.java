/*
 * Binds the view fields of a LookExerciseFragment to the views of an inflated layout, and later
 * releases them. The constructor looks up each view by its resource id in source and assigns it to
 * the matching field of target. unbind nulls those same 24 fields and drops its reference to
 * target. The constructor must run before the fragment uses any of these fields, and unbind can
 * succeed only once for each binding.
 */
package com.valrira.functionup.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.functionup.R;
import com.valrira.functionup.view.IconTextView;

public class LookExerciseFragment_ViewBinding implements Unbinder {
  /**
   * Set only until unbind. A null value marks the binding as already cleared, which is the
   * condition unbind tests before it does anything.
   */
  private LookExerciseFragment target;

  public LookExerciseFragment_ViewBinding(LookExerciseFragment target, View source) {
    this.target = target;

    // Every lookup is required. If the id is absent from source, or the view is not of the given
    // class, ButterKnife's Utils throws an IllegalStateException that names the quoted field. A
    // layout edit that drops or retypes one of these views therefore fails here at bind time, not
    // later as a NullPointerException in the fragment.
    target.tvExerciseRange = Utils.findRequiredViewAsType(source, R.id.tv_exercise_range, "field 'tvExerciseRange'", TextView.class);
    target.iconExerciseRange = Utils.findRequiredViewAsType(source, R.id.icon_exercise_range, "field 'iconExerciseRange'", IconTextView.class);
    target.layoutExerciseRange = Utils.findRequiredViewAsType(source, R.id.layout_exercise_range, "field 'layoutExerciseRange'", RelativeLayout.class);
    target.tvExerciseResult = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result, "field 'tvExerciseResult'", TextView.class);
    target.iconExerciseResult = Utils.findRequiredViewAsType(source, R.id.icon_exercise_result, "field 'iconExerciseResult'", IconTextView.class);
    target.layoutExerciseResult = Utils.findRequiredViewAsType(source, R.id.layout_exercise_result, "field 'layoutExerciseResult'", RelativeLayout.class);
    target.tvExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);
    target.iconExerciseTime = Utils.findRequiredViewAsType(source, R.id.icon_exercise_time, "field 'iconExerciseTime'", IconTextView.class);
    target.layoutExerciseTime = Utils.findRequiredViewAsType(source, R.id.layout_exercise_time, "field 'layoutExerciseTime'", RelativeLayout.class);
    target.layoutRangeChose = Utils.findRequiredViewAsType(source, R.id.layout_range_chose, "field 'layoutRangeChose'", LinearLayout.class);
    // The divider fields use findRequiredView. It checks only that the view exists and returns it
    // as a plain View, so any view class may stand at these ids.
    target.viewDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'viewDivider4'");
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
    target.tvExerciseInfo = Utils.findRequiredViewAsType(source, R.id.tv_exerciseInfo, "field 'tvExerciseInfo'", TextView.class);
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webviewContent, "field 'webviewContent'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'viewDivider3'");
    target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
    target.tvExerciseProgress = Utils.findRequiredViewAsType(source, R.id.tv_exercise_progress, "field 'tvExerciseProgress'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", RelativeLayout.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local, checked, and nulled before any view field is touched. A
    // second call then finds null and throws, instead of clearing the fields again.
    LookExerciseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected once the fragment's view is gone, even while
    // the fragment instance lives on. Any fragment code that runs after unbind must expect these
    // fields to be null.
    target.tvExerciseRange = null;
    target.iconExerciseRange = null;
    target.layoutExerciseRange = null;
    target.tvExerciseResult = null;
    target.iconExerciseResult = null;
    target.layoutExerciseResult = null;
    target.tvExerciseTime = null;
    target.iconExerciseTime = null;
    target.layoutExerciseTime = null;
    target.layoutRangeChose = null;
    target.viewDivider4 = null;
    target.viewDivider1 = null;
    target.tvVideoTitle = null;
    target.viewDivider2 = null;
    target.tvExerciseInfo = null;
    target.webviewContent = null;
    target.scrollView = null;
    target.viewDivider3 = null;
    target.btnLast = null;
    target.tvExerciseProgress = null;
    target.btnNext = null;
    target.layoutButton = null;
    target.tvBlank = null;
    target.layoutBlank = null;
  }
}
