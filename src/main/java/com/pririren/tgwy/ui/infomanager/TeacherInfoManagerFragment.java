/*
 * Lists teachers in a RecyclerView with a side index bar and floating section headers, loads them
 * through a TeacherPresenter on pull-to-refresh, and lets the user filter by name, open a detail
 * screen or phone a teacher. processLogic builds the adapter, decorations and listeners, then
 * calls autoRefresh, which starts the first load. The adapter, index bar and decoration all read
 * either teaManagerInfoBeanList or filterInfoList. isfilter records which of the two is on screen,
 * and the click handlers index into that same list. EventBus events for added or deleted teachers
 * reload the list; registration happens in processLogic and is undone in onDestroy.
 */
package com.pririren.tgwy.ui.infomanager;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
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
import com.pririren.tgwy.ui.infomanager.adapter.TeaInfoManagerAdapter;
import com.pririren.tgwy.ui.infomanager.contract.TeacherContract;
import com.pririren.tgwy.ui.infomanager.presenter.TeacherPresenter;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.PhoneUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.CallTipDialog;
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

public class TeacherInfoManagerFragment extends BaseFragment implements OnRefreshListener,TeacherContract.View {

  /**
   * The flag goes into the arguments Bundle, which Android restores when it recreates the
   * fragment; processLogic reads it back.
   */
  public static TeacherInfoManagerFragment newInstance(boolean isShowAddBtn) {
    TeacherInfoManagerFragment fragment = new TeacherInfoManagerFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(SHOWADDBTN,isShowAddBtn);
    fragment.setArguments(bundle);
    return fragment;
  }

  private static final String SHOWADDBTN = "SHOWADDBTN";
  Unbinder unbinder;

  @BindView(R.id.tea_recycle)
  RecyclerView teaRecycle;
  @BindView(R.id.indexBar)
  IndexBar indexBar;
  @BindView(R.id.tvSideBarHint)
  TextView tvSideBarHint;
  @BindView(R.id.btn_add_info)
  ImageView btnAddInfo;
  @BindView(R.id.smart_refresh_view)
  SmartRefreshLayout smartRefreshLayout;

  /**
   * The adapter, index bar and decoration all use this list object. It is changed in place with
   * clear and addAll and never reassigned.
   */
  private List<TeacherInfoBean> teaManagerInfoBeanList = new ArrayList<>();
  private LinearLayoutManager mManager;
  private MySuspensionDecoration mDecoration;
  private TeaInfoManagerAdapter adapter;

  private boolean isShowAddBtn;
  private TeacherContract.Presenter presenter;

  private RxPermissions rxPermission;
  String[] perm = new String[]{Manifest.permission.CALL_PHONE};
  /**
   * Holds the matches from the last non-empty search. The entries are the same objects as in the
   * full list.
   */
  private List<TeacherInfoBean> filterInfoList = new ArrayList<>();
  /**
   * True while filterInfoList is on screen. Both click handlers use it to pick the list that their
   * position refers to.
   */
  private boolean isfilter  = false;

  @Override public View getLayout(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_teacher_info_manager, null);
    // The Unbinder is kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void processLogic() {
    // Registration lasts until onDestroy, after the view is gone, so onEvent checks for a bound
    // view before acting.
    EventBusUtils.register(this);
    rxPermission = new RxPermissions(getActivity());
    // Without arguments, or with the flag false, the add button keeps the visibility the layout
    // gives it.
    if (getArguments() != null){
      isShowAddBtn = getArguments().getBoolean(SHOWADDBTN);
      if (isShowAddBtn){
        btnAddInfo.setVisibility(View.VISIBLE);
      }
    }

    presenter = new TeacherPresenter(getContext(),this);
    //初始化RecycleView
    mManager = new LinearLayoutManager(getContext());
    teaRecycle.setLayoutManager(mManager);
    //设置Adapter
    adapter = new TeaInfoManagerAdapter(teaManagerInfoBeanList);
    adapter.bindToRecyclerView(teaRecycle);
    //需要在设置数据源前：addItemDecoration,不然HeaderView和indexBar会有偏移（indexBar左侧会留出HeaderView的位置）
    teaRecycle.addItemDecoration(mDecoration = new MySuspensionDecoration(this.getContext(), teaManagerInfoBeanList).setHeaderViewCount(0));
    teaRecycle.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    //indexBar初始化
    indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
            .setNeedRealIndex(false)//不需要真实的索引
            .setmLayoutManager(mManager);//联动

    // The position is a row of the list on screen. For example, if a filter shows 2 of 10
    // teachers, tapping row 1 reads filterInfoList.get(1), not the full list's second entry.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), TeacherInfoDetailActivity.class);
        // The user_type extra with value 1 is sent only when the add button is hidden.
        if (!isShowAddBtn){
          intent.putExtra("user_type",1);
        }

        if (isfilter){
          intent.putExtra("teacher_id",filterInfoList.get(position).getUser_id());
        }else {
          intent.putExtra("teacher_id",teaManagerInfoBeanList.get(position).getUser_id());
        }

        startActivityForResult(intent, Constants.ADD_TEA_REQUEST_CODE);
      }
    });

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
          case R.id.btn_call_phone:
            // The dialog only shows the display name. Dialing happens only if toCallTeacher runs
            // and the permission is then granted.
            new CallTipDialog(getContext(),(isfilter ? filterInfoList : teaManagerInfoBeanList).get(position).getUser_show_name()){
              @Override public void toCallTeacher() {
                super.toCallTeacher();
                // The permission is asked for at the moment of the call. If it is refused, a toast
                // appears and nothing is dialed.
                rxPermission.request(perm).subscribe(new Consumer<Boolean>() {
                  @Override public void accept(Boolean aBoolean) {
                    if (aBoolean){
                      if (isfilter){
                        // The list is read again when the permission result arrives, using the
                        // position captured at tap time.
                        PhoneUtils.dial(filterInfoList.get(position).getMobile());
                      }else {
                        PhoneUtils.dial(teaManagerInfoBeanList.get(position).getMobile());
                      }
                    }else {
                      ToastUtils.showShort("权限被禁止，拨打失败");
                    }
                  }
                });
              }
            }.show();
            break;
          default:break;
        }
      }
    });

    smartRefreshLayout.setOnRefreshListener(this);
    // autoRefresh shows the refresh header and calls onRefresh, so this line starts the first
    // load.
    smartRefreshLayout.autoRefresh();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // After this, the bound views are null. onEvent relies on that to skip reloads that arrive
    // when there is no view.
    unbinder.unbind();
  }

  @OnClick(R.id.btn_add_info) public void onViewClicked(View view) {
    //增加老师信息
    if (view.getId() == R.id.btn_add_info) {
      Intent intent = new Intent(getContext(), AddTeacherActivity.class);
      startActivity(intent);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Paired with the register call in processLogic.
    EventBusUtils.unregister(this);
  }

  @Override public void showTeacherList(List<TeacherInfoBean> teacherInfoBeans) {
    // The refresh indicator stops for every result, empty or not.
    smartRefreshLayout.finishRefresh();
    // clear() plus addAll() keeps the shared list reference that the adapter, index bar and
    // decoration use. The full list is shown, so taps read it too; a null or empty result clears
    // the rows (e.g. after the last teacher was deleted) and shows the empty view.
    isfilter = false;
    teaManagerInfoBeanList.clear();
    if (teacherInfoBeans != null && teacherInfoBeans.size() > 0){
        teaManagerInfoBeanList.addAll(teacherInfoBeans);
        //源数据初始化
        indexBar.setmSourceDatas(teaManagerInfoBeanList)
                .setHeaderViewCount(0)
                .invalidate();
        adapter.setNewData(teaManagerInfoBeanList);
        mDecoration.setmDatas( teaManagerInfoBeanList);
    }else {
      adapter.setNewData(teaManagerInfoBeanList);
      // On an empty result, the adapter gets the now-empty shared list and shows the empty layout.
      adapter.setEmptyView(R.layout.empty_view);
    }
  }

  /**
   * This screen only reacts to the list result and to errors; the other contract callbacks do
   * nothing here.
   */
  @Override public void addTeacherSuccess(String teaId) {

  }

  @Override public void showTeacherInfo(TeacherInfoBean teacherInfoBean) {

  }

  @Override public void deleteTeacherSuccess() {

  }

  @Override public void addTeachersSuccess() {

  }

  @Override public void delRuleSuccess() {

  }

  @Override public void addRuleSuccess() {

  }

  @Override
  public void onEmpty() {

  }

  @Override
  public void onError() {
    // On failure, only the refresh indicator stops; the rows already on screen stay as they are.
    smartRefreshLayout.finishRefresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusUtils.EventMessage message) {
    int code = message.getCode();
    // Only these two event codes reload the list. All other codes are ignored. Without a view
    // (unbound in onDestroyView) there is nothing to reload; a new view loads the list itself.
    if ((code == EventBusUtils.EventCode.EVENT_ADD_TEA_SUCCESS || code == EventBusUtils.EventCode.EVENT_DEL_TEA_SUCCESS) && smartRefreshLayout != null){
      smartRefreshLayout.autoRefresh();
    }
  }

  /**
   * A null or empty search restores the full list. Otherwise the filter keeps the teachers whose
   * display name contains the text, case-sensitively. For example, with "Wang Li", "Li Na" and
   * "Zhao", the search "Li" keeps the first two, and "li" keeps none.
   */
  public void setFilterInfo(String searchInfo){
    if (!TextUtils.isEmpty(searchInfo)){
      isfilter = true;
      filterInfoList.clear();
      // Every search starts again from the full list, so typing more letters does not depend on
      // the previous filter's result.
      for (int i = 0 ; i < teaManagerInfoBeanList.size(); i++){
        if (teaManagerInfoBeanList.get(i).getUser_show_name().contains(searchInfo)){
          filterInfoList.add(teaManagerInfoBeanList.get(i));
        }
      }

      //源数据初始化
      indexBar.setmSourceDatas(filterInfoList)
              .setHeaderViewCount(0)
              .invalidate();
      // The adapter, index bar and decoration all switch to filterInfoList. Later searches refill
      // that same object.
      adapter.setNewData(filterInfoList);
      mDecoration.setmDatas( filterInfoList);
    }else {
      // Clearing the flag makes taps index into the full list again.
      isfilter = false;
      //源数据初始化
      indexBar.setmSourceDatas(teaManagerInfoBeanList)
              .setHeaderViewCount(0)
              .invalidate();
      adapter.setNewData(teaManagerInfoBeanList);
      mDecoration.setmDatas( teaManagerInfoBeanList);
    }


  }

  @Override public void onRefresh(RefreshLayout refreshlayout) {
    // Each refresh reloads the whole list with three empty arguments. showTeacherList then
    // replaces the rows and also ends any active filter.
    presenter.getAllTeachers("","","");
  }
}
