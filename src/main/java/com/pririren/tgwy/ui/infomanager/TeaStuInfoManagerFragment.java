/*
 * Shows a student list in an alphabet-indexed RecyclerView that can be searched, opened, called
 * from and added to. A pull, the automatic refresh at setup, and add or class-delete events from
 * EventBus all ask the presenter for the full list. showStudentList then points the adapter, the
 * index bar and the sticky-header decoration at that list. setFilterInfo points the same three at
 * a name match instead, and the isfilter flag tells the click handlers which list a tapped
 * position indexes. processLogic needs the views that getLayout binds, so it must run after it.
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

/**
 * @des 学生信息管理页面
 */

public class TeaStuInfoManagerFragment extends BaseFragment implements OnRefreshListener, StudentContract.View {


    @BindView(R.id.stu_recycle)
    RecyclerView stuRecycle;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.btn_add_info)
    ImageView btnAddInfo;
    /**
     * Returned by ButterKnife.bind in getLayout and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshLayout;

    private Intent intent;
    private StuInfoManagerAdapter managerAdapter;
    private StudentContract.Presenter presenter;
    /**
     * Full list from the last load. Each load replaces the reference rather than refilling it, so
     * every view that reads it is re-pointed at the same time.
     */
    private List<StudentInfoBean> studentInfoBeanList = new ArrayList<>();
    /**
     * Runtime permission that must be granted before a parent's number is dialed.
     */
    String[] perm = {Manifest.permission.CALL_PHONE};
    /**
     * Search results, cleared and refilled in place by each non-empty keyword.
     */
    private List<StudentInfoBean> filterInfoList = new ArrayList<>();

    private static String KEYWORDSS="KEYWORDSS";
    /**
     * While true, row positions index filterInfoList, not studentInfoBeanList.
     */
    private boolean isfilter = false;  //判断是否是查询


    public static TeaStuInfoManagerFragment newInstance() {
        TeaStuInfoManagerFragment fragment = new TeaStuInfoManagerFragment();
        return fragment;
    }


    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_stu_info_manager, null);
        // Binds the view fields and the add-button click handler; the Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Sticky-header decoration. Each setmDatas call keeps it on the same list as the adapter.
     */
    private MySuspensionDecoration mDecoration;

    /**
     * Also given to the index bar, so a touched letter can move this RecyclerView.
     */
    private LinearLayoutManager mManager;

    @Override
    protected void processLogic() {
        // Paired with the unregister in onDestroy; needed so onEvent can trigger refreshes.
        EventBusUtils.register(this);
        presenter = new StudentPresenter(getContext(), this);


        stuRecycle.setLayoutManager(mManager = new LinearLayoutManager(getContext()));

        // Starts on the empty initial list; rows appear only through later setNewData calls.
        managerAdapter = new StuInfoManagerAdapter(studentInfoBeanList);
        managerAdapter.bindToRecyclerView(stuRecycle);

        stuRecycle.addItemDecoration(mDecoration = new MySuspensionDecoration(getContext(), studentInfoBeanList).setHeaderViewCount(0));
        stuRecycle.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));


        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager


        managerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from whichever list is displayed. With a search active,
                // reading the full list at the same index would open a different student.
                intent = new Intent(getContext(), StuInfoDetailActivity.class);
                if (isfilter) {
                    intent.putExtra("stu_id", filterInfoList.get(position).getId());
                } else {
                    intent.putExtra("stu_id", studentInfoBeanList.get(position).getId());
                }
                intent.putExtra("is_show", true);
                startActivity(intent);
            }
        });

        managerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.btn_call_phone:
                        RxPermissions rxPermission = new RxPermissions(getActivity());
                        // The dial happens only in the permission callback, and the list is chosen
                        // when that callback runs. On denial a toast is shown instead.
                        rxPermission.request(perm)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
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
                        break;
                    default:
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(this);
        // Fires onRefresh, which makes the first load; later loads come from pulls and onEvent.
        smartRefreshLayout.autoRefresh();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; EventBus is unregistered after it.
        unbinder.unbind();
        EventBusUtils.unregister(this);
    }

    @OnClick({R.id.btn_add_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_info:
                // Started without asking for a result; an add-success event reaches onEvent, which
                // reloads the list.
                intent = new Intent(getContext(), AddStuActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Callbacks of StudentContract.View that this list screen leaves empty.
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

    /**
     * 学生删除成功
     */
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
        // Stops the refresh animation on failure; the rows already shown stay.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showStudentList(List<StudentInfoBean> studentInfoBeans) {
        smartRefreshLayout.finishRefresh();
        // Replaces the reference instead of copying (an empty list for null), so later searches
        // filter this new list. The full list is shown, so taps read it too.
        isfilter = false;
        studentInfoBeanList = studentInfoBeans != null ? studentInfoBeans : new ArrayList<StudentInfoBean>();
        // On an empty result the adapter shows it (no stale rows after the last student is
        // deleted) with the empty view.
        if (studentInfoBeanList != null && studentInfoBeanList.size() != 0) {
            // The index bar gets the new list and is redrawn, so its letters follow the new rows.
            indexBar.setmSourceDatas(studentInfoBeanList).setHeaderViewCount(0).invalidate();
            managerAdapter.setNewData(studentInfoBeanList);
            mDecoration.setmDatas(studentInfoBeanList);
        } else {
            managerAdapter.setNewData(studentInfoBeanList);
            // Layout the adapter shows while its list is empty.
            managerAdapter.setEmptyView(R.layout.picture_empty);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Every refresh path (pull, autoRefresh, events) ends here and reloads the whole list.
        presenter.getAllStudents("");  //请求学生列表

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        int code = message.getCode();
        // Only add-success and class-delete-success events reload; any other code is ignored.
        if (code == EventBusUtils.EventCode.EVENT_CLASS_DEL_STU_SUCCESS ||
                code == EventBusUtils.EventCode.EVENT_ADD_STU_SUCCESS) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Keeps students whose name contains the keyword, using case-sensitive String.contains. With
     * names Anna, Hanna and Bob and keyword "nna", the filter holds Anna and Hanna, so tapping row
     * 1 opens Hanna. An empty or null keyword restores the full list.
     */
    public void setFilterInfo(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            isfilter = true;
            filterInfoList.clear();
            for (int i = 0; i < studentInfoBeanList.size(); i++) {
                if (studentInfoBeanList.get(i).getName().contains(keyword)) {
                    filterInfoList.add(studentInfoBeanList.get(i));
                }
            }
            // All three views are re-pointed together, so positions, headers and index letters
            // stay in step.
            indexBar.setmSourceDatas(filterInfoList).setHeaderViewCount(0).invalidate();
            managerAdapter.setNewData(filterInfoList);
            mDecoration.setmDatas(filterInfoList);
        } else {
            isfilter = false;
            indexBar.setmSourceDatas(studentInfoBeanList).setHeaderViewCount(0).invalidate();
            managerAdapter.setNewData(studentInfoBeanList);
            mDecoration.setmDatas(studentInfoBeanList);
        }
    }
}
