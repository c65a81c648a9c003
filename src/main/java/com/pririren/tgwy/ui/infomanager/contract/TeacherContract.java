/*
 * Contract for teacher management. The Presenter lists teachers, loads, saves and deletes a
 * teacher, links a sign-in rule to a teacher or unlinks it, and adds several teachers to a class.
 * The View gets TeacherInfoBean data or success signals.
 */
package com.pririren.tgwy.ui.infomanager.contract;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;

import java.util.List;

public class TeacherContract {
    public interface View extends BaseView {


        void showTeacherInfo(TeacherInfoBean teacherInfoBean);

        void showTeacherList(List<TeacherInfoBean> data);

        void deleteTeacherSuccess();

        /**
         * Receives the string data returned by the save request.
         */
        void addTeacherSuccess(String data);

        void addRuleSuccess();

        void delRuleSuccess();

        void addTeachersSuccess();
    }

    /**
     * getAllTeachers takes a role, a class id and a sign-rule id together. teaAddRule and
     * teaDelRule have the same signatures as the methods of the same names in SignRuleContract.
     */
    public interface Presenter {
        /**
         * 获取所有科目老师
         */
        void getAllTeachers(String role, String school_class_id, String sign_rule_id);

        /**
         * 获取老师详细信息
         */
        void getTeacherInfo(String id);

        /**
         * 删除老师
         */
        void deleteTeacher(String id);

        /**
         * 添加或 编辑老师
         */
        void addTeacherInfo(TeacherInfoBean teacherInfoBean);

        /**
         * 老师添加签到规则
         */
        void teaAddRule(String sign_rule_id, String user_id);

        /**
         * 老师取消签到规则
         */
        void teaDelRule(String sign_rule_id, String user_id);
        /**
         * 班级添加老师
         */
        void classAddTeachers(String school_class_id, String user_ids);
    }
}
