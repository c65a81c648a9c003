/*
 * Lists all classes in a pull-to-refresh list with a keyword filter, and lets the user open, edit,
 * delete or add a class. processLogic registers with EventBus, builds the presenter and adapter,
 * and starts a refresh; each refresh asks the presenter for the list, which comes back through
 * showClassInfoList or onError. setFilterInfo switches the adapter between the full list and a
 * filtered copy, and the isfilter flag tells every click handler which list the row positions
 * refer to. Refreshes are also started by an add or edit result and by several EventBus codes sent
 * from other screens.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.infomanager.adapter.ClassInfoManagerAdapter;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;
import com.pririren.tgwy.ui.infomanager.contract.ClassInfoContract;
import com.pririren.tgwy.ui.infomanager.presenter.ClassInfoPresenter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassInfoManagerFragment extends BaseFragment implements OnRefreshListener, ClassInfoContract.View {
    @BindView(R.id.class_recycle)
    RecyclerView classRecycle;
    @BindView(R.id.btn_add_info)
    ImageView btnAddInfo;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Kept so onDestroy can release the bound views.
     */
    Unbinder unbinder;
    private List<ClassInfoBean> classInfoBeanList = new ArrayList<>();
    /**
     * Holds the classes whose names contain the current keyword; it is rebuilt by setFilterInfo.
     */
    private List<ClassInfoBean> filterInfoList = new ArrayList<>();
    /**
     * True while the adapter shows filterInfoList. Every position-based lookup must use the same
     * list the adapter is showing.
     */
    private boolean isfilter = false;
    private ClassInfoManagerAdapter infoManagerAdapter;
    private Intent intent;
    private ClassInfoContract.Presenter presenter;
    /**
     * The row confirmed for deletion, read back in deleteSuccess. It is an index into whichever
     * list was shown when the user confirmed.
     */
    private int deleteWhichClass;

    public static ClassInfoManagerFragment newInstance() {
        ClassInfoManagerFragment fragment = new ClassInfoManagerFragment();
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        // ButterKnife binds fields under the returned root, which is why the binding does not use
        // the activity window.
        View view = inflater.inflate(R.layout.fragment_class_info_manager, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy.
        EventBusUtils.register(this);
        presenter = new ClassInfoPresenter(getContext(), this);
        classRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        infoManagerAdapter = new ClassInfoManagerAdapter(classInfoBeanList);
        infoManagerAdapter.bindToRecyclerView(classRecycle);
        smartRefreshLayout.setOnRefreshListener(this);
        infoManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with a filter showing only a class that sits at index 3 of the full
                // list, tapping row 0 must read filterInfoList.get(0), not
                // classInfoBeanList.get(0).
                Intent intent = new Intent(getContext(), ClassInfoDetailActivity.class);
                if (isfilter) {
                    intent.putExtra("class_name", filterInfoList.get(position).getName());
                    intent.putExtra("class_id", filterInfoList.get(position).getId());
                } else {
                    intent.putExtra("class_name", classInfoBeanList.get(position).getName());
                    intent.putExtra("class_id", classInfoBeanList.get(position).getId());
                }
                startActivity(intent);
            }
        });
        infoManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_edit_info:
                        intent = new Intent(getContext(), AddClassInfoActivity.class);
                        if (isfilter) {
                            intent.putExtra("class_id", filterInfoList.get(position).getId());
                        } else {
                            intent.putExtra("class_id", classInfoBeanList.get(position).getId());
                        }
                        // Started from the fragment so that the result comes back to this
                        // fragment's onActivityResult.
                        startActivityForResult(intent, Constants.ADD_CLASS_REQUEST_CODE);
                        break;
                    case R.id.btn_delete_info:
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("提示");
                        builder.setMessage("确定删除该班级？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Recorded only after the user confirms; the position comes from
                                // the enclosing final parameter.
                                deleteWhichClass = position;
                                if (isfilter) {
                                    presenter.deletClassInfo(filterInfoList.get(position).getId());
                                } else {
                                    presenter.deletClassInfo(classInfoBeanList.get(position).getId());
                                }

                            }
                        });
                        // A null listener just dismisses the dialog.
                        builder.setNegativeButton("取消", null);
                        builder.show();
                        break;

                }
            }
        });
        // autoRefresh calls onRefresh, which performs the first load.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Every refresh reloads the whole list; showClassInfoList then drops any active filter.
        presenter.getClassInfoList("");
    }

    @OnClick({R.id.btn_add_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_info:
                intent = new Intent(getContext(), AddClassInfoActivity.class);
                startActivityForResult(intent, Constants.ADD_CLASS_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the add/edit screen returned the success result code; cancelling
        // leaves the list untouched.
        if (requestCode == Constants.ADD_CLASS_REQUEST_CODE && resultCode == Constants.ADD_CLASS_RESULT_CODE) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void showClassInfoList(List<ClassInfoBean> classInfoBeans) {
        // Stops the refresh spinner before the rows are replaced.
        smartRefreshLayout.finishRefresh();
        // Shows the full list, so taps read it too; a null or empty result clears the rows (e.g.
        // after the classes' course was deleted) and shows the empty view.
        isfilter = false;
        classInfoBeanList.clear();
        if (classInfoBeans == null || classInfoBeans.size() == 0) {
            infoManagerAdapter.setNewData(classInfoBeanList);
            // The layout-id form of setEmptyView inflates against the RecyclerView that the
            // adapter was bound to in processLogic.
            infoManagerAdapter.setEmptyView(R.layout.empty_view);
        } else {
            classInfoBeanList.addAll(classInfoBeans);
            infoManagerAdapter.setNewData(classInfoBeanList);
        }

    }

    @Override
    public void showClassInfo(ClassInfoBean infoBean) {

    }

    @Override
    public void editClassInfoSuccess(String class_id) {

    }

    @Override
    public void deleteSuccess() {
        // Removes the class from the list currently shown, and in filter mode from the full list
        // too.
        if (isfilter) {
            // remove(int) on the filtered list returns the bean, which remove(Object) then takes
            // out of the full list. Example: full [A,B,C] with filter [B] and index 0 leaves
            // filter [] and full [A,C].
            classInfoBeanList.remove(filterInfoList.remove(deleteWhichClass));
            infoManagerAdapter.setNewData(filterInfoList);
        } else {
            // deleteWhichClass is an int, so this is removal by index.
            classInfoBeanList.remove(deleteWhichClass);
            infoManagerAdapter.setNewData(classInfoBeanList);
        }

    }

    @Override
    public void showCourseList(List<CourseItemBean> courseInfoBeans) {

    }

    @Override
    public void addStuSucess() {

    }

    @Override
    public void deleteStuSuccess() {

    }

    @Override
    public void deleteTeaSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Only stops the spinner; the rows already shown stay.
        smartRefreshLayout.finishRefresh();
    }


    /**
     * Runs on the main thread. Each listed code starts a refresh, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        switch (message.getCode()) {
            case EventBusUtils.EventCode.EVENT_CLASS_ADD_TEA_SUCCESS:
            case EventBusUtils.EventCode.EVENT_CLASS_DEL_STU_SUCCESS:
            case EventBusUtils.EventCode.EVENT_CLASS_DEL_TEA_SUCCESS:
            case EventBusUtils.EventCode.EVENT_CHECK_STU_SUCCESS:
            case EventBusUtils.EventCode.EVENT_REFRESH_CLASS_INFO:
            case EventBusUtils.EventCode.EVENT_DEL_TEA_SUCCESS:
                smartRefreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * An empty or null keyword restores the full list. Otherwise it keeps the classes whose names
     * contain the keyword as a case-sensitive substring: "二" keeps "二班" and drops "一班". The filter
     * is built from the last loaded list and is not applied again after a refresh.
     */
    public void setFilterInfo(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            isfilter = false;
            infoManagerAdapter.setNewData(classInfoBeanList);
        } else {
            isfilter = true;
            filterInfoList.clear();
            for (int i = 0; i < classInfoBeanList.size(); i++) {
                if (classInfoBeanList.get(i).getName().contains(keyword)) {
                    filterInfoList.add(classInfoBeanList.get(i));
                }
            }
            infoManagerAdapter.setNewData(filterInfoList);
        }
    }

}
