/*
 * Contract for maintaining subjects: listing them, deleting one by id, and saving one by name and
 * id. The View is told of each outcome through a list callback or a data-less success signal.
 */
package com.pririren.tgwy.ui.infomanager.contract;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;

import java.util.List;

public class CourseContract {
    public interface View extends BaseView {
        void showCourseList(List<CourseItemBean> data);


        void delSuccess();

        void editSuccess();
    }

    public interface Presenter {


        /**
         * 获取科目列表
         */
        void getCourseList();


        /**
         * 删除
         */
        void deleteCourse(String id);

        /**
         * 编辑或添加
         */
        void editCouse(String name, String id);
    }
}
