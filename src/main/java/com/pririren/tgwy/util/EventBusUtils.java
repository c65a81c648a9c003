/*
 * Wraps the default greenrobot EventBus: EventCode lists integer event codes, and EventMessage
 * carries one code with an optional id, money string and generic payload. Senders build an
 * EventMessage and pass it to post or postSticky. Receivers join through register and leave
 * through unregister, since the bus keeps them referenced until then. Because every event is an
 * EventMessage, each subscriber to that type gets all of them and tells them apart by getCode.
 */
package com.pririren.tgwy.util;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus工具类
 */
public class EventBusUtils {

    /**
     * 事件码常量类
     */
    public class EventCode {

        /*  同意班级老师添加成功*/
        public static final int EVENT_CLASS_ADD_TEA_SUCCESS = 10001;
        /*  添加老师成功*/
        public static final int EVENT_ADD_TEA_SUCCESS = 10002;
        /*  机构同意学生加入机构*/
        public static final int EVENT_ADD_STU_SUCCESS = 10003;
        /*  机构同意班级删除老师*/
        public static final int EVENT_CLASS_DEL_TEA_SUCCESS = 10004;
        /*  班级同意删除学生*/
        public static final int EVENT_CLASS_DEL_STU_SUCCESS = 10005;
        /* 机构添加课程成功*/
        public static final int EVENT_ADD_COURSE_SUCCESS = 10006;
        /* 机构删除老师成功*/
        public static final int EVENT_DEL_TEA_SUCCESS = 10007;
        /* 审核学生成功*/
        public static final int EVENT_CHECK_STU_SUCCESS = 10008;
        /* 审核签到规则成功*/
        public static final int EVENT_CHECK_SIGN_RULE_SUCCESS = 10009;
        /* 机构添加签到规则成功*/
        public static final int EVENT_ADD_SIGN_RULE_SUCCESS = 10010;
        /* 老师添加班级签到规则成功*/
        public static final int EVENT_TEA_ADD_SIGN_RULE_SUCCESS = 10011;
        /* 添加机构收入账单成功*/
        public static final int EVENT_ADD_INCOME_SUCCESS = 10012;
        /* 添加机构支出账单成功*/
        public static final int EVENT_ADD_OUT_SUCCESS = 10013;
        /* 删除机构流水成功*/
        public static final int EVENT_DEL_BALANCE_SUCCESS = 10014;
        /*  机构首页角标显示信息*/
        public static final int EVENT_SHOW_COUNT_MSG = 10015;
        /* 首页信息中编辑机构信息成功*/
        public static final int EVENT_EDIT_SCHOOL_INFO = 10016;
        /*创建机构成功*/
        public static final int EVENT_ADD_MASTER_SUCCESS = 10017;
        /* 机构类型增加签到次数*/
        public static final int EVENT_UPDATE_SIGN_COUNT = 10018;
        /* 刷新签到信息*/
        public static final int EVENT_REFRESH_SIGN_INFO = 10019;
        /* 刷新班级列表数据*/
        public static final int EVENT_REFRESH_CLASS_INFO = 10020;

        //刷新评论信息
        public static final int EVENT_REFRESH_COMMENT_INFO = 10021;

        //刷新机构显示数据
        public static final int EVENT_REFRESH_SCHOOL_LIST = 10022;
    }

    /**
     * 注册事件
     *
     * @param subscriber
     */
    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // Checking first makes repeat calls harmless, since EventBus throws when the same
        // subscriber is registered twice.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    /**
     * 注销事件
     *
     * @param subscriber
     */
    public static void unregister(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // This check means unregistering a subscriber that never registered, or unregistering it
        // twice, does nothing.
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    public static void post(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    /**
     * 发送粘性事件
     *
     * @param message
     */
    public static void postSticky(EventMessage message) {
        // The default bus keeps one sticky event per class, and every message here is an
        // EventMessage, so a new sticky post replaces the previous one whatever its code. Sticky
        // subscribers that register later receive only that latest message.
        EventBus.getDefault().postSticky(message);
    }

    /**
     * Generic carrier where T is whatever payload the sender passes; for example, SignImportHelper
     * sends IMPORT_LOCAL_INFO_SUCCESS with the output path as a String in data.
     */
    public static class EventMessage<T> {
        private int code;
        /**
         * Set only by the id-taking constructors or setRedId and null otherwise, as are money and
         * data when they are not passed.
         */
        private String redId;
        private T data;
        private String money;

        public EventMessage(int code) {
            this.code = code;
        }

        public EventMessage(int code, String id, T data) {
            this.code = code;
            this.redId = id;
            this.data = data;
        }

        public EventMessage(int code, String id, String money, T data) {
            this.code = code;
            this.redId = id;
            this.money = money;
            this.data = data;
        }

        public EventMessage(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getRedId() {
            return redId;
        }

        public void setRedId(String redId) {
            this.redId = redId;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        @Override
        public String toString() {
            // Prints only code and data; redId and money are left out of the text.
            return "EventMessage{" +
                    "code=" + code +
                    ", data=" + data +
                    '}';
        }
    }
}
