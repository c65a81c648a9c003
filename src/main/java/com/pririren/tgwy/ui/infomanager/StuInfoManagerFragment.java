/*
 * Shows the students in a RecyclerView with a side index bar and a sticky-header decoration.
 * Pull-to-refresh asks the presenter for the list, and the presenter answers through
 * showStudentList or onError; both stop the refresh animation. A tap opens the detail activity,
 * and the call button asks for the CALL_PHONE permission before dialling the parent's number.
 * setFilterInfo switches the adapter, index bar and decoration between the full list and a
 * keyword-filtered list. isfilter records which list adapter positions currently index into. A
 * refresh starts at setup and again on EventBus add-student or delete-student events.
 */
package com.pririren.tgwy.ui.infomanager;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.infomanager.adapter.StuInfoManagerAdapter;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.ui.infomanager.contract.StudentContract;
import com.pririren.tgwy.ui.infomanager.presenter.StudentPresenter;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.PhoneUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.MySuspensionDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StuInfoManagerFragment extends BaseFragment implements OnRefreshListener, StudentContract.View {

    private static String KEYWORDSS = "KEYWORDSS";
    Unbinder unbinder;
    @BindView(R.id.stu_recycle)
    RecyclerView stuRecycle;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.btn_add_info)
    ImageView btnAddInfo;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshLayout;
    private LinearLayoutManager mManager;
    private StuInfoManagerAdapter managerAdapter;
    /**
     * The full list. showStudentList replaces it by reference, so the adapter, index bar and
     * decoration must be given the new list each time, not just notified.
     */
    private List<StudentInfoBean> studentInfoBeanList = new ArrayList<>();
    private Intent intent;
    private MySuspensionDecoration mDecoration;
    private StudentContract.Presenter presenter;
    /**
     * The permission set requested before dialling.
     */
    String[] perm = {Manifest.permission.CALL_PHONE};

    public static StuInfoManagerFragment newInstance() {
        StuInfoManagerFragment fragment = new StuInfoManagerFragment();
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_stu_info_manager, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so onEvent only fires between setup and
        // destruction.
        EventBusUtils.register(this);
        // The presenter must exist before autoRefresh at the end of this method, because the
        // refresh calls presenter.getAllStudents.
        presenter = new StudentPresenter(getContext(), this);
        // The manager is kept in mDecoration's sibling field because the index bar scrolls the
        // list through it.
        stuRecycle.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        managerAdapter = new StuInfoManagerAdapter(studentInfoBeanList);
        managerAdapter.bindToRecyclerView(stuRecycle);
        // The decoration starts with the same list object as the adapter. Header count 0 means no
        // header rows are offset before the first student.
        stuRecycle.addItemDecoration(mDecoration = new MySuspensionDecoration(getContext(), studentInfoBeanList).setHeaderViewCount(0));
        stuRecycle.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置是否需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        managerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the list on screen: filterInfoList while a keyword is active,
                // the full list otherwise.
                intent = new Intent(getContext(), StuInfoDetailActivity.class);
                if (isfilter) {
                    intent.putExtra("stu_id", filterInfoList.get(position).getId());
                } else {
                    intent.putExtra("stu_id", studentInfoBeanList.get(position).getId());
                }
                startActivity(intent);
            }
        });

        managerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.btn_call_phone) {
                    // The request result arrives later. isfilter and the lists are read when
                    // access is granted, not when the button was tapped.
                    RxPermissions rxPermission = new RxPermissions(getActivity());
                    rxPermission.request(perm)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) {
                                    // The value is false when the user denies the permission, so
                                    // nothing is dialled and a toast is shown instead.
                                    if (aBoolean) {
                                        if (isfilter) {
                                            PhoneUtils.dial(filterInfoList.get(position).getParent_mobile());
                                        } else {
                                            PhoneUtils.dial(studentInfoBeanList.get(position).getParent_mobile());
                                        }
                                    } else {
                                        ToastUtils.showShort("权限被禁止，拨打失败");
                                    }
                                }
                            });

                }
            }
        });
        // autoRefresh shows the refresh animation and calls onRefresh, so the first load goes
        // through the same path as a manual pull.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind, every @BindView field is null, so no view code may run after onDestroy.
        unbinder.unbind();
        EventBusUtils.unregister(this);
    }

    @OnClick(R.id.btn_add_info)
    public void onViewClicked(View view) {
        // Only btn_add_info is bound to this handler; the id check guards against other views.
        if (view.getId() == R.id.btn_add_info) {
            intent = new Intent(getContext(), AddStuActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showStudentList(List<StudentInfoBean> studentInfoBeans) {
        smartRefreshLayout.finishRefresh();
        // The presenter's list (an empty one for null, so a search still has a list to filter)
        // replaces the field. On an empty result the adapter shows it (no stale rows after the
        // last student is deleted) with the empty layout. Either way the full list is shown, so
        // taps read it too.
        isfilter = false;
        studentInfoBeanList = studentInfoBeans != null ? studentInfoBeans : new ArrayList<StudentInfoBean>();
        if (studentInfoBeanList == null || studentInfoBeanList.size() == 0) {
            managerAdapter.setNewData(studentInfoBeanList);
            managerAdapter.setEmptyView(R.layout.picture_empty);
            return;
        }
        // The index bar gets the new list and redraws with invalidate. The adapter and decoration
        // are then pointed at the same list so their positions stay aligned.
        indexBar.setmSourceDatas(studentInfoBeanList)
                .setHeaderViewCount(0)
                .invalidate();
        managerAdapter.setNewData(studentInfoBeanList);
        mDecoration.setmDatas(studentInfoBeanList);
    }

    /**
     * The presenter callbacks from here to onEmpty do nothing on this list screen. Only list loads
     * and errors change it.
     */
    @Override
    public void addStuSuccess(String stuId) {

    }

    @Override
    public void showStuInfo(StudentInfoBean studentInfoBean) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void deleteStuSuccess() {

    }

    @Override
    public void addStudentsSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // On error only the animation stops; the previously shown list and the filter state stay
        // as they were.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The empty string is passed straight to the presenter, which reports back through
        // showStudentList or onError.
        presenter.getAllStudents("");
    }

    /**
     * MAIN delivery runs the handler on the UI thread whatever thread posted the event, so
     * autoRefresh can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage msg) {
        int code = msg.getCode();
        // Every other event code is ignored.
        if (code == EventBusUtils.EventCode.EVENT_CLASS_DEL_STU_SUCCESS || code == EventBusUtils.EventCode.EVENT_ADD_STU_SUCCESS) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * This list object is reused. Each filter clears and refills it, and the adapter and
     * decoration keep this same reference.
     */
    private List<StudentInfoBean> filterInfoList = new ArrayList<>();
    /**
     * True while a keyword is active. The tap and call handlers use it to pick which list a
     * position refers to.
     */
    private boolean isfilter = false;

    /**
     * Matching is a case-sensitive substring test on getName. For names Ann, Bob and Dan with
     * keyword "an", only Dan matches, so position 0 then opens Dan's id.
     */
    public void setFilterInfo(String keyword) {
        // isEmpty is true for null and for "", so either one restores the full list and clears
        // isfilter.
        if (!TextUtils.isEmpty(keyword)) {
            isfilter = true;
            filterInfoList.clear();
            for (int i = 0; i < studentInfoBeanList.size(); i++) {
                if (studentInfoBeanList.get(i).getName().contains(keyword)) {
                    filterInfoList.add(studentInfoBeanList.get(i));
                }
            }
            indexBar.setmSourceDatas(filterInfoList)
                    .setHeaderViewCount(0)
                    .invalidate();
            managerAdapter.setNewData(filterInfoList);
            mDecoration.setmDatas(filterInfoList);
        } else {
            isfilter = false;
            indexBar.setmSourceDatas(studentInfoBeanList)
                    .setHeaderViewCount(0)
                    .invalidate();
            managerAdapter.setNewData(studentInfoBeanList);
            mDecoration.setmDatas(studentInfoBeanList);
        }
    }
}
