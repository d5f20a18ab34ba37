/*
 * Inflates fragment_look_exercise, and BaseFragment's ButterKnife call fills the @BindView fields
 * before initView runs. All three hooks are empty, so the fragment shows the layout as inflated
 * and loads nothing. The fields are package-private because the generated binding assigns to them
 * directly, and ButterKnife does not accept private fields.
 */
package com.valrira.functionup.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrira.functionup.R;
import com.valrira.functionup.baseclass.BaseFragment;
import com.valrira.functionup.view.IconTextView;

/**
 * The exercise screen; its views are bound through LookExerciseFragment_ViewBinding.
 */
public class LookExerciseFragment extends BaseFragment {

    /**
     * Each id must exist in fragment_look_exercise with a view of the declared type, or binding
     * fails when the view is created.
     */
    @BindView(R.id.tv_exercise_range)
    TextView tvExerciseRange;
    @BindView(R.id.icon_exercise_range)
    IconTextView iconExerciseRange;
    @BindView(R.id.layout_exercise_range)
    RelativeLayout layoutExerciseRange;
    @BindView(R.id.tv_exercise_result)
    TextView tvExerciseResult;
    @BindView(R.id.icon_exercise_result)
    IconTextView iconExerciseResult;
    @BindView(R.id.layout_exercise_result)
    RelativeLayout layoutExerciseResult;
    @BindView(R.id.tv_exercise_time)
    TextView tvExerciseTime;
    @BindView(R.id.icon_exercise_time)
    IconTextView iconExerciseTime;
    @BindView(R.id.layout_exercise_time)
    RelativeLayout layoutExerciseTime;
    @BindView(R.id.layout_range_chose)
    LinearLayout layoutRangeChose;
    @BindView(R.id.view_divider4)
    View viewDivider4;
    @BindView(R.id.view_divider1)
    View viewDivider1;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.view_divider2)
    View viewDivider2;
    @BindView(R.id.tv_exerciseInfo)
    TextView tvExerciseInfo;
    @BindView(R.id.webviewContent)
    WebView webviewContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.view_divider3)
    View viewDivider3;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.tv_exercise_progress)
    TextView tvExerciseProgress;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_button)
    RelativeLayout layoutButton;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.layout_blank)
    FrameLayout layoutBlank;

    /**
     * container is passed with attachToRoot set to false, so the parent's layout params apply and
     * the fragment manager does the attaching.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_look_exercise, container, false);
    }

    /**
     * Nothing is set on the bound views, so they keep the values from the layout.
     */
    @Override
    public void initView(View rootView) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
    }
}
