package com.pririren.tgwy.ui.home;

import com.pririren.tgwy.AppTest;
import com.pririren.tgwy.ui.login.LoginBean;
import com.pririren.tgwy.util.AccountUtils;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Set-up for the home screens' tests, through the backend's own paths as the head: a head, a
 * teacher, a course with a class, its students.
 */
public abstract class HomeTestBase extends AppTest {
    protected static final String HEAD = "13800000001";
    protected static final String TEACHER = "13900000002";

    /** Posts as the logged-in user of the app, in the cached school. */
    protected void postAsUser(String path, String... keyValues) throws IOException {
        String[] all = new String[keyValues.length + 4];
        all[0] = "token";
        all[1] = AccountUtils.getUserToken();
        all[2] = "school_id";
        all[3] = AccountUtils.getSchoolId();
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        post(path, all);
    }

    /** The head of 阳光校区 adds teacher 李老师, who sets a password; the head stays logged in. */
    protected void addTeacher() throws IOException {
        postAsUser("/Api/User/editTeacher", "mobile", TEACHER, "nickname", "李老师", "role", "2");
        post("/Api/Index/sendSmsCode", "mobile", TEACHER, "type", "2");
        post("/Api/Index/findPassword", "mobile", TEACHER, "code", smsCode(TEACHER, 2), "password", "pass123");
    }

    /** Course 语文 with class 一班 (taught by the teacher, if added) and the given students. Returns the class id. */
    protected String addClass(String... students) throws IOException {
        postAsUser("/Api/Course/edit", "name", "语文");
        String courseId = backend.db().table("courses").first("name", "语文").id();
        postAsUser("/Api/SchoolClass/edit", "course_id", courseId, "name", "一班");
        String classId = backend.db().table("classes").first("name", "一班").id();
        if (backend.db().table("users").first("mobile", TEACHER) != null) {
            postAsUser("/Api/SchoolClass/addTeacher", "school_class_id", classId,
                    "user_id", backend.db().table("users").first("mobile", TEACHER).id());
        }
        for (String name : students) {
            postAsUser("/Api/Student/edit", "name", name);
            postAsUser("/Api/SchoolClass/addStudent", "school_class_id", classId,
                    "student_id", backend.db().table("students").first("name", name).id());
        }
        return classId;
    }

    protected LoginBean head() throws IOException {
        return loginHead("阳光校区", HEAD);
    }

    /** Clicks, then idles the main looper (ButterKnife takes one click per idle). */
    protected void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected String studentId(String name) {
        return backend.db().table("students").first("name", name).id();
    }

    /** The activity the app asked to start last, or fails. */
    protected Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        return intent;
    }

    protected String nextStartedClass() {
        return nextStarted().getComponent().getClassName();
    }

    /** Row i of a list, laid out first if the window has not done it yet. */
    protected View row(RecyclerView list, int i) {
        settle();
        if (list.findViewHolderForAdapterPosition(i) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
