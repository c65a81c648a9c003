/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.pririren.tgwy.ui.signmanager.bean;

public class ManagerTypeBean {
}
