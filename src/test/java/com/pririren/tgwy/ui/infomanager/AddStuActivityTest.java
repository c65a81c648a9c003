/*
 * Runs the student form as the head of 阳光校区: validation toasts, then saving a student with sex,
 * relation and birthday chosen in dialogs. It then enrols the student in a class through the
 * course and class pickers and removes the enrolment with a long press. The pickers are built from
 * the intents the form and the course list asked to start, and each result is passed back by hand
 * with receiveResult. The second test opens the form for a student id the backend lacks and checks
 * that taps write nothing.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a student, enrolling them in a class and removing them from it (student side). */
public class AddStuActivityTest extends InfoTestBase {

    @Test
    public void addStudentEnrolThenRemoveCourse() throws Exception {
        loginHead("阳光校区", "13800000001");
        as("/Api/Course/edit", "name", "钢琴");
        as("/Api/SchoolClass/edit", "name", "钢琴一班", "course_id", last("courses"));
        String classId = last("classes");

        // An empty intent opens the form titled 添加学生; saving with no name and adding a course
        // before saving are both refused.
        AddStuActivity form = Robolectric.buildActivity(AddStuActivity.class, new Intent()).setup().get();
        assertEquals("添加学生", text(form.getWindow().getDecorView(), R.id.tv_title));
        form.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("请输入学生姓名", lastToast());
        form.findViewById(R.id.tv_add_course).performClick();
        settle();
        assertEquals("请先保存学生信息", lastToast());

        ((EditText) form.findViewById(R.id.et_stu_name)).setText("李明");
        form.findViewById(R.id.rl_stu_sex).performClick();
        settle();
        // Choosing 男 stores sex 1 and 母亲 stores relation 1, as the checks below show.
        tapInDialog("男");
        ((EditText) form.findViewById(R.id.et_stu_parent_phone)).setText("13900000009");
        form.findViewById(R.id.rl_stu_relevance).performClick();
        settle();
        tapInDialog("母亲");
        ((EditText) form.findViewById(R.id.et_stu_school)).setText("实验小学");
        ((EditText) form.findViewById(R.id.et_stu_grade)).setText("三年级");
        ((EditText) form.findViewById(R.id.et_stu_class)).setText("2班");
        form.findViewById(R.id.rl_stu_birthday).performClick();
        settle();
        // The birthday is set eight years back; only the trailing 日 of the stored text is checked.
        pickYearsAgo(8);
        form.findViewById(R.id.tv_right).performClick();
        settle();
        Row student = backend.db().table("students").first("name", "李明");
        assertEquals("13900000009", student.str("parent_mobile"));
        assertEquals("1", student.str("sex"));
        assertEquals("1", student.str("relation"));
        assertTrue(student.str("birthday").endsWith("日"));

        // 添加课程 → course 钢琴 → class 钢琴一班.
        later();
        form.findViewById(R.id.tv_add_course).performClick();
        settle();
        ShadowActivity.IntentForResult toCourses = shadowOf(form).getNextStartedActivityForResult();
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class, toCourses.intent).setup().get();
        settle();
        assertEquals("选择课程", text(courses.getWindow().getDecorView(), R.id.tv_title));
        // Tapping the only course starts the class list directly, with no settle before the intent
        // is read.
        row(courses, courses.findViewById(R.id.course_recycle), 0).performClick();
        ShadowActivity.IntentForResult toClasses = shadowOf(courses).getNextStartedActivityForResult();
        ClassListActivity classes = Robolectric.buildActivity(ClassListActivity.class, toClasses.intent).setup().get();
        settle();
        // Tapping the class enrols the student in the backend at once and finishes the class list.
        row(classes, classes.findViewById(R.id.course_recycle), 0).performClick();
        settle();
        assertTrue(classes.isFinishing());
        assertEquals(1, backend.db().table("class_students").where("class_id", classId).size());
        // Code 16 with the class list's result intent finishes the course list, whose own result
        // intent is then handed to the form with the same code.
        shadowOf(courses).receiveResult(toClasses.intent, 16, shadowOf(classes).getResultIntent());
        assertTrue(courses.isFinishing());
        shadowOf(form).receiveResult(toCourses.intent, 16, shadowOf(courses).getResultIntent());
        RecyclerView added = form.findViewById(R.id.course_recycle);
        assertEquals("钢琴", text(row(form, added, 0), R.id.tv_name));
        assertEquals("钢琴一班", text(row(form, added, 0), R.id.tv_class_name));

        // A long press takes the student out of that class again.
        row(form, added, 0).performLongClick();
        confirm();
        assertTrue(backend.db().table("class_students").where("class_id", classId).isEmpty());
        assertEquals(0, added.getAdapter().getItemCount());
    }

    @Test
    public void editFormWhoseStudentFailedToLoadIgnoresTaps() throws Exception {
        loginHead("阳光校区", "13800000001");
        // stu_id 999 names no student, so loading fails with 学生不存在; the sex-row and save taps that
        // follow leave the students table empty.
        AddStuActivity form = Robolectric.buildActivity(AddStuActivity.class,
                new Intent().putExtra("stu_id", "999")).setup().get();
        settle();
        assertEquals("学生不存在", lastToast());
        form.findViewById(R.id.rl_stu_sex).performClick();
        settle();
        form.findViewById(R.id.tv_right).performClick();
        settle();
        assertTrue(backend.db().table("students").all().isEmpty());
    }
}
