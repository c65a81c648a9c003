/*
 * Connects ReminDetailActivity's view fields to its layout. A constructor looks up each id under a
 * root view and assigns the typed result straight into the activity's fields, and unbind sets the
 * same fields back to null. The one-argument constructor uses the activity window's decor view as
 * that root. Both methods must stay in step with the activity's @BindView fields, one line per
 * field.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;

public class ReminDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ReminDetailActivity target;

    @UiThread
    public ReminDetailActivity_ViewBinding(ReminDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReminDetailActivity_ViewBinding(ReminDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing under
        // the root or the view is not of the given class. A layout that drops any of these ids
        // therefore fails when the screen binds.
        target.teacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'", CircleImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvLastCourseType = Utils.findRequiredViewAsType(source, R.id.tv_last_course_type, "field 'tvLastCourseType'", TextView.class);
        target.lastCoursePrice = Utils.findRequiredViewAsType(source, R.id.last_course_price, "field 'lastCoursePrice'", TextView.class);
        target.lastRechargeTime = Utils.findRequiredViewAsType(source, R.id.last_recharge_time, "field 'lastRechargeTime'", TextView.class);
        target.classTypeRecycle = Utils.findRequiredViewAsType(source, R.id.class_type_recycle, "field 'classTypeRecycle'", RecyclerView.class);
        target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
        target.tvCourseEndTime = Utils.findRequiredViewAsType(source, R.id.tv_course_end_time, "field 'tvCourseEndTime'", TextView.class);
        target.etOtherRequire = Utils.findRequiredViewAsType(source, R.id.et_other_require, "field 'etOtherRequire'", EditText.class);
        target.tvRecordPerson = Utils.findRequiredViewAsType(source, R.id.tv_record_person, "field 'tvRecordPerson'", TextView.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReminDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so any later unbind call throws instead of clearing the
        // fields twice.
        this.target = null;

        // Dropping each view reference lets the view hierarchy be collected even while the
        // activity object is still referenced.
        target.teacherAvatar = null;
        target.tvTeacherName = null;
        target.tvClassType = null;
        target.tvEndTime = null;
        target.tvLastCourseType = null;
        target.lastCoursePrice = null;
        target.lastRechargeTime = null;
        target.classTypeRecycle = null;
        target.tvCoursePrice = null;
        target.tvCourseEndTime = null;
        target.etOtherRequire = null;
        target.tvRecordPerson = null;
        target.btnSend = null;
    }
}
