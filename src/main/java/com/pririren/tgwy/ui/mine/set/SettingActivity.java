/*
 * Settings screen: it shows the current cache size, opens the change-password and feedback
 * screens, and offers confirm dialogs for logging out and clearing the cache. Each action is
 * chosen in onClick by the id of the tapped row or button.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.login.LoginActivity;
import com.pririren.tgwy.util.FileCacheUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.tencent.mmkv.MMKV;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_cache_count)
    TextView tvCacheCount;

    /**
     * Text produced by FileCacheUtils, kept only to fill tvCacheCount.
     */
    private String cachSize;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("设置");
        // If measuring the cache throws, the stack trace is printed and the label keeps its layout
        // text.
        try {
            cachSize = FileCacheUtils.getTotalCacheSize(this);
            tvCacheCount.setText(cachSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_quit, R.id.layout_change_pwd, R.id.layout_clear_cache, R.id.layout_submit_advice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quit:
                //退出登录
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("确定退出登录？");
                // On confirm, every key in the default MMKV store is wiped before the login screen
                // starts, so any saved session data is gone when it opens.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //清除缓存的数据,跳到登录页
                        MMKV.defaultMMKV().clearAll();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        // 在新的task中打开登录页并清空原有task
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // With NEW_TASK and CLEAR_TASK, this activity and every other screen in
                        // the task are finished, so Back from login cannot return to a logged-in
                        // screen.
                        startActivity(intent);
                    }
                });
                // A null listener lets the negative button just dismiss the dialog.
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            case R.id.layout_change_pwd:
                //修改登录密码
                startActivity(new Intent(SettingActivity.this, ChangeLoginpwdActivity.class));
                break;
            case R.id.layout_clear_cache:
                //清除缓存
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("提示");
                builder1.setMessage("确定清除缓存？");
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //清除缓存的数据
                        try {
                            // The label is reset to "0k" only if clearing succeeds, but the toast
                            // below is shown even when clearing throws.
                            FileCacheUtils.clearAllCache(SettingActivity.this);
                            tvCacheCount.setText("0k");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showShort("已清除缓存");
                    }
                });
                builder1.setNegativeButton("取消", null);
                builder1.show();
                break;
            case R.id.layout_submit_advice:
                //提交建议与反馈
                startActivity(new Intent(SettingActivity.this, AdviceActivity.class));
                break;
        }
    }
}
