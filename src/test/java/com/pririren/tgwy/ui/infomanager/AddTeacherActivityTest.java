/*
 * Drives the teacher form through Robolectric against the test backend. The first test fills in a
 * new teacher from an empty form, saves it and checks the stored user and membership, then has
 * that teacher reset a password by SMS code and log in. The second test opens the form for an
 * existing teacher, ticks sign rules in CheckSignRuleActivity and deletes one of them again. Each
 * test first logs in as a head, so the as() posts carry that user's token and school id. Backend
 * rows are read afterwards to confirm what the screens sent.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.login.LoginBean;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 教师管理's add button; the new teacher then sets a password and logs in. */
public class AddTeacherActivityTest extends InfoTestBase {

    @Test
    public void addTeacherWhoThenLogsIn() throws Exception {
        loginHead("阳光校区", "13800000001");
        // With no teacher_id extra, the form is expected to open titled 添加教师.
        AddTeacherActivity form = Robolectric.buildActivity(AddTeacherActivity.class, new Intent()).setup().get();
        assertEquals("添加教师", text(form.getWindow().getDecorView(), R.id.tv_title));
        // Saving with every field empty must be refused with the name prompt. Adding a rule before
        // any save must be refused too. Both checks rely on the last toast.
        form.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("请输入教师姓名", lastToast());
        form.findViewById(R.id.tv_add_rule).performClick();
        settle();
        assertEquals("请先保存教师信息", lastToast());

        ((EditText) form.findViewById(R.id.et_teacher_name)).setText("张老师");
        // Sex, education, marriage and role are chosen from dialogs, so each tap on a row is
        // followed by a tap on the option's text in the latest dialog.
        form.findViewById(R.id.rl_teacher_sex).performClick();
        settle();
        tapInDialog("女");
        ((EditText) form.findViewById(R.id.et_teacher_phone)).setText("13700000002");
        form.findViewById(R.id.rl_teacher_education).performClick();
        settle();
        tapInDialog("本科");
        form.findViewById(R.id.rl_teacher_marriage).performClick();
        settle();
        tapInDialog("未婚");
        form.findViewById(R.id.rl_teacher_birthday).performClick();
        settle();
        // Moves the birthday picker's year column back 28 years from the value it opened with,
        // then confirms. The arrival date below moves back one year the same way.
        pickYearsAgo(28);
        ((EditText) form.findViewById(R.id.et_teacher_graduated_school)).setText("师范大学");
        form.findViewById(R.id.rl_teacher_come_time).performClick();
        settle();
        pickYearsAgo(1);
        form.findViewById(R.id.rl_teacher_power).performClick();
        settle();
        tapInDialog("老师");
        // Waits more than a second so the quick-tap guard does not swallow the save tap that
        // follows the earlier taps.
        later();
        form.findViewById(R.id.tv_right).performClick();
        settle();
        // A successful save sets ADD_TEA_RESULT_CODE. The new user is then found by the phone
        // number typed into the form.
        assertEquals(Constants.ADD_TEA_RESULT_CODE, shadowOf(form).getResultCode());
        Row user = backend.db().table("users").first("mobile", "13700000002");
        assertNotNull(user);
        // The membership is looked up in the newest schools row. The test expects the role chosen
        // as 老师 to be stored as 2 and 本科 as the string "4".
        Row member = backend.db().membership(user.id(), last("schools"));
        assertEquals(2, member.num("role"));
        assertEquals("张老师", member.str("user_show_name"));
        assertEquals("4", member.str("education"));

        // The new teacher sets a password with an SMS code and logs in to the teacher UI.
        post("/Api/Index/sendSmsCode", "mobile", "13700000002", "type", "2");
        // The reset reads the SMS code back with the same phone and type 2 that the send used, so
        // both must match.
        post("/Api/Index/findPassword", "mobile", "13700000002", "code", smsCode("13700000002", 2), "password", "t123456");
        LoginBean teacher = login("13700000002", "t123456");
        // The teacher's first school entry must carry the role the form saved.
        assertEquals(2, ((SchoolInfoBean) teacher.getSchools().get(0)).getRole());
    }

    /** Giving a teacher sign rules and taking one away, in the teacher's editor. */
    @Test
    public void assignThenRemoveSignRules() throws Exception {
        // Set-up runs over HTTP: one teacher, then two sign rules. They are created 早班 first and
        // 晚班 second, and the list order asserted later follows that.
        loginHead("阳光校区", "13800000001");
        as("/Api/User/editTeacher", "nickname", "张老师", "mobile", "13700000002", "sex", "2", "role", "2");
        String teacherId = last("users");
        as("/Api/SignRule/edit", "name", "早班", "on_time", "08:00", "off_time", "12:00", "address", "中山路1号");
        as("/Api/SignRule/edit", "name", "晚班", "on_time", "18:00", "off_time", "21:00", "address", "中山路1号");

        // With teacher_id present, the rule button is expected to start CheckSignRuleActivity
        // instead of asking for a save first.
        AddTeacherActivity form = Robolectric.buildActivity(AddTeacherActivity.class,
                new Intent().putExtra("teacher_id", teacherId)).setup().get();
        settle();
        form.findViewById(R.id.tv_add_rule).performClick();
        settle();
        // The picker is built from the Intent the form started, so it receives whatever extras the
        // form put there.
        CheckSignRuleActivity pick = Robolectric.buildActivity(CheckSignRuleActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        settle();
        pick.findViewById(R.id.tv_right).performClick();
        settle();
        // Confirming with nothing ticked must be refused.
        assertEquals("请选择签到规则", lastToast());
        RecyclerView rules = pick.findViewById(R.id.rule_recycle);
        // Ticks both rules through their check areas. later() then clears the quick-tap guard
        // before the confirm tap.
        row(pick, rules, 0).findViewById(R.id.ll_check).performClick();
        row(pick, rules, 1).findViewById(R.id.ll_check).performClick();
        later();
        pick.findViewById(R.id.tv_right).performClick();
        settle();
        // The confirm must close the picker and write one rule_teachers row per ticked rule, two
        // in all.
        assertTrue(pick.isFinishing());
        assertEquals(2, backend.db().table("rule_teachers").where("user_id", teacherId).size());

        // The form's own rule list must show both rules with 早班 first. Deleting that row behind
        // the confirm dialog leaves 晚班 alone on screen and one row in the backend.
        RecyclerView chosen = form.findViewById(R.id.rule_recycle);
        assertEquals(2, chosen.getAdapter().getItemCount());
        assertEquals("早班", text(row(form, chosen, 0), R.id.tv_class_type));
        row(form, chosen, 0).findViewById(R.id.btn_del).performClick();
        settle();
        confirm();
        assertEquals(1, chosen.getAdapter().getItemCount());
        assertEquals("晚班", text(row(form, chosen, 0), R.id.tv_class_type));
        assertEquals(1, backend.db().table("rule_teachers").where("user_id", teacherId).size());
    }
}
