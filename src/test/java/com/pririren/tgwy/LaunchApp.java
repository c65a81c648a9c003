/*
 * Drives the app from the splash screen through each activity the previous screen starts, printing
 * the visible text of each one. It stops when a main screen opens or when no further activity is
 * started. First it makes sure a user with the given phone exists in the backend, creating a
 * school and its head if not, and it grants storage permission. Each pass of the loop settles the
 * looper, prints the screen, logs in if the screen is the login one, and then builds the next
 * started activity from its intent.
 */
package com.pririren.tgwy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pririren.tgwy.ui.SplashActivity;
import com.pririren.tgwy.ui.login.LoginActivity;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its start against the backend stand-in and prints each screen it opens:
 * mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false -DredirectTestOutput=false
 * -Dphone=... -Dpassword=... Not a test of the suite: its name does not match Surefire's patterns.
 */
public class LaunchApp extends AppTest {
    @Test
    public void launch() throws Exception {
        String phone = System.getProperty("phone", "13800000001");
        String password = System.getProperty("password", "pass123");
        System.out.println("[launch] backend stand-in at " + backend.baseUrl());
        // The head is created only when no users row has this mobile, so the login below can
        // succeed with the given password.
        if (backend.db().table("users").first("mobile", phone) == null) {
            createHead("演示校区", phone, password);
            System.out.println("[launch] no user " + phone + ": created school 演示校区 with head " + phone
                    + " through Index/createSchool and Index/findPassword");
        }
        // Granting the permission before the splash is built lets the splash go on past its
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            settle();
            print(activity);
            // Reaching either main screen ends the run.
            if (activity instanceof MainActivity || activity instanceof TeacherMainActivity) return;
            if (activity instanceof LoginActivity) {
                ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
                ((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
                System.out.println("[launch] typed " + phone + " and the password, clicked 登录");
                activity.findViewById(R.id.btn_login).performClick();
                // Settling again lets the login request be answered and the activity it starts be
                // recorded before the next started activity is read.
                settle();
            }
            // getNextStartedActivity takes the intent off the queue, so each started screen is
            // followed once. A null means the current screen started nothing, and the last toast
            // is printed alongside.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                System.out.println("[launch] stopped on " + activity.getClass().getSimpleName() + ": " + lastToast());
                return;
            }
            // The class is loaded by the name in the intent's component and built with that same
            // intent, so it receives the extras the app passed.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[launch] " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("         " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false for a view that is hidden itself or has a hidden ancestor, and
        // returning here skips its whole subtree.
        if (!view.isShown()) return;
        // Only non-empty TextViews are kept; EditText and Button are TextViews too, so typed input
        // and button labels appear as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
