/*
 * Lets the user pick a class of one course and either hands the pick straight back to the caller
 * or, when a student id is supplied, first enrolls that student through the presenter.
 * processLogic reads the course and student ids from the launching intent, binds the adapter to a
 * shared list and starts a refresh. onRefresh asks the presenter for the course's classes, which
 * arrive in showClassInfoList. A tap then finishes with ADD_STU_COURSE_RESULT_CODE, either at once
 * or from addStuSucess after enrollment succeeds. Adding a class through AddClassInfoActivity
 * reloads the list on return.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.adapter.ClassInfoAdapter;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;
import com.pririren.tgwy.ui.infomanager.contract.ClassInfoContract;
import com.pririren.tgwy.ui.infomanager.presenter.ClassInfoPresenter;
import com.pririren.tgwy.util.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ClassListActivity extends BaseActivity implements OnRefreshListener, ClassInfoContract.View {
    @BindView(R.id.course_recycle)
    RecyclerView courseRecycle;
    private ClassInfoAdapter classInfoAdapter;
    /**
     * Backing list given to the adapter; refreshes replace its contents in place, so the adapter
     * and the item click handler index the same rows.
     */
    private List<ClassInfoBean> classInfoBeanList = new ArrayList<>();
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private ClassInfoContract.Presenter presenter;
    /**
     * When non-empty, a tap enrolls this student instead of returning the class at once.
     */
    private String student_id;
    /**
     * Set together with class_id on tap, because addStuSucess takes no arguments and must still
     * return the chosen class.
     */
    private String class_name;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
    }

    /**
     * Course whose classes are listed; it is passed to the presenter on every refresh and is null
     * if the intent lacked the extra.
     */
    private String course_id;
    private String class_id;

    @Override
    protected void processLogic() {
        setTitleAndClick("选择班级");
        course_id = getIntent().getStringExtra("course_id");
        student_id = getIntent().getStringExtra("student_id");
        presenter = new ClassInfoPresenter(this, this);
        courseRecycle.setLayoutManager(new LinearLayoutManager(this));
        classInfoAdapter = new ClassInfoAdapter(classInfoBeanList);
        classInfoAdapter.bindToRecyclerView(courseRecycle);
        // The listener is registered before the auto refresh below, so that first refresh reaches
        // onRefresh.
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.autoRefresh();//第一次进入触发自动刷新
        classInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Enrollment path: the result is deferred until the presenter reports success in
                // addStuSucess. Otherwise the chosen id and name go back to the caller
                // immediately.
                if (!TextUtils.isEmpty(student_id)) {
                    class_name = classInfoBeanList.get(position).getName();
                    class_id = classInfoBeanList.get(position).getId();
                    presenter.addSudent(classInfoBeanList.get(position).getId(), student_id);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("class_id", classInfoBeanList.get(position).getId());
                    intent.putExtra("class_name", classInfoBeanList.get(position).getName());
                    setResult(Constants.ADD_STU_COURSE_RESULT_CODE, intent);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.btn_add_info)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add_info) {
            Intent intent = new Intent(this, AddClassInfoActivity.class);
            startActivityForResult(intent, Constants.ADD_CLASS_REQUEST_CODE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getClassInfoList(course_id);
    }

    @Override
    public void showClassInfoList(List<ClassInfoBean> classInfoBeans) {
        // Stops the spinner first, so it ends whether or not rows arrived.
        smartRefresh.finishRefresh();
        // Only a non-empty result replaces the rows; a null or empty one leaves the earlier rows
        // in the list and just sets the empty view.
        if (classInfoBeans != null && classInfoBeans.size() > 0) {
            classInfoBeanList.clear();
            classInfoBeanList.addAll(classInfoBeans);
            classInfoAdapter.setNewData(classInfoBeanList);
        } else {
            classInfoAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void editClassInfoSuccess(String class_id) {

    }

    @Override
    public void showClassInfo(ClassInfoBean infoBean) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void showCourseList(List<CourseItemBean> courseInfoBeans) {

    }

    @Override
    public void addStuSucess() {
        // Returns the class recorded on tap with the same result code and extras as the direct
        // path, so the caller handles both cases alike.
        Intent intent = new Intent();
        intent.putExtra("class_name", class_name);
        intent.putExtra("class_id", class_id);
        setResult(Constants.ADD_STU_COURSE_RESULT_CODE, intent);
        finish();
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
        // Ends the spinner on failure; the rows already shown stay unchanged.
        smartRefresh.finishRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when AddClassInfoActivity reports an added class; a cancelled add leaves
        // the list as it is.
        if (requestCode == Constants.ADD_CLASS_REQUEST_CODE && resultCode == Constants.ADD_CLASS_RESULT_CODE) {
            smartRefresh.autoRefresh();
        }
    }
}
