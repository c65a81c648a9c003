/*
 * Pairs the master home presenter's four requests with the view callbacks that receive their
 * results. Failures go to onError, which View gets from BaseView, as MasterHomePresenter calls it.
 */
package com.pririren.tgwy.ui.home;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.home.bean.BannerBean;

import java.util.List;

public class MasterHomeContract {
    public interface Presenter {
        void getMasterHomeInfo();
        void setDefualtSchool(String school_id, String user_id);
        void getBannerList();
        void getNoticeCount();

    }

    public interface View extends BaseView {
        void showMasterHomeInfo(MasterHomeBean mMasterHomeBean);
        void setDefaultSuccess();
        void showBannerList(List<BannerBean> mBannerBeans);
        void showNoticeDot(int count);
    }
}
