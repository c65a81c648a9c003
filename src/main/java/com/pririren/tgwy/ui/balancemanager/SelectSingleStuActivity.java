/*
 * Lets the user pick one student from a searchable, letter-indexed list and hands that student's
 * id and name back as the activity result. processLogic registers on the event bus, points the
 * adapter, the floating-header decoration and the index bar at one backing list, and asks the
 * presenter for all students; showStudentList fills that list. Text in the search box switches all
 * three between the full list and a filtered copy, and isFilter tells item clicks which list a
 * position belongs to. Adding a student opens another screen, the list reloads when the
 * add-success event arrives on the bus, and onDestroy undoes the registration.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pririren.tgwy.ui.balancemanager.adapter.SelectStuSingleAdapter;
import com.pririren.tgwy.ui.infomanager.AddStuActivity;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.ui.infomanager.contract.StudentContract;
import com.pririren.tgwy.ui.infomanager.presenter.StudentPresenter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.widget.MySuspensionDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSingleStuActivity extends BaseActivity implements StudentContract.View{

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.stu_recycle)
    RecyclerView stuRecycle;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    private StudentContract.Presenter presenter;
    private LinearLayoutManager mManager;
    private MySuspensionDecoration mDecoration;
    private SelectStuSingleAdapter stuInfoAdapter;
    /**
     * Only cleared and refilled, never reassigned, because the adapter, decoration and index bar
     * all keep this instance.
     */
    private List<StudentInfoBean> studentInfoBeanList = new ArrayList<>();
    /**
     * Matches for the current search text, rebuilt in place on every change.
     */
    private List<StudentInfoBean> filterInfoList = new ArrayList<>();
    private String keyword;
    /**
     * True while filterInfoList is on screen; the click handler uses it to map positions to
     * students.
     */
    private boolean isFilter = false;
    @BindView(R.id.btn_add_info)
    ImageView btnAddInfo;
    private Intent intent;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_stu);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("选择添加学生");

        // Registered here and unregistered in onDestroy, so onEvent receives bus events for as
        // long as this screen exists.
        EventBusUtils.register(this);

        presenter = new StudentPresenter(this,this);

        mManager = new LinearLayoutManager(this);
        stuRecycle.setLayoutManager(mManager);
        stuInfoAdapter = new SelectStuSingleAdapter(studentInfoBeanList);
        stuInfoAdapter.bindToRecyclerView(stuRecycle);
        // With a header count of 0, the decoration treats adapter position 0 as the first student.
        mDecoration = new MySuspensionDecoration(this,studentInfoBeanList).setHeaderViewCount(0);
        stuRecycle.addItemDecoration(mDecoration);
        stuRecycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager);

        stuInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String stu_id;
                String stu_name;
                // Adapter positions index the list currently shown: after filtering "Li" over "Li
                // Lei", "Han Mei" and "Li Na", position 1 is "Li Na" in filterInfoList, while in
                // the full list it would be "Han Mei".
                if (isFilter) {
                    stu_id = filterInfoList.get(position).getId();
                    stu_name = filterInfoList.get(position).getName();
                } else {
                    stu_id = studentInfoBeanList.get(position).getId();
                    stu_name = studentInfoBeanList.get(position).getName();
                }
                Intent intent = new Intent();
                intent.putExtra("stu_id",stu_id);
                intent.putExtra("stu_name",stu_name);
                // The caller reads "stu_id" and "stu_name" with CHOOSE_STU_RESULT_CODE, and
                // finishing right away makes one tap the whole choice.
                setResult(Constants.CHOOSE_STU_RESULT_CODE,intent);
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                keyword = s.toString();

                // An empty box restores the full list to the adapter, index bar and decoration
                // together, so headers and index letters match the rows.
                if (TextUtils.isEmpty(keyword)) {
                    isFilter = false;
                    indexBar.setmSourceDatas(studentInfoBeanList)
                            .setHeaderViewCount(0).invalidate();
                    stuInfoAdapter.setNewData(studentInfoBeanList);
                    mDecoration.setmDatas(studentInfoBeanList);
                } else {
                    isFilter = true;
                    // Cleared before rescanning so earlier matches do not remain; each name then
                    // gets a case-sensitive substring test against the text.
                    filterInfoList.clear();
                    for (int i = 0; i < studentInfoBeanList.size(); i++) {
                        if (studentInfoBeanList.get(i).getName().contains(s.toString())) {
                            //筛选条件为存在对应的包含字符
                            filterInfoList.add(studentInfoBeanList.get(i));
                        }
                    }
                    indexBar.setmSourceDatas(filterInfoList)
                            .setHeaderViewCount(0).invalidate();
                    stuInfoAdapter.setNewData(filterInfoList);
                    mDecoration.setmDatas(filterInfoList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Initial load, with an empty argument.
        presenter.getAllStudents("");
    }

    @OnClick({R.id.btn_add_info})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.btn_add_info:
                intent = new Intent(this,AddStuActivity.class);
                // Started without a result; the list is reloaded only when onEvent sees
                // EVENT_ADD_STU_SUCCESS.
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showStudentList(List<StudentInfoBean> studentInfoBeans) {
        if (studentInfoBeans != null && studentInfoBeans.size() > 0) {
            // Refills in place so the references held elsewhere stay valid. The full list is
            // shown, so taps read it too.
            isFilter = false;
            studentInfoBeanList.clear();
            studentInfoBeanList.addAll(studentInfoBeans);
            indexBar.setmSourceDatas(studentInfoBeanList)
                    .setHeaderViewCount(0).invalidate();
            stuInfoAdapter.setNewData(studentInfoBeanList);
            mDecoration.setmDatas(studentInfoBeanList);
        } else {
            // A null or empty response leaves the backing lists unchanged and only sets the
            // adapter's empty view.
            stuInfoAdapter.setEmptyView(R.layout.empty_view);
        }
    }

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
        // Sets CHECK_STU_RESULT_CODE with no data and also posts EVENT_CHECK_STU_SUCCESS so bus
        // listeners can react before this screen closes.
        setResult(Constants.CHECK_STU_RESULT_CODE);
        EventBusUtils.post(new EventBusUtils.EventMessage(EventBusUtils.EventCode.EVENT_CHECK_STU_SUCCESS));
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in processLogic; without it the bus would keep holding, and
        // delivering to, a destroyed activity.
        EventBusUtils.unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whichever thread posted the event; any code
     * other than EVENT_ADD_STU_SUCCESS is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage msg) {

        switch(msg.getCode()) {
            case EventBusUtils.EventCode.EVENT_ADD_STU_SUCCESS:
                presenter.getAllStudents("");
                break;
            
        }
    }
}
