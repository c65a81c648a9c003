/*
 * Lists the students fetched for one class id so the user can tick those not yet in the class and
 * add them in one request. The presenter fills the shared bean list through showStudentList. The
 * row adapter, the floating header decoration and the side index bar all point at that list, or at
 * the filtered list while search text is present. Taps toggle a check flag on the beans
 * themselves. The confirm button joins the checked ids into one comma-separated string for
 * classAddStudents, and addStudentsSuccess reports back and closes. An EventBus registration made
 * in processLogic and dropped in onDestroy reloads the list when an add-student event arrives.
 */
package com.pririren.tgwy.ui.infomanager;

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
import com.pririren.tgwy.ui.infomanager.adapter.SelectStuInfoAdapter;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.ui.infomanager.contract.StudentContract;
import com.pririren.tgwy.ui.infomanager.presenter.StudentPresenter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.MySuspensionDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 选择添加学生
 */
public class SelectStuActivity extends BaseActivity implements StudentContract.View{

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_add_info)
    ImageView btnAddInfo;

    @BindView(R.id.stu_recycle)
    RecyclerView stuRecycle;

    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar indexBar;

    private LinearLayoutManager mManager;
    private MySuspensionDecoration mDecoration;

    private Intent intent;
    private String keyword;

    /**
     * True while the search box holds text; it tells item clicks which list the adapter positions
     * refer to.
     */
    private boolean isFilter = false;

    private List<StudentInfoBean> studentInfoBeanList = new ArrayList<StudentInfoBean>();
    /**
     * Holds the very bean objects of studentInfoBeanList, not copies, so a check set while
     * filtering is seen when the confirm button scans the full list.
     */
    private List<StudentInfoBean> filterInfoList = new ArrayList<StudentInfoBean>(); //搜索过滤后的集合数据

    private SelectStuInfoAdapter stuInfoAdapter;

    private StudentContract.Presenter presenter;

    private String class_id; //班级id

    //所选中的学生id
    private List<String> checkedIds = new ArrayList<String>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_stu);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("选择添加学生");
        tvRight.setText("确认");
        tvRight.setVisibility(View.VISIBLE);
        //注册
        EventBusUtils.register(this);
        // Class id from the launching intent; it is sent with both the student fetch and the add
        // request, and is null if the extra is absent.
        class_id = getIntent().getStringExtra("class_id");
        presenter = new StudentPresenter(this,this);
        //初始化列表信息
        stuRecycle.setLayoutManager(mManager = new LinearLayoutManager(this));
        stuInfoAdapter = new SelectStuInfoAdapter(studentInfoBeanList);
        stuInfoAdapter.bindToRecyclerView(stuRecycle);

        //设置悬停不同类别头
        stuRecycle.addItemDecoration(mDecoration = new MySuspensionDecoration(this, studentInfoBeanList).setHeaderViewCount(0));
        stuRecycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager);

        //item点击监听
        stuInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position counts rows in whichever list the adapter currently shows, so the
                // filtered list is read while searching.
                if (isFilter) { //判断是否为过滤状态在进行操作
                    // Beans whose is_class_student is "1" ignore taps, so their check flag never
                    // changes here.
                    if(!"1".equals(filterInfoList.get(position).getIs_class_student())){ //不在本班的状态下才能选择
                        boolean isChecked = filterInfoList.get(position).isCheckeStatus();
                        if (isChecked) {
                            filterInfoList.get(position).setCheckeStatus(false);
                        } else {
                            filterInfoList.get(position).setCheckeStatus(true);
                        }
                        // Setting the same list again redraws the rows so the new check state
                        // shows.
                        stuInfoAdapter.setNewData(filterInfoList);
                    }

                } else {
                    if(!"1".equals(studentInfoBeanList.get(position).getIs_class_student())) { //不在本班的状态下才能选择
                        boolean isChecked = studentInfoBeanList.get(position).isCheckeStatus();
                        if (isChecked) {
                            studentInfoBeanList.get(position).setCheckeStatus(false);
                        } else {
                            studentInfoBeanList.get(position).setCheckeStatus(true);
                        }
                        stuInfoAdapter.setNewData(studentInfoBeanList);
                    }
                }
            }
        });

        //搜索监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
                // Clearing the box leaves filtered mode and restores the full list everywhere.
                if (TextUtils.isEmpty(keyword)) {//无过滤
                    isFilter = false;
                    indexBar.setmSourceDatas(studentInfoBeanList).setHeaderViewCount(0).invalidate();
                    stuInfoAdapter.setNewData(studentInfoBeanList);

                    mDecoration.setmDatas(studentInfoBeanList);
                } else {//过滤 有搜索内容
                    isFilter = true;
                    // Rebuilt from the full list on each keystroke, so both narrowing and widening
                    // the keyword work.
                    filterInfoList.clear();
                    for (int i = 0; i < studentInfoBeanList.size(); i++) {
                        // Plain case-sensitive substring match on the name: keyword "an" keeps
                        // "Zhang" but not "Anna".
                        if (studentInfoBeanList.get(i).getName().contains(s)) {
                            filterInfoList.add(studentInfoBeanList.get(i));
                        }
                    }
                    indexBar.setmSourceDatas(filterInfoList).setHeaderViewCount(0).invalidate();
                    stuInfoAdapter.setNewData(filterInfoList);

                    mDecoration.setmDatas(filterInfoList);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // First load; the result arrives in showStudentList.
        presenter.getAllStudents(class_id);
    }

    @OnClick({R.id.btn_add_info, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_info:
                intent = new Intent(SelectStuActivity.this,AddStuActivity.class);
               startActivity(intent);
                break;
            case R.id.tv_right:
                //添加班级学生设置
                checkedIds.clear();
                for (int i=0;i<studentInfoBeanList.size();i++){
                    if(studentInfoBeanList.get(i).isCheckeStatus()){
                        checkedIds.add(studentInfoBeanList.get(i).getId());
                    }
                }
                // With nothing checked the user gets a toast and no request is made.
                if(checkedIds.size() == 0){
                    ToastUtils.showShort("请选择添加的学生");
                    return;
                }
                // Joins ids with commas and no trailing comma: ids "7", "9", "12" give "7,9,12",
                // and a single id "7" gives "7".
                StringBuffer studentsBuffer = new StringBuffer();
                if(checkedIds.size() == 1){
                    studentsBuffer.append(checkedIds.get(0));
                }else{
                    for (int j = 0; j < checkedIds.size(); j++) {
                        if (j == checkedIds.size() - 1) {
                            studentsBuffer.append(checkedIds.get(j));
                        } else {
                            studentsBuffer.append(checkedIds.get(j));
                            studentsBuffer.append(",");
                        }
                    }
                }
                String students_id = studentsBuffer.toString();
                presenter.classAddStudents(class_id,students_id);
                break;
        }
    }

    @Override
    public void showStudentList(List<StudentInfoBean> studentInfoBeans) { //展示所有学生信息
        // A null or empty reply leaves the current beans and rows as they are and only sets the
        // empty view.
        if(studentInfoBeans != null && studentInfoBeans.size() > 0){
            // A non-empty reply replaces the beans. Checks held on the old bean objects do not
            // carry over. The full list is shown, so taps read it too.
            isFilter = false;
            studentInfoBeanList.clear();
            studentInfoBeanList.addAll(studentInfoBeans);

            indexBar.setmSourceDatas(studentInfoBeanList).setHeaderViewCount(0).invalidate();
            stuInfoAdapter.setNewData(studentInfoBeanList);
            mDecoration.setmDatas(studentInfoBeanList);
        }else{
            stuInfoAdapter.setEmptyView(R.layout.empty_view);
        }

    }

    @Override
    public void showStuInfo(StudentInfoBean studentInfoBean) {

    }

    @Override
    public void addStuSuccess(String stuId) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void deleteStuSuccess() {

    }

    @Override
    public void addStudentsSuccess() {
        // Hands the result code to the caller, also broadcasts success to any subscribers, then
        // closes this screen.
        setResult(Constants.CHECK_STU_RESULT_CODE);
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_CHECK_STU_SUCCESS));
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
        EventBusUtils.unregister(this);
    }
    /**
     * Runs on the main thread; an add-student event re-fetches this class's students so the newly
     * added one can appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        switch (message.getCode()){
            case EventBusUtils.EventCode.EVENT_ADD_STU_SUCCESS:
                presenter.getAllStudents(class_id);
                break;
        }
    }
}
