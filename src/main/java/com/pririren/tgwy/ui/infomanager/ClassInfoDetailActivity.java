/*
 * Shows one class's avatar, name and course, with its teachers and students in two lists, and lets
 * the user open a teacher or student detail screen, call a teacher or a student's parent, or open
 * the class editor. processLogic reads the class name and id from the launching intent, then
 * builds the presenter and both adapters over lists that the activity owns. onResume asks the
 * presenter for the class details each time the screen comes to the front, and the presenter
 * answers through showClassInfo, which refills both lists. Every call button requests CALL_PHONE
 * through RxPermissions before dialing.
 */
package com.pririren.tgwy.ui.infomanager;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.adapter.StuInfoAdapter;
import com.pririren.tgwy.ui.infomanager.adapter.TeaInfoManagerAdapter;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.ui.infomanager.contract.ClassInfoContract;
import com.pririren.tgwy.ui.infomanager.presenter.ClassInfoPresenter;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.utilcode.PhoneUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.CallTipDialog;
import com.pririren.tgwy.widget.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级详情
 */

public class ClassInfoDetailActivity extends BaseActivity implements ClassInfoContract.View {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_class_avatar)
    CircleImageView ivClassAvatar;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.teacher_recycle)
    RecyclerView teacherRecycle;
    @BindView(R.id.stu_recycle)
    RecyclerView stuRecycle;
    /**
     * Shared by all navigation handlers; it holds only the most recently built intent.
     */
    private Intent intent;
    private String class_name;
    /**
     * Read from the intent in processLogic, replaced by the id of each loaded class, then sent to
     * the presenter on resume and to the editor.
     */
    private String class_id;
    private ClassInfoContract.Presenter presenter;
    /**
     * These lists are handed to the adapters, so a click position from either adapter indexes
     * straight into the matching list.
     */
    private List<StudentInfoBean> stuManagerInfoBeanList = new ArrayList<>();
    private List<TeacherInfoBean> teaManagerInfoBeanList = new ArrayList<>();
    private StuInfoAdapter managerAdapter;
    private TeaInfoManagerAdapter adapter;

    /**
     * Created once with this activity and reused by both call handlers.
     */
    private RxPermissions rxPermission;
    String[] perm = {
            Manifest.permission.CALL_PHONE
    };


    /**
     * ButterKnife.bind has to follow setContentView, because it looks up the views in the layout
     * that was just inflated.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_class_info_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // Turns the title bar's right button into the edit entry, handled by onViewClicked.
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        rxPermission = new RxPermissions(this);  //申请电话权限
        class_name = getIntent().getStringExtra("class_name");
        class_id = getIntent().getStringExtra("class_id");
        setTitleAndClick(class_name);
        // The activity serves the presenter as both its context and its view.
        presenter = new ClassInfoPresenter(this, this);

        teacherRecycle.setLayoutManager(new LinearLayoutManager(this));
        teacherRecycle.setNestedScrollingEnabled(false);
        adapter = new TeaInfoManagerAdapter(teaManagerInfoBeanList);
        // Attaches the adapter and also lets it keep a reference to the RecyclerView.
        adapter.bindToRecyclerView(teacherRecycle);

        stuRecycle.setLayoutManager(new LinearLayoutManager(this));
        stuRecycle.setNestedScrollingEnabled(false);
        managerAdapter = new StuInfoAdapter(stuManagerInfoBeanList);
        managerAdapter.bindToRecyclerView(stuRecycle);
        // Tapping a teacher row opens that teacher's detail screen by id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(ClassInfoDetailActivity.this, TeacherInfoDetailActivity.class);
                intent.putExtra("teacher_id", teaManagerInfoBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        // Only btn_call_phone is handled; other child views fall through the switch.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_call_phone:
                        // The dialog shows the teacher's display name, and dialing starts only
                        // when the dialog invokes toCallTeacher.
                        new CallTipDialog(ClassInfoDetailActivity.this, teaManagerInfoBeanList.get(position).getUser_show_name()) {
                            @Override
                            public void toCallTeacher() {
                                super.toCallTeacher();
                                //动态申请电话权限
                                rxPermission
                                        .request(perm)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) {
                                                // RxPermissions emits true only when CALL_PHONE is
                                                // granted; the number is read from the list at that
                                                // moment, using the position captured at tap time.
                                                if (aBoolean) {
                                                    //拨打电话
                                                    PhoneUtils.dial(teaManagerInfoBeanList.get(position).getMobile());
                                                } else {
                                                    ToastUtils.showShort("权限被禁止，拨打失败");
                                                }
                                            }
                                        });

                            }
                        }.show();
                        break;
                }
            }
        });
        // Tapping a student row opens that student's detail screen by id.
        managerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intent = new Intent(ClassInfoDetailActivity.this, StuInfoDetailActivity.class);
                intent.putExtra("stu_id", stuManagerInfoBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        // Unlike the teacher list, any child tap on a student row goes straight to the permission
        // request and dials the parent's number, with no confirm dialog.
        managerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                //动态申请电话权限
                rxPermission
                        .request(perm)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    //拨打家长电话
                                    PhoneUtils.dial(stuManagerInfoBeanList.get(position).getParent_mobile());
                                } else {
                                    ToastUtils.showShort("权限被禁止，拨打失败");
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void showClassInfoList(List<ClassInfoBean> classInfoBeans) {

    }

    /**
     * Called by the presenter with the result of getClssInfoDetail. A null bean leaves the screen
     * unchanged, and a null teacher or student list keeps that list's old rows.
     */
    @Override
    public void showClassInfo(ClassInfoBean infoBean) {
        if (infoBean != null) {
            // The edit button sends this id, so it always matches the class currently shown.
            class_id = infoBean.getId();
            XImage.headImage(ivClassAvatar, infoBean.getAvatar());
            tvClassName.setText(infoBean.getName());
            tvClassType.setText(infoBean.getCourse_name());
            // Both lists are replaced on every load, so members removed in the editor disappear
            // when this screen resumes; the student list below works the same way.
            if (infoBean.getTeachers() != null) {
                teaManagerInfoBeanList.clear();
                teaManagerInfoBeanList.addAll(infoBean.getTeachers());
                // The same list object the adapter already holds is passed back, so this mainly
                // makes the adapter redraw.
                adapter.setNewData(teaManagerInfoBeanList);
            }
            if (infoBean.getStudents() != null) {
                stuManagerInfoBeanList.clear();
                stuManagerInfoBeanList.addAll(infoBean.getStudents());
                managerAdapter.setNewData(stuManagerInfoBeanList);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made in the editor or the detail screens show up
        // on return. This depends on class_id having been set in processLogic.
        presenter.getClssInfoDetail(class_id);
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void addStuSucess() {

    }

    @Override
    public void deleteStuSuccess() {

    }

    @Override
    public void deleteTeaSuccess() {
    }

    @Override
    public void showCourseList(List<CourseItemBean> courseInfoBeans) {

    }

    @Override
    public void editClassInfoSuccess(String class_id) {

    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {

    }

    /**
     * Opens the editor for this class. The updated data is picked up by the reload in onResume
     * when the editor closes.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        intent = new Intent(this, AddClassInfoActivity.class);
        intent.putExtra("class_id", class_id);
        startActivityForResult(intent, Constants.ADD_CLASS_REQUEST_CODE);
    }
}
