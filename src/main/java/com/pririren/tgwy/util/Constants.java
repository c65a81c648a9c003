/*
 * Holds app-wide constants: the MMKV keys that AccountUtils stores JSON under, paired request and
 * result codes for screens opened for a result, one code reused as an EventBus message code, and
 * two mutable flags.
 */
package com.pririren.tgwy.util;

public class Constants {
    public static final String USERINFO = "login_user_info";//用户登录信息
    public static final String STUDENT_INFO = "student_info";//学生信息
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * These flags are not final, so each is mutable state shared across the whole process and
     * starts as false again after a restart.
     */
    public static boolean SEE_MORE_END_INFO = false;
    public static boolean SEE_MORE_BALANCE_INFO = false;

    public static final int SELECT_ADDRESS_REQUEST_CODE = 1;//选择地址
    public static final int SELECT_ADDRESS_RESULT_CODE = 2;

    public static final int CHOOSE_COMMENT_MODEL_REQUEST_CODE = 3;//选择评语模板
    public static final int CHOOSE_COMMENT_MODEL_RESULT_CODE = 4;

    public static final int ADD_COURSE_REQUEST_CODE = 5;//添加课程
    public static final int ADD_COURSE_RESULT_CODE = 6;

    public static final int ADD_CLASS_REQUEST_CODE = 7;//添加班级
    public static final int ADD_CLASS_RESULT_CODE = 8;

    public static final int ADD_STU_COURSE_REQUEST_CODE = 9;//学生添加课程
    public static final int ADD_STU_COURSE_RESULT_CODE = 16;


    public static final int ADD_TEA_REQUEST_CODE = 17;//机构添加老师
    public static final int ADD_TEA_RESULT_CODE = 18;

    public static final int CHECK_TEACHER_REQUEST_CODE = 19;//机构审核老师
    public static final int CHECK_TEACHER_RESULT_CODE = 20;

    public static final int CHECK_STU_REQUEST_CODE = 21;//机构班级审核学生
    public static final int CHECK_STU_RESULT_CODE = 22;


    public static final int CHOOSE_TEA_REQUEST_CODE = 23; //机构班级选择老师
    public static final int CHOOSE_TEA_RESULT_CODE = 24;

    public static final int CHOOSE_STU_REQUEST_CODE = 25;//班级选择学生
    public static final int CHOOSE_STU_RESULT_CODE = 32;


    /**
     * SignImportHelper sends this as an EventMessage code along with the written file path; it
     * lies outside the 10001-and-up EventCode range.
     */
    public static final int IMPORT_LOCAL_INFO_SUCCESS = 33;//导出数据到本地成功

    public static final String DEFAULT_SCHOOL = "default_school_info";
    public static final int COUNT_SIZE = 10;
}
