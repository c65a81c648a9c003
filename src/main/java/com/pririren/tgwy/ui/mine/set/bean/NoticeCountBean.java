/*
 * Holds the three counts returned by the notice-count request. All three are kept as Strings
 * rather than numbers, so a caller doing arithmetic must parse them and must cope with null, which
 * is the value of any field never set.
 */
package com.pririren.tgwy.ui.mine.set.bean;

public class NoticeCountBean {

    /**
     * un_class_num : 2不必传递班级的消息条数
     * total_num : 2入学通知 全部总消息数
     * end_num : 0入学通知 已结束必须传递班级ID的消息数
     */

    private String un_class_num;
    private String total_num;
    private String end_num;

    public String getUn_class_num() {
        return un_class_num;
    }

    public void setUn_class_num(String un_class_num) {
        this.un_class_num = un_class_num;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getEnd_num() {
        return end_num;
    }

    public void setEnd_num(String end_num) {
        this.end_num = end_num;
    }
}
