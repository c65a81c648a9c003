/*
 * Runs the 管理 tab of MainActivity and TeacherMainActivity against a school set up over HTTP: two
 * students, one teacher, a course and a class taught by that teacher. page() finds each list
 * fragment among the tab's child fragments. The tests then read its RecyclerView, type into the
 * shared et_search box, tap rows and buttons, and compare the Intents started and the backend
 * rows. Several tests check that a list reloaded while a search is active still maps every row to
 * its own record, whether the reload comes from an edit, an EventBus message or a pull.
 */
package com.pririren.tgwy.ui.infomanager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.BarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 管理 tab: listing and searching students, teachers and classes, deleting a class and calling
 * a parent or teacher from the lists, for a master (MainActivity) and a teacher (TeacherMainActivity).
 */
public class ManagerInfoFragmentTest extends InfoTestBase {

    /**
     * The class is made from the newest course, and the teacher is added by the newest users row.
     * So the teacher must be created after the head and the class after the course, as here.
     */
    private void school() throws Exception {
        loginHead("阳光校区", "13800000001");
        as("/Api/Student/edit", "name", "李明", "sex", "1", "relation", "0", "parent_mobile", "13900000009");
        as("/Api/Student/edit", "name", "王芳", "sex", "2", "relation", "1", "parent_mobile", "13900000008",
                "school", "实验小学", "grade", "三年级", "stu_class", "2班", "birthday", "2016年05月03日");
        as("/Api/User/editTeacher", "nickname", "张老师", "mobile", "13700000002", "sex", "2", "role", "2");
        as("/Api/Course/edit", "name", "钢琴");
        as("/Api/SchoolClass/edit", "name", "钢琴一班", "course_id", last("courses"));
        as("/Api/SchoolClass/addTeacher", "school_class_id", last("classes"), "user_id", last("users"));
    }

    /** The page fragment of that class inside the 管理 tab. */
    private <T extends Fragment> T page(AppCompatActivity main, Class<T> type) {
        // The tab is found by the tag 管理 and its pages by type. If a type appears twice the first
        // match wins, and if none matches an AssertionError names the missing type.
        Fragment manage = main.getSupportFragmentManager().findFragmentByTag("管理");
        for (Fragment f : manage.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Builds the host activity, then taps the second child of mainTabBar to show the 管理 tab.
     */
    private AppCompatActivity openManageTab(Class<? extends AppCompatActivity> host) {
        AppCompatActivity main = Robolectric.buildActivity(host).setup().get();
        settle();
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(1).performClick();
        settle();
        return main;
    }

    @Test
    public void masterListsSearchesCallsAndDeletesClass() throws Exception {
        school();
        AppCompatActivity main = openManageTab(MainActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // CALL_PHONE is granted up front, so a student's call button is expected to dial at once.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);

        RecyclerView students = page(main, StuInfoManagerFragment.class).getView().findViewById(R.id.stu_recycle);
        RecyclerView teachers = page(main, TeacherInfoManagerFragment.class).getView().findViewById(R.id.tea_recycle);
        RecyclerView classes = page(main, ClassInfoManagerFragment.class).getView().findViewById(R.id.class_recycle);
        assertEquals(2, students.getAdapter().getItemCount());
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(main, TeacherInfoManagerFragment.class).getView().findViewById(R.id.btn_add_info).getVisibility());
        // The class row must name its teacher and show 0人, since no student was added to the
        // class.
        View classRow = row(main, classes, 0);
        assertEquals("钢琴一班", text(classRow, R.id.tv_class_name));
        assertEquals("张老师", text(classRow, R.id.tv_class_teachers));
        assertEquals("0人", text(classRow, R.id.tv_class_stu_count));

        // One search box filters every page.
        ((EditText) main.findViewById(R.id.et_search)).setText("李");
        // Typing 李 must narrow the students page to 李明. That row's call button and plain tap are
        // then checked.
        settle();
        assertEquals(1, students.getAdapter().getItemCount());
        assertEquals("李明", text(row(main, students, 0), R.id.tv_stu_name));
        row(main, students, 0).findViewById(R.id.btn_call_phone).performClick();
        settle();
        assertEquals("tel:13900000009", shadowOf(app).getNextStartedActivity().getData().toString());
        row(main, students, 0).performClick();
        // A plain row tap must start StuInfoDetailActivity with the student's backend id under
        // stu_id.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StuInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(backend.db().table("students").first("name", "李明").id(), detail.getStringExtra("stu_id"));

        ((EditText) main.findViewById(R.id.et_search)).setText("张");
        // Typing 张 must leave one teacher. The teacher's call goes through the 呼叫 dialog, and the
        // row opens TeacherInfoDetailActivity with teacher_id.
        settle();
        assertEquals(1, teachers.getAdapter().getItemCount());
        row(main, teachers, 0).findViewById(R.id.btn_call_phone).performClick();
        settle();
        tapInDialog("呼叫");
        assertEquals("tel:13700000002", shadowOf(app).getNextStartedActivity().getData().toString());
        row(main, teachers, 0).performClick();
        Intent teacher = shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherInfoDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(backend.db().table("users").first("mobile", "13700000002").id(), teacher.getStringExtra("teacher_id"));

        ((EditText) main.findViewById(R.id.et_search)).setText("");
        // The search is emptied before the class is deleted. The confirm must remove it from both
        // the backend and the list.
        settle();
        row(main, classes, 0).findViewById(R.id.btn_delete_info).performClick();
        settle();
        confirm();
        assertTrue(backend.db().table("classes").all().isEmpty());
        assertEquals(0, classes.getAdapter().getItemCount());
    }

    /**
     * The teacher gets a password through an SMS code so that the teacher can log in. The
     * teacher's 管理 tab is then expected to use TeaStuInfoManagerFragment for students and to hide
     * the staff page's add button.
     */
    @Test
    public void teacherListsStudentsAndStaffWithoutAdding() throws Exception {
        school();
        post("/Api/Index/sendSmsCode", "mobile", "13700000002", "type", "2");
        post("/Api/Index/findPassword", "mobile", "13700000002", "code", smsCode("13700000002", 2), "password", "t123456");
        login("13700000002", "t123456");

        Activity main = openManageTab(TeacherMainActivity.class);
        RecyclerView students = page((AppCompatActivity) main, TeaStuInfoManagerFragment.class).getView().findViewById(R.id.stu_recycle);
        TeacherInfoManagerFragment staff = page((AppCompatActivity) main, TeacherInfoManagerFragment.class);
        assertEquals(2, students.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) staff.getView().findViewById(R.id.tea_recycle)).getAdapter().getItemCount());
        assertEquals(View.GONE, staff.getView().findViewById(R.id.btn_add_info).getVisibility());

        ((EditText) main.findViewById(R.id.et_search)).setText("王");
        settle();
        assertEquals(1, students.getAdapter().getItemCount());
        assertEquals("王芳", text(row(main, students, 0), R.id.tv_stu_name));
    }

    /**
     * A second class, 启蒙班, lets the search narrow the list to one row. After that row is deleted
     * and the search cleared, only 钢琴一班 may come back.
     */
    @Test
    public void classDeletedWhileSearchingStaysDeleted() throws Exception {
        school();
        as("/Api/SchoolClass/edit", "name", "启蒙班", "course_id", last("courses"));
        AppCompatActivity main = openManageTab(MainActivity.class);
        RecyclerView classes = page(main, ClassInfoManagerFragment.class).getView().findViewById(R.id.class_recycle);
        EditText search = main.findViewById(R.id.et_search);
        search.setText("启蒙");
        settle();
        row(main, classes, 0).findViewById(R.id.btn_delete_info).performClick();
        settle();
        confirm();
        assertEquals("删除成功", lastToast());
        search.setText("");
        settle();
        assertEquals(1, classes.getAdapter().getItemCount());
        assertEquals("钢琴一班", text(row(main, classes, 0), R.id.tv_class_name));
    }

    /**
     * 王芳 is edited while the search holds 王. After the save the list holds both students again,
     * and each row must open the student whose name it shows.
     */
    @Test
    public void rowTapsAfterAnEditWhileSearchingOpenTheirOwnStudent() throws Exception {
        school();
        AppCompatActivity main = openManageTab(MainActivity.class);
        RecyclerView students = page(main, StuInfoManagerFragment.class).getView().findViewById(R.id.stu_recycle);
        ((EditText) main.findViewById(R.id.et_search)).setText("王");
        settle();
        row(main, students, 0).performClick();
        Activity detail = Robolectric.buildActivity(StuInfoDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        detail.findViewById(R.id.tv_edit_stu).performClick();
        settle();
        Activity form = Robolectric.buildActivity(AddStuActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        ((EditText) form.findViewById(R.id.et_stu_school)).setText("育才小学");
        form.findViewById(R.id.tv_right).performClick();
        settle();

        // The save reloads every student, and each row opens its own.
        assertEquals(2, students.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            String name = text(row(main, students, i), R.id.tv_stu_name);
            row(main, students, i).performClick();
            assertEquals(backend.db().table("students").first("name", name).id(),
                    shadowOf(main).getNextStartedActivity().getStringExtra("stu_id"));
        }
    }

    @Test
    public void pullAfterTheCourseWentClearsItsClasses() throws Exception {
        school();
        AppCompatActivity main = openManageTab(MainActivity.class);
        View page = page(main, ClassInfoManagerFragment.class).getView();
        RecyclerView classes = page.findViewById(R.id.class_recycle);
        assertEquals("钢琴一班", text(row(main, classes, 0), R.id.tv_class_name));
        // The course is deleted straight through the backend after the class row is already on
        // screen.
        as("/Api/Course/del", "id", last("courses"));

        SmartRefreshLayout refresh = page.findViewById(R.id.smart_refresh);
        // After the drag on the refresh layout, row 0 must have no tv_class_name, so no class row
        // may survive the course's removal.
        drag(refresh, 100, 400);
        assertNull("a class row is still shown", row(main, classes, 0).findViewById(R.id.tv_class_name));
    }

    /**
     * With 张 in the search box, messages with codes 10002 and 10020 are posted on the EventBus.
     * Afterwards the teacher list holds two rows instead of the one the search left, and each row
     * must still open its own teacher.
     */
    @Test
    public void listsReloadedWhileSearchingOpenTheTappedRow() throws Exception {
        school();
        AppCompatActivity main = openManageTab(MainActivity.class);
        RecyclerView teachers = page(main, TeacherInfoManagerFragment.class).getView().findViewById(R.id.tea_recycle);
        RecyclerView classes = page(main, ClassInfoManagerFragment.class).getView().findViewById(R.id.class_recycle);
        ((EditText) main.findViewById(R.id.et_search)).setText("张");
        settle();
        EventBusUtils.post(new EventBusUtils.EventMessage<>(10002));
        EventBusUtils.post(new EventBusUtils.EventMessage<>(10020));
        settle();
        assertEquals(2, teachers.getAdapter().getItemCount());
        String first = openedTeacher(main, teachers, 0);
        // The two teacher rows must open different ids.
        assertFalse(first.equals(openedTeacher(main, teachers, 1)));
        row(main, classes, 0).performClick();
        // The class row must open the newest class through class_id.
        assertEquals(last("classes"), shadowOf(main).getNextStartedActivity().getStringExtra("class_id"));

        // A teacher's student list, reloaded the same way.
        post("/Api/Index/sendSmsCode", "mobile", "13700000002", "type", "2");
        post("/Api/Index/findPassword", "mobile", "13700000002", "code", smsCode("13700000002", 2), "password", "t123456");
        login("13700000002", "t123456");
        AppCompatActivity teacherMain = openManageTab(TeacherMainActivity.class);
        RecyclerView students = page(teacherMain, TeaStuInfoManagerFragment.class).getView().findViewById(R.id.stu_recycle);
        ((EditText) teacherMain.findViewById(R.id.et_search)).setText("王");
        settle();
        // The teacher's student list is reloaded with code 10003 while 王 is in the search. Both
        // students come back, and each row must open the student it names.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(10003));
        settle();
        for (int i = 0; i < 2; i++) {
            String name = text(row(teacherMain, students, i), R.id.tv_stu_name);
            row(teacherMain, students, i).performClick();
            assertEquals(backend.db().table("students").first("name", name).id(),
                    shadowOf(teacherMain).getNextStartedActivity().getStringExtra("stu_id"));
        }
    }

    /** The teacher id that a tap on this row opens, checked against the row's name. */
    private String openedTeacher(AppCompatActivity main, RecyclerView teachers, int position) {
        // Reads the shown name before the tap, then checks it against user_show_name in the opened
        // teacher's membership of the newest school.
        String name = text(row(main, teachers, position), R.id.tv_teacher_name);
        row(main, teachers, position).performClick();
        String id = shadowOf(main).getNextStartedActivity().getStringExtra("teacher_id");
        assertEquals(name, backend.db().membership(id, last("schools")).str("user_show_name"));
        return id;
    }

    /**
     * Runs at xxhdpi, where the status bar height must exceed 24. The teacher's 管理 fragment title
     * is then expected to have a top margin equal to that height.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void teacherTitleSitsBelowTheStatusBar() throws Exception {
        school();
        post("/Api/Index/sendSmsCode", "mobile", "13700000002", "type", "2");
        post("/Api/Index/findPassword", "mobile", "13700000002", "code", smsCode("13700000002", 2), "password", "t123456");
        login("13700000002", "t123456");

        AppCompatActivity main = openManageTab(TeacherMainActivity.class);
        View title = main.getSupportFragmentManager().findFragmentByTag("管理").getView().findViewById(R.id.title_view);
        assertTrue(BarUtils.getStatusBarHeight() > 24);
        assertEquals(BarUtils.getStatusBarHeight(), ((LinearLayout.LayoutParams) title.getLayoutParams()).topMargin);
    }
}
