/*
 * Tests SchoolListActivity for a head who runs two schools. twoSchools seeds the schools and opens
 * the list, stored in a field that every test's first call sets. Setting the default reorders the
 * rows and marks the membership. Deleting is refused for the current school and confirmed for the
 * other. The edit button leads to SelectMasterListActivity, where a picked teacher becomes role 1
 * in the current school. Tapping a row opens a dialog whose changes are saved to the school.
 */
package com.pririren.tgwy.ui.mine.set;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.MineTestBase;
import com.pririren.tgwy.util.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的校区 (default, delete, edit) and appointing heads from a school's row. */
public class SchoolListActivityTest extends MineTestBase {
    /**
     * Set only by twoSchools; rows() and name() read it, so neither works before that call.
     */
    private SchoolListActivity list;

    /** The head of 阳光校区 (current) also heads 月亮校区, added through School/add. */
    private void twoSchools() throws Exception {
        head();
        // School/add takes a type 5 SMS code, so one is requested for the head just before.
        post("/Api/Index/sendSmsCode", "mobile", HEAD, "type", "5");
        post("/Api/School/add", "token", AccountUtils.getUserToken(), "name", "月亮校区", "nickname", "王校长",
                "mobile", HEAD, "code", smsCode(HEAD, 5), "address", "人民路2号", "lat", "31.2", "lng", "121.4");
        list = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
        settle();
    }

    private RecyclerView rows() {
        return list.findViewById(R.id.school_recycle);
    }

    private String name(int i) {
        return ((TextView) row(rows(), i).findViewById(R.id.tv_school_name)).getText().toString();
    }

    @Test
    public void setsDefaultAndDeletesSchools() throws Exception {
        twoSchools();
        // The newly added 月亮校区 is listed first and the current 阳光校区 second.
        assertEquals("月亮校区", name(0));
        assertEquals("阳光校区", name(1));

        click(row(rows(), 1).findViewById(R.id.btn_default));
        settle();
        assertEquals("阳光校区", name(0));
        // After the tap, the current school's membership carries is_default 1, and it has moved to
        // the top row.
        assertEquals(1, backend.db().membership(AccountUtils.getUserId(), AccountUtils.getSchoolId()).num("is_default"));

        click(row(rows(), 0).findViewById(R.id.btn_del));
        // Row 0 is now 阳光校区, the current school, so the delete is refused with a toast before any
        // dialog.
        assertEquals("不能删除当前所在的校区", lastToast());
        click(row(rows(), 1).findViewById(R.id.btn_del));
        // Row 1 is now 月亮校区. The delete runs only after confirmation, and it removes the school
        // row itself, as the last check shows.
        confirm();
        assertEquals("删除成功", lastToast());
        assertEquals(1, rows().getAdapter().getItemCount());
        assertNull(backend.db().table("schools").first("name", "月亮校区"));
    }

    @Test
    public void appointsTeacherAsMaster() throws Exception {
        twoSchools();
        addTeacher();
        // Row 1 is still 阳光校区, the current school here, so the appointment below lands on its
        // membership.
        click(row(rows(), 1).findViewById(R.id.btn_edit));
        SelectMasterListActivity select = follow(list, SelectMasterListActivity.class);
        click(select.findViewById(R.id.tv_right));
        // Saving with no teacher picked is refused with a toast.
        assertEquals("请选择添加的老师", lastToast());

        RecyclerView teachers = select.findViewById(R.id.teacher_recycle);
        assertEquals("李老师", ((TextView) row(teachers, 0).findViewById(R.id.tv_teacher_name)).getText().toString());
        click(row(teachers, 0));
        click(select.findViewById(R.id.tv_right));
        settle();
        assertEquals("设置成功", lastToast());
        assertTrue(select.isFinishing());
        Row teacher = backend.db().table("users").first("mobile", TEACHER);
        // Appointing writes role 1 on the teacher's membership in the current school.
        assertEquals(1, backend.db().membership(teacher.id(), AccountUtils.getSchoolId()).num("role"));
    }

    /** A search, then a return to the screen (which reloads the full list): a tap picks the row it lands on. */
    @Test
    public void reloadAfterASearchPicksTheShownTeacher() throws Exception {
        twoSchools();
        addTeacher();
        // Adds a second teacher, 王老师, so the search for 王 narrows the list and the reload brings
        // both teachers back.
        postAsUser("/Api/User/editTeacher", "mobile", "13900000003", "nickname", "王老师", "role", "2");
        click(row(rows(), 1).findViewById(R.id.btn_edit));
        ActivityController<SelectMasterListActivity> select = Robolectric.buildActivity(SelectMasterListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        settle();
        type(select.get(), R.id.et_teacher_name, "王");
        // Pausing and resuming the controller plays out leaving the screen and coming back. Per
        // the test's comment, the return reloads the full list while 王 stays in the search box.
        select.pause().resume();
        settle();
        RecyclerView teachers = select.get().findViewById(R.id.teacher_recycle);
        // The test does not assume an order after the reload, so it looks up which row, 0 or 1,
        // shows 王老师. The role check below then proves the tap picked that shown teacher.
        int wang = "王老师".equals(((TextView) row(teachers, 0).findViewById(R.id.tv_teacher_name)).getText().toString()) ? 0 : 1;
        click(row(teachers, wang));
        click(select.get().findViewById(R.id.tv_right));
        settle();
        Row teacher = backend.db().table("users").first("mobile", "13900000003");
        assertEquals(1, backend.db().membership(teacher.id(), AccountUtils.getSchoolId()).num("role"));
    }

    @Test
    public void editsASchoolFromItsRow() throws Exception {
        twoSchools();
        // The same Row object is read again after the dialog is saved, and the final checks expect
        // it to hold the new values.
        Row moon = backend.db().table("schools").first("name", "月亮校区");
        // Fills area, near_school and email, which the add request did not set, so the dialog's
        // prefilled values can be checked.
        post("/Api/School/edit", "token", AccountUtils.getUserToken(), "id", moon.id(), "name", "月亮校区",
                "area", "上海市黄浦区", "address", "人民路2号", "lat", "31.2", "lng", "121.4",
                "near_school", "实验小学", "email", "moon@example.com");

        // Row 0 is 月亮校区; tapping the row itself, not a button, opens the edit dialog titled with
        // its name.
        click(row(rows(), 0));
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("月亮校区", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        EditText name = dialog.findViewById(R.id.et_school_name);
        assertEquals("月亮校区", name.getText().toString());
        assertEquals("实验小学", ((TextView) dialog.findViewById(R.id.et_near_school)).getText().toString());
        assertEquals("上海市黄浦区", ((TextView) dialog.findViewById(R.id.tv_school_area)).getText().toString());
        assertEquals("人民路2号", ((TextView) dialog.findViewById(R.id.tv_school_address)).getText().toString());
        // Only the name and email change. The final checks show near_school, area and lat are kept
        // unchanged on save.
        name.setText("星光校区");
        ((EditText) dialog.findViewById(R.id.et_email)).setText("star@example.com");
        confirm();

        assertEquals("星光校区", name(0));
        assertEquals("星光校区", moon.str("name"));
        assertEquals("star@example.com", moon.str("email"));
        assertEquals("实验小学", moon.str("near_school"));
        assertEquals("上海市黄浦区", moon.str("area"));
        assertEquals("31.2", moon.str("lat"));
    }
}
