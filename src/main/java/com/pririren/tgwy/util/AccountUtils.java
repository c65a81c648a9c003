/*
 * Stores the logged-in user and the default school as JSON strings in the default MMKV instance
 * and reads them back into beans with fastjson. The save methods serialize a bean under
 * Constants.USERINFO or Constants.DEFAULT_SCHOOL. getUser and getSchool parse those keys, and the
 * other getters go through them, so each call re-reads and re-parses the stored string. Every
 * method catches any exception, prints it and falls back to null, false or the empty string
 * instead of throwing.
 */
package com.pririren.tgwy.util;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.pririren.tgwy.ui.login.LoginBean;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.tencent.mmkv.MMKV;

public class AccountUtils {

    @Nullable
    public static LoginBean getUser() {
        try {
            String userResult = MMKV.defaultMMKV().decodeString(Constants.USERINFO);
            // If fastjson cannot parse the stored string, it throws here and the catch below turns
            // that into a null result.
            return JSON.parseObject(userResult, LoginBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static boolean isLogin() {
        try {
            // Login is judged only by whether a user bean comes back; no field of it, not even the
            // token, is checked.
            LoginBean user = AccountUtils.getUser();
            if (user != null) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public static String getUserToken() {
        try {
            LoginBean user = AccountUtils.getUser();
            // With no cached user this call on null throws, and the catch then returns the empty
            // string, so callers see an absent user and an empty token the same way.
            return user.getToken();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getUserPhoto() {
        try {
            LoginBean user = AccountUtils.getUser();
            return user.getAvatar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getUserId() {
        try {
            LoginBean user = AccountUtils.getUser();
            return user.getId();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 保存用户登录数据
     */
    public static boolean saveUserCache(LoginBean  userModel) {
        try {
            String userResult = JSON.toJSONString(userModel);
            MMKV.defaultMMKV().encode(Constants.USERINFO, userResult);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 保存用户默认学校信息
     * @param schoolInfoBean
     * @return
     */
    public static boolean saveSchoolInfoCache(SchoolInfoBean  schoolInfoBean) {
        try {
            String schoolInfoJson = JSON.toJSONString(schoolInfoBean);
            MMKV.defaultMMKV().encode(Constants.DEFAULT_SCHOOL, schoolInfoJson);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 获取用户默认学校信息
     * @return
     */
    @Nullable
    public static SchoolInfoBean getSchool() {
        try {
            String schoolResult = MMKV.defaultMMKV().decodeString(Constants.DEFAULT_SCHOOL);
            return JSON.parseObject(schoolResult, SchoolInfoBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取默认机构Id
     * @return
     */
    public static String getSchoolId() {
        try {
            SchoolInfoBean  schoolInfoBean = AccountUtils.getSchool();
            return schoolInfoBean.getSchool_id();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
