/*
 * Seeds an income of 1500 and an expense of 800.5, both dated today, and opens the finance tab at
 * pager page 0. It checks the month sums, the day row and its entry rows, then taps an entry and
 * checks the Intent it starts.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pririren.tgwy.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 财务 tab's month sums and day rows. */
public class InOrOutFragmentTest extends FinanceTestBase {

    @Test
    public void monthShowsSumsAndDayRowsThatOpenTheDayRecords() throws Exception {
        school();
        String today = day(0, "yyyy/MM/dd");
        fee("type", "0", "fee_type_id", "1", "type_desc", "学费", "money", "1500", "date", today, "student_id", studentId);
        fee("type", "1", "fee_type_id", "5", "type_desc", "工资", "money", "800.5", "date", today, "user_id", teacherId);
        FinanceTab tab = FinanceTab.open(this);

        InOrOutFragment month = page(tab.fragment.getView(), R.id.fragment_viewpager, 0);
        View page = month.getView();
        assertEquals("1500.00", text(page, R.id.tv_income_money));
        assertEquals("800.50", text(page, R.id.tv_out_money));
        // The balance is 1500 − 800.50 = 699.50, shown with two decimals.
        assertEquals("699.50", text(page, R.id.tv_release_money));
        View dayRow = row(page.<RecyclerView>findViewById(R.id.manager_recycle), 0);
        // Only the part before the first space is compared, so anything after it in the label is
        // ignored.
        assertEquals(day(0, "MM月dd日"), text(dayRow, R.id.tv_time).split(" ")[0]);
        assertEquals("结余：699.50", text(dayRow, R.id.tv_type_money));
        RecyclerView entries = dayRow.findViewById(R.id.balance_recycle);
        assertEquals("学费", text(row(entries, 0), R.id.tv_balance_type_name));
        // Entry 1 is the expense, shown as a negative amount with ¥.
        assertEquals("¥-800.50", text(row(entries, 1), R.id.tv_balance_money));

        row(entries, 0).performClick();
        Intent next = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(UserBalanceListActivity.class.getName(), next.getComponent().getClassName());
        // The entry passes its fee type id and the day in yyyy-MM-dd as extras.
        assertEquals("1", next.getStringExtra("fee_type_id"));
        assertEquals(day(0, "yyyy-MM-dd"), next.getStringExtra("date"));
    }
}
