/*
 * Binds TeacherListActivity's views and click handlers for ButterKnife. The constructor looks up
 * each required view by id, stores it in the activity's field, and routes taps on the confirm text
 * and the add button to onViewCliced. It keeps those two views so unbind can detach their
 * listeners before clearing every bound field. Calling unbind a second time throws.
 */
package com.pririren.tgwy.ui.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class TeacherListActivity_ViewBinding implements Unbinder {
    private TeacherListActivity target;

    private View tvRightView;
    private View addInfoView;

    @UiThread
    public TeacherListActivity_ViewBinding(TeacherListActivity target) {
        // The one-argument form binds against the window's decor view, so setContentView must
        // already have run, as loadViewLayout does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the message names the field.
        target.etTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'etTeacherName'", EditText.class);
        target.teacherRecycle = Utils.findRequiredViewAsType(source, R.id.teacher_recycle, "field 'teacherRecycle'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);


        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvConfirm' and method 'onViewCliced'");
        target.tvConfirm = Utils.castView(view, R.id.tv_right, "field 'tvConfirm'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener passes a click to doClick only when no other debounced click
        // is pending, which drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewCliced(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_add_info, "field 'addBtn' and method 'onViewCliced'");
        target.addBtn = Utils.castView(view, R.id.btn_add_info, "field 'addBtn'", ImageView.class);
        addInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewCliced(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherListActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind finds it null and fails with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTeacherName = null;
        target.teacherRecycle = null;
        target.indexBar = null;
        target.tvSideBarHint = null;
        target.tvConfirm = null;
        target.addBtn = null;


        // Removing the listeners drops the anonymous classes' references to the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        addInfoView.setOnClickListener(null);
        addInfoView = null;
    }
}
