package com.pririren.tgwy.ui.balancemanager;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import org.robolectric.Robolectric;

/** SCRATCH host (until MainActivity compiles). */
class FinanceTab {
    final Activity main;
    final BalanceManagerFragment fragment;

    private FinanceTab(Activity main, BalanceManagerFragment fragment) {
        this.main = main;
        this.fragment = fragment;
    }

    static FinanceTab open(FinanceTestBase test) {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BalanceManagerFragment f = new BalanceManagerFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f, "财务").commitNow();
        test.settleAll();
        return new FinanceTab(main, f);
    }
}
