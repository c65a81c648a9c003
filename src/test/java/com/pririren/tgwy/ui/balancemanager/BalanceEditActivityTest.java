/*
 * Fills in the income and expense forms of the record screen step by step, checking the toast that
 * each missing field raises. It then saves and reads the stored fee back from the backend table.
 * Picker screens are built by hand: open builds the activity from the intent the form started for
 * a result, and answer passes that screen's result code and intent back to the form. Each opened
 * screen needs its own answer call, made on the activity that started it.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.ClassListActivity;
import com.pririren.tgwy.ui.infomanager.CourseListActivity;
import com.pririren.tgwy.util.EventBusUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording income and expenses: the 收入编辑 and 支出编辑 tabs of 记一笔. */
public class BalanceEditActivityTest extends FinanceTestBase {

    @Test
    public void recordAStudentsPaymentUntilAnEndDate() throws Exception {
        school();
        BalanceEditActivity activity = Robolectric.buildActivity(BalanceEditActivity.class).setup().get();
        settle();
        IncomeEditFragment income = page(activity.getWindow().getDecorView(), R.id.fragment_viewpager, 0);
        View form = income.getView();
        assertEquals("王校长", text(form, R.id.tv_record_person));

        tap(form.findViewById(R.id.btn_save));
        // Save checks the type first, before the date, the student or the amount.
        assertEquals("请选择类型", lastToast());
        CheckBox byTime = form.findViewById(R.id.check_box_time);
        byTime.performClick();
        assertEquals("请先选择学员", lastToast());
        // Without a student the time tick is refused and the box stays unchecked.
        assertFalse(byTime.isChecked());

        row(form.<RecyclerView>findViewById(R.id.income_type_recycle), 0).performClick();
        tap(form.findViewById(R.id.add_time));
        pickDate(0);
        tap(form.findViewById(R.id.tv_user));
        Activity students = open(activity, SelectSingleStuActivity.class);
        // A search that finds nobody, then a student added: the reload shows and reads the full list.
        ((EditText) students.findViewById(R.id.et_search)).setText("赵");
        // The student is posted straight to the backend while the search text still matches
        // nobody.
        post("/Api/Student/edit", std("name", "赵小刚", "sex", "1", "relation", "0"));
        EventBusUtils.post(new EventBusUtils.EventMessage<>(10003));
        settle();
        RecyclerView list = students.findViewById(R.id.stu_recycle);
        // Rows are matched by name, since the added student can change the order of the list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tv_stu_name).equals("张小明")) row(list, i).performClick();
        }
        // answer asserts that the picker finished after the tap, then gives its result to the
        // form.
        answer(activity, students);
        assertEquals("张小明", text(form, R.id.tv_user));
        // The refused 按时间 and 按课时 ticks leave no course type to ask for.
        CheckBox byHours = form.findViewById(R.id.check_box_keshi);
        byHours.performClick();
        assertEquals("请先选择课程班级", lastToast());
        tapAgain(form.findViewById(R.id.btn_save));
        assertEquals("请输入金额", lastToast());

        tap(form.findViewById(R.id.tv_course_class));
        Activity courses = open(activity, CourseListActivity.class);
        // The class list is opened from the course list, so its result goes back to courses first.
        // Only then does courses answer the form, which is why the two answer calls run in this
        // order.
        row(courses.<RecyclerView>findViewById(R.id.course_recycle), 0).performClick();
        Activity classes = open(courses, ClassListActivity.class);
        row(classes.<RecyclerView>findViewById(R.id.course_recycle), 0).performClick();
        answer(courses, classes);
        answer(activity, courses);
        // The field shows the course and the class joined by four spaces.
        assertEquals("钢琴    钢琴一班", text(form, R.id.tv_course_class));
        // 按课时 ticked and unticked again asks for no hours.
        byHours.performClick();
        // Settling between the two ticks lets the main looper run what the first click posted
        // before the second click.
        settle();
        byHours.performClick();
        tapAgain(form.findViewById(R.id.btn_save));
        assertEquals("请输入金额", lastToast());

        byTime.performClick();
        tap(form.findViewById(R.id.tv_course_end_time));
        pickDate(1);
        ((EditText) form.findViewById(R.id.et_input_money)).setText("1500.5");
        ((EditText) form.findViewById(R.id.et_other_require)).setText("秋季学期");
        tapAgain(form.findViewById(R.id.btn_save));

        assertEquals("保存成功", lastToast());
        assertTrue(activity.isFinishing());
        Row fee = fees().get(0);
        // The typed 1500.5 is stored with two decimals.
        assertEquals("1500.50", fee.str("money"));
        assertEquals(day(0, "yyyy-MM-dd"), fee.str("date"));
        assertEquals(studentId, fee.str("student_id"));
        assertEquals(classId, fee.str("school_class_id"));
        // The expected end date is today with the year raised by one: year N becomes N+1, with the
        // month and day kept.
        assertEquals(day(0, "yyyy-MM-dd").replaceFirst("^\\d{4}", String.valueOf(Integer.parseInt(day(0, "yyyy")) + 1)),
                fee.str("end_course_date"));
        assertEquals("秋季学期", fee.str("note"));
    }

    @Test
    public void recordATeachersPay() throws Exception {
        school();
        BalanceEditActivity activity = Robolectric.buildActivity(BalanceEditActivity.class).setup().get();
        settle();
        OutEditFragment out = page(activity.getWindow().getDecorView(), R.id.fragment_viewpager, 1);
        View form = out.getView();

        // The first expense type row is the one stored as 工资 below.
        row(form.<RecyclerView>findViewById(R.id.out_type_recycle), 0).performClick();
        tap(form.findViewById(R.id.add_time));
        pickDate(0);
        ((EditText) form.findViewById(R.id.et_input_money)).setText("800");
        tap(form.findViewById(R.id.btn_save));
        // With the type, date and amount set, save asks for the teacher next.
        assertEquals("请选择老师", lastToast());

        tap(form.findViewById(R.id.tv_user));
        Activity teachers = open(activity, SelectSigleTeacherActivity.class);
        // A search that finds nobody, then a teacher added: the reload shows and reads the full list.
        ((EditText) teachers.findViewById(R.id.et_teacher_name)).setText("赵");
        tap(teachers.findViewById(R.id.btn_add_info));
        // The add screen is not opened; its request is answered directly with result code 18 and
        // no data, and settle lets the list reload.
        shadowOf(teachers).receiveResult(shadowOf(teachers).getNextStartedActivityForResult().intent, 18, null);
        settle();
        RecyclerView list = teachers.findViewById(R.id.teacher_recycle);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tv_teacher_name).equals("李老师")) row(list, i).performClick();
        }
        answer(activity, teachers);
        tapAgain(form.findViewById(R.id.btn_save));

        assertEquals("保存成功", lastToast());
        Row fee = fees().get(0);
        // num reads type as a number, and 1 marks an expense.
        assertEquals(1, fee.num("type"));
        assertEquals("工资", fee.str("type_desc"));
        assertEquals(teacherId, fee.str("user_id"));
        assertEquals("800.00", fee.str("money"));
    }

    /** The screen the activity just started for a result, opened as started. */
    private <T extends Activity> T open(Activity from, Class<T> screen) {
        // Peeking leaves the started intent queued, so answer can later take that same intent with
        // getNextStartedActivityForResult.
        Intent started = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        settle();
        return opened;
    }

    /** Hands a finished screen's result back to the activity that started it. */
    private void answer(Activity to, Activity done) {
        assertTrue(done.isFinishing());
        // This takes the intent that open peeked at on the same starting activity, so each open
        // needs exactly one matching answer.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        // The request code is recovered from the intent, while the result code and data are what
        // the finished screen set before closing.
        shadowOf(to).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }
}
