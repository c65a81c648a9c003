/*
 * Pairs the view callbacks with the presenter requests for the student sign calendar screen. Each
 * presenter request is answered by one matching show method on the View.
 */
package com.pririren.tgwy.ui.signcalendar;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;

import java.util.List;

public class StuSignCalendarContract {


    public interface View extends BaseView {

        void showStuCalendarInfo(StuSignCalendarBean calendarBean);

        void showClassList(List<ClassInfoBean> classList);

        void showSignInfos(List<StuSignImportBean> datas);
    }


    public interface Presenter {

        /**
         * The result arrives through showStuCalendarInfo. year and month are sent as ints, with no
         * range check at this layer.
         */
        void getSignInfo(String school_class_id, int year, int month, String student_id);

        void getSignClassInfoList(String student_id);

        /**
         * The dates are passed as strings unchanged, so their format is whatever the caller
         * supplies. The records arrive through showSignInfos.
         */
        void getStuSignImportInfos(String student_id, String school_class_id,String start_date,String end_date);
    }
}
