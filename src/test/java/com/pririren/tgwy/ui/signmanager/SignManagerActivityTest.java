/*
 * Tests the head's sign-management screen, which lists one day's student sums per class and
 * teacher sums per rule, each in its own fragment. openWithSigns builds a class with an assigned
 * teacher and two students and signs in only 李明. When asked, it also creates the all-day rule and
 * signs the teacher in under the teacher's own login. list finds a tab fragment's RecyclerView,
 * and firstPicker walks a view tree for the first NumberPicker. The tests follow a class row to
 * StudentsSignListActivity and a rule row to TeacherSignListActivity, checking sign times and name
 * search. They also check that a list answer arriving after the screen is destroyed does no harm,
 * and that picking a day a year earlier refreshes the counts.
 */
package com.pririren.tgwy.ui.signmanager;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.sign.SignTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Semaphore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The head's day lists of signs: students' and teachers' sums, and the signs per class and per rule.
 */
public class SignManagerActivityTest extends SignTestBase {
    /**
     * The date is formatted as yyyy年MM月dd日 when the test instance is created, which is the form
     * the header shows.
     */
    private final String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());

    /** Class 舞蹈一班 (teacher 张老师) with 李明 signed in today and 王芳 not; rule 全天班 with 张老师 signed in. */
    private SignManagerActivity openWithSigns(boolean withRule) throws Exception {
        loginHead("阳光校区", "13800000001");
        String teacherId = teacher("张老师", "13900000002");
        String classId = classWith("舞蹈", "舞蹈一班", "李明", "王芳");
        // Assigning the teacher to the class makes its summary read 张老师/舞蹈.
        as("/Api/SchoolClass/addTeacher", "school_class_id", classId, "user_id", teacherId);
        // Only 李明 is signed in, so the class shows 1 signed out of 2.
        as("/Api/Sign/studentSign", "school_class_id", classId, "student_id",
                backend.db().table("students").first("name", "李明").id(), "type", "0");
        // Without a rule, the teacher tab has nothing to list, which the student-side tests do not
        // need.
        if (withRule) {
            String ruleId = rule("全天班", "00:00", "23:59", teacherId);
            login("13900000002", "pass123");
            // The teacher's sign-in has to be made under the teacher's own login; the head logs
            // back in afterwards.
            as("/Api/Sign/teacherSignIn", "sign_rule_id", ruleId, "lat", "30.5", "lng", "114.3");
            login("13800000001", "pass123");
        }
        SignManagerActivity activity = Robolectric.buildActivity(SignManagerActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Each tab is found by fragment class among the attached fragments. Its list is looked up in
     * the fragment's view, so the fragment must already have a view.
     */
    private RecyclerView list(SignManagerActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment of the requested class wins.
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.sign_recycle);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * The search is depth-first in child order and answers null when the tree holds no
     * NumberPicker. pickedDayRefreshesTheCounts treats the first picker found as the year.
     */
    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void classSummaryLeadsToStudentTimes() throws Exception {
        SignManagerActivity activity = openWithSigns(false);
        assertEquals(today, text(activity, R.id.tv_sign_time));
        RecyclerView classes = list(activity, StuSignMangerFragment.class);
        View row = row(activity, classes, 0);
        assertEquals("舞蹈一班", text(row, R.id.tv_class_name));
        assertEquals("张老师/舞蹈", text(row, R.id.tv_user_name));
        // Two students in the class, one of them signed.
        assertEquals("2", text(row, R.id.tv_sum_count));
        assertEquals("1", text(row, R.id.tv_signed_count));

        row.performClick();
        // The row click starts the detail screen with the class name plus 签到 as its title extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("舞蹈一班签到", next.getStringExtra("title"));
        StudentsSignListActivity detail = Robolectric.buildActivity(StudentsSignListActivity.class, next).setup().get();
        settle();
        RecyclerView students = detail.findViewById(R.id.recyclerView);
        String time = backend.db().table("student_signs").all().get(0).str("sign_in_time");
        assertEquals("李明", text(row(detail, students, 0), R.id.tv_stu_name));
        assertEquals(time, text(row(detail, students, 0), R.id.tv_sign_time));
        // The tip shows only on the row of a signed student.
        assertEquals(View.VISIBLE, row(detail, students, 0).findViewById(R.id.tv_tip).getVisibility());
        assertEquals("未签到", text(row(detail, students, 1), R.id.tv_sign_time));
        assertEquals(View.GONE, row(detail, students, 1).findViewById(R.id.tv_tip).getVisibility());

        ((EditText) detail.findViewById(R.id.et_stu_name)).setText("王");
        // Typing 王 into the search box filters the list to 王芳 alone, with no settle in between.
        assertEquals(1, students.getAdapter().getItemCount());
        assertEquals("王芳", text(row(detail, students, 0), R.id.tv_stu_name));
    }

    @Test
    public void ruleSummaryLeadsToTeacherTimes() throws Exception {
        SignManagerActivity activity = openWithSigns(true);
        RecyclerView rules = list(activity, TeaSignMangerFragment.class);
        View row = row(activity, rules, 0);
        assertEquals("全天班", text(row, R.id.tv_class_type));
        // The rule has one teacher, and that teacher has signed in.
        assertEquals("1", text(row, R.id.tv_sum_count));
        assertEquals("1", text(row, R.id.tv_signed_count));

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        TeacherSignListActivity detail = Robolectric.buildActivity(TeacherSignListActivity.class, next).setup().get();
        settle();
        RecyclerView teachers = detail.findViewById(R.id.recyclerView);
        View teacher = row(detail, teachers, 0);
        assertEquals("张老师", text(teacher, R.id.tv_teacher_name));
        assertEquals("全天班", text(teacher, R.id.tv_rule_type));
        assertEquals(backend.db().table("teacher_signs").all().get(0).str("sign_in_time"), text(teacher, R.id.tv_sign_time));

        ((EditText) detail.findViewById(R.id.et_teacher_name)).setText("李");
        // No teacher's name contains 李, so the filtered data is empty.
        assertEquals(0, ((BaseQuickAdapter) teachers.getAdapter()).getData().size());
    }

    @Test
    public void listsAnsweringAfterTheScreenClosedAreDropped() throws Exception {
        loginHead("阳光校区", "13800000001");
        classWith("舞蹈", "舞蹈一班", "李明");
        // The class-list request is held so its answer can arrive after the screen is gone.
        Semaphore classes = hold("/Sign/studentManageList", false);
        ActivityController<SignManagerActivity> screen = Robolectric.buildActivity(SignManagerActivity.class).setup();
        // One idle sends the request while its answer stays held.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is paused, stopped and destroyed before the answer is released.
        screen.pause().stop().destroy();
        classes.release();
        // The late answer reaches a destroyed screen; reaching the next line shows that handling
        // it threw nothing.
        settle();
        // The class from set-up is still the only one.
        assertEquals(1, backend.db().table("classes").all().size());
    }

    @Test
    public void pickedDayRefreshesTheCounts() throws Exception {
        SignManagerActivity activity = openWithSigns(false);
        // The right-hand icon opens the date picker dialog.
        activity.findViewById(R.id.imgright).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = firstPicker(picker);
        // Only the year is moved back one; month and day stay today's.
        year.setValue(year.getValue() - 1);
        // The confirm button is found among the touchable views by its text 确定.
        for (View v : picker.getTouchables()) {
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) v.performClick();
        }
        settle();
        // The expected label swaps the leading four-digit year of today for one less and keeps the
        // rest.
        String yearAgo = (Integer.parseInt(today.substring(0, 4)) - 1) + today.substring(4);
        assertEquals(yearAgo, text(activity, R.id.tv_sign_time));
        View row = row(activity, list(activity, StuSignMangerFragment.class), 0);
        // A year ago there are no signs, so the class row shows 0 signed.
        assertEquals("0", text(row, R.id.tv_signed_count));
    }
}
