/*
 * Lets the user pick one teacher from a searchable, letter-indexed list and returns that teacher's
 * id and name to the caller as the activity result. processLogic points the adapter, the
 * floating-header decoration and the index bar at one backing list, then asks the presenter for
 * all teachers, and showTeacherList fills that list when the teachers arrive. Typing in the name
 * box switches all three together between the full list and a filtered copy. isFilter records
 * which list is showing, so a tap's position is read from that same list. A button opens the
 * add-teacher screen, and the list reloads when that screen reports success.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.balancemanager.adapter.TeacherSingleAdapter;
import com.pririren.tgwy.ui.infomanager.AddTeacherActivity;
import com.pririren.tgwy.ui.infomanager.contract.TeacherContract;
import com.pririren.tgwy.ui.infomanager.presenter.TeacherPresenter;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.widget.MySuspensionDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

public class SelectSigleTeacherActivity extends BaseActivity implements TeacherContract.View{

    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.teacher_recycle)
    RecyclerView teacherRecycle;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.tv_right)
    TextView tvConfirm;
    
    private TeacherContract.Presenter presenter;
    private LinearLayoutManager mManager;
    private MySuspensionDecoration mDecoration;
    private TeacherSingleAdapter infoAdapter;
    /**
     * Backing list for the unfiltered view; it is only cleared and refilled, never reassigned,
     * because the adapter, decoration and index bar keep this same instance.
     */
    private List<TeacherInfoBean> teacherInfoBeanList = new ArrayList<>();
    /**
     * Matches for the current search text; it is rebuilt in place on each change and shown instead
     * of the full list while isFilter is true.
     */
    private List<TeacherInfoBean> filterInfoList = new ArrayList<>();
    /**
     * True while filterInfoList is on screen; the item click handler uses it to choose which list
     * an adapter position refers to.
     */
    private boolean isFilter = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher_list);
        // Bound right after setContentView so the fields are set before any code below touches
        // them.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("选择添加老师");
        presenter = new TeacherPresenter(this,this);
        mManager = new LinearLayoutManager(this);
        teacherRecycle.setLayoutManager(mManager);
        infoAdapter = new TeacherSingleAdapter(teacherInfoBeanList);
        infoAdapter.bindToRecyclerView(teacherRecycle);
        // The decoration draws the floating letter headers from the list it is given; with a
        // header count of 0, adapter position 0 is the first teacher.
        mDecoration = new MySuspensionDecoration(this,teacherInfoBeanList).setHeaderViewCount(0);
        teacherRecycle.addItemDecoration(mDecoration);
        teacherRecycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The index bar shows the pressed letter in tvSideBarHint and works through mManager; its
        // data source is only set later, when a list arrives or the filter changes.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager);

        etTeacherName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text restores the full list to all three consumers at once; switching only
                // some of them would leave headers or index letters out of step with the rows.
                if (TextUtils.isEmpty(s.toString())) {
                    isFilter = false;
                    indexBar.setmSourceDatas(teacherInfoBeanList)
                            .setHeaderViewCount(0).invalidate();
                    infoAdapter.setNewData(teacherInfoBeanList);
                    mDecoration.setmDatas(teacherInfoBeanList);
                } else {
                    isFilter = true;
                    // Cleared before rescanning so matches from the previous keystroke do not
                    // remain, and the same instance is handed to the adapter again.
                    filterInfoList.clear();
                    for (int i = 0; i < teacherInfoBeanList.size(); i++) {
                        // The test is a case-sensitive substring match: with teachers "Ann",
                        // "Anna" and "Bob", typing "Ann" keeps the first two, while "ann" keeps
                        // none.
                        if (teacherInfoBeanList.get(i).getUser_show_name().contains(s.toString())) {
                            //筛选条件为存在对应的包含字符
                            filterInfoList.add(teacherInfoBeanList.get(i));
                        }
                    }
                    indexBar.setmSourceDatas(filterInfoList)
                            .setHeaderViewCount(0).invalidate();
                    infoAdapter.setNewData(filterInfoList);
                    mDecoration.setmDatas(filterInfoList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String teacher_id;
                String teacher_name;
                // Positions come from the adapter, so they index whichever list it currently
                // shows; with the "Ann" filter above, position 1 is "Anna" in filterInfoList, not
                // the second entry of the full list.
                if (isFilter) {
                    teacher_id = filterInfoList.get(position).getUser_id();
                    teacher_name = filterInfoList.get(position).getUser_show_name();
                } else {
                    teacher_id = teacherInfoBeanList.get(position).getUser_id();
                    teacher_name = teacherInfoBeanList.get(position).getUser_show_name();
                }
                Intent intent = new Intent();
                intent.putExtra("teacher_id",teacher_id);
                intent.putExtra("teacher_name",teacher_name);
                // The caller reads the keys "teacher_id" and "teacher_name" with
                // CHOOSE_TEA_RESULT_CODE, and finishing at once makes a single tap the whole
                // selection.
                setResult(Constants.CHOOSE_TEA_RESULT_CODE,intent);
                finish();
            }
        });

        // Initial load, with all three arguments empty.
        presenter.getAllTeachers("","","");
    }

    @Override
    public void showTeacherList(List<TeacherInfoBean> teacherInfoBeans) {
        if (teacherInfoBeans != null && teacherInfoBeans.size() > 0) {
            // Refills in place rather than assigning a new list, so the references held by the
            // decoration and the index bar stay valid. The full list is shown, so taps read it too.
            isFilter = false;
            teacherInfoBeanList.clear();
            teacherInfoBeanList.addAll(teacherInfoBeans);
            indexBar.setmSourceDatas(teacherInfoBeanList)
                    .setHeaderViewCount(0).invalidate();
            infoAdapter.setNewData(teacherInfoBeanList);
            mDecoration.setmDatas(teacherInfoBeanList);
        } else {
            // A null or empty response leaves both backing lists as they were and only sets the
            // adapter's empty view.
            infoAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void addTeacherSuccess(String teaId) {

    }

    @Override
    public void showTeacherInfo(TeacherInfoBean teacherInfoBean) {

    }

    @Override
    public void deleteTeacherSuccess() {

    }

    @Override
    public void addTeachersSuccess() {
        // Returns CHECK_TEACHER_RESULT_CODE with no data intent, and also posts the bus event so
        // listening screens can react before this one closes.
        setResult(Constants.CHECK_TEACHER_RESULT_CODE);
        EventBusUtils.post(new EventBusUtils.EventMessage(EventBusUtils.EventCode.EVENT_CLASS_ADD_TEA_SUCCESS));
        finish();
    }

    @Override
    public void delRuleSuccess() {

    }

    @Override
    public void addRuleSuccess() {
        // Unlike addTeachersSuccess, this sets no result code; the bus event is the only signal
        // sent before closing.
        EventBusUtils.post(new EventBusUtils.EventMessage(EventBusUtils.EventCode.EVENT_TEA_ADD_SIGN_RULE_SUCCESS));
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @OnClick({R.id.btn_add_info, R.id.tv_right})
    public void onViewCliced(View view) {

        // Only btn_add_info has a branch here.
        switch(view.getId()) {
            case R.id.btn_add_info:
                Intent intent = new Intent(this, AddTeacherActivity.class);
                // Started for a result so that onActivityResult can reload the list after a
                // teacher is added.
                startActivityForResult(intent,Constants.ADD_TEA_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match; any other request, or any other result from the add screen,
        // leaves the list as it is.
        if (requestCode == Constants.ADD_TEA_REQUEST_CODE && resultCode == Constants.ADD_TEA_RESULT_CODE) {
            presenter.getAllTeachers("","","");
        }
    }
}
