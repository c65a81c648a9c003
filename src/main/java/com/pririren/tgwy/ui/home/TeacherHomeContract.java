/*
 * Pairs the teacher home presenter's four requests with the view callbacks that receive their
 * results: the course list, the class list for one course_id, the notice count and the default
 * school. View inherits from BaseView.
 */
package com.pririren.tgwy.ui.home;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.home.bean.TeacherCourseBean;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;

import java.util.List;

public class TeacherHomeContract {
    public interface Presenter {

        void getCourseClassList(String course_id);
        void getCourseList();
        void getNoticeCount();
        void setDefualtSchool(String school_id, String user_id);

    }

    public interface View extends BaseView {

        void showCourseClassList(List<TeacherCourseClassBean> mClasses);
        void showCourseList(List<TeacherCourseBean> mCourses);
        void showNoticeDot(int count);
        void setDefaultSuccess();
    }
}
