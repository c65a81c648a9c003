/*
 * Declares both sides of the class-management screen. The View receives class lists, single class
 * details, course lists and bare success signals, while the Presenter starts the requests whose
 * outcomes come back through those View methods. Failures reach the screen through the onError
 * method that the View inherits from BaseView, not through any member declared here.
 */
package com.pririren.tgwy.ui.infomanager.contract;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;

import java.util.List;

public class ClassInfoContract {
    /**
     * Each method here is called from a presenter callback once a response has been parsed, so
     * implementations must accept calls that arrive after the request was started.
     */
    public interface View extends BaseView {
        void showClassInfoList(List<ClassInfoBean> list);

        /**
         * Receives the string data returned by the edit request.
         */
        void editClassInfoSuccess(String id);

        void showClassInfo(ClassInfoBean classInfoBean);

        void deleteSuccess();

        void showCourseList(List<CourseItemBean> list);

        void addStuSucess();

        void deleteStuSuccess();

        void deleteTeaSuccess();


    }

    /**
     * The student and teacher removals need the class id as well as the member id, because the
     * membership belongs to a specific class.
     */
    public interface Presenter {

        /**
         * 获取班级列表
         */
        void getClassInfoList(String course_id);

        /**
         * 编辑班级
         */
        void editClassInfo(String course_id, String name, String avatar, String id);

        /**
         * 获取班级详情
         */
        void getClssInfoDetail(String id);

        /**
         * 删除班级
         * @param id
         */
        void deletClassInfo(String id);

        /**
         * 获取课程分类列表
         */
        void getCourseList();

        /**
         * 班级添加学生
         * @param school_class_id
         * @param student_id
         */
        void addSudent(String school_class_id, String student_id);

        /**
         * 班级删除学生
         * @param school_class_id
         * @param student_id
         */
        void deleteStudent(String school_class_id, String student_id);

        /**
         * 班级删除老师
         * @param school_class_id
         * @param user_id
         */
        void deleteTeacher(String school_class_id, String user_id);
    }
}
