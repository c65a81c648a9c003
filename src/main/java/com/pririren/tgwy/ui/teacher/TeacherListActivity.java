/*
 * Lets the user pick teachers to attach to either a class or a sign rule, depending on which id
 * the launching intent carries. The presenter loads teachers into teacherInfoBeanList, which the
 * adapter, the letter-header decoration and the index bar all read. Typing in the search box moves
 * all three onto filterInfoList instead. Taps toggle each bean's check status, and the confirm
 * button joins the checked user ids and sends them to the presenter, whose success callback posts
 * an event and closes the screen. The add button opens another screen and reloads the list when it
 * reports success.
 */
package com.pririren.tgwy.ui.teacher;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.AddTeacherActivity;
import com.pririren.tgwy.ui.infomanager.contract.TeacherContract;
import com.pririren.tgwy.ui.infomanager.presenter.TeacherPresenter;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.MySuspensionDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

public class TeacherListActivity extends BaseActivity implements TeacherContract.View {

    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.teacher_recycle)
    RecyclerView teacherRecycle;
    private SelectTeacherInfoAdapter infoAdapter;
    private TeacherContract.Presenter presenter;
    /**
     * Master list of loaded teachers. The adapter, decoration and index bar receive this same
     * instance, so it is cleared and refilled in place rather than replaced.
     */
    private List<TeacherInfoBean> teacherInfoBeanList = new ArrayList<>();
    /**
     * Holds the subset that matches the search text. It shares bean objects with the master list,
     * so checking a bean here also checks it there.
     */
    private List<TeacherInfoBean> filterInfoList = new ArrayList<>();
    /**
     * True while the search box is non-empty. Item clicks use it to decide which list a position
     * indexes.
     */
    private boolean isFilter = false;
    private LinearLayoutManager mManager;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    //右侧插入字母的悬浮decoration
    private MySuspensionDecoration mDecoration;
    private String school_class_id;
    private String sign_rule_id;
    /**
     * Set to 1 when the intent carries a class id and 2 when it carries only a sign rule id. It
     * chooses both the adapter's radio rule and the presenter call made on confirm.
     */
    private int addType;

    @BindView(R.id.tv_right)
    TextView tvConfirm;
    @BindView(R.id.btn_add_info)
    ImageView addBtn;


    /**
     * ButterKnife.bind must follow setContentView so that the view lookups find the inflated
     * layout.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("选择添加老师");
        tvConfirm.setText("完成");
        tvConfirm.setVisibility(View.VISIBLE);

        // Roles 0 and 1 see the add button and role 2 does not. Any other value leaves the
        // visibility set by the layout.
        int role = AccountUtils.getSchool().getRole();
        switch (role) {
            case 0:
            case 1:
                addBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                addBtn.setVisibility(View.GONE);
                break;
        }
        school_class_id = getIntent().getStringExtra("school_class_id");
        sign_rule_id = getIntent().getStringExtra("sign_rule_id");
        presenter = new TeacherPresenter(this, this);
        teacherRecycle.setLayoutManager(mManager = new LinearLayoutManager(this));

        // The class id is checked first, so an intent carrying both ids opens in class mode.
        if (!TextUtils.isEmpty(school_class_id)) {
            addType = 1;
            infoAdapter = new SelectTeacherInfoAdapter(teacherInfoBeanList, addType);
        } else if (!TextUtils.isEmpty(sign_rule_id)) {
            addType = 2;
            infoAdapter = new SelectTeacherInfoAdapter(teacherInfoBeanList, addType);
        }

        infoAdapter.bindToRecyclerView(teacherRecycle);
        // The decoration draws letter headers from the list it holds. Each later swap hands it the
        // same list the adapter shows, so headers stay aligned with rows.
        mDecoration = new MySuspensionDecoration(this, teacherInfoBeanList);
        //如果add两个，那么按照先后顺序，依次渲染。
        teacherRecycle.addItemDecoration(mDecoration.setHeaderViewCount(0));
        teacherRecycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager


        etTeacherName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box restores the master list to the index bar, adapter and decoration
                // together, which keeps headers, index and rows in step.
                if (TextUtils.isEmpty(s.toString())) {
                    isFilter = false;
                    indexBar.setmSourceDatas(teacherInfoBeanList)//设置数据
                            .setHeaderViewCount(0)//设置HeaderView数量
                            .invalidate();
                    infoAdapter.setNewData(teacherInfoBeanList);
                    mDecoration.setmDatas(teacherInfoBeanList);
                } else {
                    // Rebuilds filterInfoList in place from every bean whose display name contains
                    // the typed text. The match is case-sensitive and can occur anywhere in the
                    // name, so typing ab keeps a name containing ab but not one containing only
                    // AB.
                    isFilter = true;
                    filterInfoList.clear();
                    for (int i = 0; i < teacherInfoBeanList.size(); i++) {
                        if (teacherInfoBeanList.get(i).getUser_show_name().contains(s.toString())) {
                            filterInfoList.add(teacherInfoBeanList.get(i));
                        }
                    }

                    indexBar.setmSourceDatas(filterInfoList)//设置数据
                            .setHeaderViewCount(0)//设置HeaderView数量
                            .invalidate();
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

                // The position indexes whichever list is on screen, so isFilter picks
                // filterInfoList or the master list. Reading the other list would toggle a
                // different teacher.
                switch (addType) {
                    case 1:  //班级
                        // In class mode, a teacher whose is_class_teacher is "1" ignores taps,
                        // matching the adapter hiding that teacher's radio.
                        if (isFilter) {
                            if (!"1".equals(filterInfoList.get(position).getIs_class_teacher())) {
                                boolean isChecked = filterInfoList.get(position).isCheckStatus();
                                if (isChecked) {
                                    filterInfoList.get(position).setCheckStatus(false);
                                } else {
                                    filterInfoList.get(position).setCheckStatus(true);
                                }
                                // Calling setNewData with the same list redraws the rows so the
                                // radio image shows the flipped check state.
                                infoAdapter.setNewData(filterInfoList);
                            }
                        } else {
                            if (!"1".equals(teacherInfoBeanList.get(position).getIs_class_teacher())) {
                                boolean isChecked = teacherInfoBeanList.get(position).isCheckStatus();
                                if (isChecked) {
                                    teacherInfoBeanList.get(position).setCheckStatus(false);
                                } else {
                                    teacherInfoBeanList.get(position).setCheckStatus(true);
                                }
                                infoAdapter.setNewData(teacherInfoBeanList);
                            }
                        }
                        break;

                    // Rule mode uses the same toggle but locks teachers whose is_sign_teacher is
                    // "1".
                    case 2:     //规则
                        if (isFilter) {
                            if (!"1".equals(filterInfoList.get(position).getIs_sign_teacher())) {
                                boolean isChecked = filterInfoList.get(position).isCheckStatus();
                                if (isChecked) {
                                    filterInfoList.get(position).setCheckStatus(false);
                                } else {
                                    filterInfoList.get(position).setCheckStatus(true);
                                }
                                infoAdapter.setNewData(filterInfoList);
                            }
                        } else {
                            if (!"1".equals(teacherInfoBeanList.get(position).getIs_sign_teacher())) {
                                boolean isChecked = teacherInfoBeanList.get(position).isCheckStatus();
                                if (isChecked) {
                                    teacherInfoBeanList.get(position).setCheckStatus(false);
                                } else {
                                    teacherInfoBeanList.get(position).setCheckStatus(true);
                                }
                                infoAdapter.setNewData(teacherInfoBeanList);
                            }
                        }
                        break;
                }
            }
        });
        // Requests the teachers for the class or rule taken from the intent; the list comes back
        // through showTeacherList.
        presenter.getAllTeachers("", school_class_id, sign_rule_id);
    }

    /**
     * Refills the master list in place and pushes it to the index bar, adapter and decoration. A
     * null or empty result only installs the empty view and keeps whatever rows were already
     * shown.
     */
    @Override
    public void showTeacherList(List<TeacherInfoBean> teacherInfoBeans) {
        if (teacherInfoBeans != null && teacherInfoBeans.size() > 0) {
            // The full list is shown, so taps read it too.
            isFilter = false;
            teacherInfoBeanList.clear();
            teacherInfoBeanList.addAll(teacherInfoBeans);


            indexBar.setmSourceDatas(teacherInfoBeanList)//设置数据
                    .setHeaderViewCount(0)//设置HeaderView数量
                    .invalidate();

            infoAdapter.setNewData(teacherInfoBeanList);
            mDecoration.setmDatas(teacherInfoBeanList);
        } else {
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
        // The result code tells the caller of startActivityForResult that teachers were added, and
        // the event reaches any subscribed screen.
        setResult(Constants.CHECK_TEACHER_RESULT_CODE);
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_CLASS_ADD_TEA_SUCCESS));
        finish();
    }

    @Override
    public void delRuleSuccess() {

    }

    /**
     * Rule mode posts its own event and finishes without setting a result code.
     */
    @Override
    public void addRuleSuccess() {
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_TEA_ADD_SIGN_RULE_SUCCESS));
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * Reused across confirms and cleared first, so each tap sends only the current selection.
     */
    private List<String> checkedIds = new ArrayList<>();

    @OnClick({R.id.btn_add_info, R.id.tv_right})
    public void onViewCliced(View view) {
        switch (view.getId()) {
            case R.id.btn_add_info:
                Intent intent = new Intent(this, AddTeacherActivity.class);
                startActivityForResult(intent, Constants.ADD_TEA_REQUEST_CODE);
                break;
            case R.id.tv_right:
                // Scans the master list, not the filtered one. Filtered beans are the same
                // objects, so checks made while searching are counted too.
                checkedIds.clear();
                for (int j = 0; j < teacherInfoBeanList.size(); j++) {
                    if (teacherInfoBeanList.get(j).isCheckStatus()) {
                        checkedIds.add(teacherInfoBeanList.get(j).getUser_id());
                    }
                }
                // If nothing is checked, a toast asks for a choice and no request is sent.
                if (checkedIds.size() == 0) {
                    ToastUtils.showShort("请选择添加的老师");
                    return;
                }

                // Joins the ids with commas and no trailing comma. Ids 7, 9 and 12 give "7,9,12",
                // and a single id 7 gives "7".
                StringBuffer teachersBuffer = new StringBuffer();
                if (checkedIds.size() == 1) {
                    teachersBuffer.append(checkedIds.get(0));
                } else {
                    for (int i = 0; i < checkedIds.size(); i++) {
                        if (i == checkedIds.size() - 1) {
                            teachersBuffer.append(checkedIds.get(i));
                        } else {
                            teachersBuffer.append(checkedIds.get(i));
                            teachersBuffer.append(",");
                        }
                    }
                }

                String teachers_id = teachersBuffer.toString();
                // addType 1 adds the teachers to the class. Any other value adds them to the sign
                // rule, and that success arrives in addRuleSuccess.
                if (addType == 1) {
                    presenter.classAddTeachers(school_class_id, teachers_id);
                } else {
                    presenter.teaAddRule(sign_rule_id, teachers_id);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when AddTeacherActivity returns its success code, so a cancelled add leaves
        // the list unchanged.
        if (requestCode == Constants.ADD_TEA_REQUEST_CODE && resultCode == Constants.ADD_TEA_RESULT_CODE) {
            presenter.getAllTeachers("", school_class_id, sign_rule_id);
        }
    }
}
