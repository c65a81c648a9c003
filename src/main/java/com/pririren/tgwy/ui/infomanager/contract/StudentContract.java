/*
 * Contract for the student roster. The Presenter lists a class's students, loads, saves and
 * deletes single students, removes a student from a course and imports several students into a
 * class. The View receives StudentInfoBean data or success signals.
 */
package com.pririren.tgwy.ui.infomanager.contract;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;

import java.util.List;

public class StudentContract {
    public interface View extends BaseView {
        void showStuInfo(StudentInfoBean studentInfoBean);

        void showStudentList(List<StudentInfoBean> data);

        void deleteSuccess();

        /**
         * Receives the string data returned by the save request.
         */
        void addStuSuccess(String data);

        void deleteStuSuccess();

        void addStudentsSuccess();

    }

    public interface Presenter {
        /**
         * Lists the students belonging to the given class id.
         */
        void getAllStudents(String school_class_id);

        /**
         * 获取学生详情
         */
        void getStuInfo(String id);

        /**
         * 学生添加或编辑
         */
        void addStudentInfo(StudentInfoBean studentInfoBean);

        /**
         * 删除学生
         */
        void deleteStu(String id);

        /**
         * 学生移出课程
         */
        void deleteCourse(String school_class_id, String student_id);

        /**
         * 班级导入新生
         */
        void classAddStudents(String school_class_id, String student_ids);
    }
}
