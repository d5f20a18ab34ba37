/*
 * Puts two fragments in the fl_content container and switches between them from two tab views.
 * Each fragment is created once in onCreate and added the first time it is shown; after that a
 * switch only hides one and shows the other, so both keep their views and state. currentFragment
 * is the only record of which one is on screen, and the tabs' selected state is set from it on
 * every switch. The message badge changes only through the two public methods.
 */
package com.valrira.functionup.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.valrira.functionup.R;
import com.valrira.functionup.fragment.MineFragment;
import com.valrira.functionup.fragment.MyCourseFragment;

/**
 * The start: the course centre and "mine" as two tabs, switched by hiding one and showing the other.
 */
public class MainActivity extends Activity {

    private MyCourseFragment myCourseFragment;
    private MineFragment mineFragment;
    /**
     * The fragment now on screen; it is null until the first showFragment call in onCreate, which
     * is why the hide step checks for null.
     */
    private Fragment currentFragment;
    private View tabCourse;
    private View tabMine;
    private View messageBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabCourse = findViewById(R.id.tv_tab_course);
        tabMine = findViewById(R.id.tv_tab_mine);
        messageBadge = findViewById(R.id.view_message_badge);
        myCourseFragment = new MyCourseFragment();
        mineFragment = new MineFragment();
        tabCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(myCourseFragment);
            }
        });
        tabMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(mineFragment);
            }
        });
        // currentFragment is still null here, so nothing is hidden and the course fragment is
        // added to the container.
        showFragment(myCourseFragment);
    }

    private void showFragment(Fragment fragment) {
        // Clicking the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // isAdded tells whether an earlier call already put this fragment into fl_content; adding
        // the same fragment twice throws, so each one is added once and only shown after that.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        currentFragment = fragment;
        // Both tabs are set on every switch, so exactly one is selected afterwards.
        tabCourse.setSelected(fragment == myCourseFragment);
        tabMine.setSelected(fragment == mineFragment);
    }

    public void showMessageBadge() {
        messageBadge.setVisibility(View.VISIBLE);
    }

    public void hideMessageBadge() {
        messageBadge.setVisibility(View.GONE);
    }
}
