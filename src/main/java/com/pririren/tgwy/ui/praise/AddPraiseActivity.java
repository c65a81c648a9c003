/*
 * Builds and publishes one daily feedback entry for a student in a class. Student and class
 * details come in through intent extras and seed a CommentBean, which every control then updates
 * in place. The presenter loads tags and calls back showTags, which writes the selected tags into
 * the bean. Four seek bars write integer scores into the bean, and the picker result fills
 * selectList, which the thumbnail adapter displays. Publishing checks the content and the tags
 * first. With images attached, it uploads them to OSS and submits only after the upload succeeds.
 * addPraiseSuccess broadcasts a refresh event and closes the screen.
 */
package com.pririren.tgwy.ui.praise;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.bean.CommentModleBean;
import com.pririren.tgwy.ui.infomanager.contract.CommentContract;
import com.pririren.tgwy.ui.infomanager.presenter.CommentPresenter;
import com.pririren.tgwy.ui.mine.comment.CommentBean;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.ossoperator.OSSOperUtils;
import com.pririren.tgwy.util.utilcode.ScreenUtils;
import com.pririren.tgwy.util.utilcode.SizeUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 学员点评
 */
public class AddPraiseActivity extends BaseActivity implements CommentContract.View {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.student_avatar)
    CircleImageView studentAvatar;
    @BindView(R.id.tv_stu_name)
    TextView tvStuName;
    @BindView(R.id.btn_all_praise)
    TextView btnAllPraise;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.rg_yw)
    RangeSeekBar rgYw;
    @BindView(R.id.tv_yw_count)
    TextView tvYwCount;
    @BindView(R.id.rg_sx)
    RangeSeekBar rgSx;
    @BindView(R.id.tv_sx_count)
    TextView tvSxCount;
    @BindView(R.id.rg_yy)
    RangeSeekBar rgYy;
    @BindView(R.id.tv_yy_count)
    TextView tvYyCount;
    @BindView(R.id.rg_xg)
    RangeSeekBar rgXg;
    @BindView(R.id.tv_xg_count)
    TextView tvXgCount;
    @BindView(R.id.et_praise_content)
    EditText etPraiseContent;
    @BindView(R.id.btn_use_demo)
    TextView btnUseDemo;
    @BindView(R.id.img_recycle)
    RecyclerView imgRecycle;
    @BindView(R.id.iv_add_img)
    ImageView ivAddImg;
    /**
     * These five values are read once from the launching intent in processLogic. A missing extra
     * leaves its field null.
     */
    private String stu_id;
    private String school_class_id;
    private String stu_avatar;
    private String stu_name;
    private String class_name;
    private CommentContract.Presenter presenter;
    /**
     * Holds the whole form as strings: scores, tags, content and the comma-joined photo paths. It
     * is sent as-is to presenter.addOrEditComment.
     */
    private CommentBean commentBean;
    /**
     * The adapter and the picker share this list. onActivityResult replaces the reference and
     * passes the new list to setNewData, so deletions below still act on the list the adapter
     * shows.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private AddCommentImgAdapter commentImgAdapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_praise);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("每日反馈");
        tvRight.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvRight.setText("发布");
        tvRight.setVisibility(View.VISIBLE);
        presenter = new CommentPresenter(this, this);

        stu_id = getIntent().getStringExtra("stu_id");
        school_class_id = getIntent().getStringExtra("school_class_id");
        stu_avatar = getIntent().getStringExtra("stu_avatar");
        stu_name = getIntent().getStringExtra("stu_name");
        class_name = getIntent().getStringExtra("class_name");
        XImage.headImage(studentAvatar, stu_avatar);
        tvStuName.setText(stu_name);
        tvClassName.setText(class_name);
        // Each score starts at "0", so a slider that is never moved still submits a value.
        commentBean = new CommentBean();
        commentBean.setStudent_id(stu_id);
        commentBean.setSchool_class_id(school_class_id);
        commentBean.setChinese("0");
        commentBean.setEnglish("0");
        commentBean.setMath("0");
        commentBean.setHabit("0");
        // The tags arrive asynchronously through showTags. Until a tag is selected, getTags stays
        // empty and publishing is refused.
        presenter.getCommentTags();
        imgRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        commentImgAdapter = new AddCommentImgAdapter(selectList);
        commentImgAdapter.bindToRecyclerView(imgRecycle);
        commentImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter over selectList, so removing from selectList
                // and then passing it back to setNewData keeps the grid and the list in step.
                if (view.getId() == R.id.del_img) {
                    selectList.remove(position);
                    commentImgAdapter.setNewData(selectList);
                }
            }
        });

        // Only the first bar has its range set here. All four start with the left thumb at 0 and
        // the right at 100.
        rgYw.setRange(0, 100);
        rgYw.setProgress(0, 100);
        rgSx.setProgress(0, 100);
        rgYy.setProgress(0, 100);
        rgXg.setProgress(0, 100);

        rgYw.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, final float leftValue, float rightValue, boolean isFromUser) {
                // runOnUiThread runs at once when already on the main thread and posts otherwise,
                // so both the label and the bean are updated there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvYwCount.setText(String.valueOf((int) leftValue));
                        commentBean.setChinese(String.valueOf((int) leftValue));
                    }
                });

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        rgSx.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, final float leftValue, float rightValue, boolean isFromUser) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSxCount.setText(String.valueOf((int) leftValue));
                        commentBean.setMath(String.valueOf((int) leftValue));
                    }
                });

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        rgYy.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, final float leftValue, float rightValue, boolean isFromUser) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvYyCount.setText(String.valueOf((int) leftValue));
                        commentBean.setEnglish(String.valueOf((int) leftValue));
                    }
                });

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        rgXg.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, final float leftValue, float rightValue, boolean isFromUser) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvXgCount.setText(String.valueOf((int) leftValue));
                        commentBean.setHabit(String.valueOf((int) leftValue));
                    }
                });

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // The add button uses the same quarter-width square formula as AddCommentImgAdapter, so it
        // matches the thumbnails. Its params are cast to LinearLayout, which matches its parent in
        // the layout.
        int width = ScreenUtils.getScreenWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAddImg.getLayoutParams();
        params.width = (width - SizeUtils.dp2px(50)) / 4;
        params.height = params.width;
        params.setMargins(5, 0, 5, 0);
        ivAddImg.setLayoutParams(params);

    }


    @OnClick({R.id.tv_right, R.id.btn_all_praise, R.id.btn_use_demo, R.id.iv_add_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Publishing is checked in this order: content must be non-empty, then at least
                // one tag must be selected. Either failure shows a toast and stops.
                if (TextUtils.isEmpty(etPraiseContent.getText().toString())) {
                    ToastUtils.showShort("请输入点评内容");
                    return;
                }

                if (TextUtils.isEmpty(commentBean.getTags())) {
                    ToastUtils.showShort("请选择点评的标签");
                    return;
                }
                commentBean.setContent(etPraiseContent.getText().toString());

                // With images attached, submission waits for the OSS upload. A failed upload only
                // dismisses the dialog and does not submit.
                if (selectList.size() > 0) {
                    List<String> imgList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        // The compressed path is uploaded, which relies on the picker's
                        // compress(true) option.
                        imgList.add(media.getCompressPath());
                    }
                    progressDialog.show();
                    OSSOperUtils.newInstance(this)
                            .upLoad2Oss(imgList, "comment", ".jpg", new OSSOperUtils.OssCallBack() {
                                @Override
                                public void uploadSussess(boolean isSuccess, ArrayList<String> path) {
                                    progressDialog.dismiss();
                                    if (isSuccess) {
                                        StringBuffer pathBuffer = new StringBuffer();
                                        for (String loadPath : path) {
                                            pathBuffer.append(loadPath);
                                            pathBuffer.append(",");
                                        }
                                        // Drops the trailing comma. For example, uploaded paths p1
                                        // and p2 give "p1,p2," and the bean stores "p1,p2".
                                        commentBean.setPhotos(pathBuffer.toString().substring(0, pathBuffer.toString().length() - 1));
                                        presenter.addOrEditComment(commentBean);
                                    }

                                }
                            });


                } else {
                    presenter.addOrEditComment(commentBean);
                }


                break;
            case R.id.btn_all_praise:
                // Opens the history for the same student, passing stu_id under the same extra key.
                Intent intent=new Intent(this,StudentHistoryCommentActivity.class);
                intent.putExtra("stu_id",stu_id);
                startActivity(intent);
                break;
            case R.id.btn_use_demo:
                Intent demoIntent = new Intent(this, CommentModelListActivity.class);
                // The chosen template comes back through onActivityResult. It is recognised by
                // CHOOSE_COMMENT_MODEL_RESULT_CODE, not by this request code.
                startActivityForResult(demoIntent, Constants.CHOOSE_COMMENT_MODEL_REQUEST_CODE);
                break;

            case R.id.iv_add_img:
                // The current selectList is handed to the picker so it opens pre-selected. At most
                // three images are allowed, and the result replaces the whole list rather than
                // adding to it.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureConfig.ALL()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .enableCrop(false)// 是否裁剪 true or false
                        .isCamera(true)// 是否显示拍照按钮  true or false
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .compress(true)// 是否压缩 true or false
                        .maxSelectNum(3)// 最大图片选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is matched on both RESULT_OK and CHOOSE_REQUEST.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectList= PictureSelector.obtainMultipleResult(data);
                commentImgAdapter.setNewData(selectList);
            }
        }
        // The template result is matched only by its custom result code and needs non-null data.
        // Its content overwrites whatever is already typed.
        if (resultCode == Constants.CHOOSE_COMMENT_MODEL_RESULT_CODE) {
            if (data != null) {
                String content = data.getStringExtra("content");
                etPraiseContent.setText(content);
            }
        }
    }

    @Override
    public void showCommentList(List<CommentBean> commentBeans) {

    }

    @Override
    public void showBestCommentList(List<CommentBean> commentBeans) {

    }

    @Override
    public void addQuestionSuccess() {

    }

    @Override
    public void addPraiseSuccess() {
        // Posts the refresh event before finishing, so other screens can reload their comment
        // data.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_REFRESH_COMMENT_INFO));
        finish();
    }

    @Override
    public void addCommentSuccess() {

    }

    @Override
    public void showTags(final List<String> tags) {
        // Each tag becomes a TextView from comment_tag_layout. The selected state swaps the
        // background between the yellow and gray drawables after the base adapter's own handling.
        flowLayout.setAdapter(new TagAdapter(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(AddPraiseActivity.this).inflate(R.layout.comment_tag_layout, null);
                tv.setText(tags.get(position));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                view.setBackgroundResource(R.drawable.bg_yellow_big_raduis);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setBackgroundResource(R.drawable.bg_gray_big_raduis);
            }
        });
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilds the whole tag string on every selection change from the current
                // position set. For example, tags [A, B, C] with positions {0, 2} give "A,C".
                StringBuffer tagBuffer = new StringBuffer();
                for (Integer tagPos : selectPosSet) {
                    tagBuffer.append(tags.get(tagPos));
                    tagBuffer.append(",");
                }
                // No tags selected leaves an empty string
                String tagsStr = tagBuffer.length() > 0
                        ? tagBuffer.toString().substring(0, tagBuffer.toString().length() - 1) : "";
                commentBean.setTags(tagsStr);

            }
        });
    }

    @Override
    public void showCommnetModles(List<CommentModleBean> modleBeans) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
