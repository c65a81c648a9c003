package com.pririren.tgwy.ui.balancemanager;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pririren.tgwy.AppTest;
import com.pririren.tgwy.util.AccountUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Row;

/** Set-up for the finance screens: a head logged in, with a course, a class, two students and a teacher, made over HTTP. */
abstract class FinanceTestBase extends AppTest {
    String classId, studentId, otherStudentId, teacherId;

    /** Head 王校长 of 阳光校区; course 钢琴, class 钢琴一班 with students 张小明 and 李小红 and teacher 李老师. */
    void school() throws IOException {
        loginHead("阳光校区", "13800000001");
        post("/Api/Course/edit", std("name", "钢琴"));
        String courseId = last("courses");
        post("/Api/SchoolClass/edit", std("name", "钢琴一班", "course_id", courseId));
        classId = last("classes");
        post("/Api/Student/edit", std("name", "张小明", "sex", "1", "relation", "0"));
        studentId = last("students");
        post("/Api/Student/edit", std("name", "李小红", "sex", "2", "relation", "1"));
        otherStudentId = last("students");
        post("/Api/SchoolClass/addStudent", std("school_class_id", classId, "student_id", studentId + "," + otherStudentId));
        post("/Api/User/editTeacher", std("nickname", "李老师", "mobile", "13900000002", "role", "2", "sex", "2"));
        teacherId = last("users");
        post("/Api/SchoolClass/addTeacher", std("school_class_id", classId, "user_id", teacherId));
    }

    /** A fee record posted as the edit screens post it (type, fee_type_id, money, date, … as key/value pairs). */
    void fee(String... keyValues) throws IOException {
        post("/Api/Fee/edit", std(keyValues));
    }

    String[] std(String... keyValues) {
        String[] all = new String[keyValues.length + 4];
        all[0] = "token";
        all[1] = AccountUtils.getUserToken();
        all[2] = "school_id";
        all[3] = AccountUtils.getSchoolId();
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return all;
    }

    /** The id of the newest row of a table (read only, to learn what set-up made). */
    String last(String table) {
        List<Row> rows = backend.db().table(table).all();
        return rows.get(rows.size() - 1).id();
    }

    List<Row> fees() {
        return backend.db().table("fees").all();
    }

    static String day(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /** Taps a view and lets the answer (and ButterKnife's click debounce) settle. */
    void tap(View view) {
        view.performClick();
        settle();
    }

    /** Taps 保存 again later than FastClickUtils' one-second guard. */
    void tapAgain(View view) throws InterruptedException {
        Thread.sleep(1000);
        tap(view);
    }

    void settleAll() {
        settle();
    }

    /** The page fragment at index of a pager of a fragment's view. */
    static <T> T page(View root, int pagerId, int index) {
        ViewPager pager = root.findViewById(pagerId);
        @SuppressWarnings("unchecked")
        T page = (T) pager.getAdapter().instantiateItem(pager, index);
        return page;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** In the date picker just opened, moves the year by yearsAhead and taps 确定. */
    void pickDate(int yearsAhead) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(((NumberPicker) v).getValue() + yearsAhead);
                break;
            }
        }
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no 确定 in the picker");
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
