/*
 * Lets the signed-in user reset the login password with an SMS code. The phone number comes from
 * the stored account, the code button asks LoginPresenter to send a code, and submit sends the
 * phone number, new password and code together. A sent code starts a countdown on the button. A
 * successful reset wipes the default MMKV store and restarts the app at the login screen.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.login.LoginActivity;
import com.pririren.tgwy.ui.login.LoginBean;
import com.pririren.tgwy.ui.login.LoginContract;
import com.pririren.tgwy.ui.login.LoginPresenter;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.TimeCountUtil;
import com.tencent.mmkv.MMKV;

public class ChangeLoginpwdActivity extends BaseActivity implements LoginContract.View {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    private LoginContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_loginpwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("修改密码");
        presenter = new LoginPresenter(this, this);
        // This label is where both requests below read the phone number from.
        tvPhone.setText(AccountUtils.getUser().getMobile());
    }


    @OnClick({R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                presenter.getMsgCode(tvPhone.getText().toString(), 2);
                break;
            case R.id.tv_submit:
                // The password and code are sent as typed, without trimming or empty checks here.
                presenter.resetLoginPwd(tvPhone.getText().toString(), edPwd.getText().toString(), edCode.getText().toString());
                break;
        }
    }


    @Override
    public void loginSuccess(LoginBean loginBean) {

    }

    @Override
    public void getMsgSuccess() {
        // A total of 60000 ms with 1000 ms ticks runs a 60-second countdown on the code button.
        new TimeCountUtil(this, 60000, 1000, tvGetCode).start();
    }

    @Override
    public void resetSuccess() {
        // Clears every key in the default MMKV store before returning to login.
        MMKV.defaultMMKV().clearAll();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
        // return here or to any earlier screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
