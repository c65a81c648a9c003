/*
 * Screen for creating or editing one student record. When started with a non-empty "stu_id" extra
 * it asks the presenter for that record and fills the form in showStuInfo; otherwise it starts
 * from an empty StudentInfoBean. Pickers and text fields write into the shared studentInfoBean,
 * and the save button validates it, optionally uploads a cropped avatar to OSS, then hands the
 * bean to the presenter. Courses can only be attached once the bean has an id, taken from the
 * loaded record or from addStuSuccess after a first save. The add and delete paths both edit
 * courseInfoBeanList, which the adapter displays.
 */
package com.pririren.tgwy.ui.infomanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.adapter.AddedCourseAdapter;
import com.pririren.tgwy.ui.infomanager.bean.CourseInfoBean;
import com.pririren.tgwy.ui.infomanager.bean.StudentInfoBean;
import com.pririren.tgwy.ui.infomanager.contract.StudentContract;
import com.pririren.tgwy.ui.infomanager.presenter.StudentPresenter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.FastClickUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.ossoperator.OSSOperUtils;
import com.pririren.tgwy.util.utilcode.KeyboardUtils;
import com.pririren.tgwy.util.utilcode.TimeUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.ActionSheetDialog;
import com.pririren.tgwy.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the StudentContract.View for its own StudentPresenter, so the presenter's results arrive
 * through the callbacks at the bottom of this class.
 */
public class AddStuActivity extends BaseActivity implements StudentContract.View {

    /**
     * 添加课程
     */
    @BindView(R.id.tv_add_course)
    TextView tvAddCourse;
    /**
     * 课程列表
     */
    @BindView(R.id.course_recycle)
    RecyclerView courseRecycle;
    /**
     * 选择生日
     */
    @BindView(R.id.rl_stu_birthday)
    RelativeLayout rlStuBirthday;
    /**
     * 学生头像
     */
    @BindView(R.id.iv_stu_avatar)
    CircleImageView ivStuAvatar;
    /**
     * 输入学生姓名
     */
    @BindView(R.id.et_stu_name)
    EditText etStuName;
    /**
     * 选择性别
     */
    @BindView(R.id.rl_stu_sex)
    RelativeLayout rlStuSex;
    /**
     * 输入学生家长电话
     */
    @BindView(R.id.et_stu_parent_phone)
    EditText etStuParentPhone;
    /**
     * 补充亲属关系
     */
    @BindView(R.id.rl_stu_relevance)
    RelativeLayout rlStuRelevance;
    /**
     * 输入学生学校
     */
    @BindView(R.id.et_stu_school)
    EditText etStuSchool;
    /**
     * 选择所在年级
     */
    @BindView(R.id.rl_stu_grade)
    RelativeLayout rlStuGrade;
    /**
     * 输入所在班级
     */
    @BindView(R.id.et_stu_class)
    EditText etStuClass;
    /**
     * 学校
     */
    @BindView(R.id.rl_stu_school)
    RelativeLayout rlStuSchool;
    /**
     * 生日
     */
    @BindView(R.id.tv_stu_birthday)
    TextView tvStuBirthday;
    /**
     * 年级
     */
    @BindView(R.id.et_stu_grade)
    EditText etStuGrade;
    /**
     * 关系
     */
    @BindView(R.id.tv_stu_relevance)
    TextView tvStuRelevance;
    /**
     * 性别
     */
    @BindView(R.id.tv_stu_sex)
    TextView tvStuSex;


    /**
     * Backing list for courseInfoAdapter. showStuInfo swaps in the loaded record's list, and
     * onActivityResult and deleteSuccess edit whichever list is current and then set it on the
     * adapter again.
     */
    private List<CourseInfoBean> courseInfoBeanList = new ArrayList<>();
    private StudentContract.Presenter presenter;
    private Intent intent;
    private TimePickerView timerView;
    private AddedCourseAdapter courseInfoAdapter;
    /**
     * Seed date for the birthday picker: today at first, then the last picked date, so reopening
     * the picker lands where the user left it. It is not parsed from a loaded birthday string.
     */
    private Date mDate;
    /**
     * The record being edited. In edit mode it stays null until showStuInfo runs, and it stays
     * null if the presenter delivers a null record.
     */
    private StudentInfoBean studentInfoBean;
    /**
     * Result of the avatar picker. Null or empty means no new avatar was chosen, so the save path
     * skips the upload.
     */
    private List<LocalMedia> selectList;
    /**
     * Id passed in by the caller; empty or absent selects add mode, anything else selects edit
     * mode.
     */
    private String stu_id;
    /**
     * Position of the course row awaiting deletion, recorded on long-press and consumed by
     * deleteSuccess once the server confirms.
     */
    private int deleteWhichCourse;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_stu);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        mDate = new Date();
        stu_id = getIntent().getStringExtra("stu_id");
        presenter = new StudentPresenter(this, this);
        // In edit mode studentInfoBean is left null here and only set when the presenter answers
        // through showStuInfo.
        if (!TextUtils.isEmpty(stu_id)) {
            setTitleAndClick("编辑学生");
            presenter.getStuInfo(stu_id);
        } else {
            setTitleAndClick("添加学生");
            studentInfoBean = new StudentInfoBean();
        }
        courseRecycle.setLayoutManager(new LinearLayoutManager(AddStuActivity.this));
        courseInfoAdapter = new AddedCourseAdapter(courseInfoBeanList);
        // Binding to the RecyclerView lets the adapter manage the view, and later setNewData calls
        // refresh it.
        courseInfoAdapter.bindToRecyclerView(courseRecycle);
        //删除该课程
        courseInfoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the dialog opens because the actual removal happens later, in
                // deleteSuccess.
                deleteWhichCourse = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(AddStuActivity.this);
                builder.setTitle("提示");
                builder.setMessage("确定删除该课程？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the class id of the long-pressed row and the student's id. The row
                        // stays in the list until the presenter reports success.
                        presenter.deleteCourse(courseInfoBeanList.get(position).getSchool_class_id(), studentInfoBean.getId());
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                // Returning true consumes the long-press.
                return true;
            }
        });
    }

    @OnClick({R.id.iv_stu_avatar, R.id.rl_stu_birthday, R.id.rl_stu_sex, R.id.rl_stu_relevance
            , R.id.tv_add_course, R.id.tv_right})
    public void onViewClicked(View view) {
        // In edit mode there is no bean to write into until the record has loaded.
        if (studentInfoBean == null) return;
        switch (view.getId()) {
            case R.id.iv_stu_avatar:
                //隐藏键盘
                KeyboardUtils.hideSoftInput(AddStuActivity.this);
                // Single image, square 1:1 crop, camera allowed, no compression. The chosen file
                // comes back through onActivityResult with CHOOSE_REQUEST, where its cropped path
                // is read.
                PictureSelector.create(AddStuActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .enableCrop(true)// 是否裁剪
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
            case R.id.rl_stu_birthday:
                KeyboardUtils.hideSoftInput(AddStuActivity.this);
                Calendar currentdate = Calendar.getInstance();
                // The picker opens at mDate rather than at a loaded birthday.
                currentdate.setTime(mDate);
                // setType shows only year, month and day columns; the selected date is formatted
                // and written both to the label and to the bean.
                timerView = new TimePickerBuilder(AddStuActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mDate = date;
                        // Birthday is stored as formatted text, not a timestamp. For example, 7
                        // March 2015 becomes "2015年03月07日".
                        String birthday = TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日"));
                        tvStuBirthday.setText(birthday);
                        studentInfoBean.setBirthday(birthday);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setDate(currentdate)
                        .setDecorView(null)
                        .build();
                timerView.show();
                break;
            case R.id.rl_stu_sex:
                KeyboardUtils.hideSoftInput(AddStuActivity.this);
                new ActionSheetDialog(AddStuActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvStuSex.setText("男");
                                        // Sex is stored as a code, "1" for male and "2" for
                                        // female. showStuInfo maps the same codes back to labels.
                                        studentInfoBean.setSex("1");
                                    }
                                }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvStuSex.setText("女");
                                studentInfoBean.setSex("2");
                            }
                        }).show();
                break;
            case R.id.rl_stu_relevance:
                KeyboardUtils.hideSoftInput(AddStuActivity.this);
                new ActionSheetDialog(AddStuActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("父亲", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvStuRelevance.setText("父亲");
                                        // Relation codes are "0" father, "1" mother and "2" other.
                                        // showStuInfo reads them back with the same mapping.
                                        studentInfoBean.setRelation("0");
                                    }
                                }).addSheetItem("母亲", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvStuRelevance.setText("母亲");
                                studentInfoBean.setRelation("1");
                            }
                        }).addSheetItem("其他", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tvStuRelevance.setText("其他");
                                studentInfoBean.setRelation("2");
                            }
                        }).show();
                break;
            case R.id.tv_add_course:
                KeyboardUtils.hideSoftInput(AddStuActivity.this);

                // 防止多次点击
                if (FastClickUtils.isMultiClick()) {
                    return;
                }

                // The course screen needs the student's id. A new student gets one only after a
                // successful save, through addStuSuccess.
                if (TextUtils.isEmpty(studentInfoBean.getId())) {
                    ToastUtils.showShort("请先保存学生信息");
                    return;
                }

                intent = new Intent(AddStuActivity.this, CourseListActivity.class);
                intent.putExtra("stu_id", studentInfoBean.getId());
                intent.putExtra("title", "选择课程");
                // The chosen course comes back through onActivityResult under this request code.
                startActivityForResult(intent, Constants.ADD_STU_COURSE_REQUEST_CODE);
                break;
            case R.id.tv_right:

                // 1、设置属性
                studentInfoBean.setName(etStuName.getText().toString());
                studentInfoBean.setParent_mobile(etStuParentPhone.getText().toString());
                studentInfoBean.setSchool(etStuSchool.getText().toString());
                studentInfoBean.setGrade(etStuGrade.getText().toString());
                studentInfoBean.setStu_class(etStuClass.getText().toString());

                // 2、判断信息
                if (TextUtils.isEmpty(studentInfoBean.getName())) {
                    ToastUtils.showShort("请输入学生姓名");
                    return;
                }

                if (TextUtils.isEmpty(studentInfoBean.getSex())) {
                    ToastUtils.showShort("请选择学生性别");
                    return;
                }

                if (TextUtils.isEmpty(studentInfoBean.getParent_mobile())) {
                    ToastUtils.showShort("请输入学生家长电话");
                    return;
                }

                if (TextUtils.isEmpty(studentInfoBean.getRelation())) {
                    ToastUtils.showShort("请选择学生与家长的关系");
                    return;
                }

                if (TextUtils.isEmpty(studentInfoBean.getSchool())) {
                    ToastUtils.showShort("请输入学生所在学校");
                    return;
                }

                if (TextUtils.isEmpty(studentInfoBean.getGrade())) {
                    ToastUtils.showShort("请输入学生所在年级");
                    return;
                }

                if (TextUtils.isEmpty(studentInfoBean.getStu_class())) {
                    ToastUtils.showShort("请输入学生所在班级");
                    return;
                }

                if (TextUtils.isEmpty(studentInfoBean.getBirthday())) {
                    ToastUtils.showShort("请选择学生生日");
                    return;
                }

                // 3、上传头像
                if (selectList == null || selectList.size() == 0) {
                    // With no new avatar the bean is submitted as is. In edit mode this keeps the
                    // avatar key that came with the loaded record.
                    presenter.addStudentInfo(studentInfoBean);
                } else {
                    progressDialog.show();
                    // Captured once so the uploaded key and the key saved on the bean match. For
                    // example, a time of 1234 gives "logo/1234stu_avatar.jpg".
                    final long currentTime = System.currentTimeMillis();
                    OSSOperUtils.newInstance(this).putObjectMethod(
                            "logo/" + currentTime + "stu_avatar.jpg", selectList.get(0).getCutPath(),
                            new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    progressDialog.dismiss();
                                    // The bean stores the object key, not a full URL. showStuInfo
                                    // passes this same value to XImage.headImage.
                                    studentInfoBean.setAvatar("logo/" + currentTime
                                            + "stu_avatar.jpg");
                                    // The presenter call is posted to the UI thread before the
                                    // bean is submitted.
                                    AddStuActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            presenter.addStudentInfo(studentInfoBean);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    // On failure nothing is submitted and selectList is kept, so
                                    // tapping save again retries the upload.
                                    progressDialog.dismiss();
                                    ToastUtils.showShort("头像上传失败");
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 头像添加
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // Only the first entry is used later, since the picker was limited to one
                    // image.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    try {
                        // Decodes the cropped file for an immediate preview. The upload in the
                        // save path reads the same cropped path.
                        FileInputStream fis = new FileInputStream(selectList.get(0).getCutPath());
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        fis.close();

                        ivStuAvatar.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        // If the file cannot be read, the preview is left unchanged, but
                        // selectList is already set, so saving will still try to upload that path.
                        e.printStackTrace();
                    }
                }
                break;
            // 课程名添加
            case Constants.ADD_STU_COURSE_REQUEST_CODE:
                // Result code 16 marks a chosen course. The new row is built locally from the
                // returned names and class id.
                if (resultCode == Constants.ADD_STU_COURSE_RESULT_CODE) {
                    // The row is built from the returned extras rather than fetched from the
                    // server.
                    String courseName = data.getStringExtra("course_name");
                    String clsName = data.getStringExtra("class_name");
                    CourseInfoBean courseInfoBean = new CourseInfoBean();
                    courseInfoBean.setSchool_class_id(data.getStringExtra("class_id"));
                    courseInfoBean.setCourse_name(courseName);
                    courseInfoBean.setClass_name(clsName);
                    // Appends to the current backing list, which after an edit-mode load is the
                    // loaded record's course list.
                    courseInfoBeanList.add(courseInfoBean);
                    courseInfoAdapter.setNewData(courseInfoBeanList);
                    // Other listeners are told a course was added; this screen only updates its
                    // local list.
                    EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_ADD_COURSE_SUCCESS));
                }
                break;
        }
    }

    /**
     * This and the other empty callbacks below are required by StudentContract.View but have no
     * effect on this screen.
     */
    @Override
    public void showStudentList(List<StudentInfoBean> data) {

    }

    @Override
    public void addStuSuccess(String stu_id) {
        // Dismisses the dialog shown for an avatar upload, if one was shown.
        progressDialog.dismiss();
        // Storing the returned id unlocks the add-course button, and any later save sends the bean
        // with this id set.
        studentInfoBean.setId(stu_id);
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_ADD_STU_SUCCESS));
    }

    @Override
    public void showStuInfo(StudentInfoBean studentInfoBean) {
        // Replaces the whole bean, so picker choices made before the load are dropped. A null
        // record leaves the bean null.
        this.studentInfoBean = studentInfoBean;
        if (this.studentInfoBean != null) {
            // 头像
            if (!TextUtils.isEmpty(this.studentInfoBean.getAvatar())) {
                XImage.headImage(ivStuAvatar, this.studentInfoBean.getAvatar());
            }
            // 名字
            if (!TextUtils.isEmpty(this.studentInfoBean.getName())) {
                etStuName.setText(this.studentInfoBean.getName());
            }
            // 性别
            if (!TextUtils.isEmpty(this.studentInfoBean.getSex())) {
                // Codes other than "1" and "2" leave the sex label unchanged.
                switch (this.studentInfoBean.getSex()) {
                    case "1":
                        tvStuSex.setText("男");
                        break;
                    case "2":
                        tvStuSex.setText("女");
                        break;
                }
            }
            // 家长电话号
            if (!TextUtils.isEmpty(this.studentInfoBean.getParent_mobile())) {
                etStuParentPhone.setText(this.studentInfoBean.getParent_mobile());
            }
            // 与家长关系
            if (!TextUtils.isEmpty(this.studentInfoBean.getRelation())) {
                // Codes outside "0" to "2" leave the relation label unchanged.
                switch (this.studentInfoBean.getRelation()) {
                    case "0":
                        tvStuRelevance.setText("父亲");
                        break;
                    case "1":
                        tvStuRelevance.setText("母亲");
                        break;
                    case "2":
                        tvStuRelevance.setText("其他");
                        break;
                }
            }
            // 学校
            if (!TextUtils.isEmpty(this.studentInfoBean.getSchool())) {
                etStuSchool.setText(this.studentInfoBean.getSchool());
            }
            // 年级
            if (!TextUtils.isEmpty(this.studentInfoBean.getGrade())) {
                etStuGrade.setText(this.studentInfoBean.getGrade());
            }
            // 班级
            if (!TextUtils.isEmpty(this.studentInfoBean.getStu_class())) {
                etStuClass.setText(this.studentInfoBean.getStu_class());
            }
            // 生日
            if (!TextUtils.isEmpty(this.studentInfoBean.getBirthday())) {
                tvStuBirthday.setText(this.studentInfoBean.getBirthday());
            }

            // 加载课程列表数据
            courseInfoBeanList = studentInfoBean.getCourses();
            // The field now points at the loaded list, so later adds and deletes edit the record's
            // own course list.
            courseInfoAdapter.setNewData(courseInfoBeanList);
        }
    }

    @Override
    public void addStudentsSuccess() {

    }

    @Override
    public void deleteStuSuccess() {

    }

    @Override
    public void deleteSuccess() {
        // Removes the row recorded at long-press time; this assumes the list has not been
        // reordered since the dialog opened.
        courseInfoBeanList.remove(deleteWhichCourse);
        courseInfoAdapter.setNewData(courseInfoBeanList);
        // Posts the same event code as a successful save.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_ADD_STU_SUCCESS));
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Only closes the progress dialog. The bean and form keep their values, so the user can
        // retry.
        progressDialog.dismiss();
    }
}
