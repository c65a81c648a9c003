/*
 * Holds the home summary that MasterHomePresenter.getMasterHomeInfo receives and passes whole to
 * the view's showMasterHomeInfo. It groups sign figures, comment counts, expiry counts and a list
 * of dated fee rows in four nested classes, alongside two fee totals. Every value, counts and
 * percentages included, is stored as a String, so code that draws charts or progress from it must
 * parse the values first. Fields stay null until set.
 */
package com.pririren.tgwy.ui.home;

import java.util.List;

public class MasterHomeBean {
    private SignBean sign;
    /**
     * Total income and total pay are text, not numbers, so compare or sum them only after parsing.
     */
    private String fee_total_income;
    private String fee_total_pay;
    private CommentBean comment;
    private ExpireBean expire;
    /**
     * One FeeListBean per date; stays null when never set.
     */
    private List<FeeListBean> fee_list;

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    public String getFee_total_income() {
        return fee_total_income;
    }

    public void setFee_total_income(String fee_total_income) {
        this.fee_total_income = fee_total_income;
    }

    public String getFee_total_pay() {
        return fee_total_pay;
    }

    public void setFee_total_pay(String fee_total_pay) {
        this.fee_total_pay = fee_total_pay;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public ExpireBean getExpire() {
        return expire;
    }

    public void setExpire(ExpireBean expire) {
        this.expire = expire;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * bean.
     */
    public List<FeeListBean> getFee_list() {
        return fee_list;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list change this bean.
     */
    public void setFee_list(List<FeeListBean> fee_list) {
        this.fee_list = fee_list;
    }

    /**
     * Sign figures for one sign_date: for teachers and students alike a count, a sign value, an
     * unsign value and a _per value, all held as strings.
     */
    public static class SignBean {
        private String sign_date;
        private String teacher_count;
        private String teacher_sign;
        private String teacher_unsign;
        private String student_count;
        private String student_sign;
        private String student_unsign;
        /**
         * The _per values are strings too, so a progress view needs them parsed into a number
         * first.
         */
        private String teacher_sign_per;
        private String student_sign_per;

        public String getSign_date() {
            return sign_date;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public String getTeacher_count() {
            return teacher_count;
        }

        public void setTeacher_count(String teacher_count) {
            this.teacher_count = teacher_count;
        }

        public String getTeacher_sign() {
            return teacher_sign;
        }

        public void setTeacher_sign(String teacher_sign) {
            this.teacher_sign = teacher_sign;
        }

        public String getTeacher_unsign() {
            return teacher_unsign;
        }

        public void setTeacher_unsign(String teacher_unsign) {
            this.teacher_unsign = teacher_unsign;
        }

        public String getStudent_count() {
            return student_count;
        }

        public void setStudent_count(String student_count) {
            this.student_count = student_count;
        }

        public String getStudent_sign() {
            return student_sign;
        }

        public void setStudent_sign(String student_sign) {
            this.student_sign = student_sign;
        }

        public String getStudent_unsign() {
            return student_unsign;
        }

        public void setStudent_unsign(String student_unsign) {
            this.student_unsign = student_unsign;
        }

        public String getTeacher_sign_per() {
            return teacher_sign_per;
        }

        public void setTeacher_sign_per(String teacher_sign_per) {
            this.teacher_sign_per = teacher_sign_per;
        }

        public String getStudent_sign_per() {
            return student_sign_per;
        }

        public void setStudent_sign_per(String student_sign_per) {
            this.student_sign_per = student_sign_per;
        }
    }

    /**
     * Comment figures as two counts, has_comment and no_comment, each with a matching percentage
     * string in has_per and no_per.
     */
    public static class CommentBean {
        private String has_comment;
        private String no_comment;
        private String has_per;
        private String no_per;

        public String getHas_comment() {
            return has_comment;
        }

        public void setHas_comment(String has_comment) {
            this.has_comment = has_comment;
        }

        public String getNo_comment() {
            return no_comment;
        }

        public void setNo_comment(String no_comment) {
            this.no_comment = no_comment;
        }

        public String getHas_per() {
            return has_per;
        }

        public void setHas_per(String has_per) {
            this.has_per = has_per;
        }

        public String getNo_per() {
            return no_per;
        }

        public void setNo_per(String no_per) {
            this.no_per = no_per;
        }
    }

    /**
     * Same shape as CommentBean, with yes_num and no_num as the counts; has_per and no_per here
     * are separate fields from CommentBean's fields of the same name.
     */
    public static class ExpireBean {
        private String yes_num;
        private String no_num;
        private String has_per;
        private String no_per;

        public String getYes_num() {
            return yes_num;
        }

        public void setYes_num(String yes_num) {
            this.yes_num = yes_num;
        }

        public String getNo_num() {
            return no_num;
        }

        public void setNo_num(String no_num) {
            this.no_num = no_num;
        }

        public String getHas_per() {
            return has_per;
        }

        public void setHas_per(String has_per) {
            this.has_per = has_per;
        }

        public String getNo_per() {
            return no_per;
        }

        public void setNo_per(String no_per) {
            this.no_per = no_per;
        }
    }

    /**
     * One row of the fee list: a date with the income and pay for it, all as strings.
     */
    public static class FeeListBean {
        private String date;
        private String income;
        private String pay;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }
    }
}
