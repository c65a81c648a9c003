/*
 * Pairs the view and presenter interfaces for the sign screen: the presenter issues three
 * requests, and the view receives school info, sign success, or a share poster.
 */
package com.pririren.tgwy.ui.sign;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.sign.bean.SharePosterBean;

public class MasterSignContract {
    public interface View extends BaseView {
        void showSchoolInfo(SchoolInfoBean schoolInfoBean);

        void signSuccess();

        void showSignPoster(SharePosterBean posterBean);
    }

    public interface Presenter {

        void getSchoolInfo();


        /**
         * Coordinates are passed as strings and sent unchanged as request fields.
         */
        void toSign(String lat, String lng);


        void signSharePoster();
    }
}
