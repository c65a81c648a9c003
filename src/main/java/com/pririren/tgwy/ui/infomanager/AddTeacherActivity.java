/*
 * Runs a form screen that creates or edits one teacher record. When started with a non-empty
 * "teacher_id" extra, it asks TeacherPresenter for that teacher and fills the views in
 * showTeacherInfo; otherwise it starts from an empty TeacherInfoBean. Text fields and picker
 * dialogs write coded values into that single bean. The save button checks the bean field by field
 * and hands it to the presenter, first uploading a newly chosen, cropped avatar to OSS when there
 * is one. Sign-in rules can be attached only once a teacher id exists, and rule changes travel
 * over EventBus, which also makes this screen reload the teacher.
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
import android.widget.ImageView;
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
import com.pririren.tgwy.ui.infomanager.adapter.CheckedSignRuleAdapter;
import com.pririren.tgwy.ui.infomanager.contract.TeacherContract;
import com.pririren.tgwy.ui.infomanager.presenter.TeacherPresenter;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.util.AccountUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View side of TeacherContract. Only the add, load, rule-deletion and error callbacks
 * do work here; showTeacherList, addTeachersSuccess, deleteTeacherSuccess, addRuleSuccess and
 * onEmpty are left empty.
 */
public class AddTeacherActivity extends BaseActivity implements TeacherContract.View {
    @BindView(R.id.iv_teacher_avatar)
    CircleImageView ivTeacherAvatar;
    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.tv_teacher_sex)
    TextView tvTeacherSex;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.rl_teacher_sex)
    RelativeLayout rlTeacherSex;
    @BindView(R.id.tv_teacher_power)
    TextView tvTeacherPower;
    @BindView(R.id.iv_teacher_power)
    ImageView ivTeacherPower;
    @BindView(R.id.rl_teacher_power)
    RelativeLayout rlTeacherPower;
    @BindView(R.id.et_teacher_phone)
    EditText etTeacherPhone;
    @BindView(R.id.tv_teacher_marriage)
    TextView tvTeacherMarriage;
    @BindView(R.id.rl_teacher_marriage)
    RelativeLayout rlTeacherMarriage;
    @BindView(R.id.tv_teacher_birthday)
    TextView tvTeacherBirthday;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.rl_teacher_birthday)
    RelativeLayout rlTeacherBirthday;
    @BindView(R.id.tv_teacher_record)
    TextView tvTeacherRecord;
    @BindView(R.id.iv_education)
    ImageView ivEducation;
    @BindView(R.id.rl_teacher_education)
    RelativeLayout rlTeacherEducation;
    @BindView(R.id.et_teacher_graduated_school)
    EditText etTeacherGraduatedSchool;
    @BindView(R.id.tv_teacher_come_time)
    TextView tvTeacherComeTime;
    @BindView(R.id.iv_come_time)
    ImageView ivComeTime;
    @BindView(R.id.rl_teacher_come_time)
    RelativeLayout rlTeacherComeTime;
    @BindView(R.id.tv_add_rule)
    TextView tvAddRule;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_stu_grade)
    RelativeLayout rlStuGrade;
    @BindView(R.id.iv_relevance)
    ImageView ivRelevance;
    @BindView(R.id.rule_recycle)
    RecyclerView ruleRecycle;

    /**
     * Created in processLogic before any click can reach it, and used for loading, saving and rule
     * deletion; its answers come back through the View callbacks below.
     */
    private TeacherContract.Presenter presenter;

    /**
     * Holds the most recently built date picker; each tap on birthday or start date builds a fresh
     * one and overwrites this reference.
     */
    private TimePickerView timerView;
    /**
     * Start date last accepted by the picker. It begins at the current time and is the picker's
     * initial position the next time it opens.
     */
    private Date mDate;
    /**
     * Birthday last accepted by the picker. Like mDate, it starts at the current time and seeds
     * the picker's initial position.
     */
    private Date birthmDate;
    /**
     * The single bean that every picker and field writes into and that the save sends. In add mode
     * it is created in processLogic; in edit mode it is replaced by the bean delivered to
     * showTeacherInfo.
     */
    private TeacherInfoBean mteacherInfoBean;

    /**
     * Result of the image picker. Its first entry's crop path is both previewed and uploaded on
     * save; it stays null until a picture is chosen in this session.
     */
    private List<LocalMedia> selectList;

    /**
     * Reused for launching the rule-selection screen.
     */
    private Intent intent;

    /**
     * The same list object is handed to CheckedSignRuleAdapter, so it is mutated in place (clear,
     * addAll, remove) rather than reassigned.
     */
    private List<SignRuleBean> signRuleBeanList = new ArrayList<>();
    private CheckedSignRuleAdapter checkedSignRuleAdapter;
    /**
     * Empty in add mode until addTeacherSuccess supplies an id; the rule button and rule deletion
     * depend on it being set.
     */
    private String teacherId;
    /**
     * Adapter position of the rule awaiting deletion, saved when the user confirms and consumed by
     * delRuleSuccess once the server accepts.
     */
    private int delWhichRule;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_teacher);
        // Must follow setContentView so the @BindView fields can find their views in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        // Paired with the unregister in onDestroy; needed for onEvent to receive rule-change
        // events.
        EventBusUtils.register(this);

        // Both dates start at "now" so the pickers first open on the current day.
        mDate = new Date();
        birthmDate = new Date();

        presenter = new TeacherPresenter(this, this);
        // The presence of this extra alone decides between edit mode and add mode.
        teacherId = getIntent().getStringExtra("teacher_id");
        if (!TextUtils.isEmpty(teacherId)) {
            setTitleAndClick("编辑教师");
            // Loading is asynchronous, so the form fields and mteacherInfoBean are set only when
            // showTeacherInfo is called back.
            presenter.getTeacherInfo(teacherId);
        } else {
            setTitleAndClick("添加教师");
            mteacherInfoBean = new TeacherInfoBean();
        }

        //教师规则列表
        ruleRecycle.setLayoutManager(new LinearLayoutManager(this));
        ruleRecycle.setNestedScrollingEnabled(false);
        checkedSignRuleAdapter = new CheckedSignRuleAdapter(signRuleBeanList, true);
        // Binding the adapter to the RecyclerView also attaches it, so no separate setAdapter call
        // is made.
        checkedSignRuleAdapter.bindToRecyclerView(ruleRecycle);
        checkedSignRuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the row's delete button reacts; other child clicks in the row are ignored.
                if (view.getId() == R.id.btn_del) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddTeacherActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("确定删除该签到规则？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position captured at tap time is stored only on confirmation, so
                            // cancelling leaves any earlier value untouched. delRuleSuccess later
                            // removes exactly this index.
                            delWhichRule = position;
                            // Sends the rule's own id together with the teacher id. The local list
                            // is not changed until delRuleSuccess.
                            presenter.teaDelRule(signRuleBeanList.get(delWhichRule).getId(), teacherId);
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }
            }
        });

    }

    @OnClick({R.id.tv_right, R.id.rl_teacher_sex, R.id.rl_teacher_power, R.id.rl_teacher_marriage, R.id.rl_teacher_birthday, R.id.rl_teacher_education, R.id.rl_teacher_come_time, R.id.tv_add_rule, R.id.iv_teacher_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_teacher_avatar:
                // Opens a single-image gallery with camera access and a fixed 1:1 crop. The result
                // comes back in onActivityResult under CHOOSE_REQUEST. Compression is off, so the
                // crop output path is the file that is previewed and later uploaded.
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

            case R.id.tv_right:
                // Hides the keyboard first so any toast from the checks below is not covered.
                KeyboardUtils.hideSoftInput(this);
                // Returns early when FastClickUtils.isMultiClick() reports true, so a repeated tap
                // does not start a second save.
                if (FastClickUtils.isMultiClick()) return;
                //保存
                mteacherInfoBean.setUser_show_name(etTeacherName.getText().toString());
                mteacherInfoBean.setMobile(etTeacherPhone.getText().toString());
                mteacherInfoBean.setGraduate_school(etTeacherGraduatedSchool.getText().toString());

                // Checks run in a fixed order and stop at the first gap, showing one toast. For
                // example, a form with a name but no sex reports only the sex, even if the phone
                // is also blank.
                if (TextUtils.isEmpty(mteacherInfoBean.getUser_show_name())) {
                    ToastUtils.showShort("请输入教师姓名");
                    return;
                }
                if (TextUtils.isEmpty(mteacherInfoBean.getSex())) {
                    ToastUtils.showShort("请选择教师性别");
                    return;
                }
                if (TextUtils.isEmpty(mteacherInfoBean.getMobile())) {
                    ToastUtils.showShort("请输入教师电话");
                    return;
                }
                if (TextUtils.isEmpty(mteacherInfoBean.getEducation())) {
                    ToastUtils.showShort("请输入教师学历");
                    return;
                }
                if (TextUtils.isEmpty(mteacherInfoBean.getMarriage())) {
                    ToastUtils.showShort("请选择教师婚姻状况");
                    return;
                }
                if (TextUtils.isEmpty(mteacherInfoBean.getBirthday())) {
                    ToastUtils.showShort("请选择教师生日");
                    return;
                }

                if (TextUtils.isEmpty(mteacherInfoBean.getGraduate_school())) {
                    ToastUtils.showShort("请输入教师毕业院校");
                    return;
                }

                if (TextUtils.isEmpty(mteacherInfoBean.getAdd_time())) {
                    ToastUtils.showShort("请选择教师入职时间");
                    return;
                }

                if (TextUtils.isEmpty(mteacherInfoBean.getRole())) {
                    ToastUtils.showShort("请选择教师权限");
                    return;
                }

                //上传头像 oss
                if (null != selectList && selectList.size() > 0) {
                    progressDialog.show();
                    // The timestamp makes each upload key distinct. For example, 1000 ms yields
                    // the key "logo/1000teacher_avatar.jpg", and the final variable lets the
                    // callback rebuild the same key.
                    final long currentTime = System.currentTimeMillis();
                    OSSOperUtils.newInstance(this).putObjectMethod("logo/" + currentTime + "teacher_avatar.jpg", selectList.get(0).getCutPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            progressDialog.dismiss();
                            // The bean records the storage key itself, the same string given to
                            // putObjectMethod, not a full URL.
                            mteacherInfoBean.setAvatar("logo/" + currentTime + "teacher_avatar.jpg");
                            // The save is posted to the main thread instead of running on whatever
                            // thread the upload callback is invoked on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //请求 添加教师接口
                                    presenter.addTeacherInfo(mteacherInfoBean);
                                }
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // On failure the teacher is not saved; the bean and selectList are
                            // unchanged, so tapping save again retries the upload.
                            progressDialog.dismiss();
                            ToastUtils.showShort("头像上传失败");
                        }
                    });
                } else {
                    // With no new avatar the request goes out immediately, with no progress dialog
                    // shown here.
                    presenter.addTeacherInfo(mteacherInfoBean);
                }

                break;

            case R.id.rl_teacher_sex: //选择性别
                KeyboardUtils.hideSoftInput(this);
                // Sex is coded "1" for 男 and "2" for 女. Each choice updates the visible label and
                // the bean together, so the save check sees exactly what is shown.
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherSex.setText("男");
                                        mteacherInfoBean.setSex("1");
                                    }
                                }
                        )
                        .addSheetItem("女", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherSex.setText("女");
                                        mteacherInfoBean.setSex("2");
                                    }
                                }
                        ).show();

                break;

            case R.id.rl_teacher_power: //选择权限
                KeyboardUtils.hideSoftInput(this);
                // The permission choices depend on the logged-in school account's role: role 0 or
                // 1 may assign either 校长 (code "1") or 老师 (code "2"), and any other role may
                // assign only 老师.
                SchoolInfoBean infoBean = AccountUtils.getSchool();
                if (infoBean.getRole() == 0 || infoBean.getRole() == 1) {
                    //绑定选择一下权限  校长、老师
                    new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("校长", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            tvTeacherPower.setText("校长");
                                            mteacherInfoBean.setRole("1");
                                        }
                                    }
                            )
                            .addSheetItem("老师", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            tvTeacherPower.setText("老师");
                                            mteacherInfoBean.setRole("2");
                                        }
                                    }
                            ).show();

                } else {  //默认老师权限
                    // Still shown as a one-item sheet, so the role is set only when the user taps
                    // 老师; until then the save check reports a missing permission.
                    new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("老师", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            tvTeacherPower.setText("老师");
                                            mteacherInfoBean.setRole("2");
                                        }
                                    }
                            ).show();
                }

                break;


            case R.id.rl_teacher_marriage: //婚姻状况
                KeyboardUtils.hideSoftInput(this);
                // Marriage is coded "1" for 已婚 and "0" for 未婚, the same mapping showTeacherInfo
                // reads back.
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("已婚", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherMarriage.setText("已婚");
                                        mteacherInfoBean.setMarriage("1");
                                    }
                                }
                        )
                        .addSheetItem("未婚", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherMarriage.setText("未婚");
                                        mteacherInfoBean.setMarriage("0");
                                    }
                                }
                        ).show();

                break;

            case R.id.rl_teacher_birthday: //出生日期
                KeyboardUtils.hideSoftInput(this);
                Calendar currentdate1 = Calendar.getInstance();
                // Opens on the last accepted birthday, or on today if none has been accepted yet.
                currentdate1.setTime(birthmDate);

                timerView = new TimePickerBuilder(AddTeacherActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        long nowTime = System.currentTimeMillis();
                        // A birthday must be strictly earlier than the current instant; an equal
                        // or later value is rejected with a toast, leaving birthmDate and the bean
                        // unchanged.
                        if (nowTime <= TimeUtils.date2Millis(date)) {
                            ToastUtils.showShort("请选择正确的日期");
                            return;
                        }
                        // Only an accepted date moves birthmDate, so a rejected pick does not
                        // shift the picker's next starting point.
                        birthmDate = date;
                        // The bean stores the formatted text (year, two-digit month and day with
                        // 年/月/日 suffixes), not a timestamp, and the same string is displayed.
                        String birthday = TimeUtils.date2String(birthmDate, new SimpleDateFormat("yyyy年MM月dd日"));
                        tvTeacherBirthday.setText(birthday);
                        mteacherInfoBean.setBirthday(birthday);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "", "", "").isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY).setContentTextSize(20)
                        .setDate(currentdate1).setDecorView(null).build();
                // The picker shows only year, month and day columns, as set by the type flags
                // above.
                timerView.show();

                break;

            case R.id.rl_teacher_education: //选择学历
                KeyboardUtils.hideSoftInput(this);
                // Education is coded by position in this sheet, from "0" for 小学 to "7" for 其他;
                // showTeacherInfo maps the same codes back to these labels.
                new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("小学", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherRecord.setText("小学");
                                        mteacherInfoBean.setEducation("0");
                                    }
                                }
                        )
                        .addSheetItem("初中", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherRecord.setText("初中");
                                        mteacherInfoBean.setEducation("1");
                                    }
                                }
                        )
                        .addSheetItem("高中", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherRecord.setText("高中");
                                        mteacherInfoBean.setEducation("2");
                                    }
                                }
                        )
                        .addSheetItem("专科", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherRecord.setText("专科");
                                        mteacherInfoBean.setEducation("3");
                                    }
                                }
                        )
                        .addSheetItem("本科", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherRecord.setText("本科");
                                        mteacherInfoBean.setEducation("4");
                                    }
                                }
                        )
                        .addSheetItem("研究生", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherRecord.setText("研究生");
                                        mteacherInfoBean.setEducation("5");
                                    }
                                }
                        )
                        .addSheetItem("博士", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherRecord.setText("博士");
                                        mteacherInfoBean.setEducation("6");
                                    }
                                }
                        )
                        .addSheetItem("其他", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        tvTeacherRecord.setText("其他");
                                        mteacherInfoBean.setEducation("7");
                                    }
                                }
                        ).show();
                break;

            case R.id.rl_teacher_come_time: //入职时间
                KeyboardUtils.hideSoftInput(this);

                Calendar currentdate = Calendar.getInstance();
                // Opens on the last accepted start date, or on today initially.
                currentdate.setTime(mDate);

                timerView = new TimePickerBuilder(AddTeacherActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        long nowTime = System.currentTimeMillis();
                        // Unlike the birthday check, this uses a strict less-than, so a value
                        // equal to the current instant is accepted and only future values are
                        // rejected.
                        if (nowTime < TimeUtils.date2Millis(date)) {
                            ToastUtils.showShort("请选择正确的日期");
                            return;
                        }
                        // The start date is kept both as a Date for the next picker position and
                        // as formatted text in the bean.
                        mDate = date;
                        String addTime = TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日"));
                        //提交后台
                        mteacherInfoBean.setAdd_time(addTime);
                        tvTeacherComeTime.setText(addTime);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "", "", "").isCenterLabel(true)
                        .setDividerColor(Color.DKGRAY).setContentTextSize(20)
                        .setDate(currentdate).setDecorView(null).build();
                timerView.show();
                break;


            case R.id.tv_add_rule: //选择签到规则
                // A teacher id exists only in edit mode or after addTeacherSuccess, so in add mode
                // rules can be attached only after a successful save.
                if (TextUtils.isEmpty(teacherId)) {
                    ToastUtils.showShort("请先保存教师信息");
                    return;
                }
                // The rule-selection screen gets the same teacher id and is started without
                // waiting for a result; updates come back through EventBus instead.
                intent = new Intent(this, CheckSignRuleActivity.class);
                intent.putExtra("teacher_id", teacherId);
                startActivity(intent);

                break;

                default:
        }
    }

    //图片选择回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the request code is checked, so results meant for the base class are still
        // delivered to it.
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other requests, leaving any earlier selection in place.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Replaces any earlier selection, so only the latest pick is uploaded on save.
            selectList = PictureSelector.obtainMultipleResult(data);
            try {
                // Decodes the cropped file only for on-screen preview; the upload itself is
                // deferred until save.
                FileInputStream fis = new FileInputStream(selectList.get(0).getCutPath());
                Bitmap bitmap = BitmapFactory.decodeStream(fis); //生成位图
                fis.close();
                ivTeacherAvatar.setImageBitmap(bitmap);
            } catch (IOException e) {
                // If the file cannot be read, the preview is simply not updated, but selectList
                // still holds the pick and save will try to upload it.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void showTeacherList(List<TeacherInfoBean> teacherInfoBeans) {
    }

    @Override
    public void addTeacherSuccess(String teaId) {
        // Storing the returned id switches the screen into a state where rules can be added and
        // deleted for this teacher.
        this.teacherId = teaId;
        // Keeps the bean in step with the server, so a later save from this screen carries the new
        // id.
        mteacherInfoBean.setUser_id(teaId);
        // Callers started with request 17 reload their teacher lists on this result.
        setResult(Constants.ADD_TEA_RESULT_CODE);

        // Closes the dialog opened by the avatar upload path; in the no-avatar path it was not
        // shown here.
        progressDialog.dismiss();

        // Broadcasts the addition so other EventBus subscribers can react to the new teacher.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_ADD_TEA_SUCCESS));
    }

    @Override
    public void addTeachersSuccess() {

    }

    @Override
    public void showTeacherInfo(TeacherInfoBean teacherInfoBean) {
        // The loaded bean replaces the form's bean, so later picker choices and the save edit the
        // server's copy.
        mteacherInfoBean = teacherInfoBean;
        this.teacherId = teacherInfoBean.getUser_id();
        if (null != mteacherInfoBean) {

            // The avatar view is filled from the stored value; the picker is not involved unless
            // the user taps it again.
            XImage.headImage(ivTeacherAvatar, mteacherInfoBean.getAvatar());

            etTeacherName.setText(mteacherInfoBean.getUser_show_name());

            //设置性别
            switch (mteacherInfoBean.getSex()) {
                // Codes outside "1" and "2" leave the sex label unchanged but keep the code in the
                // bean.
                case "1":
                    tvTeacherSex.setText("男");
                    break;

                case "2":
                    tvTeacherSex.setText("女");
                    break;

                default:
            }

            //设置学历
            switch (mteacherInfoBean.getEducation()) {
                // Mirrors the codes written by the education sheet; an unknown code leaves the
                // label unchanged.
                case "0":
                    tvTeacherRecord.setText("小学");
                    break;
                case "1":
                    tvTeacherRecord.setText("初中");
                    break;
                case "2":
                    tvTeacherRecord.setText("高中");
                    break;
                case "3":
                    tvTeacherRecord.setText("专科");
                    break;
                case "4":
                    tvTeacherRecord.setText("本科");
                    break;
                case "5":
                    tvTeacherRecord.setText("研究生");
                    break;
                case "6":
                    tvTeacherRecord.setText("博士");
                    break;
                case "7":
                    tvTeacherRecord.setText("其他");
                    break;

                default:
            }

            //设置教师权限
            switch (mteacherInfoBean.getRole()) {
                // Both "0" and "1" display as 校长, although the permission sheet in this screen
                // writes only "1" for that choice.
                case "0":
                case "1":
                    tvTeacherPower.setText("校长");
                    break;
                case "2":
                    tvTeacherPower.setText("老师");
                    break;
                default:
            }

            etTeacherPhone.setText(mteacherInfoBean.getMobile());

            //婚姻状况
            switch (mteacherInfoBean.getMarriage()) {
                // Mirrors the marriage sheet: "0" is 未婚 and "1" is 已婚.
                case "0":
                    tvTeacherMarriage.setText("未婚");
                    break;
                case "1":
                    tvTeacherMarriage.setText("已婚");
                    break;
                default:
            }

            // Birthday and start date are shown as stored text, which matches the format the
            // pickers write, so a save without changes resends the same strings.
            tvTeacherBirthday.setText(mteacherInfoBean.getBirthday());
            etTeacherGraduatedSchool.setText(mteacherInfoBean.getGraduate_school());
            tvTeacherComeTime.setText(mteacherInfoBean.getAdd_time());

            //签到规则
            signRuleBeanList.clear();
            // Refills the existing list object rather than replacing it, so the adapter, which
            // holds this same list, stays in sync.
            signRuleBeanList.addAll(mteacherInfoBean.getSign_rules());
            // Hands the refreshed list to the adapter so the rule rows are redrawn.
            checkedSignRuleAdapter.setNewData(signRuleBeanList);

        }
    }

    @Override
    public void deleteTeacherSuccess() {

    }

    @Override
    public void delRuleSuccess() {
        // Removes the row at the index saved when the user confirmed; the remove(int) overload is
        // chosen because delWhichRule is an int.
        signRuleBeanList.remove(delWhichRule);
        // Passes the updated list to the adapter so the removed rule disappears from view.
        checkedSignRuleAdapter.setNewData(signRuleBeanList);

        //通知刷新
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_CHECK_SIGN_RULE_SUCCESS));
    }

    @Override
    public void addRuleSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Closes the progress dialog opened for a save, so a failed request does not leave the
        // screen blocked.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in processLogic so the destroyed activity stops receiving
        // events.
        EventBusUtils.unregister(this);
    }


    //收到通知后刷新教师信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.EventMessage event) {
        // Any post of this code reloads the teacher from the presenter, including the one this
        // screen sends from delRuleSuccess, so a local deletion is followed by a fresh server copy
        // of the rule list.
        if (event.getCode() == EventBusUtils.EventCode.EVENT_CHECK_SIGN_RULE_SUCCESS) {
            presenter.getTeacherInfo(teacherId);
        }
    }
}
