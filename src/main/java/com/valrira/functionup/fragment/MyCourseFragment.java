/*
 * Shows a course center that fetches course data filtered by a time key, a textbook version, a
 * grade and a course type, and shows the courses of the second returned module as the third child
 * of llContainer. Two checkboxes open the version and grade dropdowns. Picking a version fills the
 * grade list and opens the grade dropdown, and the reload then happens on a grade pick or when
 * that dropdown closes. Picking a time option resets both filters and reloads. initListener uses
 * the popups and recyclers that initPopups creates, so initPopups (run from initView) must come
 * first. A floating cart button shows a count that is loaded from the server, kept in the static
 * shopCarCount, slides out of sight on scroll down and gets a fly-in animation when a course is
 * added.
 */
package com.valrira.functionup.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.functionup.R;
import com.valrira.functionup.activity.MainActivity;
import com.valrira.functionup.activity.OneClickLoginActivity;
import com.valrira.functionup.activity.ShoppingCartActivity;
import com.valrira.functionup.adapter.RvCourseCenterAdapter;
import com.valrira.functionup.adapter.RvPopAdapter;
import com.valrira.functionup.application.MyApplication;
import com.valrira.functionup.baseclass.BaseFragment;
import com.valrira.functionup.baseclass.BaseResponse;
import com.valrira.functionup.bean.ChapterData;
import com.valrira.functionup.bean.ShopCarAddData;
import com.valrira.functionup.bean.ShopCarCountData;
import com.valrira.functionup.bean.ShopCarDelData;
import com.valrira.functionup.callback.HttpCallback;
import com.valrira.functionup.utils.ScreenUtils;
import com.valrira.functionup.utils.statusbarutil.StatusBarUtil;
import com.valrira.functionup.view.CounterFab;
import com.valrira.functionup.view.FilterPopupWindow;
import com.valrira.functionup.view.IconTextView;
import com.valrira.functionup.view.ScrollRecycleView;
import com.valrira.functionup.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import listener.RecyclerItemClickListener;
import contract.BaseFragmentContract;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 课程中心界面
 */
public class MyCourseFragment extends BaseFragment implements ScrollRecycleView.OnScrollDirectionListener, BaseFragmentContract {


    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.fab_shopcar)
    CounterFab fabShopcar;
    @BindView(R.id.tv_grade)
    IconTextView tvGrade;
    @BindView(R.id.cb_version)
    CheckBox cbVersion;
    @BindView(R.id.tv_version)
    IconTextView tvVersion;
    @BindView(R.id.cb_grade)
    CheckBox cbGrade;
    @BindView(R.id.fl_filter)
    RelativeLayout flFilter;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.activity_my_couse_center)
    RelativeLayout activityMyCouseCenter;
    @BindView(R.id.ll_cbs)
    LinearLayout llCbs;

    /**
     * Label for the chosen time option; the time item click writes the option's name into it.
     */
    private TextView tvTimeFilter;
    /**
     * Arrow icon that the time popup's dismiss listener rotates from 180 back to 0 degrees.
     */
    private ImageView ivFilterArrow;
    /**
     * Version dropdown, shown under flFilter while cbVersion is checked; its dismiss listener
     * unchecks cbVersion again.
     */
    private FilterPopupWindow versionPopup  ;
    /**
     * Grade dropdown, shown under flFilter while cbGrade is checked; only reachable once a version
     * with an id above -1 is chosen.
     */
    private FilterPopupWindow gradePopup;
    private PopupWindow timePopup;
    private RecyclerView timeRecycler;
    private RecyclerView versionRecycler;
    private RecyclerView gradeRecycler;
    private RvPopAdapter timeAdapter;
    private RvPopAdapter versionAdapter;
    private RvPopAdapter gradeAdapter;

    /**
     * Key into timeOptions, sent as the first argument of getChapterData; the time item click
     * replaces it with the key at the clicked position.
     */
    private int selectedTimeKey = 2;
    private int selectedVersionId = -1;    //-1代表未选择
    private int selectedVersionIndex = 0;  //全选状态
    private int selectedGradeIndex = -1;   //-1代表未选择
    private int selectedGradeId = -1;      //-1代表未选择
    private int pendingChapterId = -1;
    /**
     * Sent unchanged as the fifth argument of getChapterData.
     */
    private int courseType = 0;

    /* 选择器数据*/
    private ArrayMap<Integer, String> timeOptions = new ArrayMap<>();  //存储筛选条件
    /**
     * Must list names in the same order as timeOptions' keys, because a click at position p is
     * turned into a key with timeOptions.keyAt(p).
     */
    private List<String> timeNames = new ArrayList<>();
    /**
     * Parallel to versionIds: index i in both lists is the same version, with id -1 moved to index
     * 0 by loadData.
     */
    private List<String> versionNames = new ArrayList<>();
    private List<Integer> versionIds = new ArrayList<>();
    /**
     * Names of the chosen version's grades, parallel to grades, so a clicked grade position
     * indexes both lists.
     */
    private List<String> gradeNames = new ArrayList<>();
    private List<String> moduleNames = new ArrayList<>();


    /**
     * Versions in server order, which can differ from versionIds; the version click therefore
     * looks them up by id.
     */
    private List<ChapterData.VersionsBean> versions = new ArrayList<>();
    private List<ChapterData.VersionsBean.GradesBean> grades = new ArrayList<>();
    private List<ChapterData.ModulesBean> modules = new ArrayList<>();
    private List<ChapterData.CourseBean> courses = new ArrayList<>();
    private List<ChapterData.PagckageBean> packages = new ArrayList<>();
    private ImageView flyingImage;
    private boolean needsReload = false;     //年级弹窗关闭时是否需要重新加载数据

  /**
   * Static, so every instance of this fragment shares one count; it is the value sent to the cart
   * screen and is refreshed from the server and from the cart screen's result.
   */
  public static int shopCarCount = 0;

    /**
     * Sets the theme status bar color again each time the fragment becomes visible, because
     * createView sets it only once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.theme_color));
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        //沉浸式状态栏
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.theme_color));
        // attachToRoot is false, so the caller attaches the returned view to the container.
        return layoutInflater.inflate(R.layout.activity_my_couse_center, container, false);
    }

    @Override
    public void initView(View rootView) {
        initPopups();
    }

    @Override
    public void loadData() {
        // The course request and the cart count request below run independently, and either one
        // may answer first.
        showLoading("正在加载中...");
        fabShopcar.setVisibility(View.VISIBLE);
        // Filters are taken from the current selection fields; -1 for version or grade means no
        // filter is chosen, and the fourth argument is always -1.
        Call<BaseResponse<ChapterData>> getChapterData = apiService.getChapterData(selectedTimeKey, selectedVersionId, selectedGradeId, -1, courseType, "android");

        getChapterData.enqueue(new HttpCallback<BaseResponse<ChapterData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ChapterData>> call, BaseResponse<ChapterData> response) {
                // 首先获取各版本的数据
                versions = response.getData().getVersions();
                versionNames.clear();
                versionIds.clear();
                // When versions is null, both lists stay cleared and the version adapter is not
                // given new data.
                if (versions != null) {
                    // 将返回的版本加入到新的chapter的版本数组中，将不限版本置于第一个
                    for (ChapterData.VersionsBean version : versions) {
                        // Example: server ids [3, -1, 5] become versionIds [-1, 3, 5], so position
                        // 0 in the version dropdown is always the no-limit entry when the server
                        // sends one.
                        if (version.getId() == -1) {
                            versionIds.add(0, version.getId());
                            versionNames.add(0, version.getName());
                            continue;
                        }
                        versionIds.add(version.getId());
                        versionNames.add(version.getName());
                    }
                    versionAdapter.setData(versionNames);
                }
                //获取各课程类型数据
                courses = response.getData().getCourse();
                packages = response.getData().getPackages();
                // 接下来获取返回的学习模块
                modules = response.getData().getModules();
                moduleNames.clear();

                // The module view is always child index 2, so on a reload the old list is removed
                // before the new one is added; without this the lists would stack up, one per
                // reload.
                if (llContainer.getChildCount() == 3){
                    llContainer.removeViewAt(2);
                }

                for (ChapterData.ModulesBean module : modules) {
                    moduleNames.add(module.getName());
                }
                // 取第二个模块的id
                int moduleId = modules.get(1).getId();
                View moduleView = createModuleView(moduleId);
                llContainer.addView(moduleView);
                dismissLoading();
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                Log.e("TAG", "onError" + errorMsg);
                dismissLoading();
            }
        });

        Call<BaseResponse<ShopCarCountData>> getShopCarCount = apiService.getNumShopCar();
        getShopCarCount.enqueue(new HttpCallback<BaseResponse<ShopCarCountData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarCountData>> call, BaseResponse<ShopCarCountData> response) {
                // The static field is updated as well as the badge, so the cart button click
                // passes the latest server count.
                shopCarCount = response.getData().getCount();
                fabShopcar.setCount(shopCarCount);
            }

            @Override
            public void onError(int errCode, String errorMsg) {
            }
        });
    }


    @Override
    public void initListener() {
        // Logs an analytics event. A logged-in user opens the cart with request code 1201, whose
        // result onActivityResult handles; any other user is sent to login instead.
        fabShopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "coursecenter_tocart");
                if (MyApplication.isLogin()) {
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    intent.putExtra("shopping_num", shopCarCount);
                    startActivityForResult(intent, 1201);
                } else {
                    Intent intent = new Intent(context, OneClickLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Checking the box closes the grade dropdown, so only one dropdown is open at a time, and
        // opens the version dropdown. Unchecking closes it. In both cases the label shows the
        // chosen version name, or the default text for id -1, followed by an up or down arrow
        // icon.
        cbVersion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Id -1 covers both "nothing chosen" and the no-limit version, so both show
                    // the default label.
                    if (selectedVersionId == -1) {
                        tvVersion.setText("教材版本" + " " + getResources().getString(R.string.icon_pullup));
                    } else {
                        tvVersion.setText(versionNames.get(selectedVersionIndex) + " " + getResources().getString(R.string.icon_pullup));
                    }
                    if (gradePopup != null && gradePopup.isShowing()) {
                        gradePopup.dismiss();
                    }
                    versionPopup.showAsDropDown(flFilter);
                } else {
                    if (selectedVersionId == -1) {
                        tvVersion.setText("教材版本" + " " + getResources().getString(R.string.icon_pulldown));
                    } else {
                        tvVersion.setText(versionNames.get(selectedVersionIndex) + " " + getResources().getString(R.string.icon_pulldown));
                    }
                    if (versionPopup != null && versionPopup.isShowing()) {
                        versionPopup.dismiss();
                    }
                }
                // tvVersion is disabled exactly while the version dropdown is open.
                tvVersion.setEnabled(!isChecked);
            }
        });

        // The grade dropdown opens only once a version with an id above -1 is chosen, because the
        // grade list comes from that version.
        cbGrade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (selectedVersionId > -1) {
                        if (versionPopup != null && versionPopup.isShowing()) {
                            versionPopup.dismiss();
                        }
                        if (selectedGradeIndex == -1) {
                            tvGrade.setText("年级" + " " + getResources().getString(R.string.icon_pullup));
                        } else {
                            tvGrade.setText(gradeNames.get(selectedGradeIndex) + " " + getResources().getString(R.string.icon_pullup));
                        }
                        gradePopup.showAsDropDown(flFilter);
                    } else {
                        // setChecked(false) runs this same listener again with isChecked false,
                        // which resets the label and enables tvGrade. The return then skips the
                        // setEnabled below, which would otherwise disable tvGrade again with the
                        // stale value true.
                        Toast.makeText(context, "请先选择教材版本", Toast.LENGTH_SHORT).show();
                        cbGrade.setChecked(false);
                        return;
                    }
                } else {
                    if (selectedGradeIndex == -1) {
                        tvGrade.setText("年级" + " " + getResources().getString(R.string.icon_pulldown));
                    } else {
                        tvGrade.setText(gradeNames.get(selectedGradeIndex) + " " + getResources().getString(R.string.icon_pulldown));
                    }
                    if (gradePopup != null && gradePopup.isShowing()) {
                        gradePopup.dismiss();
                    }
                }
                tvGrade.setEnabled(!isChecked);
            }
        });

        // 筛选项消失时转回箭头并恢复窗口透明度
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator anim = ObjectAnimator.ofFloat(ivFilterArrow, "rotation", 180f, 0f);
                anim.setDuration(400).start();
                WindowManager.LayoutParams lp = ((MainActivity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((MainActivity) context).getWindow().setAttributes(lp);
            }
        });

        // Keeps cbVersion in step when the dropdown closes in any way (blank area, item click or
        // checkbox). The unchecked branch it triggers calls dismiss only if the dropdown is still
        // showing, so the two listeners do not loop.
        versionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cbVersion.setChecked(false);
            }
        });

        // needsReload is set by a version pick; if the user closes the grade dropdown without
        // picking a grade, the data is reloaded here with grade -1. It is true inside the branch,
        // so the toggle always sets it back to false.
        gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (needsReload) {
                    loadData();
                    needsReload = !needsReload;
                }
                cbGrade.setChecked(false);
            }
        });

        versionRecycler.addOnItemTouchListener(new RecyclerItemClickListener(versionRecycler) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes versionIds, not versions, because of the reordering
                // loadData does.
                selectedVersionIndex = vh.getAdapterPosition();
                selectedVersionId = versionIds.get(selectedVersionIndex);
                versionAdapter.setSelectedPosition(selectedVersionIndex);
                // Dismissing first makes cbVersion uncheck, and that listener builds its label
                // from selectedVersionIndex, which has already been updated on the lines above.
                versionPopup.dismiss();
                // versionIds was reordered to put id -1 first, so the version is found by its id,
                // not by the index into versions.
                ChapterData.VersionsBean version = null;
                for (ChapterData.VersionsBean candidate : versions) {
                    // No break, so if several versions share the id, the last one wins.
                    if (candidate.getId() == selectedVersionId) {
                        version = candidate;
                    }
                }
                grades = version.getGrades();
                gradeNames.clear();
                for (ChapterData.VersionsBean.GradesBean grade : grades) {
                    gradeNames.add(grade.getName());
                }
                gradeAdapter.setData(gradeNames);
                // The old grade belongs to the previous version, so the grade selection and its
                // label are reset to "not chosen" (-1).
                selectedGradeIndex = -1;
                selectedGradeId = selectedGradeIndex;
                gradeAdapter.setSelectedPosition(selectedGradeIndex);
                tvGrade.setText("年级" + " " + getResources().getString(R.string.icon_pulldown));
                tvVersion.setText(versionNames.get(selectedVersionIndex) + " " + getResources().getString(R.string.icon_pulldown));
                // 选择不限版本时直接刷新,否则打开年级选择,在年级弹窗关闭时刷新
                if (selectedVersionId == -1) {
                    loadData();
                } else {
                    needsReload = true;
                    cbGrade.setChecked(true);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

        gradeRecycler.addOnItemTouchListener(new RecyclerItemClickListener(gradeRecycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                selectedGradeIndex = vh.getAdapterPosition();
                // grades and gradeNames were filled together by the version click, so the clicked
                // position indexes grades directly.
                selectedGradeId = grades.get(selectedGradeIndex).getId();
                gradeAdapter.setSelectedPosition(selectedGradeIndex);
                // This click does the reload, so the flag is cleared before dismissal and the grade
                // popup's dismiss listener does not load a second time.
                loadData();
                needsReload = false;
                gradePopup.dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

    }

    /**
     * true slides the cart button back to translationX 0; false slides it right by screenWidth
     * minus its left edge, which moves it just off the right side. Each slide starts only from the
     * exact opposite end, so calls made during a slide or in the same direction again do nothing.
     * Example: width 1080, left 900 gives a hide target of 180, and a show starts only when
     * translationX is exactly 180.
     */
    private void animateCartButton(boolean isRight) {
        if (isRight == true) {
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(fabShopcar, "translationX", 0);
            showAnimator.setDuration(800);
            if (fabShopcar.getTranslationX() == (ScreenUtils.getScreenWidth(context) - fabShopcar.getLeft())) {
                showAnimator.start();
            }
        } else {
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(fabShopcar, "translationX", ScreenUtils.getScreenWidth(context) - fabShopcar.getLeft());
            hideAnimator.setDuration(800);
            if (fabShopcar.getTranslationX() == 0) {
                hideAnimator.start();
            }
        }
    }

    /**
     * 创建指定模块的课程列表视图
     *
     * @param moduleId 模块的ID
     * @return 课程列表,无课程时为空布局
     */
    public View createModuleView(int moduleId) {
        Log.e("TAG", "module" + moduleId);
        ScrollRecycleView courseRecycler = new ScrollRecycleView(context);
        RvCourseCenterAdapter courseAdapter = new RvCourseCenterAdapter(context, courses, packages, moduleId, new RvCourseCenterAdapter.OnCourseActionListener() {
            @Override
            public void onAddCart(ChapterData.CourseBean course, final ImageView imageView) {
                // Brings the cart button back on screen first, so the flying image has a visible
                // target.
                animateCartButton(true);
                addToCart(course);
                //加入购物车的飞入动画
                flyingImage = new ImageView(context);
                flyingImage.setImageDrawable(imageView.getDrawable());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
                activityMyCouseCenter.addView(flyingImage, params);
                int startLocation[] = new int[2];    // 用来存储图片在窗口中的X、Y坐标
                imageView.getLocationInWindow(startLocation);  // 获取图片在窗口中的位置
                int endLocation[] = new int[2];
                fabShopcar.getLocationInWindow(endLocation);   // 获取购物车按钮在窗口中的位置

                ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(flyingImage, "translationX", startLocation[0], endLocation[0]);             //设置位移
                ObjectAnimator mAnimatorY = ObjectAnimator.ofFloat(flyingImage, "translationY", startLocation[1], endLocation[1]);
                ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(flyingImage, "scaleX", 1.0f, 0.0f);                       //设置缩放
                ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(flyingImage, "scaleY", 1.0f, 0.0f);
                ObjectAnimator mAnimatorAlpha = ObjectAnimator.ofFloat(flyingImage, "alpha", 1.0f, 0.0f);                         //设置渐变
                AnimatorSet mAnimatorSet = new AnimatorSet();
                mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY).with(mAnimatorX).with(mAnimatorY)
                        .with(mAnimatorAlpha);
                mAnimatorSet.setDuration(700);
                mAnimatorSet.start();
                // The count increases only when the flight ends, so the badge changes as the image
                // reaches the button, and the image is then taken off the layout.
                mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fabShopcar.increase();
                        // The view is removed through the animator's own target rather than the
                        // flyingImage field, so a second add that reassigns the field before this
                        // flight ends still removes the right image.
                        activityMyCouseCenter.removeView((View) mAnimatorX.getTarget());
                    }
                });
            }

            @Override
            public void onRemoveCart(ChapterData.CourseBean course, ImageView imageView) {
                // The badge drops right away, without waiting for the remove request to answer.
                animateCartButton(true);
                removeFromCart(course);
                fabShopcar.decrease();
            }
        });
        courseRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        courseRecycler.setAdapter(courseAdapter);
        courseRecycler.setOnScrollDirectionListener(this);
        courseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter already received the data in its constructor, so its item count can be
        // checked here before anything is shown.
        if (courseAdapter.getItemCount() == 0) {
            return LayoutInflater.from(context).inflate(R.layout.layout_no_course, llContainer, false);
        } else {
            return courseRecycler;
        }
    }

    /**
     * Posts the course id with a fixed second argument of 0. A response with exist equal to 1 is
     * only logged as "already present"; the badge is still increased by the fly-in animation's end
     * listener.
     */
    public void addToCart(ChapterData.CourseBean course) {
        Call<BaseResponse<ShopCarAddData>> postAddShopCar = apiService.postAddShopCar(course.getId(), 0);
        postAddShopCar.enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                if (response.getData().getExist() != 1) {

                    Log.e("TAG", "添加到购物车成功");
                } else {
                    Log.e("TAG", "该商品已存在");
                }

            }

            @Override
            public void onError(int errCode, String errorMsg) {
                Log.e("TAG", "errorMsg" + errorMsg);
            }
        });
    }
    /**
     * Posts the course id with null as the second argument; success and failure are only logged.
     */
    public void removeFromCart(ChapterData.CourseBean course) {
        Call<BaseResponse<ShopCarDelData>> postDelShopCar = apiService.postDelShopCar(course.getId(), null);
        postDelShopCar.enqueue(new HttpCallback<BaseResponse<ShopCarDelData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarDelData>> call, BaseResponse<ShopCarDelData> response) {

                Log.e("TAG", "从购物车删除商品成功");
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                Log.e("TAG", "errorMsg" + errorMsg);
            }
        });
    }

    /**
     * The version and grade dropdowns use the same layout. Each shows a 3-column grid and closes
     * when its blank area is tapped. They are neither focusable nor touchable outside, so they
     * close only through that blank area, their checkbox or an item pick. The time popup, by
     * contrast, is focusable and closes on an outside touch.
     */
    private void initPopups() {
        // 初始化version视图与popup窗口
        View versionView = LayoutInflater.from(context).inflate(R.layout.popupwindow_courseversions, null);
        versionRecycler = versionView.findViewById(R.id.recyclerView_courseversion);
        versionView.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionPopup != null && versionPopup.isShowing()) {
                    versionPopup.dismiss();
                }
            }
        });
        versionRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        // Position 0 starts selected, which after loadData's reordering is the version with id -1.
        versionAdapter = new RvPopAdapter(context, versionNames, 0);

        versionRecycler.setAdapter(versionAdapter);
        versionPopup = new FilterPopupWindow(versionView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        versionPopup.setBackgroundDrawable(new BitmapDrawable());
        versionPopup.setTouchable(true);
        versionPopup.setFocusable(false);
        versionPopup.setOutsideTouchable(false);

        // 初始化grade视图与popup窗口
        View gradeView = LayoutInflater.from(context).inflate(R.layout.popupwindow_courseversions, null);
        gradeRecycler = gradeView.findViewById(R.id.recyclerView_courseversion);
        gradeView.findViewById(R.id.view_window_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gradePopup != null && gradePopup.isShowing()) {
                    gradePopup.dismiss();
                }
            }
        });
        gradeRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        // Starts with selectedGradeIndex, which is -1 (no grade selected) at this point.
        gradeAdapter = new RvPopAdapter(context, gradeNames, selectedGradeIndex);

        gradeRecycler.setAdapter(gradeAdapter);
        gradePopup = new FilterPopupWindow(gradeView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        gradePopup.setBackgroundDrawable(new BitmapDrawable());
        gradePopup.setTouchable(true);
        gradePopup.setFocusable(false);
        gradePopup.setOutsideTouchable(false);

        // 初始化time视图与popup窗口
        View timeView = LayoutInflater.from(context).inflate(R.layout.popupwindow_statistics, null);
        timeRecycler = timeView.findViewById(R.id.recyclerView_popwindown_chooseTime);
        timeRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        timeAdapter = new RvPopAdapter(context, timeNames, 0);

        timeRecycler.setAdapter(timeAdapter);

        // 设置默认选项
        int selectTimeIndex = timeNames.indexOf(timeOptions.get(selectedTimeKey));
        timeAdapter.setSelectedPosition(selectTimeIndex);

        timeRecycler.addOnItemTouchListener(new RecyclerItemClickListener(timeRecycler) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The clicked position is turned into a key through the map's own key order, and
                // that key's name becomes the label.
                selectedTimeKey = timeOptions.keyAt(vh.getAdapterPosition());
                String selectedTimeName = timeOptions.get(selectedTimeKey);
                tvTimeFilter.setText(selectedTimeName);
                // Version and grade are reset to their "not chosen" values, so the reload asks for
                // all versions and grades under the new time.
                selectedVersionId = -1;
                selectedVersionIndex = 0;
                selectedGradeIndex = -1;
                selectedGradeId = selectedGradeIndex;
                versionAdapter.setSelectedPosition(selectedVersionIndex);
                gradeAdapter.setSelectedPosition(selectedGradeIndex);
                tvVersion.setText("教材版本" + " " + getResources().getString(R.string.icon_pulldown));
                tvGrade.setText("年级" + " " + getResources().getString(R.string.icon_pulldown));

                // The reload starts before the popup is dismissed; its dismiss listener then turns
                // the arrow back and restores the window alpha.
                loadData();
                //刷新数据
                timeAdapter.setSelectedPosition(vh.getAdapterPosition());
                timeAdapter.notifyDataSetChanged();
                timePopup.dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        timePopup = new PopupWindow(timeView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.setTouchable(true);
        timePopup.setFocusable(true);
        timePopup.setOutsideTouchable(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode" + requestCode + "--resultCode" + resultCode);
        // 1201 is the cart screen started by the cart button; result code 1 carries the new count
        // in "shopCarNum", defaulting to 0. 1111 with result code 1 only triggers a reload.
        switch (requestCode) {
            case 1201:
                if (resultCode == 1) {
                    // The static count is updated too, so the cart button passes the new number.
                    shopCarCount = data.getIntExtra("shopCarNum", 0);
                    fabShopcar.setCount(shopCarCount);
                    //刷新数据
                    loadData();
                }
                break;
            case 1111:
                if (resultCode == 1) {
                    Log.d("VEDIO", "1111");
                    loadData();
                }
                break;
        }
    }



    @Override
    public void onResume() {
        // This page start pairs with the page end in onPause under the same name, so the analytics
        // time on this screen is measured between resume and pause.
        MobclickAgent.onPageStart("CourseCenterScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("CourseCenterScreen");
        super.onPause();
    }

    @Override
    public void refreshData(boolean needRefresh) {
        // Reloads only when the caller asks for it; false does nothing.
        if (needRefresh) {
            loadData();
        }
    }

    @Override
    public void onScrollDown() {
        animateCartButton(false);
    }

    @Override
    public void onScrollUp() {
        animateCartButton(true);
    }
}
