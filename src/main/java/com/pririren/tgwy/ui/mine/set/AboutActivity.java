/*
 * Shows the about page: it sets the about layout and the page title, with no other logic.
 */
package com.pririren.tgwy.ui.mine.set;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("关于我们");
    }

}
