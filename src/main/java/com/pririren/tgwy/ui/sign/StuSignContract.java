/*
 * Declares the contract for a student sign-in screen: the presenter loads a course's classes and a
 * class's sign list for a sign type, and records a student's sign-in or sign-out, while the view
 * receives the class list, the sign data and a success callback.
 */
package com.pririren.tgwy.ui.sign;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;
import com.pririren.tgwy.ui.sign.bean.SignDataBean;

import java.util.List;

public class StuSignContract {
    public interface View extends BaseView {

        void showCourseClassList(List<TeacherCourseClassBean> courseClassList);

        void showSignStuList(SignDataBean datas);

        void signSuccess();
    }

    public interface Presenter {
        //获取课程下面的班级
        void getCourseClassList(String courseId);

        //根据班级id获取签到学生列表
        void getSignStudents(String classId, int signType);

        //学生进行签到、签退
        void stuSign(String classId, String studentId, int type);
    }
}
