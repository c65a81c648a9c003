/*
 * Tests TeacherInfoDetailActivity against a backend seeded through API calls. A teacher is
 * created, and the detail screen is opened with that teacher's id and its fields are checked. The
 * edit button's intent is replayed into AddTeacherActivity. The saved change is checked both in
 * the backend and on the detail screen. Deletion removes the school membership and finishes the
 * activity. A second test opens an unknown id and checks that the sign calendar button still
 * starts a screen with that id.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's details: viewing and editing them, and deleting the teacher. */
public class TeacherInfoDetailActivityTest extends InfoTestBase {

    @Test
    public void detailEditThenDelete() throws Exception {
        loginHead("阳光校区", "13800000001");
        as("/Api/User/editTeacher", "nickname", "张老师", "mobile", "13700000002", "sex", "2", "role", "2",
                "education", "4", "marriage", "0", "birthday", "1996年03月01日", "graduate_school", "师范大学",
                "add_time", "2025年09月01日");
        // The id is read right after the editTeacher request, and it is used both for the detail
        // screen's extra and for the membership lookups below.
        String teacherId = last("users");

        TeacherInfoDetailActivity detail = Robolectric.buildActivity(TeacherInfoDetailActivity.class,
                new Intent().putExtra("teacher_id", teacherId)).setup().get();
        settle();
        View screen = detail.getWindow().getDecorView();
        // The numeric codes sent above come back as labels: sex 2 as 女, education 4 as 本科, role 2
        // as 老师 and marriage 0 as 未婚.
        assertEquals("张老师", text(screen, R.id.tv_teacher_name));
        assertEquals("女", text(screen, R.id.tv_teacher_sex));
        assertEquals("本科", text(screen, R.id.tv_teacher_grade));
        assertEquals("老师", text(screen, R.id.tv_teacher_work));
        assertEquals("未婚", text(screen, R.id.et_teacher_matrimony));
        assertEquals("2025年09月01日", text(screen, R.id.tv_teacher_work_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_operate_menu).getVisibility());

        detail.findViewById(R.id.tv_edit_teacher).performClick();
        settle();
        // The edit form is built from the intent the detail screen started, so it gets exactly the
        // extras the detail screen passed.
        AddTeacherActivity form = Robolectric.buildActivity(AddTeacherActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("编辑教师", text(form.getWindow().getDecorView(), R.id.tv_title));
        EditText school = form.findViewById(R.id.et_teacher_graduated_school);
        assertEquals("师范大学", school.getText().toString());
        school.setText("音乐学院");
        form.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("音乐学院", backend.db().membership(teacherId, last("schools")).str("graduate_school"));
        // The screen view was captured before editing, so this shows that the detail activity
        // refreshes its own school field without being rebuilt.
        assertEquals("音乐学院", text(screen, R.id.tv_teacher_school));

        detail.findViewById(R.id.tv_delete_teacher).performClick();
        settle();
        // The delete waits on a confirmation dialog, so the membership is checked only after
        // confirm() taps its positive button.
        confirm();
        assertNull(backend.db().membership(teacherId, last("schools")));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void signCalendarOpensWhenTheDetailsFailedToLoad() throws Exception {
        loginHead("阳光校区", "13800000001");
        TeacherInfoDetailActivity detail = Robolectric.buildActivity(TeacherInfoDetailActivity.class,
                new Intent().putExtra("teacher_id", "999")).setup().get();
        settle();
        // No teacher has id 999, so loading fails with this toast.
        assertEquals("老师不存在", lastToast());
        detail.findViewById(R.id.imgright).performClick();
        // Even after the failed load, the imgright button still forwards the id it received in its
        // intent.
        assertEquals("999", shadowOf(detail).getNextStartedActivity().getStringExtra("teacher_id"));
    }
}
