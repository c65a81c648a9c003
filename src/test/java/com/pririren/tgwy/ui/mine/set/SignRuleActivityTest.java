/*
 * Exercises sign rules under Robolectric in three tests. The first adds a rule through the form,
 * edits it and deletes it from the list. The second attaches a teacher to a rule from its detail
 * screen and dials them. The third opens the edit form for an id that does not exist. Forms are
 * reached with follow() from the screen that started them. Before each press of 保存, later() lets
 * enough real time pass. Every check of list rows or backend tables comes after settle() has run
 * the requests.
 */
package com.pririren.tgwy.ui.mine.set;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.MineTestBase;
import com.pririren.tgwy.ui.teacher.TeacherListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign rules: the list, editing a rule, its details (calling a teacher) and adding teachers to it. */
public class SignRuleActivityTest extends MineTestBase {
    /**
     * List screen. It is rebuilt by open() and then reused as the parent from which the add, edit
     * and detail screens are followed.
     */
    private SignRuleActivity rules;

    /**
     * settle() runs after setup so that the list already holds the rules the backend returned.
     */
    private void open() {
        rules = Robolectric.buildActivity(SignRuleActivity.class).setup().get();
        settle();
    }

    private RecyclerView list() {
        return rules.findViewById(R.id.rule_recycle);
    }

    /**
     * Reads a TextView inside row i of a list. The row must be laid out for row() to reach it.
     */
    private String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** Past FastClickUtils' one-second guard on 保存. */
    private void later() throws InterruptedException {
        // Thread.sleep advances wall-clock time, which idleFor alone does not. idleFor then
        // advances the main looper's clock by two seconds and runs what was posted in that time.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void addsEditsAndDeletesRule() throws Exception {
        head();
        open();
        click(rules.findViewById(R.id.btn_add_info));
        AddSignRuleActivity add = follow(rules, AddSignRuleActivity.class);
        // Saving an empty form stops at the name check, before the times or the address are looked
        // at.
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入签到规则名称", lastToast());
        type(add, R.id.et_sign_rule, "早班");
        click(add.findViewById(R.id.ll_start_time));
        pick(8, 30);
        click(add.findViewById(R.id.ll_end_time));
        // With the start set to 08:30, an end of 07:00 is refused with a toast, and the end is
        // picked again as 17:00.
        pick(7, 0);
        assertEquals("下班时间不能早于上班时间", lastToast());
        click(add.findViewById(R.id.ll_end_time));
        pick(17, 0);
        assertEquals("08:30", text(add, R.id.tv_start_time));
        assertEquals("17:00", text(add, R.id.tv_end_time));
        click(add.findViewById(R.id.ll_sign_address));
        // This answers the address picker that the row started. The reply goes to the same request
        // with result code 2 and the lat, lng and address extras the form reads.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("lat", 30.5).putExtra("lng", 114.3).putExtra("address", "中山路1号"));
        later();
        click(add.findViewById(R.id.btn_save));
        settle();
        assertEquals("添加成功", lastToast());
        assertEquals("早班", rowText(list(), 0, R.id.tv_rule_name));
        // The list shows the two times joined as "on-off", so 08:30 and 17:00 give "08:30-17:00".
        assertEquals("08:30-17:00", rowText(list(), 0, R.id.tv_rule_time));
        assertEquals("中山路1号", rowText(list(), 0, R.id.tv_rule_address));

        click(row(list(), 0).findViewById(R.id.btn_edit));
        // Edit opens the same form, filled from the saved rule, as the name check shows.
        AddSignRuleActivity edit = follow(rules, AddSignRuleActivity.class);
        assertEquals("早班", text(edit, R.id.et_sign_rule));
        type(edit, R.id.et_sign_rule, "白班");
        later();
        click(edit.findViewById(R.id.btn_save));
        settle();
        assertEquals("白班", rowText(list(), 0, R.id.tv_rule_name));
        // Changing only the name keeps the stored position: lat is still "30.5".
        assertEquals("30.5", backend.db().table("sign_rules").first("name", "白班").str("lat"));

        click(row(list(), 0).findViewById(R.id.btn_del));
        // Deleting asks first. Only after confirm() is the toast shown and the table emptied.
        confirm();
        assertEquals("删除成功", lastToast());
        assertEquals(0, backend.db().table("sign_rules").all().size());
    }

    @Test
    public void addsTeacherToRuleAndCallsThem() throws Exception {
        head();
        addTeacher();
        // The rule is created straight through the API, so this test starts at the list with one
        // rule.
        postAsUser("/Api/SignRule/edit", "name", "早班", "on_time", "08:00", "off_time", "17:00", "address", "中山路1号",
                "lat", "30.5", "lng", "114.3");
        open();
        click(row(list(), 0).findViewById(R.id.btn_detail));
        SignRuleDetailActivity detail = follow(rules, SignRuleDetailActivity.class);
        assertEquals("早班", text(detail, R.id.tv_sign_type));
        RecyclerView teachers = detail.findViewById(R.id.teacher_info_recycle);
        // A new rule has no teachers yet.
        assertEquals(0, teachers.getAdapter().getItemCount());

        click(detail.findViewById(R.id.ll_add_teacher));
        TeacherListActivity pickTeachers = follow(detail, TeacherListActivity.class);
        click(pickTeachers.findViewById(R.id.tv_right));
        // Confirming with nobody picked shows a prompt and adds nothing.
        assertEquals("请选择添加的老师", lastToast());
        RecyclerView candidates = pickTeachers.findViewById(R.id.teacher_recycle);
        // The two candidate rows are not read in a fixed order here. If row 0 is not 李老师, row 1 is
        // taken.
        int li = "李老师".equals(rowText(candidates, 0, R.id.tv_teacher_name)) ? 0 : 1;
        click(row(candidates, li));
        click(pickTeachers.findViewById(R.id.tv_right));
        settle();
        assertEquals("添加成功", lastToast());
        Row rule = backend.db().table("sign_rules").first("name", "早班");
        // One link row ties the picked teacher to this rule.
        assertEquals(1, backend.db().table("rule_teachers").where("sign_rule_id", rule.id()).size());
        assertEquals("李老师", rowText(teachers, 0, R.id.tv_school_name));

        // Granting CALL_PHONE up front means the call goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(teachers, 0).findViewById(R.id.btn_call_phone));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
        settle();
        // The dial intent is started on the application, not on the detail activity, so it is read
        // from the application shadow.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + TEACHER, dial.getDataString());
    }

    /** Editing a rule whose details did not load: the rows and 保存 wait, nothing crashes or is saved. */
    @Test
    public void editWaitsForTheRuleToLoad() throws Exception {
        head();
        // No rule has id "999", so the form's details never load.
        AddSignRuleActivity edit = Robolectric.buildActivity(AddSignRuleActivity.class,
                new Intent().putExtra("sign_rule_id", "999")).setup().get();
        settle();
        // Tapping the time rows and then 保存 must neither crash nor save anything while the rule is
        // missing.
        click(edit.findViewById(R.id.ll_start_time));
        click(edit.findViewById(R.id.ll_end_time));
        later();
        click(edit.findViewById(R.id.btn_save));
        settle();
        assertEquals(0, backend.db().table("sign_rules").all().size());
    }
}
