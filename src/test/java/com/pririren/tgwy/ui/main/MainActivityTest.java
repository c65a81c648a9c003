/*
 * Covers the two main screens: MainActivity for a head and TeacherMainActivity for a teacher. A
 * head sees four tabs and a change_role button that shows only on the first tab. Tapping it starts
 * the other main screen and finishes the current one, in both directions. A teacher gets three
 * tabs and no button. On either screen, a first back key shows a toast and keeps the activity, and
 * the second finishes it.
 */
package com.pririren.tgwy.ui.main;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.home.HomeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Switching role between the two main screens, the tabs, and leaving the app by a second back. */
public class MainActivityTest extends HomeTestBase {
    @Test
    public void headSwitchesRoleOnHomeTabOnly() throws Exception {
        head();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View changeRole = main.findViewById(R.id.change_role);
        ViewGroup tabs = main.findViewById(R.id.mainTabBar);
        assertEquals(4, tabs.getChildCount());
        assertEquals(View.VISIBLE, changeRole.getVisibility());
        click(tabs.getChildAt(1));
        settle();
        // Leaving the first tab hides the role switch.
        assertEquals(View.GONE, changeRole.getVisibility());
        // Switching tabs hides the 首页 fragment rather than removing it, so both fragments are
        // still found by their tags.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("管理").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("首页").isHidden());
        click(tabs.getChildAt(0));
        assertEquals(View.VISIBLE, changeRole.getVisibility());

        click(changeRole);
        // The role switch finishes MainActivity, so the back stack does not keep the head's screen
        // under the teacher's.
        assertEquals(TeacherMainActivity.class.getName(), nextStartedClass());
        assertTrue(main.isFinishing());

        TeacherMainActivity teacherMain = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        settle();
        View back = teacherMain.findViewById(R.id.change_role);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        assertEquals(MainActivity.class.getName(), nextStartedClass());
        assertTrue(teacherMain.isFinishing());
    }

    @Test
    public void teacherHasNoRoleSwitchAndExitsOnSecondBack() throws Exception {
        head();
        addTeacher();
        // The teacher logs in after head() and addTeacher(), so TeacherMainActivity below is built
        // for the teacher's session.
        login(TEACHER, "pass123");
        TeacherMainActivity teacherMain = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        settle();
        assertEquals(3, ((ViewGroup) teacherMain.findViewById(R.id.mainTabBar)).getChildCount());
        assertEquals(View.GONE, teacherMain.findViewById(R.id.change_role).getVisibility());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        teacherMain.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", lastToast());
        teacherMain.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(teacherMain.isFinishing());
    }

    @Test
    public void secondBackExits() throws Exception {
        head();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", lastToast());
        // The first press only warns, which is why the activity must still be running here.
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
