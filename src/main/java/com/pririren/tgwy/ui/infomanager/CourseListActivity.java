/*
 * Lists courses and, depending on the launch title, either allows only viewing and deleting them
 * or lets the user drill into a course's classes through ClassListActivity. Refreshes go through
 * the presenter and land in showCourseList. A delete confirmed in a long-press dialog goes to the
 * presenter, and delSuccess reloads. A class picked downstream comes back in onActivityResult,
 * where the remembered course name is added to the same intent and relayed to this activity's
 * caller with ADD_STU_COURSE_RESULT_CODE. The add button opens AddCourseActivity, and a successful
 * add also reloads the list.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.adapter.CourseInfoAdapter;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;
import com.pririren.tgwy.ui.infomanager.contract.CourseContract;
import com.pririren.tgwy.ui.infomanager.presenter.CoursePresenter;
import com.pririren.tgwy.util.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity implements OnRefreshListener, CourseContract.View {
    @BindView(R.id.course_recycle)
    RecyclerView courseRecycle;
    @BindView(R.id.btn_add_info)
    ImageView btnAddCourse;
    private CourseInfoAdapter courseInfoAdapter;
    private List<CourseItemBean> courseInfoBeanList = new ArrayList<>();
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private CourseContract.Presenter presenter;
    /**
     * Read from the stu_id extra and forwarded to ClassListActivity as student_id, where it
     * decides whether that screen enrolls a student.
     */
    private String student_id;
    private Intent intent;
    /**
     * Launch title; besides being shown, it turns item taps off when it equals the literal checked
     * in the click handler.
     */
    private String title;
    /**
     * Name of the last tapped course. It is appended to the relayed result because
     * ClassListActivity returns only class fields.
     */
    private String courseName;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        title = getIntent().getStringExtra("title");
        setTitleAndClick(title);
        student_id = getIntent().getStringExtra("stu_id");
        // The add button is shown explicitly here; the same layout is also used by
        // ClassListActivity.
        btnAddCourse.setVisibility(View.VISIBLE);
        presenter = new CoursePresenter(this, this);
        courseRecycle.setLayoutManager(new LinearLayoutManager(this));
        courseInfoAdapter = new CourseInfoAdapter(courseInfoBeanList);
        courseInfoAdapter.bindToRecyclerView(courseRecycle);
        smartRefresh.setOnRefreshListener(this);
        courseInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("课程列表".equals(title)) return;
                // The name is captured now because the result arrives later in onActivityResult,
                // when the tapped position is no longer known.
                courseName = courseInfoBeanList.get(position).getName();
                Intent intent = new Intent(CourseListActivity.this, ClassListActivity.class);
                intent.putExtra("course_id", courseInfoBeanList.get(position).getId());
                intent.putExtra("student_id", student_id);
                startActivityForResult(intent, Constants.ADD_STU_COURSE_REQUEST_CODE);
            }
        });
        courseInfoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CourseListActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确定删除该课程？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the row at the pressed position; the row is not removed locally,
                        // and the list is reloaded by delSuccess instead.
                        presenter.deleteCourse(courseInfoBeanList.get(position).getId());
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
        smartRefresh.autoRefresh();//第一次进入触发自动刷新
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getCourseList();
    }

    @Override
    public void showCourseList(List<CourseItemBean> courseInfoBeans) {
        smartRefresh.finishRefresh();
        // A null or empty result clears the rows (e.g. after the last course was deleted) and
        // sets the empty view.
        courseInfoBeanList.clear();
        if (courseInfoBeans != null && courseInfoBeans.size() > 0) {
            courseInfoBeanList.addAll(courseInfoBeans);
            // Passing the same list object keeps the adapter's data identical to the list the
            // click handlers read.
            courseInfoAdapter.setNewData(courseInfoBeanList);
        } else {
            courseInfoAdapter.setNewData(courseInfoBeanList);
            courseInfoAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void editSuccess() {

    }

    @Override
    public void delSuccess() {
        // Reloads from a fresh presenter query instead of editing rows locally.
        smartRefresh.autoRefresh();
    }

    @OnClick(R.id.btn_add_info)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add_info) {
            intent = new Intent(this, AddCourseActivity.class);
            startActivityForResult(intent, Constants.ADD_COURSE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks run independently; only a matching request and result pair acts.
        if (requestCode == Constants.ADD_COURSE_REQUEST_CODE && resultCode == Constants.ADD_COURSE_RESULT_CODE) {
            smartRefresh.autoRefresh();
        }
        // A class was chosen downstream. Its intent already carries class_id and class_name, so it
        // is reused, course_name is added, and it is passed up before this screen finishes.
        if (requestCode == Constants.ADD_STU_COURSE_REQUEST_CODE && resultCode == Constants.ADD_STU_COURSE_RESULT_CODE) {
            if (TextUtils.isEmpty(student_id)) {
                String class_name = data.getStringExtra("class_name");
                String class_id = data.getStringExtra("class_id");
                data.putExtra("class_name", class_name);
                data.putExtra("class_id", class_id);
            }
            data.putExtra("course_name", courseName);
            setResult(Constants.ADD_STU_COURSE_RESULT_CODE, data);
            finish();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Ends the spinner on failure and keeps the current rows.
        smartRefresh.finishRefresh();
    }
}
