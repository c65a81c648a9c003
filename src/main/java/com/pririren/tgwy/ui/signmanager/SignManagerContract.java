/*
 * Declares the requests for daily student and teacher sign-in summaries and details, and the view
 * callbacks that show each result.
 */
package com.pririren.tgwy.ui.signmanager;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.signmanager.bean.StuClassSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.StudentSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.TeaRuleSignInfoBean;
import com.pririren.tgwy.ui.signmanager.bean.TeacherSignInfoBean;

import java.util.List;

public class SignManagerContract {
    /**
     * Every method takes the day as a date string; the detail calls also take a class id or a rule
     * id to narrow the result.
     */
    public interface Presenter{
        void getStudentSignList(String date);
        void getTeacherSignList(String date);
        void getStuSignInfo(String date, String school_class_id);
        void getTeaSignInfo(String date,String sign_rule_id);
    }
    /**
     * Each request maps to one show method here, and failures go to the onError inherited from
     * BaseView.
     */
    public interface View extends BaseView{
        void showStuSignList(List<StuClassSignInfoBean> classSignInfoBeanList);
        void showTeaSignList(List<TeaRuleSignInfoBean> teaSignList);
        void showStuSignDeails(List<StudentSignInfoBean> studentSignDetails);
        void showTeaSignDetails(List<TeacherSignInfoBean> teaSignDetails);
    }
}
