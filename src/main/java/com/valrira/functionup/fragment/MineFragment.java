/*
 * Shows the user's profile header (nickname, account, avatar) along with rows that open the
 * course, wallet, order, cart, question bank, invite, settings and profile screens, and a customer
 * service dialog. initView first draws the header from data cached in SharedPrefsUtil. Each time
 * onUserVisibleChanged reports the fragment visible, loadPersonalData fetches fresh data,
 * overwrites the USER_DATA cache, and redraws the header and the host's message badge. Replies
 * from the settings and profile screens arrive through onActivityResult, which patches the avatar
 * or nickname without a new fetch. The status bar is set to white with dark text in createView,
 * and again whenever the fragment is shown.
 */
package com.valrira.functionup.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.functionup.R;
import com.valrira.functionup.activity.APPShareActivity;
import com.valrira.functionup.activity.MainActivity;
import com.valrira.functionup.activity.MyCourseActivity;
import com.valrira.functionup.activity.OrderActivity;
import com.valrira.functionup.activity.QuestionBankSActivity;
import com.valrira.functionup.activity.SettingActivity;
import com.valrira.functionup.activity.ShoppingCartActivity;
import com.valrira.functionup.activity.UserSettingActivity;
import com.valrira.functionup.activity.WalletActivity;
import com.valrira.functionup.baseclass.BaseFragment;
import com.valrira.functionup.baseclass.BaseResponse;
import com.valrira.functionup.bean.PersonalBean;
import com.valrira.functionup.callback.HttpCallback;
import com.valrira.functionup.utils.AppUtils;
import com.valrira.functionup.utils.dialog.MyDailogBuilder;
import com.valrira.functionup.utils.statusbarutil.StatusBarUtil;
import com.valrira.functionup.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import contract.BaseFragmentContract;
import prefs.SharedPrefsUtil;
import retrofit2.Call;

/**
 * @description 我的界面Fragment
 */

public class MineFragment extends BaseFragment implements BaseFragmentContract {

    @BindView(R.id.iv_setting)
    ImageView ivSetting;//设置
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;//头像
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;//用户昵称
    @BindView(R.id.tv_account)
    TextView tvAccount;//用户账号
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;//我的钱包
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;//我的订单
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;//购物车
    @BindView(R.id.iv_my_course)
    ImageView ivMyCourse;//我的课程icon
    @BindView(R.id.rl_my_course)
    RelativeLayout rlMyCourse;//我的课程
    @BindView(R.id.iv_question_bank)
    ImageView ivQuestionBank;//题库icon
    @BindView(R.id.rl_question_bank)
    RelativeLayout rlQuestionBank;//我的题库
    @BindView(R.id.iv_invite)
    ImageView ivInvite;//邀请icon
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;//邀请
    @BindView(R.id.rl_custom_service)
    RelativeLayout rlCustomService;//客服
    /**
     * Created on the first click of the customer service row and kept afterwards, so its views and
     * listeners are built only once. The nested click listeners read this field to dismiss the
     * dialog.
     */
    private AlertDialog customServiceDialog;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        StatusBarUtil.setStatusBarColor(getActivity(), Color.WHITE);//设置状态栏颜色为白色
        StatusBarUtil.setLightStatusBar(getActivity().getWindow(), true);//设置深色字体
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Hiding and showing a fragment does not recreate its view, so the status bar style set in
     * createView has to be applied again each time the fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//显示
            StatusBarUtil.setStatusBarColor(getActivity(), Color.WHITE);//设置状态栏颜色为白色
            StatusBarUtil.setLightStatusBar(getActivity().getWindow(), true);//设置深色字体
        }
    }

    /**
     * Does nothing here. The profile is fetched by loadPersonalData whenever onUserVisibleChanged
     * reports the fragment visible.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        // Draws the header from cached data only, with no network call, so the last known profile
        // appears at once. If nothing is cached under USER_DATA, the nickname and avatar are left
        // as the layout sets them.
        PersonalBean userData = (PersonalBean) SharedPrefsUtil.getObject(context, "USER_DATA");
        if (userData != null) {
            // A nickname that is null, or is the literal text "null", counts as absent. For
            // example, a user with uid 42 and no nickname is shown as 超级学员42.
            if (userData.getNick() != null && !userData.getNick().equals("null")) {//判断是否有昵称
                tvUserNick.setText(userData.getNick());
            } else {
                tvUserNick.setText("超级学员" + userData.getUid());//默认用户昵称
            }
            imageLoader.load(userData.getAvatar(), ivAvatar, -1);
        }
        // The account text comes from a separate string entry, not from the cached user object.
        // loadPersonalData later replaces it with the phone number returned by the server.
        String userAccount = SharedPrefsUtil.getString(context, "account");
        tvAccount.setText("账号：" + userAccount);//用户账号
        ivAvatar.setRadiusArry(new float[]{90, 90, 90, 90, 90, 90, 90, 90});
    }

    @Override
    public void initListener() {
        //我的课程
        rlMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyCourseActivity.class);
                startActivity(intent);
            }
        });
        //我的钱包
        llWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WalletActivity.class);
                startActivity(intent);
            }
        });

        //我的订单
        llMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each MobclickAgent.onEvent call records the click under the given event id
                // before navigating. Changing an id records later clicks under a different event.
                MobclickAgent.onEvent(context, "personal_waitpay");
                //要传递一个type字段
                Intent intent = new Intent(context, OrderActivity.class);
                Bundle bundle = new Bundle();
                // The type extra is stored as the String "0", not as an int. Reading it back with
                // getInt would not return this value.
                bundle.putString("type", "0");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //我的题库
        rlQuestionBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_testbank");
                Intent intent = new Intent(context, QuestionBankSActivity.class);
                intent.putExtra("subject", 2);
                startActivity(intent);
            }
        });

        //购物车
        llShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_shoppingcart");
                //购物车
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                startActivity(intent);
            }
        });

        //联系客服
        rlCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built and shown on the first click, and kept; a later click takes
                // the else branch to show it again.
                if (customServiceDialog == null) {
                    // Inflated with a null parent, because the layout is handed to
                    // MyDailogBuilder.setView as dialog content rather than added to a view tree
                    // here.
                    View view = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = view.findViewById(R.id.iv_close);
                    TextView tvWechatId = view.findViewById(R.id.tv_wechat_id);
                    tvWechatId.setText("微信号：12300000000");
                    TextView tvCopy = view.findViewById(R.id.tv_copy);
                    // setFlags replaces the whole flag set. The anti-alias flag is therefore
                    // passed together with the underline flag so that it is not lost.
                    tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置下划线
                    TextView tvJump = view.findViewById(R.id.tv_jump);
                    tvJump.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置下划线
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing, copying and jumping each end with dismiss, so every action
                            // in the dialog also closes it.
                            customServiceDialog.dismiss();
                        }
                    });
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Puts the same id shown in tvWechatId on the primary clipboard as
                            // plain text, then confirms with a toast.
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", "12300000000");
                            cm.setPrimaryClip(clip);
                            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                            customServiceDialog.dismiss();
                        }
                    });
                    tvJump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the chat link only when one of the two package names is
                            // installed. Otherwise no activity may resolve the custom scheme, and
                            // startActivity would throw ActivityNotFoundException, so a toast is
                            // shown instead.
                            if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq") || AppUtils.isAppInstalled(context, "com.tencent.tim")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000000";
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            customServiceDialog.dismiss();
                        }
                    });
                    // The dialog is created only after all three listeners are attached. Those
                    // listeners read customServiceDialog only when they are clicked, and by then
                    // this assignment has already run.
                    customServiceDialog = new MyDailogBuilder(context)
                            .setView(view, true)
                            .setWidthRatio(0.85f)
                            .setCancelable(false)
                            .setDimEnabled()
                            .create();
                    customServiceDialog.show();

                } else {
                    customServiceDialog.show();
                }
            }
        });

        //邀请
        rlInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "index_app_share");
                Intent intent = new Intent(context, APPShareActivity.class);
                startActivity(intent);
            }
        });

        //进入设置页面
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_seeting");
                Intent intentSetting = new Intent(context, SettingActivity.class);
                // The cached user object is read at click time, not at initView time. It therefore
                // includes any copy that loadPersonalData has saved since.
                intentSetting.putExtra("UserData", (PersonalBean) SharedPrefsUtil.getObject(context, "USER_DATA"));
                startActivityForResult(intentSetting, 4100);
            }
        });

        //进入个人资料设置
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "personal_avatar");
                Intent intent = new Intent(context, UserSettingActivity.class);
                // The profile screen's reply is handled in onActivityResult, which matches on the
                // result code, not on this request code.
                startActivityForResult(intent, 5011);
            }
        });
    }


    /**
     * Fetches the profile through apiService. On success it first saves the profile to USER_DATA,
     * so that later reads, such as the settings click, get the new copy. It then redraws the
     * nickname with the same fallback as initView, the account from the phone field, and the
     * avatar. It also toggles MainActivity's message badge. That step casts context, so this path
     * needs the fragment to be hosted by MainActivity.
     */
    private void loadPersonalData() {
        apiService.getPersonal()
                .enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                        PersonalBean personalBean = response.getData();
                        SharedPrefsUtil.putObject(context, "USER_DATA", personalBean);
                        if (personalBean.getNick() != null && !personalBean.getNick().equals("null")) {
                            tvUserNick.setText(personalBean.getNick());
                        } else {
                            tvUserNick.setText("超级学员" + personalBean.getUid());//默认用户昵称
                        }
                        tvAccount.setText("账号：" + personalBean.getPhone());//用户账号
                        imageLoader.load(personalBean.getAvatar(), ivAvatar, -1);
                        // Any non-zero unread count, including a negative one, shows the badge.
                        // Only exactly 0 hides it.
                        if (personalBean.getUnread() != 0) {//有未读信息
                            ((MainActivity) context).showMessageBadge();
                        } else {
                            ((MainActivity) context).hideMessageBadge();
                        }
                    }

                    // Errors are ignored, so the header keeps the cached values drawn in
                    // initView.
                    @Override
                    public void onError(int code, String error) {

                    }
                });
    }

    @Override
    public void onPause() {
        // onPause and onResume pass the same page name, so the end and start calls refer to one
        // tracked page.
        MobclickAgent.onPageEnd("我的");
        super.onPause();
    }
    @Override
    public void onResume() {
        MobclickAgent.onPageStart("我的");
        super.onResume();
    }

    @Override
    public void onUserVisibleChanged(boolean isVisible) {
        // Refreshes on every change to visible, not only the first, so each return to this page
        // issues a new request. Becoming hidden does nothing.
        if (isVisible) {
            loadPersonalData();
        }
    }

    /**
     * Dispatches on resultCode alone and ignores requestCode, so replies from the settings screen
     * (4100) and the profile screen (5011) share one handler. A reply without extras, or with any
     * other code, changes nothing. Code 5018 shows the cropped file as a placeholder while the
     * avatar URL loads, 5019 sets only the nickname, and 5020 sets both the avatar and the
     * nickname.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                switch (resultCode) {
                    case 5018:
                        // BitmapFactory.decodeFile returns null when the file is missing or cannot
                        // be decoded. In that case the placeholder drawable has no bitmap to draw.
                        Bitmap bitmap = BitmapFactory.decodeFile("/storage/emulated/0/functionup/files/imagescrops/cropAvatar.jpg");
                        BitmapDrawable cropPlaceholder = new BitmapDrawable(bitmap);
                        imageLoader.loadWithPlaceholder(bundle.getString("avatar"), ivAvatar, -1, cropPlaceholder);
                        break;
                    case 5019:
                        tvUserNick.setText(bundle.getString("nick"));
                        break;
                    case 5020:
                        imageLoader.load(bundle.getString("avatar"), ivAvatar, -1);
                        tvUserNick.setText(bundle.getString("nick"));
                        break;
                }
            }
        }
    }

}
