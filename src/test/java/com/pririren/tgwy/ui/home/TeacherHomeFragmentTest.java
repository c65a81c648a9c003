/*
 * Drives the teacher's main screen against the test backend. Each test first builds its data as
 * the head through the API paths, then logs in as the teacher (or stays the head) and builds
 * TeacherMainActivity with Robolectric. Assertions read the home fragment's views, the intents the
 * app asked to start, the latest dialog and the last toast. openAsTeacher holds the shared set-up
 * and stores the class id in a field that classRowActionsAndShortcuts compares with the detail
 * intent. Clicks go through click, which idles the main looper after each one.
 */
package com.pririren.tgwy.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.AddClassInfoActivity;
import com.pririren.tgwy.ui.infomanager.ClassInfoDetailActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;
import com.pririren.tgwy.ui.mine.set.SystemNoticeActivity;
import com.pririren.tgwy.ui.praise.PraiseStuInfoActivity;
import com.pririren.tgwy.ui.sign.SignTestBase;
import com.pririren.tgwy.ui.sign.SudentSignRecordActivity;
import com.pririren.tgwy.ui.sign.TeacherSignActivity;
import com.pririren.tgwy.util.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Semaphore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's home: the classes per course, a class's actions, the shortcuts and switching school. */
public class TeacherHomeFragmentTest extends HomeTestBase {
    /**
     * Set by openAsTeacher or switchSchoolFromTeacherHome, so each test builds its own screen.
     */
    private TeacherMainActivity teacherMain;
    /**
     * Id of 一班 as returned by addClass; only openAsTeacher sets it.
     */
    private String classId;

    /**
     * The teacher of 语文/一班 (小明 signed in today, 小红 not), on the teacher home; with remind, the
     * head has sent the teacher a reminder that 小明's paid time ran out.
     */
    private void openAsTeacher(boolean remind) throws Exception {
        head();
        addTeacher();
        classId = addClass("小明", "小红");
        // Signs 小明 in with type 0, so the class row can report one of its two students as signed
        // in; 小红 stays unsigned.
        postAsUser("/Api/Sign/studentSign", "school_class_id", classId, "student_id", studentId("小明"), "type", "0");
        if (remind) {
            // A 200 fee for 小明 whose end_course_date, 2020/01/31, lies in the past; this is the
            // fee the reminder below refers to.
            postAsUser("/Api/Fee/edit", "type", "0", "fee_type_id", "1", "money", "200", "date", "2020/01/01",
                    "student_id", studentId("小明"), "school_class_id", classId, "end_course_date", "2020/01/31");
            // Takes the first row of the fees table as the fee to remind about.
            postAsUser("/Api/Fee/sendRemind", "id", backend.db().table("fees").all().get(0).id(), "type", "0");
        }
        // Logs in with the password the teacher set in addTeacher, so the home screen loads the
        // teacher's own classes rather than the head's.
        login(TEACHER, "pass123");
        // setup takes the activity through create, start and resume; settle follows so the views
        // are read only after the home data has been handled.
        teacherMain = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        settle();
    }

    @Test
    public void classesOfMyCoursesWithTodaysSignsAndNoticeDot() throws Exception {
        // With a reminder sent, the notice dot must be visible.
        openAsTeacher(true);
        assertEquals(View.VISIBLE, teacherMain.findViewById(R.id.notice_dot).getVisibility());
        TabLayout tabs = teacherMain.findViewById(R.id.tab_view);
        // The teacher has one course, so there is exactly one tab.
        assertEquals(1, tabs.getTabCount());
        assertEquals("语文", tabs.getTabAt(0).getText().toString());
        View row = row((RecyclerView) teacherMain.findViewById(R.id.class_list_recycle), 0);
        assertEquals("一班", ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());
        // The row joins the student count and the course name, so two students in 一班 of 语文 read
        // 共2人/语文.
        assertEquals("共2人/语文", ((TextView) row.findViewById(R.id.tv_class_stu_count)).getText().toString());
        // Only 小明 signed in today, so the count is one.
        assertEquals("已签到1人", ((TextView) row.findViewById(R.id.tv_sign_count)).getText().toString());
    }

    @Test
    public void classListFailingAfterTheScreenClosedIsDropped() throws Exception {
        head();
        addTeacher();
        addClass("小明");
        login(TEACHER, "pass123");
        // The class-list request is held by the semaphore from SignTestBase.hold and is released
        // only after the screen is destroyed.
        Semaphore classes = SignTestBase.hold("/User/getCourseClass", true);
        ActivityController<TeacherMainActivity> screen = Robolectric.buildActivity(TeacherMainActivity.class).setup();
        // Idles the main looper every 5 ms, for up to ten seconds, until the list view exists, so
        // the home fragment is in place and has made its request before the screen goes.
        for (long end = System.currentTimeMillis() + 10000; screen.get().findViewById(R.id.class_list_recycle) == null
                && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Takes the activity down through pause, stop and destroy while the request is still held.
        screen.pause().stop().destroy();
        classes.release();
        settle();
        // Once released, the held request surfaces as the network-failure toast.
        assertEquals("网络连接失败", lastToast());
    }

    @Test
    public void recreatedViewShowsEachCourseOnce() throws Exception {
        openAsTeacher(false);
        // The home fragment is taken as the first fragment in the manager.
        Fragment home = teacherMain.getSupportFragmentManager().getFragments().get(0);
        // Detaching and then attaching with commitNow destroys the fragment's view and creates it
        // again at once; the tab count below checks that the course tab was not added a second
        // time.
        teacherMain.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        teacherMain.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        settle();
        TabLayout tabs = home.getView().findViewById(R.id.tab_view);
        assertEquals(1, tabs.getTabCount());
        View row = row((RecyclerView) home.getView().findViewById(R.id.class_list_recycle), 0);
        assertEquals("一班", ((TextView) row.findViewById(R.id.tv_class_name)).getText().toString());
    }

    @Test
    public void classRowActionsAndShortcuts() throws Exception {
        openAsTeacher(false);
        // Compared below with the course id in the praise intent.
        String courseId = backend.db().table("courses").first("name", "语文").id();
        View row = row((RecyclerView) teacherMain.findViewById(R.id.class_list_recycle), 0);
        // Tapping the row itself opens the class detail with the class id and name.
        click(row);
        Intent detail = nextStarted();
        assertEquals(ClassInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(classId, detail.getStringExtra("class_id"));
        assertEquals("一班", detail.getStringExtra("class_name"));
        // ll_edit opens the praise screen for the course, with select_which 0; ll_sign opens the
        // sign record by course name.
        click(row.findViewById(R.id.ll_edit));
        Intent praise = nextStarted();
        assertEquals(PraiseStuInfoActivity.class.getName(), praise.getComponent().getClassName());
        assertEquals(courseId, praise.getStringExtra("course_id"));
        assertEquals(0, praise.getIntExtra("select_which", -1));
        click(row.findViewById(R.id.ll_sign));
        Intent signs = nextStarted();
        assertEquals(SudentSignRecordActivity.class.getName(), signs.getComponent().getClassName());
        assertEquals("语文", signs.getStringExtra("course_name"));

        // The shortcuts outside the list each start one screen; only the class of the started
        // component is checked.
        click(teacherMain.findViewById(R.id.btn_add_class));
        assertEquals(AddClassInfoActivity.class.getName(), nextStartedClass());
        click(teacherMain.findViewById(R.id.rl_notice));
        assertEquals(SystemNoticeActivity.class.getName(), nextStartedClass());
        click(teacherMain.findViewById(R.id.ll_to_sign));
        assertEquals(TeacherSignActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void switchSchoolFromTeacherHome() throws Exception {
        // Stays logged in as the head and adds a second school, 明月校区, with an SMS code of type 5.
        head();
        post("/Api/Index/sendSmsCode", "mobile", HEAD, "type", "5");
        postAsUser("/Api/School/add", "name", "明月校区", "mobile", HEAD, "code", smsCode(HEAD, 5));
        // TeacherMainActivity is built here for the head rather than for a teacher.
        teacherMain = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        settle();
        click(teacherMain.findViewById(R.id.btn_change_school));
        settle();
        // The school picker is the dialog the change-school button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 明月校区 is expected as the first row of the picker.
        View first = row((RecyclerView) dialog.findViewById(R.id.school_recycle), 0);
        assertEquals("明月校区", ((TextView) first.findViewById(R.id.tv_school_name)).getText().toString());
        click(first);
        settle();
        Intent restart = nextStarted();
        assertEquals(TeacherMainActivity.class.getName(), restart.getComponent().getClassName());
        // Picking a school restarts TeacherMainActivity with FLAG_ACTIVITY_CLEAR_TASK set and
        // makes 明月校区 the cached school.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("明月校区", AccountUtils.getSchool().getName());
        assertEquals("切换成功", lastToast());
    }
}
