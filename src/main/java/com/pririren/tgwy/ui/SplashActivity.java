/*
 * Shows the launch screen and decides where the app goes next. processLogic asks for write access
 * to external storage. When that access is granted, it hands control to NCUtils.splashAction,
 * whose startMySplash callback calls goMain. goMain then opens the login screen or a main screen,
 * based on the stored account, and closes the splash.
 */
package com.pririren.tgwy.ui;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.downloadtool.SplashLietener;
import com.downloadtool.utils.NCUtils;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.login.LoginActivity;
import com.pririren.tgwy.ui.login.LoginBean;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.splash_root)
    RelativeLayout splashRoot;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }


    /**
     * 启动时权限检测
     */
    String[] perStr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * requestEach emits one Permission result for each requested name, so accept runs once here.
     * Granted continues to goMain through the splash callback. Denied while the system can still
     * ask again closes the screen. Denied with "never ask again" only shows a toast and leaves the
     * splash open, with nothing further started.
     */
    private void checkPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            NCUtils.splashAction(SplashActivity.this, new SplashLietener() {
                                @Override
                                public void startMySplash() {
                                    goMain();
                                }
                            });
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            finish();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            Toast.makeText(SplashActivity.this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * With no stored user, goes to LoginActivity. Otherwise it reads the stored school and
     * switches on its role. Roles 0 and 1 both open MainActivity, and role 2 opens
     * TeacherMainActivity.
     */
    private void goMain() {

        LoginBean loginBean = AccountUtils.getUser();
        if (loginBean != null) {
            // 已经登录，去对应的页面：MainActivity/TeacherMainActivity。
            SchoolInfoBean infoBean = AccountUtils.getSchool();

            switch (infoBean.getRole()) {
                case 0:
                case 1:
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    break;
                case 2: //老师身份
                    Intent teacherIntent = new Intent(SplashActivity.this, TeacherMainActivity.class);
                    startActivity(teacherIntent);
                    break;
            }
        } else {
            // 未登录，去登陆页面。
            Intent loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(loginIntent);
        }
        // Runs on every path, so the splash is removed from the back stack. For a role other than
        // 0, 1 or 2, no screen is started before it closes.
        finish();

    }


    @Override
    protected void processLogic() {
        // 权限检查成功后进入后面的逻辑
        checkPermission();
    }
}
