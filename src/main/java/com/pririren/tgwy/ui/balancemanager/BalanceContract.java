/*
 * Pairs a Presenter interface, which requests balance data from the student, member and management
 * sides, with a View interface that receives the results. This screen calls getBalanceDetail and
 * deleteBalance, and implements showBalanceDetail and delSuccess to handle the outcomes. The
 * remaining requests and callbacks cover history balances, per-period detail lists, income and
 * expense type lists, edits and release counts.
 */
package com.pririren.tgwy.ui.balancemanager;

import com.pririren.tgwy.base.BaseView;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceData;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceDetailBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceEditBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceItemBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceManagerBean;
import com.pririren.tgwy.ui.balancemanager.bean.BalanceTypeBean;

import java.util.List;

public class BalanceContract {
    /**
     * Ids, dates and counts are passed as strings; only getBalanceTypeList takes an int type.
     * getBalanceDetail and deleteBalance both act on one record_id.
     */
    public interface Presenter {
        //    获取学生-管理员端历史余额
        void getStuHistoryBalances(String year, String month, String student_id);


        // 会员端：查看余额明细
        void getBalanceInfo(String year, String month);

        // 会员端：查看余额明细列表 内容
        void getBalanceDetails(String type, String year, String month, String day);

        // 会员端：发布课时数量前查看该会员剩余课程数量
        void getReleaseCount(String school_class_id, String student_id);

        //  获取学校对应分校余额(收入支出)项
        void getBalanceTypeList(int type);

//        编辑查看余额明细（管理端）获取数据
        void getBalanceDetail(String record_id);

//        删除余额明细
        void deleteBalance(String record_id);

//        编辑余额
        void editBalanceInfo(BalanceEditBean balanceEditBean);

//        查看余额明细列表（管理端，移动端）
        void getBalanceDetailList(String fee_type_id ,String year,String month, String day,String stu_id );

    }

    /**
     * Implementers must provide every callback below. A screen that uses only some results, as
     * BalanceDetailActivity does, leaves the rest empty.
     */
    public interface View extends BaseView {
        //  显示历史结余
        void showStuHistoryBalances(List<BalanceManagerBean> balanceManagerBeans);

        // 显示余额明细详情
        void showBalanceInfo(BalanceData balanceInfo);

        // 显示余额明细列表
        void showBalanceDetails(BalanceItemBean itemBean);

        // 编辑余额明细成功
        void editSuccess();

        /**
         * Delivers the income or expense items for the int type passed to getBalanceTypeList.
         */
        void showBalanceTypeList(List<BalanceTypeBean> balanceTypeBeans);

        // 显示编辑或查看 明细的数据（管理端）
        void showBalanceDetail(BalanceEditBean balanceEditBean);

        //删除余额明细
        void delSuccess();

        //显示余额明细列表(管理端、移动端)
        void showDetailList(List<BalanceDetailBean>  balanceDetailBeans);

        // 显示发布的课时数量
        void showReleaseCountDes(String des);



    }
}
