/*
 * Drives the settings screen under Robolectric, with the head user set up by head() before the
 * activity is built. Each test goes through open() to build SettingActivity, taps one entry, then
 * checks what follows: the next screen, the latest toast, and the login state, the cache file or
 * the backend table. The password test needs a code requested first, and it ends by logging in
 * with the new password. The logout test and the password test both check that LoginActivity is
 * started next and that AccountUtils.isLogin() is false.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.Intent;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.login.LoginActivity;
import com.pririren.tgwy.ui.mine.MineTestBase;
import com.pririren.tgwy.util.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 设置: changing the password, logging out, clearing the cache and sending feedback. */
public class SettingActivityTest extends MineTestBase {
    /**
     * Screen under test. It is null until open() builds it, and each test builds its own.
     */
    private SettingActivity setting;

    /**
     * head() runs before the activity is built, so whatever it sets up is already there when
     * setup() drives the screen's creation.
     */
    private void open() throws Exception {
        head();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void changesPasswordThenLogsInAgain() throws Exception {
        open();
        click(setting.findViewById(R.id.layout_change_pwd));
        ChangeLoginpwdActivity change = follow(setting, ChangeLoginpwdActivity.class);
        assertEquals(HEAD, text(change, R.id.tv_phone));
        // The code is requested and settled before any submit, so that a code exists to be read
        // back later with smsCode.
        click(change.findViewById(R.id.tv_get_code));
        settle();
        // The first submit has an empty code field, and it must stop at the code check with a
        // toast.
        click(change.findViewById(R.id.tv_submit));
        assertEquals("请输入验证码", lastToast());
        type(change, R.id.ed_code, smsCode(HEAD, 2));
        type(change, R.id.ed_pwd, "newpass9");
        click(change.findViewById(R.id.tv_submit));
        settle();
        // The password change ends on LoginActivity rather than returning to settings, and the
        // user is logged out.
        Intent next = org.robolectric.Shadows.shadowOf(change).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AccountUtils.isLogin());
        // Logging in with newpass9 finishes the flow on the changed password.
        login(HEAD, "newpass9");
    }

    @Test
    public void logsOut() throws Exception {
        open();
        click(setting.findViewById(R.id.btn_quit));
        // Quitting waits for the confirmation, so confirm() accepts it before the checks.
        confirm();
        assertEquals(LoginActivity.class.getName(), org.robolectric.Shadows.shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AccountUtils.isLogin());
    }

    @Test
    public void clearsCache() throws Exception {
        // A 4096-byte file is written to the app cache before open(), so the size shown when the
        // screen opens includes it: 4096 / 1024 = 4, shown as "4.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        Files.write(cached.toPath(), new byte[4096]);
        open();
        assertEquals("4.00KB", text(setting, R.id.tv_cache_count));
        click(setting.findViewById(R.id.layout_clear_cache));
        confirm();
        // Once the cache is cleared, the label reads "0k", which is a different format from the
        // one for a non-zero size, so both strings are matched exactly.
        assertEquals("0k", text(setting, R.id.tv_cache_count));
        assertEquals("已清除缓存", lastToast());
        assertFalse(cached.exists());
    }

    @Test
    public void sendsFeedback() throws Exception {
        open();
        click(setting.findViewById(R.id.layout_submit_advice));
        AdviceActivity advice = follow(setting, AdviceActivity.class);
        // Text of spaces alone counts as empty and gets the same prompt as no text.
        type(advice, R.id.et_advice_content, "   ");
        click(advice.findViewById(R.id.btn_submit));
        assertEquals("请输入您的建议", lastToast());
        type(advice, R.id.et_advice_content, "希望增加请假功能");
        click(advice.findViewById(R.id.btn_submit));
        settle();
        assertEquals("提交成功，感谢您的反馈", lastToast());
        assertTrue(advice.isFinishing());
        // The typed text reaches the backend's feedback table as the content of its first row.
        assertEquals("希望增加请假功能", backend.db().table("feedback").all().get(0).str("content"));
    }
}
