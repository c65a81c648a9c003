/*
 * Pairs the requests a presenter for the notice, feedback and teaching-info screens can make with
 * the View callbacks that answer them. CommonPresenter implements Presenter, and failures reach
 * the view through onError, which View inherits from BaseView.
 */
package com.pririren.tgwy.ui.mine.set.contract;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.mine.set.bean.NoticeBean;
import com.pririren.tgwy.ui.mine.set.bean.NoticeCountBean;
import com.pririren.tgwy.ui.mine.set.bean.TeachListBean;

import java.util.List;

public class CommonContract {
    public interface  View extends BaseView{
        void showNoticeList(List<NoticeBean> noticeList);
        void showNoticeCount(NoticeCountBean count);
        void showTeachInfoList(List<TeachListBean> list);
        void addSuccess();
        void deleteSuccess();
    }
    public interface Presenter{
        /**
         * p is forwarded unchanged as the request parameter named p.
         */
        void getNoticeList(int p);
        void getNoticeCount();
        void getTeachInfoList();
        void addAdvice(String text);
        void delNotice(int id);

    }
}
