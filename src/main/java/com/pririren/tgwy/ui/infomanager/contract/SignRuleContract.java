/*
 * Contract for sign-in rules. The Presenter creates, lists, loads and deletes rules, and it links
 * a rule to a teacher or unlinks it by rule id and user id. The View receives the list, a single
 * SignRuleBean or bare success signals, with separate signals for the rule operations and for the
 * teacher-link operations.
 */
package com.pririren.tgwy.ui.infomanager.contract;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;

import java.util.List;

public class SignRuleContract {
    public interface View extends BaseView {

        void showSignRuleList(List<SignRuleBean> ruleList);

        void showRuleDetail(SignRuleBean ruleBean);

        void delRuleSuccess();

        void addRuleSuccess();

        void addSignRuleSuccess();

        void delSignRuleSuccess();
    }

    public interface Presenter {

        /**
         * 添加规则
         */
        void addSignRule(SignRuleBean signRuleBean);

        /**
         * 获取签到规则列表
         */
        void getSignRuleList(String user_id);

        /**
         * 获取详情
         */
        void getSignRuleDetail(String id);


        /**
         * 删除规则
         */
        void delSignRule(String id);

        /**
         * 老师添加签到规则
         */
        void teaAddRule(String sign_rule_id,String user_id);

        /**
         * 老师取消签到规则
         */
        void teaDelRule(String sign_rule_id,String user_id);
    }
}
