/*
 * Declares the calls the teacher sign calendar presenter offers and the callbacks its view must
 * handle, one show method for each request.
 */
package com.pririren.tgwy.ui.signcalendar;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.ui.sign.bean.TeaSignInfoBean;

import java.util.List;

public class TecherSignCalendarContract {
    /**
     * Each request method here has one matching show method in View, and results are delivered
     * asynchronously.
     */
    public interface Presenter{
        void getSignRuleList(String user_id);
        void getSignInfo(String sign_rule_id,String user_id,String date);
        void getSignCalendar(String sign_rule_id,int year,int month,String user_id);
        void importSignInfo(String user_id, String sign_rule_id, String start_date, String end_date);

    }
    /**
     * Errors arrive through the onError inherited from BaseView.
     */
    public interface View extends BaseView{
        void showRules(List<SignRuleBean> rules);
        void showSignInfo(TeaSignInfoBean signInfo);
        void showSignCalendar(TeaSignCalendar signCalendar);
        void showImportInfos(List<TeaSignImportBean> importBeans);

    }
}
