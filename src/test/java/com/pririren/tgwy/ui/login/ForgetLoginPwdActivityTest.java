/*
 * Drives the forgotten-password flow from LoginActivity's find-password button. The code request
 * is refused until a phone is typed. Then the code issued for type 2 is entered with a new
 * password, and the screen finishes. The final login with the new password proves the reset
 * reached the backend.
 */
package com.pririren.tgwy.ui.login;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A forgotten password: a new one set with an SMS code, from the login screen. */
public class ForgetLoginPwdActivityTest extends MineTestBase {
    @Test
    public void resetsPasswordWithSmsCode() throws Exception {
        createHead("阳光校区", HEAD, "pass123");
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(loginScreen.findViewById(R.id.btn_find_pwd));
        ForgetLoginPwdActivity forget = follow(loginScreen, ForgetLoginPwdActivity.class);
        // No phone is typed yet, so the code button only shows a toast.
        click(forget.findViewById(R.id.tv_get_code));
        assertEquals("请输入手机号", lastToast());
        type(forget, R.id.ed_phone, HEAD);
        click(forget.findViewById(R.id.tv_get_code));
        settle();
        assertEquals("验证码已发送", lastToast());
        // smsCode(HEAD, 2) reads the code of type 2, the type whose sending this screen triggered
        // just above.
        type(forget, R.id.ed_code, smsCode(HEAD, 2));
        type(forget, R.id.ed_pwd, "other456");
        click(forget.findViewById(R.id.tv_submit));
        settle();
        assertTrue(forget.isFinishing());
        login(HEAD, "other456");
    }
}
