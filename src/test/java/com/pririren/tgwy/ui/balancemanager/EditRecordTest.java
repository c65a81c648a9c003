/*
 * Drives the income and expense edit screens from start to finish under Robolectric. Each test
 * seeds a school and fee records through the backend API, opens a screen with a record id in its
 * Intent and calls settle() so the async loads finish. It then acts on views and checks both the
 * toasts and the backend's fees table. The first two tests follow the Intent that
 * BalanceDetailActivity's 编辑 starts, and the last two build the form directly with a "balance_id"
 * extra.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing an income or expense record: 编辑 on a record's detail opens its form, filled in; saving updates it. */
public class EditRecordTest extends FinanceTestBase {

    @Test
    public void editIncomeFromItsDetail() throws Exception {
        school();
        // The record carries course_hour 20 and a class id. The form later shows these as the
        // ticked 课时 box and the remaining-hours line.
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "1500", "date", day(0, "yyyy/MM/dd"),
                "student_id", studentId, "school_class_id", classId, "course_hour", "20");
        // last("fees") is the id of the record just posted, because it is the newest row.
        BalanceDetailActivity detail = detailOf(last("fees"));
        tap(detail.findViewById(R.id.tv_edit));
        // getNextStartedActivity takes the Intent the tap started without running it. The edit
        // screen is built from that same Intent, so any extras the detail screen adds reach the
        // form.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(IncomeEditActivity.class.getName(), next.getComponent().getClassName());

        IncomeEditActivity edit = Robolectric.buildActivity(IncomeEditActivity.class, next).setup().get();
        // settle lets the record load finish; reading the fields before it would see an empty
        // form.
        settle();
        EditText money = edit.findViewById(R.id.et_input_money);
        // The stored 1500 comes back formatted with two decimals.
        assertEquals("1500.00", money.getText().toString());
        assertEquals("20", ((EditText) edit.findViewById(R.id.et_course_count)).getText().toString());
        assertEquals("张小明", text(edit.getWindow().getDecorView(), R.id.tv_user));
        assertTrue(((CheckBox) edit.findViewById(R.id.check_box_keshi)).isChecked());
        // The remaining-hours line combines the stored 20 hours with the record's date, which here
        // is today.
        assertEquals("当前剩余课时：20（" + day(0, "yyyy/MM/dd") + "记录20课时）",
                text(edit.getWindow().getDecorView(), R.id.tv_release_course_count));
        RecyclerView types = edit.findViewById(R.id.income_type_recycle);
        // Row 1 of the type list is the second income type. Saving after this click stores 教材费 as
        // type_desc, as checked below.
        row(types, 1).performClick();
        money.setText("1800");
        tap(edit.findViewById(R.id.btn_save));

        assertEquals("保存成功", lastToast());
        assertTrue(edit.isFinishing());
        assertEquals("1800.00", fees().get(0).str("money"));
        assertEquals("教材费", fees().get(0).str("type_desc"));
        // The detail activity is still open underneath and is read after the save; its money view
        // must show the new amount with the ¥ prefix.
        assertEquals("¥1800.00", text(detail.getWindow().getDecorView(), R.id.tv_balance_money));
    }

    @Test
    public void editExpenseFromItsDetail() throws Exception {
        school();
        // Expense records (type 1) carry user_id for a teacher instead of a student. The detail
        // shows that teacher's name.
        fee("type", "1", "fee_type_id", "5", "type_desc", "工资", "money", "800", "date", day(0, "yyyy/MM/dd"),
                "user_id", teacherId);
        BalanceDetailActivity detail = detailOf(last("fees"));
        assertEquals("李老师", text(detail.getWindow().getDecorView(), R.id.tv_tea_name));
        tap(detail.findViewById(R.id.tv_edit));
        Intent next = shadowOf(detail).getNextStartedActivity();
        // A type-1 record's 编辑 leads to OutEditActivity, not IncomeEditActivity.
        assertEquals(OutEditActivity.class.getName(), next.getComponent().getClassName());

        OutEditActivity edit = Robolectric.buildActivity(OutEditActivity.class, next).setup().get();
        settle();
        EditText money = edit.findViewById(R.id.et_input_money);
        assertEquals("800.00", money.getText().toString());
        money.setText("950");
        tap(edit.findViewById(R.id.btn_save));

        assertEquals("保存成功", lastToast());
        assertEquals("950.00", fees().get(0).str("money"));
        // The save keeps the record an expense, so type stays 1.
        assertEquals(1, fees().get(0).num("type"));
    }

    @Test
    public void hoursTickedAndUntickedKeepTheEndDate() throws Exception {
        school();
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "1500", "date", day(0, "yyyy/MM/dd"),
                "student_id", studentId, "school_class_id", classId, "end_course_date", day(30, "yyyy/MM/dd"));
        IncomeEditActivity edit = Robolectric.buildActivity(IncomeEditActivity.class,
                new Intent().putExtra("balance_id", last("fees"))).setup().get();
        settle();
        CheckBox byHours = edit.findViewById(R.id.check_box_keshi);
        // Ticking 课时 and then unticking it returns the form to its starting state. The round trip
        // must not lose the stored end date.
        byHours.performClick();
        // settle between the two clicks lets whatever the first tick starts finish before the
        // second.
        settle();
        byHours.performClick();
        tap(edit.findViewById(R.id.btn_save));

        assertEquals("保存成功", lastToast());
        // The date was posted as yyyy/MM/dd but is read back from the fees table as yyyy-MM-dd.
        assertEquals(day(30, "yyyy-MM-dd"), fees().get(0).str("end_course_date"));
    }

    @Test
    public void aRecordGoneBeforeItsFormLoadsLeavesTheFormStill() throws Exception {
        school();
        fee("type", "1", "fee_type_id", "5", "type_desc", "工资", "money", "800", "date", day(0, "yyyy/MM/dd"),
                "user_id", teacherId);
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "1500", "date", day(0, "yyyy/MM/dd"),
                "student_id", studentId);
        // fees().get(0) is the expense, which was posted first, and last("fees") is the income.
        String outId = fees().get(0).id(), incomeId = last("fees");
        // Both records are deleted before either form opens, so each form's load finds nothing.
        post("/Api/Fee/del", std("id", outId));
        post("/Api/Fee/del", std("id", incomeId));

        OutEditActivity out = Robolectric.buildActivity(OutEditActivity.class,
                new Intent().putExtra("balance_id", outId)).setup().get();
        settle();
        // The expense form reports the missing record with a toast.
        assertEquals("该明细不存在", lastToast());
        // Save and a teacher-pick result are then sent to a form with no record behind it. The
        // final count shows that neither action wrote a row.
        tap(out.findViewById(R.id.btn_save));
        out.onActivityResult(23, 24, new Intent().putExtra("teacher_id", teacherId).putExtra("teacher_name", "李老师"));

        IncomeEditActivity income = Robolectric.buildActivity(IncomeEditActivity.class,
                new Intent().putExtra("balance_id", incomeId)).setup().get();
        settle();
        // check_box_time is clicked before save and before a student-pick result is delivered to
        // the income form.
        income.findViewById(R.id.check_box_time).performClick();
        tap(income.findViewById(R.id.btn_save));
        income.onActivityResult(25, 32, new Intent().putExtra("stu_id", studentId).putExtra("stu_name", "张小明"));
        // No action on either form brought a record back.
        assertEquals(0, fees().size());
    }

    /**
     * Builds the detail screen with the id under "record_id" and settles it, so callers read views
     * that have already loaded.
     */
    private BalanceDetailActivity detailOf(String id) {
        BalanceDetailActivity detail = Robolectric.buildActivity(BalanceDetailActivity.class,
                new Intent().putExtra("record_id", id)).setup().get();
        settle();
        return detail;
    }
}
