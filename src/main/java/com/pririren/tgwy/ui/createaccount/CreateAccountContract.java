/*
 * Pairs the create-campus screen with its requests: the view gets success callbacks, and the
 * presenter sends code, create and add requests.
 */
package com.pririren.tgwy.ui.createaccount;

import com.pririren.tgwy.base.BaseView;

public class CreateAccountContract {

    public interface View extends BaseView {
        void createSuccess();

        void getMsgSuccess();

    }

    public interface Presenter {
        void CreateAccount(CreateAccountBean accountBean);

        void getMsgCode(String mobile, int type);

        void addSchool(CreateAccountBean accountBean);
    }

}
