/*
 * Checks where the splash screen sends the user, depending on the cached login and on the storage
 * permission. launch grants the permission, builds the splash, settles its requests, and returns
 * the class name of the activity the splash started. Each test stages the cache beforehand through
 * HomeTestBase's head, addTeacher and login helpers.
 */
package com.pririren.tgwy.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pririren.tgwy.ui.home.HomeTestBase;
import com.pririren.tgwy.ui.login.LoginActivity;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash opens the screen of the cached login, then closes. */
public class SplashActivityTest extends HomeTestBase {
    private String launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        // The splash must be finishing once it has handed off to the next screen.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void refusedStorageStaysWithToast() {
        // The splash is built without the grant, so it requests the permission and the test
        // answers that request itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("请开通相关权限，否则无法正常使用本应用！", lastToast());
        // A refusal shows the toast and keeps the splash open instead of moving on.
        assertFalse(splash.isFinishing());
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
        // login caches the teacher's account over the head's, so the cached user at launch is the
        // teacher.
        login(TEACHER, "pass123");
        assertEquals(TeacherMainActivity.class.getName(), launch());
    }
}
