/*
 * Holds a sign-in result: a has_sign integer and a list of StuSignBean entries, read and written
 * through plain getters and setters.
 */
package com.pririren.tgwy.ui.sign.bean;

import java.util.List;

public class SignDataBean {


    private int has_sign;
    private List<StuSignBean> list;

    public int getHas_sign() {
        return has_sign;
    }

    public void setHas_sign(int has_sign) {
        this.has_sign = has_sign;
    }

    public List<StuSignBean> getList() {
        return list;
    }

    public void setList(List<StuSignBean> list) {
        this.list = list;
    }

}
