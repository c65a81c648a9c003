/*
 * Login screen whose login button sends phone and password to a LoginPresenter. On success,
 * loginSuccess caches the user and the first school of the response through AccountUtils, then
 * opens a home screen chosen by that school's role. Two other buttons open the account-creation
 * and password-recovery screens. After a successful login the activity finishes, so back
 * navigation does not return to it.
 */
package com.pririren.tgwy.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.createaccount.CreateAccountActivity;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.util.AccountUtils;

public class LoginActivity extends BaseActivity implements LoginContract.View {


    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    private LoginContract.Presenter presenter;
    /**
     * Holds whichever intent was started last; it is reassigned before every startActivity.
     */
    private Intent intent;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        presenter=new LoginPresenter(this,this);
    }

    @Override
    public void loginSuccess(LoginBean loginBean) {
        // Only the first entry of getSchools() is used, both for the cache and for the role check.
        SchoolInfoBean schoolInfoBean= loginBean.getSchools().get(0);
        //保存用户认证信息
        AccountUtils.saveUserCache(loginBean);
        AccountUtils.saveSchoolInfoCache(schoolInfoBean);
        // Role 0 or 1 opens MainActivity; any other value, such as 2, opens TeacherMainActivity.
        if(schoolInfoBean.getRole()!=0&&schoolInfoBean.getRole()!=1){
            //进老师端
            intent=new Intent(this, TeacherMainActivity.class);
        }else{
            //进校长端
            intent=new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void getMsgSuccess() {

    }

    @Override
    public void resetSuccess() {

    }

    @OnClick({2131296360, 2131296357, 2131296349, 2131296362, 2131296361})
    public void onViewClicked(View view) {
        // Three ids are handled; a click on any other bound view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btn_create_account:
                intent=new Intent(this, CreateAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_find_pwd:
                intent=new Intent(this, ForgetLoginPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                presenter.loginByAccount(etLoginPhone.getText().toString(),etLoginPwd.getText().toString());
                break;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
