package com.pririren.tgwy.ui.balancemanager.bean;

/**
 * 课消明细 bean 类
 */

public class CourseBean {
}
