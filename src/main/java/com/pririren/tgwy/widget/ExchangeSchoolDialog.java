/*
 * builder() inflates the sheet, binds the adapter to schoolList and creates the presenter with
 * this object as its view; show() opens the dialog and asks for page 1. The presenter answers
 * through showSchoolList, which appends the page and requests the next one while pages come back
 * full, so the list loads page by page. Of the contract callbacks, only showSchoolList changes
 * anything. builder() must run before show(), which uses the dialog and the presenter.
 */
package com.pririren.tgwy.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.home.adapter.ChangeSchoolAdapter;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.ui.mine.set.contract.SchoolInfoContract;
import com.pririren.tgwy.ui.mine.set.presenter.SchoolInfoPresenter;
import com.pririren.tgwy.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet from the bottom listing the user's schools (School/lists, every page), the default one
 * ticked. Tapping a school closes the sheet and reports it:
 * new ExchangeSchoolDialog(ctx).builder(listener).show().
 */
public class ExchangeSchoolDialog implements SchoolInfoContract.View {
    private final Context context;
    private Dialog dialog;
    private ChangeSchoolAdapter adapter;
    /**
     * The same list is handed to the adapter and indexed by the click handler, so adapter
     * positions and list indexes match.
     */
    private final List<SchoolInfoBean> schoolList = new ArrayList<>();
    private SchoolInfoContract.Presenter presenter;
    /**
     * Holds the page most recently requested; showSchoolList reads it to decide whether to clear
     * the list first.
     */
    private int page = 1;

    public ExchangeSchoolDialog(Context context) {
        this.context = context;
    }

    public ExchangeSchoolDialog builder(final OnSheetItemClickListener listener) {
        View view = View.inflate(context, R.layout.dialog_exchange_school, null);
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        RecyclerView recyclerView = view.findViewById(R.id.school_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChangeSchoolAdapter(schoolList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // The sheet closes before the listener runs, so the listener can open other UI
                // without this sheet on top.
                dialog.dismiss();
                if (listener != null) listener.onClick(schoolList.get(position));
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
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // A full-width layout lets the list rows span the screen.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // Passing this object as the view routes the presenter's results to the callbacks below.
        presenter = new SchoolInfoPresenter(context, this);
        return this;
    }

    public void show() {
        dialog.show();
        // Resetting to page 1 means reopening the sheet reloads from the start instead of
        // continuing after the last page.
        page = 1;
        presenter.getSchoolList(page);
    }

    @Override
    public void showSchoolList(List<SchoolInfoBean> list) {
        // Only page 1 clears, so later pages are appended to the rows already shown.
        if (page == 1) schoolList.clear();
        if (list != null) schoolList.addAll(list);
        // Handing the adapter the same list object again makes it refresh the rows it shows.
        adapter.setNewData(schoolList);
        // A full page may have more after it.
        if (list != null && list.size() >= Constants.COUNT_SIZE) presenter.getSchoolList(++page);
    }

    /**
     * The sheet reacts only to list results; an empty or failed load, like the other callbacks,
     * leaves the rows as they are.
     */
    @Override
    public void setDefaultSuccess() {
    }

    @Override
    public void showSchoolDetail(SchoolInfoBean schoolInfo) {
    }

    @Override
    public void deleteSuccess() {
    }

    @Override
    public void updateSuccess() {
    }

    @Override
    public void operateSuccess() {
    }

    @Override
    public void showTeacherList(List<TeacherInfoBean> teacherList) {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
    }

    public interface OnSheetItemClickListener {
        void onClick(SchoolInfoBean schoolInfoBean);
    }
}
