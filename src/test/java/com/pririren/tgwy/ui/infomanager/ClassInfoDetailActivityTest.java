/*
 * Builds a class with a course, one student and one teacher through backend posts, then drives
 * ClassInfoDetailActivity. It checks what the screen shows and dials from each list, first with
 * CALL_PHONE refused and then granted. It then edits the class in AddClassInfoActivity. The
 * editor's changes are expected on the detail screen only after its controller pauses and resumes
 * it, and the final asserts check exactly that.
 */
package com.pririren.tgwy.ui.infomanager;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A class's detail screen: viewing and editing the class, and calling a parent or teacher (refused, then granted). */
public class ClassInfoDetailActivityTest extends InfoTestBase {

    @Test
    public void detailShowsMembersCallsThemAndEdits() throws Exception {
        loginHead("阳光校区", "13800000001");
        as("/Api/Course/edit", "name", "钢琴");
        // Each set-up step takes the id of the row made just before it via last(), so the order of
        // these posts matters.
        as("/Api/SchoolClass/edit", "name", "钢琴一班", "course_id", last("courses"));
        String classId = last("classes");
        as("/Api/Student/edit", "name", "李明", "sex", "1", "relation", "0", "parent_mobile", "13900000009");
        as("/Api/SchoolClass/addStudent", "school_class_id", classId, "student_id", last("students"));
        as("/Api/User/editTeacher", "nickname", "张老师", "mobile", "13700000002", "sex", "2", "role", "2");
        as("/Api/SchoolClass/addTeacher", "school_class_id", classId, "user_id", last("users"));

        // The controller is kept so that the activity can be paused and resumed at the end.
        ActivityController<ClassInfoDetailActivity> controller = Robolectric.buildActivity(ClassInfoDetailActivity.class,
                new Intent().putExtra("class_name", "钢琴一班").putExtra("class_id", classId)).setup();
        ClassInfoDetailActivity detail = controller.get();
        settle();
        assertEquals("钢琴一班", text(detail.getWindow().getDecorView(), R.id.tv_class_name));
        assertEquals("钢琴", text(detail.getWindow().getDecorView(), R.id.tv_class_type));
        RecyclerView teachers = detail.findViewById(R.id.teacher_recycle);
        RecyclerView students = detail.findViewById(R.id.stu_recycle);
        assertEquals("张老师", text(row(detail, teachers, 0), R.id.tv_teacher_name));
        assertEquals("李明", text(row(detail, students, 0), R.id.tv_stu_name));

        // Refused the phone permission, nothing is dialled.
        row(detail, students, 0).findViewById(R.id.btn_call_phone).performClick();
        settle();
        // The denial goes back through onRequestPermissionsResult with the request code and
        // permissions the activity itself asked for. Only the denied result is expected to give
        // the 拨打失败 toast and dial nothing.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("权限被禁止，拨打失败", lastToast());

        Application app = RuntimeEnvironment.getApplication();
        // Once the app holds CALL_PHONE, a student's call button must dial the parent at once. A
        // teacher's call button first needs 呼叫 tapped in a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        row(detail, students, 0).findViewById(R.id.btn_call_phone).performClick();
        settle();
        assertEquals("tel:13900000009", shadowOf(app).getNextStartedActivity().getData().toString());
        row(detail, teachers, 0).findViewById(R.id.btn_call_phone).performClick();
        settle();
        tapInDialog("呼叫");
        assertEquals("tel:13700000002", shadowOf(app).getNextStartedActivity().getData().toString());

        // tv_right starts the editor for a result. Building the editor from that Intent makes it
        // load this class under the 编辑班级 title.
        detail.findViewById(R.id.tv_right).performClick();
        settle();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        AddClassInfoActivity editor = Robolectric.buildActivity(AddClassInfoActivity.class, edit.intent).setup().get();
        settle();
        assertEquals("编辑班级", text(editor.getWindow().getDecorView(), R.id.tv_title));
        EditText name = editor.findViewById(R.id.et_class_name);
        assertEquals("钢琴一班", name.getText().toString());
        name.setText("钢琴提高班");
        // Clears the quick-tap guard so the save tap is not dropped.
        later();
        editor.findViewById(R.id.btn_save_class).performClick();
        settle();
        // The rename is checked in the backend first. Then the class's only teacher is removed
        // from the editor's teacher list behind a confirm dialog.
        assertEquals("钢琴提高班", backend.db().table("classes").get(classId).str("name"));
        row(editor, editor.findViewById(R.id.teacher_info_recycle), 0).findViewById(R.id.iv_delete).performClick();
        settle();
        confirm();

        // Pausing and resuming is expected to make the detail screen reload, showing the new name
        // and an empty teacher list.
        controller.pause().resume();
        settle();
        assertEquals("钢琴提高班", text(detail.getWindow().getDecorView(), R.id.tv_class_name));
        assertEquals(0, teachers.getAdapter().getItemCount());
    }
}
