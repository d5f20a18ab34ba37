/*
 * Connects the view fields of a MineFragment to views in its inflated layout, and later releases
 * them. The constructor finds each view by id in source, checks its class, and assigns it to
 * target. unbind nulls the same fields and forgets target. MineFragment's listeners and header
 * updates depend on these fields, so they are valid only between construction and unbind.
 */
package com.valrira.functionup.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.functionup.R;
import com.valrira.functionup.view.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while the binding is active. unbind treats null as the already-cleared marker
   * and throws if it is called a second time.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, makes Utils throw an
    // IllegalStateException that names the quoted field, so a layout mismatch fails at bind time.
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    target.llShoppingCart = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    target.ivMyCourse = Utils.findRequiredViewAsType(source, R.id.iv_my_course, "field 'ivMyCourse'", ImageView.class);
    target.rlMyCourse = Utils.findRequiredViewAsType(source, R.id.rl_my_course, "field 'rlMyCourse'", RelativeLayout.class);
    target.ivQuestionBank = Utils.findRequiredViewAsType(source, R.id.iv_question_bank, "field 'ivQuestionBank'", ImageView.class);
    target.rlQuestionBank = Utils.findRequiredViewAsType(source, R.id.rl_question_bank, "field 'rlQuestionBank'", RelativeLayout.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    target.rlCustomService = Utils.findRequiredViewAsType(source, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fourteen fields the constructor set, so the fragment holds no views after unbind.
    target.ivSetting = null;
    target.ivAvatar = null;
    target.tvUserNick = null;
    target.tvAccount = null;
    target.llWallet = null;
    target.llMyOrder = null;
    target.llShoppingCart = null;
    target.ivMyCourse = null;
    target.rlMyCourse = null;
    target.ivQuestionBank = null;
    target.rlQuestionBank = null;
    target.ivInvite = null;
    target.rlInvite = null;
    target.rlCustomService = null;
  }
}
