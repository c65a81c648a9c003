/*
 * Logs a head in through LoginActivity. With a phone but no password, 登录 shows 请输入密码 and starts
 * nothing. With the password, it starts MainActivity, finishes itself, and leaves the head and
 * school in AccountUtils.
 */
package com.pririren.tgwy.ui.login;

import android.widget.EditText;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.home.HomeTestBase;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.util.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in through LoginActivity's 登录 button. */
public class LoginActivityTest extends HomeTestBase {
    @Test
    public void headLogsInToMainScreen() throws Exception {
        createHead("阳光校区", HEAD, "pass123");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(HEAD);
        click(activity.findViewById(R.id.btn_login));
        settle();
        assertEquals("请输入密码", lastToast());
        // A null next intent shows the missing password stops the flow before any navigation.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText("pass123");
        click(activity.findViewById(R.id.btn_login));
        settle();
        // The started intent's component is compared by class name, so only the target screen is
        // checked, not its extras.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The session must hold the head's phone and the school that createHead made.
        assertEquals(HEAD, AccountUtils.getUser().getMobile());
        assertEquals("阳光校区", AccountUtils.getSchool().getName());
    }
}
