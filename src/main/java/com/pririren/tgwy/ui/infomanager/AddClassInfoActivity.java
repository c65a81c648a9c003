/*
 * Screen for creating a class or editing an existing one. With a "class_id" extra it loads that
 * class through the presenter and fills the logo, name, course, teachers and students; without one
 * it starts blank. Saving first uploads a newly picked logo to OSS under a timestamped key, then
 * sends course, name, avatar key and class id to the presenter. The id returned on success is
 * kept, and only then can teachers and students be added. Those picks happen in other screens, and
 * the class detail is reloaded when they report success; deletions remember the row and remove it
 * only after the presenter confirms.
 */
package com.pririren.tgwy.ui.infomanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.adapter.ClassInfoStuAdapter;
import com.pririren.tgwy.ui.infomanager.adapter.ClassInfoTeacherAdapter;
import com.pririren.tgwy.ui.infomanager.bean.ClassInfoBean;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.ui.infomanager.contract.ClassInfoContract;
import com.pririren.tgwy.ui.infomanager.presenter.ClassInfoPresenter;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.ui.teacher.TeacherListActivity;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.FastClickUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.ossoperator.OSSOperUtils;
import com.pririren.tgwy.util.utilcode.KeyboardUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.CircleImageView;
import com.pririren.tgwy.widget.SelectCourseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加班级
 */
public class AddClassInfoActivity extends BaseActivity implements ClassInfoContract.View {


    @BindView(R.id.iv_class_logo)
    CircleImageView ivClassLogo;
    @BindView(R.id.et_class_name)
    EditText etClassName;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.teacher_info_recycle)
    RecyclerView teacherInfoRecycle;
    @BindView(R.id.stu_info_recycle)
    RecyclerView stuInfoRecycle;
    @BindView(R.id.btn_save_class)
    TextView btnSaveClass;
    @BindView(R.id.tv_add_teacher)
    TextView tvAddTeacher;
    @BindView(R.id.tv_add_stu)
    TextView tvAddStu;
    /**
     * Holds the result of the logo picker. When it is non-null and non-empty, a new logo was
     * chosen and must be uploaded before the class itself is saved.
     */
    private List<LocalMedia> selectList;
    private ClassInfoContract.Presenter presenter;
    private Intent intent;
    /**
     * These are filled by showClassInfo, the course dialog and a finished upload. avatar holds an
     * OSS object key, not a local path. An empty class_id means the class has not been saved yet,
     * and that blocks adding students and teachers.
     */
    private String course_id, avatar, class_id;
    /**
     * The adapters are built on these same list instances, which are later refilled in place.
     * Because of that, a row position from an adapter click indexes the matching entry here.
     */
    private List<StudentInfoBean> studentInfoBeanList = new ArrayList<>();
    private List<TeacherInfoBean> teacherInfoBeanList = new ArrayList<>();
    private ClassInfoStuAdapter stuAdapter;
    private ClassInfoTeacherAdapter teacherAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_class_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // The presenter is created before class_id is read, because edit mode calls it straight
        // away.
        presenter = new ClassInfoPresenter(this, this);
        class_id = getIntent().getStringExtra("class_id");
        if (!TextUtils.isEmpty(class_id)) {
            setTitleAndClick("编辑班级");
            // Edit mode: the detail arrives later in showClassInfo, which fills the fields and
            // both lists.
            presenter.getClssInfoDetail(class_id);
        } else {
            setTitleAndClick("添加班级");
        }

        teacherInfoRecycle.setLayoutManager(new LinearLayoutManager(this));
        stuInfoRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists, so they do not run their own nested scroll
        // handling.
        teacherInfoRecycle.setNestedScrollingEnabled(false);
        stuInfoRecycle.setNestedScrollingEnabled(false);
        stuAdapter = new ClassInfoStuAdapter(studentInfoBeanList);
        teacherAdapter = new ClassInfoTeacherAdapter(teacherInfoBeanList);
        stuAdapter.bindToRecyclerView(stuInfoRecycle);
        teacherAdapter.bindToRecyclerView(teacherInfoRecycle);
        stuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddClassInfoActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("确定删除该学生？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is kept in a field because the row is only removed
                            // later, in deleteStuSuccess. The request sends the student id at that
                            // position now.
                            deleteWhichStu = position;
                            presenter.deleteStudent(class_id, studentInfoBeanList.get(deleteWhichStu).getId());
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }
            }
        });
        teacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddClassInfoActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("确定删除该老师？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same pattern as for students: deleteTeaSuccess removes this position
                            // once the server confirms.
                            deleteWhichTea = position;
                            presenter.deleteTeacher(class_id, teacherInfoBeanList.get(deleteWhichTea).getId());
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }
            }
        });
    }

    /**
     * These are the positions of the student and teacher rows whose deletion is pending, read back
     * by deleteStuSuccess and deleteTeaSuccess.
     */
    private int deleteWhichStu, deleteWhichTea;

    @OnClick({R.id.btn_save_class, R.id.iv_class_logo, R.id.rl_course_type, R.id.tv_add_stu, R.id.tv_add_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_class://保存修改


                KeyboardUtils.hideSoftInput(this);
                // Repeated taps are dropped here so that one tap does not send several uploads or
                // saves.
                if (FastClickUtils.isMultiClick()) {
                    return;
                }
                if (selectList != null && selectList.size() > 0) {
                    progressDialog.show();
                    // One timestamp is used for both the upload key and avatar, so the saved key
                    // names the uploaded object. For example, currentTime 123 gives
                    // "logo/123class_avatar.jpg".
                    final long currentTime = System.currentTimeMillis();
                    // The cropped file (getCutPath) is the one uploaded, since the picker has
                    // cropping enabled. The class is only saved from onSuccess, so a failed upload
                    // saves nothing.
                    OSSOperUtils.newInstance(this).putObjectMethod("logo/" + currentTime + "class_avatar.jpg", selectList.get(0).getCutPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            progressDialog.dismiss();
                            avatar = "logo/" + currentTime + "class_avatar.jpg";
                            // The save call reads the name EditText, so it is posted through
                            // runOnUiThread to run on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.editClassInfo(course_id, etClassName.getText().toString(), avatar, class_id);
                                }
                            });

                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            progressDialog.dismiss();
                            ToastUtils.showShort("头像上传失败");
                        }
                    });


                } else {
                    // With no new logo, avatar is the key loaded from the existing class. For a
                    // new class with no logo picked, it is still null.
                    presenter.editClassInfo(course_id, etClassName.getText().toString(), avatar, class_id);
                }
                break;
            case R.id.iv_class_logo://选择班级logo
                KeyboardUtils.hideSoftInput(this);
                // Opens the picker for one image, from the gallery or the camera, cropped to a 1:1
                // square and not compressed. The result comes back in onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .enableCrop(true)
                        .isCamera(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(false)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(false)
                        .freeStyleCropEnabled(false)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.rl_course_type:
                // The course list is fetched on every tap, and the dialog opens from
                // showCourseList once it arrives.
                presenter.getCourseList();
                break;
            case R.id.tv_add_stu://添加学生
                // Students belong to a saved class, so this needs the id that editClassInfoSuccess
                // or showClassInfo stores.
                if (TextUtils.isEmpty(class_id)) {
                    ToastUtils.showShort("请先保存班级信息");
                    return;
                }
                intent = new Intent(AddClassInfoActivity.this, SelectStuActivity.class);
                intent.putExtra("class_id", class_id);
                startActivityForResult(intent, Constants.CHECK_STU_REQUEST_CODE);
                break;
            case R.id.tv_add_teacher://添加老师
                if (TextUtils.isEmpty(class_id)) {
                    ToastUtils.showShort("请先保存班级信息");
                    return;
                }
                intent = new Intent(AddClassInfoActivity.this, TeacherListActivity.class);
                // The teacher list screen takes the id under "school_class_id", not "class_id".
                intent.putExtra("school_class_id", class_id);
                startActivityForResult(intent, Constants.CHECK_TEACHER_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.CHECK_STU_REQUEST_CODE:
                if (resultCode == Constants.CHECK_STU_RESULT_CODE) {
                    // The whole class detail is reloaded rather than the new students appended, so
                    // both lists come back from the server.
                    presenter.getClssInfoDetail(class_id);
                }
                break;
            case Constants.CHECK_TEACHER_REQUEST_CODE:
                if (resultCode == Constants.CHECK_TEACHER_RESULT_CODE) {
                    presenter.getClssInfoDetail(class_id);
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // This only replaces the pending selection and shows a preview decoded from
                    // the cropped file. The upload happens later, on save.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    try {
                        FileInputStream fis = new FileInputStream(selectList.get(0).getCutPath());
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        fis.close();
                        ivClassLogo.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        // If the file cannot be read, the preview stays as it was, but selectList
                        // has already been replaced.
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    @Override
    public void showClassInfoList(List<ClassInfoBean> classInfoBeans) {

    }

    /**
     * The screen stays open after a save. It stores the returned id, so later saves carry this
     * class's id and adding students or teachers becomes possible. It also sets
     * ADD_CLASS_RESULT_CODE for the caller and posts a class-info refresh event.
     */
    @Override
    public void editClassInfoSuccess(String class_id) {
        progressDialog.dismiss();
        setResult(Constants.ADD_CLASS_RESULT_CODE);
        this.class_id = class_id;
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_REFRESH_CLASS_INFO));

    }

    /**
     * Copies the detail into the fields and the saved state. A list is replaced only when the
     * server returns it non-empty, so an empty or null list leaves the rows already shown in
     * place.
     */
    @Override
    public void showClassInfo(final ClassInfoBean infoBean) {
        if (infoBean != null) {
            avatar = infoBean.getAvatar();
            course_id = infoBean.getCourse_id();
            class_id = infoBean.getId();
            XImage.headImage(ivClassLogo, infoBean.getAvatar());
            etClassName.setText(infoBean.getName());
            tvCourseType.setText(infoBean.getCourse_name());
            if (infoBean.getTeachers() != null && infoBean.getTeachers().size() > 0) {
                teacherInfoBeanList.clear();
                teacherInfoBeanList.addAll(infoBean.getTeachers());
                // setNewData gets the same list instance the adapter was built with, after it has
                // been refilled in place.
                teacherAdapter.setNewData(teacherInfoBeanList);
            }
            if (infoBean.getStudents() != null && infoBean.getStudents().size() > 0) {
                studentInfoBeanList.clear();
                studentInfoBeanList.addAll(infoBean.getStudents());
                stuAdapter.setNewData(studentInfoBeanList);
            }

        }

    }

    @Override
    public void deleteSuccess() {
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * An empty or null list only shows a toast and opens no dialog. Otherwise the current course
     * is pre-checked before the dialog is shown.
     */
    @Override
    public void showCourseList(final List<CourseItemBean> courseInfoBeans) {
        if (courseInfoBeans == null || courseInfoBeans.size() == 0) {
            ToastUtils.showShort("您还未添加任何课程");
            return;
        }
        //这个部分找出对应的课程
        if (!TextUtils.isEmpty(course_id)) {
            for (int i = 0; i < courseInfoBeans.size(); i++) {
                if (courseInfoBeans.get(i).getId().equals(course_id)) {
                    courseInfoBeans.get(i).setChecked(true);
                }
            }
        }
        new SelectCourseDialog(this).builder(courseInfoBeans, new SelectCourseDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Every item is unchecked before the choice is checked, so only the picked course
                // stays marked. The new course_id is sent on the next save.
                for (int i = 0; i < courseInfoBeans.size(); i++) {
                    courseInfoBeans.get(i).setChecked(false);
                }
                courseInfoBeans.get(which).setChecked(true);
                course_id = courseInfoBeans.get(which).getId();
                tvCourseType.setText(courseInfoBeans.get(which).getName());
            }
        }).show();
    }

    /**
     * Only posts a refresh event; the lists are reloaded by onActivityResult after the selection
     * screen returns.
     */
    @Override
    public void addStuSucess() {
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_REFRESH_CLASS_INFO));

    }

    /**
     * Removes the row stored when the delete was confirmed, then rebinds the list and broadcasts
     * that a student was deleted.
     */
    @Override
    public void deleteStuSuccess() {
        studentInfoBeanList.remove(deleteWhichStu);
        stuAdapter.setNewData(studentInfoBeanList);
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_CLASS_DEL_STU_SUCCESS));
    }

    /**
     * Removes the teacher row stored in deleteWhichTea, rebinds the list and broadcasts that a
     * teacher was deleted.
     */
    @Override
    public void deleteTeaSuccess() {
        teacherInfoBeanList.remove(deleteWhichTea);
        teacherAdapter.setNewData(teacherInfoBeanList);
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_CLASS_DEL_TEA_SUCCESS));
    }

}
