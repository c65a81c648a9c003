/*
 * Checks from MainActivity that each home shortcut shows the 财务 fragment, found by its tag, and
 * sets its pager page: page 1 for the expiry shortcut and page 0 for the balance one. It runs
 * under the xhdpi qualifier so the status-bar margin check is made at a scaled density.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.util.utilcode.BarUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The home screen's two finance shortcuts: 到期 opens the 到期提醒 tab, 收支明细 the 收支管理 tab. */
public class FinanceShortcutsTest extends FinanceTestBase {

    @Test
    @Config(qualifiers = "xhdpi")
    public void homeShortcutsOpenTheFinanceTabs() throws Exception {
        school();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        main.findViewById(R.id.ll_see_end_info).performClick();
        settle();
        // "财务" is the tag MainActivity gives the finance fragment. A null here would mean the
        // shortcut never switched tab.
        BalanceManagerFragment finance = (BalanceManagerFragment) main.getSupportFragmentManager().findFragmentByTag("财务");
        assertNotNull(finance);
        ViewPager pager = finance.getView().findViewById(R.id.fragment_viewpager);
        assertEquals(1, pager.getCurrentItem());
        // The top view sits below the status bar, in pixels, at any density.
        View top = finance.getView().findViewById(R.id.tv_top_view);
        assertEquals(BarUtils.getStatusBarHeight(), ((ViewGroup.MarginLayoutParams) top.getLayoutParams()).topMargin);

        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(0).performClick();
        // Tab 0 was tapped just before this to return to the home screen, where this second
        // shortcut sits.
        main.findViewById(R.id.btn_see_more_balance).performClick();
        settle();
        // The pager found earlier is reused, so this passes only if the same fragment instance was
        // kept and only its page changed.
        assertEquals(0, pager.getCurrentItem());
    }
}
