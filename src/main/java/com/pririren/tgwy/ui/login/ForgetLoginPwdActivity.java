/*
 * Password-recovery screen that reads phone, code and new password from its fields and forwards
 * them to a LoginPresenter created in processLogic. The presenter calls back into the
 * LoginContract.View methods here. Code requests use type 2. After the server confirms a send, a
 * TimeCountUtil runs on the get-code button for 60000 ms in 1000 ms steps, and a confirmed reset
 * closes the screen.
 */
package com.pririren.tgwy.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.util.TimeCountUtil;

public class ForgetLoginPwdActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private LoginContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_forget_login_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("找回密码");
        presenter = new LoginPresenter(this, this);
    }

    /**
     * This screen never calls loginByAccount, so the presenter does not reach this from here.
     */
    @Override
    public void loginSuccess(LoginBean loginBean) {
    }

    /**
     * Reached only from the presenter's success callback, so a failed send never starts the
     * countdown.
     */
    @Override
    public void getMsgSuccess() {
        new TimeCountUtil(this, 60000, 1000, tvGetCode).start();
    }

    @Override
    public void resetSuccess() {
        finish();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                presenter.getMsgCode(edPhone.getText().toString(), 2);
                break;
            case R.id.tv_submit:
                presenter.resetLoginPwd(edPhone.getText().toString(), edPwd.getText().toString(), edCode.getText().toString());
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
