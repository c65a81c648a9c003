/*
 * Shows one student's personal details and enrolled courses on the first tab of the detail screen,
 * and offers edit and delete actions. On start it registers for EventBus events and asks the
 * presenter for the student by id. showStuInfo then fills the text fields, the course list and the
 * host activity's header. Events for an added student or an added course trigger the same lookup
 * again, so the page reloads after changes made elsewhere. Deleting needs confirmation, and on
 * success it broadcasts a deletion event and closes the host activity.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.infomanager.adapter.AddedCourseAdapter;
import com.pririren.tgwy.ui.infomanager.bean.CourseInfoBean;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.ui.infomanager.contract.StudentContract;
import com.pririren.tgwy.ui.infomanager.presenter.StudentPresenter;
import com.pririren.tgwy.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StuInfoFragment extends BaseFragment implements StudentContract.View {
    Unbinder unbinder;
    @BindView(R.id.stu_course_recycle)
    RecyclerView stuCourseRecycle;
    @BindView(R.id.btn_import_sign_chart)
    LinearLayout importSignChartView;
    @BindView(R.id.tv_stu_parent)
    TextView tvStuParent;
    @BindView(R.id.tv_stu_parent_phone)
    TextView tvStuParentPhone;
    @BindView(R.id.tv_stu_school)
    TextView tvStuSchool;
    @BindView(R.id.et_stu_grade)
    TextView etStuGrade;
    @BindView(R.id.et_stu_class)
    TextView etStuClass;
    @BindView(R.id.tv_stu_birthday)
    TextView tvStuBirthday;
    @BindView(R.id.tv_stu_sex)
    TextView tvStuSex;
    @BindView(R.id.rl_stu_relevance)
    LinearLayout rlStuRelevance;
    @BindView(R.id.rl_stu_birthday)
    LinearLayout rlStuBirthday;
    @BindView(R.id.rl_stu_sex)
    LinearLayout rlStuSex;
    @BindView(R.id.rl_stu_school)
    LinearLayout rlStuSchool;
    private AddedCourseAdapter courseInfoAdapter;
    private List<CourseInfoBean> courseInfoBeanList = new ArrayList<>();
    private String stu_id;
    private StudentContract.Presenter presenter;
    private Intent intent;

    /**
     * Stores the id under "stu_id" and the flag under "is_show" in the fragment's arguments.
     */
    public static StuInfoFragment newInstance(String stu_id, boolean isShowImprt) {
        Bundle args = new Bundle();
        args.putString("stu_id", stu_id);
        args.putBoolean("is_show", isShowImprt);
        StuInfoFragment fragment = new StuInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.fragment_stu_info, null);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void processLogic() {
        // Registration here pairs with the unregister in onDestroy; while registered, onEvent is
        // delivered on the main thread.
        EventBusUtils.register(this);
        stuCourseRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The course list does not take nested scroll gestures for itself.
        stuCourseRecycle.setNestedScrollingEnabled(false);
        courseInfoAdapter = new AddedCourseAdapter(courseInfoBeanList);
        courseInfoAdapter.bindToRecyclerView(stuCourseRecycle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            stu_id = arguments.getString("stu_id");
        }
        presenter = new StudentPresenter(getContext(), this);
        // stu_id stays null when there are no arguments, and it is passed on unchanged.
        presenter.getStuInfo(stu_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and stops event delivery when the fragment is destroyed.
        unbinder.unbind();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @OnClick({R.id.tv_edit_stu, R.id.tv_delete_stu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_stu://删除学生
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示");
                builder.setMessage("确定删除该学生？");
                // The presenter is called only from the positive button; the null negative
                // listener simply dismisses the dialog.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteStu(stu_id);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            case R.id.tv_edit_stu://编辑学生
                // Opens AddStuActivity with this student's id; a later EVENT_ADD_STU_SUCCESS makes
                // onEvent reload this page.
                intent = new Intent(getContext(), AddStuActivity.class);
                intent.putExtra("stu_id", stu_id);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    public void showStudentList(List<StudentInfoBean> studentInfoBeans) {

    }

    @Override
    public void addStuSuccess(String stuId) {

    }

    @Override
    public void showStuInfo(StudentInfoBean studentInfoBean) {
        if (studentInfoBean != null) {
            // The cast requires this fragment to be hosted by StuInfoDetailActivity, and otherwise
            // throws ClassCastException.
            StuInfoDetailActivity activity = (StuInfoDetailActivity) getActivity();
            //设置头像昵称
            activity.setHeadInfo(studentInfoBean.getAvatar(), studentInfoBean.getName());
            String sex = studentInfoBean.getSex();
            // Only codes "1" and "2" set the text; any other value leaves the previous text in
            // place.
            switch (sex) {
                case "1":
                    tvStuSex.setText("男");
                    break;
                case "2":
                    tvStuSex.setText("女");
                    break;
            }
            String relation = studentInfoBean.getRelation();
            // Relation codes "0", "1" and "2" map to father, mother and other; unmatched codes
            // leave the field unchanged.
            switch (relation) {
                case "0":
                    tvStuParent.setText("父亲");
                    break;
                case "1":
                    tvStuParent.setText("母亲");
                    break;
                case "2":
                    tvStuParent.setText("其他");
                    break;
            }
            tvStuParentPhone.setText(studentInfoBean.getParent_mobile());
            tvStuSchool.setText(studentInfoBean.getSchool());
            etStuGrade.setText(studentInfoBean.getGrade());
            etStuClass.setText(studentInfoBean.getStu_class());
            tvStuBirthday.setText(studentInfoBean.getBirthday());
            // Clearing first makes a reload replace the courses rather than append duplicates.
            if (courseInfoBeanList.size() > 0) {
                courseInfoBeanList.clear();
            }
            courseInfoBeanList.addAll(studentInfoBean.getCourses());
            courseInfoAdapter.setNewData(courseInfoBeanList);
        }
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void deleteStuSuccess() {
        // The event is posted before finish, so subscribers learn of the deletion while this whole
        // detail screen closes.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_CLASS_DEL_STU_SUCCESS));
        getActivity().finish();
    }

    @Override
    public void addStudentsSuccess() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage message) {
        int code = message.getCode();
        // Only the add-student and add-course codes reload the student; all other events are
        // ignored.
        if (code == EventBusUtils.EventCode.EVENT_ADD_STU_SUCCESS || code == EventBusUtils.EventCode.EVENT_ADD_COURSE_SUCCESS) {
            presenter.getStuInfo(stu_id);
        }
    }
}
