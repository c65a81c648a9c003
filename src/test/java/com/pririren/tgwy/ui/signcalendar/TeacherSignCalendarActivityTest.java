/*
 * Tests the head's view of one teacher's monthly calendar for a rule, and its export.
 * openSignedTeacher has the head create the teacher and the all-day rule 全天班. It then logs in as
 * the teacher to sign in over HTTP, and saves the stored sign_in_time for later comparison.
 * Finally it logs back in as the head and opens the calendar with the teacher's id and name as
 * extras. One test checks today's times and the month's counts. The other confirms the export
 * dialog and reads the xlsx record row with Apache POI.
 */
package com.pririren.tgwy.ui.signcalendar;

import android.app.Dialog;
import android.content.Intent;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.sign.SignTestBase;
import com.pririren.tgwy.util.utilcode.FileUtils;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** A teacher's month per rule, and its export. */
public class TeacherSignCalendarActivityTest extends SignTestBase {
    /**
     * These fields are filled by openSignedTeacher so the tests can compare against the stored
     * row.
     */
    private String teacherId, signTime;

    /** 张老师 of rule 全天班 (00:00-23:59) signed in late today; the head logged in. */
    private TeacherSignCalendarActivity openSignedTeacher() throws Exception {
        loginHead("阳光校区", "13800000001");
        teacherId = teacher("张老师", "13900000002");
        String ruleId = rule("全天班", "00:00", "23:59", teacherId);
        login("13900000002", "pass123");
        // A sign-in against a rule starting at 00:00 is always late, which the 迟到 status and the
        // late count depend on.
        as("/Api/Sign/teacherSignIn", "sign_rule_id", ruleId, "lat", "30.5", "lng", "114.3");
        signTime = backend.db().table("teacher_signs").all().get(0).str("sign_in_time");
        // The head logs back in, so the calendar is viewed as the head.
        login("13800000001", "pass123");
        locatedAt(30.5, 114.3);
        Intent intent = new Intent().putExtra("teacher_id", teacherId).putExtra("teacher_name", "张老师")
                .putExtra("teacher_avatar", "");
        TeacherSignCalendarActivity activity = Robolectric.buildActivity(TeacherSignCalendarActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void showsDayAndMonthOfRule() throws Exception {
        TeacherSignCalendarActivity activity = openSignedTeacher();
        assertEquals("全天班考勤月历", text(activity, R.id.tvTitle));
        assertEquals("默认班次00:00-23:59", text(activity, R.id.tv_default_time));
        assertEquals("迟到", text(activity, R.id.tv_today_sign_status));
        // The label and the time are separated by four spaces.
        assertEquals("签到时间    " + signTime, text(activity, R.id.tv_signed_time));
        assertEquals("签退时间    未签退", text(activity, R.id.tv_sign_out_time));
        // One signed day, one late day and no missed signs follow from the single late sign-in.
        assertEquals("1天", text(activity, R.id.tv_signed_day_count));
        assertEquals("1天", text(activity, R.id.tv_late_day_count));
        assertEquals("0次", text(activity, R.id.tv_miss_sign_count));
    }

    @Test
    public void exportsRecordsToXlsx() throws Exception {
        TeacherSignCalendarActivity activity = openSignedTeacher();
        activity.findViewById(R.id.btn_import_sign_chart).performClick();
        settle();
        Dialog dates = ShadowDialog.getLatestDialog();
        // The dates the dialog offers are confirmed without change.
        dates.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> lastToast() != null && lastToast().startsWith("保存路径："));
        File file = new File(FileUtils.getSDPath(), "张老师签到日历.xlsx");
        assertEquals("保存路径：" + file.getPath(), lastToast());
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(file))) {
            Row record = book.getSheetAt(0).getRow(1);
            // The record holds the rule name in cell 1, today's date in cell 2, and the sign-in
            // time in cell 3. Cell 4 holds 未签退 because the teacher never signed out, and cell 5
            // holds 是 for the late flag.
            assertEquals("全天班", record.getCell(1).getStringCellValue());
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), record.getCell(2).getStringCellValue());
            assertEquals(signTime, record.getCell(3).getStringCellValue());
            assertEquals("未签退", record.getCell(4).getStringCellValue());
            assertEquals("是", record.getCell(5).getStringCellValue());
        }
    }
}
