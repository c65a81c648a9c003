/*
 * Builds a dialog anchored to the bottom of the screen around a RecyclerView of courses, and hands
 * the position of a tapped row to a callback. Callers must call builder before show, because
 * builder creates the Dialog that show and both click handlers use. Each builder call inflates a
 * new view and replaces the dialog field.
 */
package com.pririren.tgwy.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.infomanager.adapter.SelectCourseAdapter;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;

import java.util.List;

/**
 * A bottom sheet listing the school's courses with a radio mark on the checked one; tapping a
 * course closes it and reports the course's position in the list.
 */
public class SelectCourseDialog {
    private final Context context;
    private Dialog dialog;

    public SelectCourseDialog(Context context) {
        this.context = context;
    }

    public SelectCourseDialog builder(List<CourseItemBean> courses, final OnSheetItemClickListener listener) {
        View view = View.inflate(context, R.layout.dialog_select_course, null);
        // Setting the minimum width to the screen width makes the sheet span the whole display
        // instead of wrapping the list's content.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        RecyclerView recyclerView = view.findViewById(R.id.course_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectCourseAdapter adapter = new SelectCourseAdapter(courses);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is optional; when it is null, a tap only closes the sheet. The
                // position is the one the adapter reports, which indexes the courses list passed
                // in.
                if (listener != null) {
                    listener.onClick(position);
                }
                // The listener reads dialog when the tap happens, after builder has assigned it
                // below, so it can refer to a dialog created later in this method.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // getWindow can return null; the guard skips the gravity call in that case, and the dialog
        // keeps its default placement.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
