/*
 * Opens MainActivity, taps the third bottom tab and returns the activity together with the
 * fragment tagged "财务". It settles after each step so the fragment's data has loaded. Callers then
 * read pages through fragment's view.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.app.Activity;
import android.view.ViewGroup;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.main.MainActivity;

import org.robolectric.Robolectric;

/** The 财务 tab as the app opens it: MainActivity, then a tap on the tab. */
class FinanceTab {
    final Activity main;
    final BalanceManagerFragment fragment;

    private FinanceTab(Activity main, BalanceManagerFragment fragment) {
        this.main = main;
        this.fragment = fragment;
    }

    static FinanceTab open(FinanceTestBase test) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        test.settleAll();
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(2).performClick();
        test.settleAll();
        return new FinanceTab(main, (BalanceManagerFragment) main.getSupportFragmentManager().findFragmentByTag("财务"));
    }
}
