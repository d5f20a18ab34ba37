/*
 * Checks the Mine tab of the main activity. The header is read first from the user data cached in
 * preferences and then from the profile request. The tests also cover the avatar's rounded
 * clipping, the entries that start other screens, the customer-service dialog, and how results
 * from the user-settings screen update the nickname and avatar. Loaded images are recognised by
 * the colour of their centre pixel.
 */
package com.valrira.functionup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrira.functionup.AppTest;
import com.valrira.functionup.R;
import com.valrira.functionup.activity.APPShareActivity;
import com.valrira.functionup.activity.MyCourseActivity;
import com.valrira.functionup.activity.OrderActivity;
import com.valrira.functionup.activity.QuestionBankSActivity;
import com.valrira.functionup.activity.SettingActivity;
import com.valrira.functionup.activity.ShoppingCartActivity;
import com.valrira.functionup.activity.UserSettingActivity;
import com.valrira.functionup.activity.WalletActivity;
import com.valrira.functionup.bean.PersonalBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import prefs.SharedPrefsUtil;

public class MineTest extends AppTest {

    /** The colours of stubs/images/avatar.png and cover.png. */
    private static final int AVATAR = 0xFFE91E63;
    private static final int COVER = 0xFF3F51B5;

    private MineFragment openMine() {
        launch();
        // Idling lets the tab switch finish on the main looper before the fragment is looked up.
        activity.findViewById(R.id.tv_tab_mine).performClick();
        idle(100);
        return fragment(MineFragment.class);
    }

    private MineFragment refreshedMine() {
        MineFragment mine = openMine();
        // The refresh is done once both the server's nickname and the avatar image have arrived.
        waitFor(() -> "小明".contentEquals(mine.tvUserNick.getText()) && centre(mine.ivAvatar) == AVATAR);
        return mine;
    }

    private static int pixel(View view, int x, int y) {
        // Draws the whole view into an offscreen bitmap, so any clipping done while drawing shows
        // up in the pixel read back.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static int centre(View view) {
        return pixel(view, view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void headerComesFromTheCacheWithARoundAvatar() throws Exception {
        // With the server stopped no profile can arrive, so the header comes only from
        // preferences. With no cached user, the nick is empty and the account comes from the
        // stored login. With a cached user whose nick is the text "null", the default name built
        // from uid 7 is shown.
        server.stop(0);
        try {
            login();
            MineFragment mine = openMine();
            assertEquals("", mine.tvUserNick.getText().toString());
            assertEquals("账号：13800000000", mine.tvAccount.getText().toString());
            SharedPrefsUtil.putObject(activity, "USER_DATA", new Gson().fromJson("{uid: 7, nick: 'null'}", PersonalBean.class));
            mine = openMine();
            assertEquals("超级学员7", mine.tvUserNick.getText().toString());
            mine.ivAvatar.setImageDrawable(new ColorDrawable(Color.RED));
            // Pixel (1,1) lies in the rounded-off top-left corner and comes out transparent, while
            // the centre keeps the drawable's red.
            assertEquals(Color.TRANSPARENT, pixel(mine.ivAvatar, 1, 1));
            assertEquals(Color.RED, centre(mine.ivAvatar));
        } finally {
            server = api.start(port());
        }
    }

    @Test
    public void profileRefreshesEachTimeTheTabShows() {
        MineFragment mine = refreshedMine();
        assertEquals("账号：13800000000", mine.tvAccount.getText().toString());
        // The refresh also caches the profile under USER_DATA, where getObject reads it back.
        assertEquals("小明", ((PersonalBean) SharedPrefsUtil.getObject(activity, "USER_DATA")).getNick());
        View badge = activity.findViewById(R.id.view_message_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Setting unread to 0 in the server's live data, then switching tabs away and back, makes
        // a new profile request that hides the badge. finally restores 2 because the data object
        // is shared by every test.
        api.data.getAsJsonObject("profile").addProperty("unread", 0);
        try {
            activity.findViewById(R.id.tv_tab_course).performClick();
            idle(100);
            activity.findViewById(R.id.tv_tab_mine).performClick();
            waitFor(() -> badge.getVisibility() == View.GONE);
        } finally {
            api.data.getAsJsonObject("profile").addProperty("unread", 2);
        }
    }

    @Test
    public void entriesOpenTheirScreens() {
        MineFragment mine = refreshedMine();
        ShadowActivity shadow = shadowOf(activity);
        View[] entries = {mine.rlMyCourse, mine.llWallet, mine.llMyOrder, mine.rlQuestionBank, mine.llShoppingCart, mine.rlInvite};
        Class<?>[] screens = {MyCourseActivity.class, WalletActivity.class, OrderActivity.class, QuestionBankSActivity.class,
                ShoppingCartActivity.class, APPShareActivity.class};
        // Entries and screens are matched by index; each click must start exactly its screen, read
        // in order from the shadow's queue of started intents.
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            Intent started = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (screens[i] == OrderActivity.class) {
                assertEquals("0", started.getStringExtra("type"));
            } else if (screens[i] == QuestionBankSActivity.class) {
                assertEquals(2, started.getIntExtra("subject", 0));
            }
        }
        // Settings and the avatar start for a result with codes 4100 and 5011; settings also
        // receives the cached profile as the serializable extra UserData.
        mine.ivSetting.performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(4100, settings.requestCode);
        assertEquals("小明", ((PersonalBean) settings.intent.getSerializableExtra("UserData")).getNick());
        mine.ivAvatar.performClick();
        ShadowActivity.IntentForResult user = shadow.getNextStartedActivityForResult();
        assertEquals(UserSettingActivity.class.getName(), user.intent.getComponent().getClassName());
        assertEquals(5011, user.requestCode);
    }

    @Test
    public void customerServiceShowsOnTheFirstTapThenCopiesAndJumps() {
        MineFragment mine = openMine();
        mine.rlCustomService.performClick();
        // The dialog object is reused: later taps show the same one, so its views are clicked
        // again without fetching the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("shown on the first tap", dialog.isShowing());
        assertEquals("微信号：12300000000", ((TextView) dialog.findViewById(R.id.tv_wechat_id)).getText().toString());
        dialog.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("12300000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        mine.rlCustomService.performClick();
        dialog.findViewById(R.id.tv_jump).performClick();
        // Without the messenger package installed, jump only shows a toast and closes the dialog.
        // Once the package is registered with the shadow package manager, jump starts an intent
        // with the chat URI.
        assertEquals("未检测到QQ，请先安装QQ~", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        mine.rlCustomService.performClick();
        dialog.findViewById(R.id.tv_jump).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000000", shadowOf(activity).getNextStartedActivity().getDataString());
        mine.rlCustomService.performClick();
        assertTrue(dialog.isShowing());
        // Close dismisses the dialog without copying or jumping.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resultsShowTheNewAvatarAndNick() {
        MineFragment mine = refreshedMine();
        mine.ivAvatar.performClick();
        Intent userSetting = shadowOf(activity).getNextStartedActivityForResult().intent;
        ShadowActivity shadow = shadowOf(activity);
        // A result with no data, or with data but no nick, leaves the nickname as it was. Codes
        // 5019, 5018 and 5020 update the nick, the avatar, or both.
        shadow.receiveResult(userSetting, 5019, null);
        shadow.receiveResult(userSetting, 5019, new Intent());
        assertEquals("小明", mine.tvUserNick.getText().toString());
        shadow.receiveResult(userSetting, 5019, new Intent().putExtra("nick", "小红"));
        assertEquals("小红", mine.tvUserNick.getText().toString());
        String images = activity.getString(R.string.base_url) + "images/";
        // The avatar URL points at the test server's images path, so the image is loaded over HTTP
        // and recognised by its centre colour.
        shadow.receiveResult(userSetting, 5018, new Intent().putExtra("avatar", images + "cover.png"));
        waitFor(() -> centre(mine.ivAvatar) == COVER);
        shadow.receiveResult(userSetting, 5020, new Intent().putExtra("avatar", images + "avatar.png").putExtra("nick", "小刚"));
        assertEquals("小刚", mine.tvUserNick.getText().toString());
        waitFor(() -> centre(mine.ivAvatar) == AVATAR);
    }
}
