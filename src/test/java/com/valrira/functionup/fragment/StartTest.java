/*
 * Checks that the main activity starts on the course centre and switches tabs by hiding and
 * showing the two fragments, setting the status bar colour and light-bar flag for each tab. It
 * also checks that the view bindings fill every view field of a fragment, null them again when the
 * fragment is removed, and refuse a second unbind.
 */
package com.valrira.functionup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.functionup.AppTest;
import com.valrira.functionup.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartTest extends AppTest {

    private void tapTab(int tab, int statusBarColor, boolean lightBar) {
        activity.findViewById(tab).performClick();
        idle(100);
        assertEquals(statusBarColor, activity.getWindow().getStatusBarColor());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // The light-status-bar flag, which darkens the icons, is expected only on the white Mine
        // tab.
        assertEquals(lightBar, (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    @Test
    public void startsOnTheCourseCentreAndSwitchesTabsByShowAndHide() {
        launch();
        MyCourseFragment course = fragment(MyCourseFragment.class);
        assertTrue(course.isVisible());
        int theme = activity.getColor(R.color.theme_color);
        assertEquals(theme, activity.getWindow().getStatusBarColor());
        tapTab(R.id.tv_tab_mine, Color.WHITE, true);
        MineFragment mine = fragment(MineFragment.class);
        assertTrue(course.isHidden() && mine.isVisible());
        tapTab(R.id.tv_tab_course, theme, false);
        assertTrue(mine.isHidden() && course.isVisible());
        tapTab(R.id.tv_tab_mine, Color.WHITE, true);
    }

    private static void assertClearsOnce(Unbinder binding) {
        binding.unbind();
        try {
            binding.unbind();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Bindings already cleared.", e.getMessage());
        }
    }

    @Test
    public void bindingsBindEveryFieldAndClearThemOnce() throws Exception {
        launch();
        LookExerciseFragment exercise = new LookExerciseFragment();
        activity.getFragmentManager().beginTransaction().add(R.id.fl_content, exercise).commitNow();
        List<Field> views = new ArrayList<>();
        for (Field field : LookExerciseFragment.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                views.add(field);
                assertNotNull(field.getName(), field.get(exercise));
            }
        }
        // 24 is the number of View-typed fields that LookExerciseFragment declares, and each must
        // be bound while the fragment is attached.
        assertEquals(24, views.size());
        View root = exercise.getView();
        // After removal, every one of those fields must be null again.
        activity.getFragmentManager().beginTransaction().remove(exercise).commitNow();
        for (Field field : views) {
            assertNull(field.getName(), field.get(exercise));
        }
        // A fresh binding over the kept root is built only to check that a second unbind throws
        // IllegalStateException with that message.
        assertClearsOnce(new LookExerciseFragment_ViewBinding(exercise, root));
        LayoutInflater inflater = activity.getLayoutInflater();
        assertClearsOnce(new MineFragment_ViewBinding(new MineFragment(), inflater.inflate(R.layout.fragment_mine, null)));
        assertClearsOnce(new MyCourseFragment_ViewBinding(new MyCourseFragment(), inflater.inflate(R.layout.activity_my_couse_center, null)));
    }
}
