/*
 * Seeds four fees on the same day, three incomes and one expense, then opens the finance tab and
 * taps the income total on its month page. It follows the started intent into the income breakdown
 * screen. That screen is a view pager, and the test checks the page at index 0 (year) and the page
 * at index 2 (day).
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 收入 on the month page opens the income totals per year, month and day. */
public class BalanceDetailListActivityTest extends FinanceTestBase {

    @Test
    public void incomeBreakdownPerYearAndDay() throws Exception {
        school();
        String today = day(0, "yyyy/MM/dd");
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "1500", "date", today, "student_id", studentId);
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "500", "date", today, "student_id", otherStudentId);
        fee("type", "0", "fee_type_id", "2", "type_desc", "教材费", "money", "60", "date", today, "student_id", studentId);
        // The type 1 rent is an expense, so it must stay out of every income total below.
        fee("type", "1", "fee_type_id", "6", "type_desc", "房租", "money", "3000", "date", today, "user_id", teacherId);
        FinanceTab tab = FinanceTab.open(this);
        InOrOutFragment month = page(tab.fragment.getView(), R.id.fragment_viewpager, 0);
        tap(month.getView().findViewById(R.id.ll_income));
        Intent next = shadowOf(tab.main).getNextStartedActivity();

        BalanceDetailListActivity activity = Robolectric.buildActivity(BalanceDetailListActivity.class, next).setup().get();
        settle();
        assertEquals("收入明细", text(activity.getWindow().getDecorView(), R.id.tv_title));
        BalanceDetailListFragment year = page(activity.getWindow().getDecorView(), R.id.balance_viewpager, 0);
        // The year total is 1500 + 500 + 60 = 2060.00.
        assertEquals("2060.00", text(year.getView(), R.id.tv_balance_sum));
        assertEquals("总收入：2060.00", text(year.getView(), R.id.tv_date_money));
        RecyclerView rows = year.getView().findViewById(R.id.balance_recycle);
        // Rows are grouped by fee type, so the two tuition fees make one row and the materials fee
        // another, two rows in all.
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("学费", text(first, R.id.tv_balance_type_name));
        // The first row adds the two tuition payments: 1500 + 500 = 2000.
        assertEquals("¥2000.00", text(first, R.id.tv_balance_money));

        BalanceDetailListFragment dayPage = page(activity.getWindow().getDecorView(), R.id.balance_viewpager, 2);
        // The day page is filtered to today, so it holds the same three incomes and the same
        // 2060.00 total.
        assertEquals(day(0, "yyyy年MM月dd日"), text(dayPage.getView(), R.id.tv_filter_time));
        assertEquals("2060.00", text(dayPage.getView(), R.id.tv_balance_sum));
    }
}
