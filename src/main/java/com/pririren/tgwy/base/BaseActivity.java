/*
 * Builds one non-cancelable loading dialog per screen, then runs the two hooks in a fixed order
 * during onCreate. loadViewLayout runs first, so its setContentView is in place before
 * processLogic looks up any views.
 */
package com.pririren.tgwy.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.pririren.tgwy.R;

/**
 * Every screen: lays out its view, then runs its logic. setTitleAndClick fills the shared title
 * bar (layout_title_bar) and makes its back arrow close the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the runtime subclass's simple name, for example WebViewActivity rather than
     * BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before either hook runs, so both hooks may show or hide it.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_loading);
        progressDialog.setCancelable(false);
        loadViewLayout();
        processLogic();
    }

    protected abstract void loadViewLayout();

    protected abstract void processLogic();

    /**
     * Each view is null-checked, so calling this on a layout without the title bar does nothing.
     */
    protected void setTitleAndClick(String title) {
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) titleView.setText(title);
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
