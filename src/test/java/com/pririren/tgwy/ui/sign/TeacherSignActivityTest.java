/*
 * Covers a teacher's clock-in screen against a sign rule. teacherOfRule has the head create a
 * teacher and the all-day rule 全天班. It then logs in as that teacher and places the GPS fix on the
 * rule's coordinates. Two tests use hold to delay the rule request past the screen's start-up.
 * They check that a late answer still loads the sign state, and that a tap made before it loads
 * records nothing. Other tests cover signing in late, confirming an early sign-out, refusing a
 * third tap, and closing the screen when the teacher has no rule.
 */
package com.pririren.tgwy.ui.sign;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.widget.SignTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Semaphore;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher clocks in and out against a sign rule. */
public class TeacherSignActivityTest extends SignTestBase {

    /** A teacher of rule 全天班 (00:00-23:59), logged in and located. */
    private void teacherOfRule() throws Exception {
        loginHead("阳光校区", "13800000001");
        // teacher() runs first and its user id goes straight into rule(). The 00:00 start makes
        // any sign-in today late, so is_late is expected to be 1. The 23:59 end makes a sign-out
        // at almost any time early, which triggers the confirmation dialog.
        rule("全天班", "00:00", "23:59", teacher("张老师", "13900000002"));
        login("13900000002", "pass123");
        // These coordinates match the lat and lng that rule() gives the rule's address.
        locatedAt(30.5, 114.3);
    }

    /**
     * Every dialog shown during the test counts, not only the latest, so the check does not depend
     * on what was shown after the tip.
     */
    private boolean tipShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof SignTipDialog) return true;
        return false;
    }

    @Test
    public void teacherSignsInLate() throws Exception {
        teacherOfRule();
        TeacherSignActivity activity = Robolectric.buildActivity(TeacherSignActivity.class).setup().get();
        settle();
        assertEquals("全天班考勤签到", text(activity, R.id.tvTitle));
        assertEquals("未上班", text(activity, R.id.tv_sign_status));
        // The rule's start time is shown in brackets under the label 上班时间.
        assertEquals("(上班时间：00:00)", text(activity, R.id.tv_rule_come_time));

        activity.findViewById(R.id.btn_sign).performClick();
        settle();
        assertTrue(tipShown());
        Row sign = backend.db().table("teacher_signs").all().get(0);
        // is_late is 1 because the rule starts at 00:00, so any sign-in today falls after the
        // start.
        assertEquals(1, sign.num("is_late"));
        assertEquals("30.5", sign.str("lat"));
        assertEquals("已上班", text(activity, R.id.tv_sign_status));
        // The screen shows the stored sign_in_time as it is.
        assertEquals(sign.str("sign_in_time"), text(activity, R.id.tv_sign_come_time));
        assertEquals("未签退", text(activity, R.id.tv_sign_leave_time));
    }

    @Test
    public void rulesAnsweringAfterTheFixStillLoadTheSignState() throws Exception {
        teacherOfRule();
        // hold answers a Semaphore with no permits; requests whose path ends in
        // /Sign/teacherSignRule wait on it for up to ten seconds. false means the answer arrives
        // normally once released, instead of failing.
        Semaphore rules = hold("/Sign/teacherSignRule", false);
        TeacherSignActivity activity = Robolectric.buildActivity(TeacherSignActivity.class).setup().get();
        // A single idle runs the screen's start-up work while the rule request is still held, so
        // its answer comes after the GPS fix.
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing the semaphore lets the held rule answer through.
        rules.release();
        settle();
        // "未签到" in the come-time field shows that the sign state loaded despite the late rule
        // answer.
        assertEquals("未签到", text(activity, R.id.tv_sign_come_time));

        activity.findViewById(R.id.btn_sign).performClick();
        settle();
        assertEquals(1, backend.db().table("teacher_signs").all().size());
    }

    @Test
    public void signTappedBeforeTheSignStateLoadsDoesNothing() throws Exception {
        teacherOfRule();
        Semaphore rules = hold("/Sign/teacherSignRule", false);
        TeacherSignActivity activity = Robolectric.buildActivity(TeacherSignActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This tap happens while the rule answer is still held, and it must record nothing even
        // after the answer arrives.
        activity.findViewById(R.id.btn_sign).performClick();
        rules.release();
        settle();
        assertEquals(0, backend.db().table("teacher_signs").all().size());
        // Once the state has loaded, the same tap records exactly one sign.
        activity.findViewById(R.id.btn_sign).performClick();
        settle();
        assertEquals(1, backend.db().table("teacher_signs").all().size());
    }

    @Test
    public void teacherSignsOutEarlyAfterConfirming() throws Exception {
        teacherOfRule();
        // The teacher signs in directly over HTTP; as() adds the token and school id. The screen
        // therefore opens already signed in.
        as("/Api/Sign/teacherSignIn", "sign_rule_id", last("sign_rules"), "lat", "30.5", "lng", "114.3");
        TeacherSignActivity activity = Robolectric.buildActivity(TeacherSignActivity.class).setup().get();
        settle();
        assertEquals("已上班", text(activity, R.id.tv_sign_status));

        activity.findViewById(R.id.btn_sign).performClick();
        // Before the 23:59 end, a sign-out tap asks for confirmation instead of signing out at
        // once.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("还未到签退时间，是否签退？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(tipShown());
        Row sign = backend.db().table("teacher_signs").all().get(0);
        // The row belongs to the logged-in teacher.
        assertEquals(AccountUtils.getUserId(), sign.str("user_id"));
        assertEquals(sign.str("sign_out_time"), text(activity, R.id.tv_sign_leave_time));

        // Once both sign-in and sign-out exist, another tap is refused with a toast.
        activity.findViewById(R.id.btn_sign).performClick();
        assertEquals("已经打过卡了", lastToast());
    }

    @Test
    public void teacherWithoutRuleCannotSign() throws Exception {
        // No rule() call is made, so this teacher belongs to no sign rule.
        loginHead("阳光校区", "13800000001");
        teacher("张老师", "13900000002");
        login("13900000002", "pass123");
        locatedAt(30.5, 114.3);
        TeacherSignActivity activity = Robolectric.buildActivity(TeacherSignActivity.class).setup().get();
        settle();
        assertEquals("还未设置签到规则，无法签到", lastToast());
        // With no rule, the screen shows a toast and finishes itself.
        assertTrue(activity.isFinishing());
    }
}
