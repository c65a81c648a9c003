/*
 * Pairs the teacher sign-in requests with the screen callbacks that receive their results:
 * getSignRuleList leads to showRules, getTeaSignInfo to showSignInfo, teaSignIn to signInSuccess
 * and teaSignOut to signOutSuccess. Failures reach the onError method inherited from BaseView.
 */
package com.pririren.tgwy.ui.sign;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.ui.sign.bean.TeaSignInfoBean;

import java.util.List;

public class TeaSignContract {

    public interface View extends BaseView {
        void showRules(List<SignRuleBean> rules);

        void showSignInfo(TeaSignInfoBean info);

        void signInSuccess();

        void signOutSuccess();
    }

    public interface Presenter {
        void getSignRuleList(String user_id);

        void getTeaSignInfo(String sign_rule_id, String user_id, String date);

        void teaSignIn(String sign_rule_id, String lat, String lng);

        void teaSignOut(String sign_rule_id, String lat, String lng);
    }

}
