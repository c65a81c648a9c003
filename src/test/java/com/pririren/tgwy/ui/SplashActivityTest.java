package com.pririren.tgwy.ui;

import android.Manifest;
import android.content.Intent;

import com.pririren.tgwy.ui.home.HomeTestBase;
import com.pririren.tgwy.ui.login.LoginActivity;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LAUNCH_ROUTE: the splash opens the screen of the cached login, then closes. */
public class SplashActivityTest extends HomeTestBase {
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutLoginOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void cachedHeadOpensMain() throws Exception {
        head();
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void cachedTeacherOpensTeacherMain() throws Exception {
        head();
        addTeacher();
        login(TEACHER, "pass123");
        assertEquals(TeacherMainActivity.class.getName(), launch());
    }
}
