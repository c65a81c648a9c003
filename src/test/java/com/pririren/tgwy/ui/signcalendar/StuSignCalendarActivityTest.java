/*
 * Tests a student's monthly sign calendar and its spreadsheet export. signedStudent builds class
 * 舞蹈一班 with two students, signs in only 李明 over HTTP and fills the li, wang and classId fields.
 * open builds the calendar for one student from intent extras. export taps the export button and
 * confirms the SelectTimeDialog. dayCell finds a day's cell by the first line of its text. The
 * tests cover this month's counts and the navigation between a short month and a longer one. They
 * also cover reading the exported xlsx with Apache POI, and the toast shown when there is nothing
 * to export.
 */
package com.pririren.tgwy.ui.signcalendar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.sign.SignTestBase;
import com.pririren.tgwy.util.utilcode.FileUtils;
import com.pririren.tgwy.widget.SelectTimeDialog;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A student's month of signs, and its export. */
public class StuSignCalendarActivityTest extends SignTestBase {
    /**
     * These fields are set by signedStudent, which each test calls first.
     */
    private String li, wang, classId;

    private StuSignCalendarActivity open(String studentId, String name) {
        Intent intent = new Intent().putExtra("stu_id", studentId).putExtra("stu_name", name).putExtra("stu_avatar", "");
        StuSignCalendarActivity activity = Robolectric.buildActivity(StuSignCalendarActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Class 舞蹈一班 with 李明 (signed in today) and 王芳. */
    private void signedStudent() throws Exception {
        loginHead("阳光校区", "13800000001");
        classId = classWith("舞蹈", "舞蹈一班", "李明", "王芳");
        li = backend.db().table("students").first("name", "李明").id();
        wang = backend.db().table("students").first("name", "王芳").id();
        // Type "0" signs in only 李明; 王芳 is left unsigned for the tests that need no records.
        as("/Api/Sign/studentSign", "school_class_id", classId, "student_id", li, "type", "0");
        locatedAt(30.5, 114.3);
    }

    /** Taps the export button and confirms the dates the dialog offers (this month so far). */
    private void export(StuSignCalendarActivity activity) {
        // The button opens a date dialog, which the following lines expect to be a
        // SelectTimeDialog.
        activity.findViewById(R.id.btn_import_sign_chart).performClick();
        settle();
        Dialog dates = ShadowDialog.getLatestDialog();
        assertTrue(dates instanceof SelectTimeDialog);
        dates.findViewById(R.id.btn_confirm).performClick();
        settle();
    }

    @Test
    public void showsMonthOfClass() throws Exception {
        signedStudent();
        StuSignCalendarActivity activity = open(li, "李明");
        assertEquals("舞蹈一班考勤月历", text(activity, R.id.tvTitle));
        // Only the one sign from signedStudent counts.
        assertEquals("1", text(activity, R.id.tv_signed_day_count));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Days not signed count from the 1st through today, minus the one signed day. On the 15th,
        // for example, that is 15 − 1 = 14.
        assertEquals(String.valueOf(today - 1), text(activity, R.id.tv_not_sign_day_count));
        assertEquals("今日已签到", text(activity, R.id.tv_today_sign_status));
    }

    /** The calendar's cell of this day of the shown month. */
    private static View dayCell(ViewGroup calendar, int day) {
        // The loop starts at child 2; child 0 is the header holding the month arrows at positions
        // 0 and 2.
        for (int r = 2; r < calendar.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                // A cell's text starts with its day number, and anything after a newline is
                // ignored. A cell reading "31" followed by a newline and more text matches day 31.
                if (((TextView) week.getChildAt(c)).getText().toString().split("\n")[0].equals(String.valueOf(day))) {
                    return week.getChildAt(c);
                }
            }
        }
        // If the day is missing, the test fails with this error.
        throw new AssertionError("no day " + day);
    }

    @Test
    public void lateDayOfALongerMonthPickedBeforeItsDetailsArrive() throws Exception {
        signedStudent();
        StuSignCalendarActivity activity = open(wang, "王芳");
        ViewGroup calendar = activity.findViewById(R.id.calendarView);
        // The header's child 0 steps to the previous month and child 2 to the next.
        ViewGroup header = (ViewGroup) calendar.getChildAt(0);
        // Back to a month shorter than the one after it (e.g. November), whose details load.
        Calendar shorter = Calendar.getInstance(), longer;
        // Starting on day 1 keeps month arithmetic exact. On the 31st, for example, stepping back
        // one month would otherwise clamp the day to that month's last day.
        shorter.set(Calendar.DAY_OF_MONTH, 1);
        // The loop steps back one month at a time until that month has fewer days than the next
        // one. Starting in January, December (31) against January (31) goes on, and November (30)
        // against December (31) stops.
        do {
            shorter.add(Calendar.MONTH, -1);
            // Each step taps previous and settles, so each month's details load before the next
            // step.
            header.getChildAt(0).performClick();
            settle();
            longer = (Calendar) shorter.clone();
            longer.add(Calendar.MONTH, 1);
        } while (shorter.getActualMaximum(Calendar.DAY_OF_MONTH) >= longer.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Next is tapped without settling, so the longer month's details are still pending when
        // its last day is picked. That day, for example the 31st, does not exist in the shorter
        // month.
        header.getChildAt(2).performClick();
        // The last day of the longer month is picked at once.
        dayCell(calendar, longer.getActualMaximum(Calendar.DAY_OF_MONTH)).performClick();
        settle();
        // Calendar.MONTH counts from zero, hence the + 1 in the expected 年/月 label.
        assertEquals(longer.get(Calendar.YEAR) + "年" + (longer.get(Calendar.MONTH) + 1) + "月", text(activity, R.id.tv_filter_time));
        // 王芳 has no signs, so the status reads 今日未签到.
        assertEquals("今日未签到", text(activity, R.id.tv_today_sign_status));
    }

    @Test
    public void exportsRecordsToXlsx() throws Exception {
        signedStudent();
        StuSignCalendarActivity activity = open(li, "李明");
        export(activity);
        // The save can finish after settle returns, so the test waits for the save-path toast
        // before opening the file.
        waitFor(() -> lastToast() != null && lastToast().startsWith("保存路径："));
        // The file is named after the student, with 签到日历.xlsx added, under FileUtils.getSDPath().
        File file = new File(FileUtils.getSDPath(), "李明签到日历.xlsx");
        assertEquals("保存路径：" + file.getPath(), lastToast());
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(file))) {
            // Row 0 is the header; its cell 1 is 班级.
            Row header = book.getSheetAt(0).getRow(0);
            assertEquals("班级", header.getCell(1).getStringCellValue());
            Row record = book.getSheetAt(0).getRow(1);
            assertEquals("阳光校区", record.getCell(0).getStringCellValue());
            assertEquals("舞蹈一班", record.getCell(1).getStringCellValue());
            // The record's date is today in yyyy-MM-dd form.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), record.getCell(2).getStringCellValue());
            assertEquals(backend.db().table("student_signs").all().get(0).str("sign_in_time"), record.getCell(3).getStringCellValue());
            // getLastRowNum counts from zero, so 1 means a header plus exactly one record.
            assertEquals(1, book.getSheetAt(0).getLastRowNum());
        }
    }

    @Test
    public void exportWithoutRecordsSaysSo() throws Exception {
        signedStudent();
        StuSignCalendarActivity activity = open(wang, "王芳");
        // 王芳 has no sign today, so the export should find no records.
        assertEquals("今日未签到", text(activity, R.id.tv_today_sign_status));
        export(activity);
        // With no records, no file is written; the toast says there is nothing to export.
        assertEquals("还没有签到记录", lastToast());
    }
}
