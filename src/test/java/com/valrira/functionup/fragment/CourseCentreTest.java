/*
 * Drives the course centre fragment of the launched main activity against the local API server.
 * Most tests first wait for the initial load, then work the version and grade pop-up filters, the
 * cart check boxes or the floating cart button. They check what the views show, which screens
 * start and what the server then reports. Loads are counted from the app's log lines, and the cart
 * count is read from the server through the app's own API service, so the checks compare the
 * screen with the server's state rather than with fixed numbers.
 */
package com.valrira.functionup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrira.functionup.AppTest;
import com.valrira.functionup.R;
import com.valrira.functionup.activity.OneClickLoginActivity;
import com.valrira.functionup.activity.ShoppingCartActivity;
import com.valrira.functionup.application.MyApplication;
import com.valrira.functionup.baseclass.BaseResponse;
import com.valrira.functionup.bean.ShopCarAddData;
import com.valrira.functionup.callback.HttpCallback;
import com.valrira.functionup.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

public class CourseCentreTest extends AppTest {

    /** Each load that succeeds logs the module it lists. */
    private static long loads() {
        // Counts the messages logged under tag TAG that start with "module". The log is kept for
        // the whole test, so the count only grows, and waits compare it with the number of loads
        // expected so far: 1 after launch, 2 after one filter change.
        return ShadowLog.getLogsForTag("TAG").stream().filter(log -> log.msg.startsWith("module")).count();
    }

    private static int serverCount() {
        try {
            // Runs the count request synchronously on the test thread; an IOException, as with the
            // server down, fails the test.
            return MyApplication.getApiService().getNumShopCar().execute().body().getData().getCount();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private MyCourseFragment loaded() {
        launch();
        MyCourseFragment course = fragment(MyCourseFragment.class);
        // Both conditions are needed because the list and the badge count come from separate
        // requests, and the badge must match the server's count.
        waitFor(() -> loads() == 1 && course.fabShopcar.getCount() == serverCount());
        return course;
    }

    private static RecyclerView popupList() {
        // Lets the pop-up from a filter click appear before the latest PopupWindow is fetched;
        // that pop-up must be showing.
        idle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (RecyclerView) popup.getContentView().findViewById(R.id.recyclerView_courseversion);
    }

    private static String text(RecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        // findViewByPosition gives null for an item that is not laid out, so the position must be
        // on screen. A real down/up pair 10 ms apart at the item's centre goes through the list's
        // touch handling, so item touch listeners see it as a tap.
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static RecyclerView courseList(MyCourseFragment course) {
        // After a non-empty load the container holds three children and the list is the third.
        // When a filter matches nothing, the third child is the no-course view instead, so this
        // cast holds only after a non-empty load.
        return (RecyclerView) course.llContainer.getChildAt(2);
    }

    private static CheckBox cartBox(MyCourseFragment course, boolean inCart) {
        RecyclerView list = courseList(course);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = (CheckBox) list.getChildAt(i).findViewById(R.id.cb_cart);
            // Takes the first laid-out item whose cart box is visible and in the wanted state;
            // hidden boxes are skipped.
            if (box.getVisibility() == View.VISIBLE && box.isChecked() == inCart) {
                return box;
            }
        }
        throw new AssertionError("no course shown with inCart " + inCart);
    }

    @Test
    public void loadListsTheSecondModuleAndRefreshReplacesIt() {
        MyCourseFragment course = loaded();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, course.llContainer.getChildCount());
        // module 2's five courses and two packages, of every version
        assertEquals(7, courseList(course).getAdapter().getItemCount());
        // refreshData(false) must not reload, so the count is still 1 after 500 ms.
        // refreshData(true) shows the loading dialog at once and reloads, and the container is
        // rebuilt with three children again.
        course.refreshData(false);
        idle(500);
        assertEquals(1, loads());
        course.refreshData(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> loads() == 2);
        assertEquals(3, course.llContainer.getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cartBadgeShowsTheServersCount() {
        MyCourseFragment course = loaded();
        assertEquals(serverCount(), course.fabShopcar.getCount());
        assertEquals(serverCount(), MyCourseFragment.shopCarCount);
    }

    @Test
    public void versionFilterShowsThePickedVersionsGrades() {
        MyCourseFragment course = loaded();
        course.cbVersion.setChecked(true);
        RecyclerView versions = popupList();
        // the server sends "no limit" second; the app puts it first
        assertEquals("不限版本", text(versions, 0));
        assertEquals("人教版", text(versions, 1));
        // Picking a version opens the grade list for it, so popupList now returns the grade
        // pop-up: two entries, with the grade at position 1.
        tap(versions, 1);
        RecyclerView grades = popupList();
        assertEquals(2, grades.getAdapter().getItemCount());
        assertEquals("八年级", text(grades, 1));
        // Dismissing the grade list without picking still reloads with the chosen version, but
        // only once: the count stays at 2 after another 500 ms.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        waitFor(() -> loads() == 2);
        idle(500);
        assertEquals(2, loads());
        course.cbVersion.setChecked(true);
        // Tapping position 0, the no-limit entry, causes a third load.
        tap(popupList(), 0);
        waitFor(() -> loads() == 3);
    }

    @Test
    public void gradeFilterNeedsAVersionAndReloadsOnce() {
        MyCourseFragment course = loaded();
        // Opening the grade filter before a version is picked shows the toast and unchecks the box
        // again.
        course.cbGrade.setChecked(true);
        assertEquals("请先选择教材版本", ShadowToast.getTextOfLatestToast());
        assertFalse(course.cbGrade.isChecked());
        course.cbVersion.setChecked(true);
        // The version at position 1, then the grade at position 0 of its list; the two picks
        // together cause exactly one load.
        tap(popupList(), 1);
        tap(popupList(), 0);
        waitFor(() -> loads() == 2);
        idle(500);
        assertEquals(2, loads());
        // 人教版 七年级: two courses and one package
        assertEquals(3, courseList(course).getAdapter().getItemCount());
        course.cbVersion.setChecked(true);
        // The third version entry and its second grade match no course, so the container's third
        // child becomes the no-course view.
        tap(popupList(), 2);
        tap(popupList(), 1);
        waitFor(() -> loads() == 3);
        assertEquals(R.id.tv_no_course, course.llContainer.getChildAt(2).getId());
    }

    @Test
    public void addToCartFliesTheCoverAndRaisesTheBadge() {
        MyCourseFragment course = loaded();
        int count = serverCount();
        // Places the button's left edge at the screen's right edge, so the test can see the add
        // slide it back to translation 0.
        course.fabShopcar.setTranslationX(ScreenUtils.getScreenWidth(activity) - course.fabShopcar.getLeft());
        cartBox(course, false).performClick();
        // The badge does not change on the click itself and rises only later, unlike removal,
        // which lowers it at once.
        assertEquals(count, course.fabShopcar.getCount());
        waitFor(() -> course.fabShopcar.getCount() == count + 1);
        waitFor(() -> course.fabShopcar.getTranslationX() == 0);
        waitFor(() -> serverCount() == count + 1);
    }

    @Test
    public void removeFromCartLowersTheBadge() {
        MyCourseFragment course = loaded();
        int count = serverCount();
        cartBox(course, true).performClick();
        // Removal lowers the badge synchronously, before the server answers; the server's count
        // catches up afterwards.
        assertEquals(count - 1, course.fabShopcar.getCount());
        waitFor(() -> serverCount() == count - 1);
    }

    @Test
    public void cartButtonOpensTheCartOnlyWhenLoggedIn() {
        MyCourseFragment course = loaded();
        // With no stored account the click opens the login screen. After login() writes the
        // account, the same click starts the cart for a result, with request code 1201 and the
        // current count in shopping_num.
        course.fabShopcar.performClick();
        assertEquals(OneClickLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login();
        course.fabShopcar.performClick();
        ShadowActivity.IntentForResult cart = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShoppingCartActivity.class.getName(), cart.intent.getComponent().getClassName());
        assertEquals(1201, cart.requestCode);
        assertEquals(serverCount(), cart.intent.getIntExtra("shopping_num", -1));
    }

    @Test
    public void resultsSetTheCountAndReload() {
        MyCourseFragment course = loaded();
        login();
        course.fabShopcar.performClick();
        Intent cart = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A result with code 1 that carries shopCarNum sets both the badge and the static count,
        // and the next cart start passes that count on. A second load follows. onActivityResult
        // with request 1111 and result 1 reloads once more.
        shadowOf(activity).receiveResult(cart, 1, new Intent().putExtra("shopCarNum", 9));
        assertEquals(9, course.fabShopcar.getCount());
        assertEquals(9, MyCourseFragment.shopCarCount);
        course.fabShopcar.performClick();
        assertEquals(9, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("shopping_num", -1));
        waitFor(() -> loads() == 2);
        course.onActivityResult(1111, 1, null);
        waitFor(() -> loads() == 3);
    }

    @Test
    public void scrollingSlidesTheCartButtonOutAndBack() {
        MyCourseFragment course = loaded();
        // hidden is the translation that puts the button's left edge at the screen's right edge.
        // Scrolling down 50 px slides the button there, and scrolling back up returns it to 0.
        float hidden = ScreenUtils.getScreenWidth(activity) - course.fabShopcar.getLeft();
        courseList(course).scrollBy(0, 50);
        waitFor(() -> course.fabShopcar.getTranslationX() == hidden);
        courseList(course).scrollBy(0, -50);
        waitFor(() -> course.fabShopcar.getTranslationX() == 0);
    }

    @Test
    public void serverErrorsReachOnError() throws Exception {
        // With the server stopped, the launch load fails: the loading dialog still closes, and the
        // container keeps two children because no list is added.
        server.stop(0);
        try {
            launch();
            MyCourseFragment course = fragment(MyCourseFragment.class);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(2, course.llContainer.getChildCount());
        } finally {
            // Restarted in finally because every test shares the static server on the same port.
            server = api.start(port());
        }
        // A one-element array lets the anonymous callback hand its result to the wait below.
        int[] code = {0};
        // Course id 999 is not in the data, so the envelope carries code 404. The callback must
        // route that to onError with the code and never to onSuccess.
        MyApplication.getApiService().postAddShopCar(999, 0).enqueue(new HttpCallback<BaseResponse<ShopCarAddData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShopCarAddData>> call, BaseResponse<ShopCarAddData> response) {
                fail();
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                code[0] = errCode;
            }
        });
        waitFor(() -> code[0] == 404);
    }
}
