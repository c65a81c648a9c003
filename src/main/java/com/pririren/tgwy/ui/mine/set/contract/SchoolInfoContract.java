/*
 * Pairs the school-management requests with the View callbacks that report their outcomes.
 * SchoolInfoPresenter implements Presenter, calls one View method for each successful request, and
 * calls the onError inherited from BaseView on failure.
 */
package com.pririren.tgwy.ui.mine.set.contract;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;

import java.util.List;

public class SchoolInfoContract {
    public interface  View extends BaseView{
        void showSchoolList(List<SchoolInfoBean> schoolList);
        void setDefaultSuccess();
        void showSchoolDetail(SchoolInfoBean schoolInfo);
        void deleteSuccess();
        void updateSuccess();
        void operateSuccess();
        void showTeacherList(List<TeacherInfoBean> teacherList);
    }
    public interface Presenter{
        void getSchoolList(int p);
        void setDefualtSchool(String school_id, String user_id);
        void getSchoolDetail(String school_id);
        void deleteSchool(String school_id);
        void updateSchoolInfo(SchoolInfoBean bean);
        void operateMaster(String school_id,String user_id,int role);
        /**
         * SchoolInfoPresenter sends school_id under the parameter name id for this request, and
         * role comes before school_id here.
         */
        void getTeacherList(int role,String school_id);
    }
}
