/*
 * Shows the user's schools in a paged, pull-to-refresh list driven through SchoolInfoContract. The
 * activity asks the presenter for data, and the presenter answers through the View callbacks
 * below. Every reload follows autoRefresh → onRefresh → getSchoolList(1) → showSchoolList, and the
 * default, update and EventBus paths all end in that same reload. Deletion is the exception:
 * deleteSuccess removes the row locally, using the position saved in delWhich. schoolList is
 * shared by the adapter, the click handlers and the paging check, so all three read the same rows.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.createaccount.CreateAccountActivity;
import com.pririren.tgwy.ui.mine.set.adapter.SchoolListAdapter;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.ui.mine.set.contract.SchoolInfoContract;
import com.pririren.tgwy.ui.mine.set.presenter.SchoolInfoPresenter;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的校区: the user's schools, ten a page. A row opens the school's details to edit; its buttons
 * set the default school, open the masters picker of that school, or delete it; the title's add
 * button adds a school.
 */
public class SchoolListActivity extends BaseActivity implements SchoolInfoContract.View,
        OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.school_recycle)
    RecyclerView schoolRecycle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.btn_add_info)
    ImageView btnAdd;

    private SchoolListAdapter schoolListAdapter;
    /**
     * This is the adapter's backing list, passed at construction and again in setNewData. Click
     * positions index straight into it, so it must match what is on screen.
     */
    private List<SchoolInfoBean> schoolList = new ArrayList<>();
    private SchoolInfoContract.Presenter presenter;
    /**
     * The last page requested. onRefresh resets it to 1, and onLoadmore raises it before asking
     * for the next page.
     */
    private int page = 1;
    /**
     * Position of the row waiting to be deleted. It is set when the confirm dialog opens and read
     * only in deleteSuccess.
     */
    private int delWhich;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_school_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("我的校区");
        // Registered here and unregistered in onDestroy, so refresh events reach this screen only
        // while it exists.
        EventBusUtils.register(this);
        presenter = new SchoolInfoPresenter(this, this);
        schoolRecycle.setLayoutManager(new LinearLayoutManager(this));
        schoolListAdapter = new SchoolListAdapter(schoolList);
        // Binding gives the adapter its RecyclerView, which setEmptyView with a layout id needs in
        // order to inflate the empty view.
        schoolListAdapter.bindToRecyclerView(schoolRecycle);
        schoolListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the school_id is sent. The full bean comes back later in showSchoolDetail.
                presenter.getSchoolDetail(schoolList.get(position).getSchool_id());
            }
        });
        schoolListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final SchoolInfoBean school = schoolList.get(position);
                switch (view.getId()) {
                    case R.id.btn_default:
                        // A school whose is_default is already 1 sends no request. Any other value
                        // sends one, and success reloads the list.
                        if (school.getIs_default() != 1) {
                            presenter.setDefualtSchool(school.getSchool_id(), AccountUtils.getUserId());
                        }
                        break;
                    case R.id.btn_edit:
                        Intent intent = new Intent(SchoolListActivity.this, SelectMasterListActivity.class);
                        intent.putExtra("school_id", school.getSchool_id());
                        startActivity(intent);
                        break;
                    case R.id.btn_del:
                        // A school whose id matches the cached current school cannot be deleted,
                        // so the dialog never opens for it.
                        if (school.getSchool_id().equals(AccountUtils.getSchoolId())) {
                            ToastUtils.showShort("不能删除当前所在的校区");
                            return;
                        }
                        delWhich = position;
                        AlertDialog.Builder builder = new AlertDialog.Builder(SchoolListActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("确定删除该校区？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion is requested only after the user confirms. The row
                                // leaves the list only when deleteSuccess is called.
                                presenter.deleteSchool(school.getSchool_id());
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.show();
                        break;
                }
            }
        });
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadmoreListener(this);
        // autoRefresh shows the refresh header and calls onRefresh, so the first load goes through
        // the same path as a pull-down.
        smartRefresh.autoRefresh();
    }

    @OnClick(R.id.btn_add_info)
    public void onViewClicked(View view) {
        // CreateAccountActivity adds the school to this user's account when a token is cached.
        startActivity(new Intent(this, CreateAccountActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        // Other screens post these codes after a school or masters are added. Either one reloads
        // page 1 on the main thread.
        if (message.getCode() == EventBusUtils.EventCode.EVENT_REFRESH_SCHOOL_LIST
                || message.getCode() == EventBusUtils.EventCode.EVENT_ADD_MASTER_SUCCESS) {
            smartRefresh.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes showSchoolList replace the rows instead of appending to them.
        page = 1;
        presenter.getSchoolList(page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Page size is 10. With page 1 and 7 rows, 7 < 10, so everything is loaded and no request
        // goes out. With 10 rows, 10 < 10 is false, so page becomes 2 and is fetched.
        if (schoolList.size() < page * Constants.COUNT_SIZE) {
            ToastUtils.showShort("已加载全部");
            smartRefresh.finishLoadmore();
            return;
        }
        page++;
        presenter.getSchoolList(page);
    }

    @Override
    public void showSchoolList(List<SchoolInfoBean> schoolInfoBeans) {
        // Both animations are finished because this one callback answers refreshes and load-mores
        // alike.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
        // Page 1 replaces the list and later pages append to it. A null answer adds nothing but
        // still redraws.
        if (page == 1) {
            schoolList.clear();
        }
        if (schoolInfoBeans != null) {
            schoolList.addAll(schoolInfoBeans);
        }
        schoolListAdapter.setNewData(schoolList);
        // The empty view is set only when no rows remain after the merge.
        if (schoolList.isEmpty()) {
            schoolListAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void setDefaultSuccess() {
        smartRefresh.autoRefresh();
    }

    @Override
    public void showSchoolDetail(final SchoolInfoBean schoolInfo) {
        // Name, nearby school and email can be edited. Area and address are only displayed.
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_school, null);
        final EditText name = view.findViewById(R.id.et_school_name);
        final EditText nearSchool = view.findViewById(R.id.et_near_school);
        final EditText email = view.findViewById(R.id.et_email);
        name.setText(schoolInfo.getName());
        nearSchool.setText(schoolInfo.getNear_school());
        email.setText(schoolInfo.getEmail());
        ((TextView) view.findViewById(R.id.tv_school_area)).setText(schoolInfo.getArea());
        ((TextView) view.findViewById(R.id.tv_school_address)).setText(schoolInfo.getAddress());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(schoolInfo.getName());
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The other fields (id, area, address, lat, lng, avatar) are sent as loaded.
                schoolInfo.setName(name.getText().toString());
                schoolInfo.setNear_school(nearSchool.getText().toString());
                schoolInfo.setEmail(email.getText().toString());
                // The same bean, now changed in place, is sent as the update. updateSuccess then
                // reloads the list from the server.
                presenter.updateSchoolInfo(schoolInfo);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void deleteSuccess() {
        // Removes the row saved in delWhich and redraws, without reloading from the server.
        schoolList.remove(delWhich);
        schoolListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSuccess() {
        // Reloads page 1 so the list shows the edited values.
        smartRefresh.autoRefresh();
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
        // Stops both animations so the layout can be pulled again. The rows already shown stay as
        // they were.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadmore();
    }
}
