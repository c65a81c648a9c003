/*
 * Screen titled as a payment notice that shows a horizontal row of course items. processLogic sets
 * the title, lays the row out horizontally, binds the adapter and fills the row through
 * getCourses. Of the bound views, only the course row gets content in this class.
 */
package com.pririren.tgwy.ui.balancemanager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.balancemanager.adapter.CourseAdapter;
import com.pririren.tgwy.ui.balancemanager.bean.CourseBean;
import com.pririren.tgwy.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReminDetailActivity extends BaseActivity {
    @BindView(R.id.teacher_avatar)
    CircleImageView teacherAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_last_course_type)
    TextView tvLastCourseType;
    @BindView(R.id.last_course_price)
    TextView lastCoursePrice;
    @BindView(R.id.last_recharge_time)
    TextView lastRechargeTime;
    @BindView(R.id.class_type_recycle)
    RecyclerView classTypeRecycle;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_course_end_time)
    TextView tvCourseEndTime;
    @BindView(R.id.et_other_require)
    EditText etOtherRequire;
    @BindView(R.id.tv_record_person)
    TextView tvRecordPerson;
    @BindView(R.id.btn_send)
    TextView btnSend;

    /**
     * Shared with courseAdapter; getCourses appends to it and passes the same list back to
     * setNewData.
     */
    private List<CourseBean> courseBeanList = new ArrayList<>();
    private CourseAdapter courseAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_remin_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("缴费通知");
        classTypeRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        courseAdapter = new CourseAdapter(courseBeanList);
        courseAdapter.bindToRecyclerView(classTypeRecycle);
        getCourses();
    }

    /**
     * Adds ten CourseBean objects built with the no-argument constructor, so each row shows the
     * values CourseBean starts with. The list is not cleared first, so a second call would leave
     * twenty items.
     */
    private void getCourses() {
        for (int i = 0; i < 10; i++) {
            CourseBean courseBean = new CourseBean();
            courseBeanList.add(courseBean);
        }
        courseAdapter.setNewData(courseBeanList);
    }
}
