/*
 * Adds nothing to StuSignBean: it is a subclass with no members of its own.
 */
package com.pririren.tgwy.ui.praise;

import com.pririren.tgwy.ui.sign.bean.StuSignBean;

public class StuPraiseBean extends StuSignBean {
}
