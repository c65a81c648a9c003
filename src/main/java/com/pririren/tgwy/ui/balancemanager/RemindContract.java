/*
 * Pairs a view and a presenter for reminders: the presenter loads a paged list by type, fetches
 * dot info or sends one reminder by id and type, and the view receives each result.
 */
package com.pririren.tgwy.ui.balancemanager;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.balancemanager.bean.RemindDotBean;
import com.pririren.tgwy.ui.balancemanager.bean.RemindInfoBean;

import java.util.List;

public class RemindContract {
    public interface View extends BaseView {
        void showRemindList(List<RemindInfoBean> remindList);
        void showDotInfo(RemindDotBean remindDotBean);
        void sendSuccess();
    }

    public interface Presenter {
        void getRemindList(int type,int page);
        void getRemindDotInfo();
        void sendRemind(String id,int type);
    }
}
