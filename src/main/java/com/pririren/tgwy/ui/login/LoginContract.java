/*
 * Pairs the callbacks that LoginPresenter invokes on success with the three requests that the
 * login and password-recovery screens make.
 */
package com.pririren.tgwy.ui.login;

import com.pririren.tgwy.base.BaseView;

public class LoginContract {

    public interface View extends BaseView {
        void loginSuccess(LoginBean loginBean);

        void getMsgSuccess();

        void resetSuccess();
    }

    public interface Presenter {
        void loginByAccount(String phone, String pwd);

        void getMsgCode(String phone, int type);

        void resetLoginPwd(String phone, String pwd,String code);
    }


}
