/*
 * Binds one comment record into a card with an avatar, names, four score bars with their numbers,
 * text, time, doubt and like counts and icons, a tag flow and a photo grid. The photo grid gets a
 * new CommentImgAdapter on each bind, and tapping a photo opens ImagePreview over all of that
 * comment's photos, starting at the tapped one. The like and doubt areas are registered as child
 * clicks, so the hosting activity's OnItemChildClickListener handles them.
 */
package com.pririren.tgwy.ui.mine.comment;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.widget.CircleImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommenAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommenAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.item_teacher_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        RecyclerView imgRecycle = helper.getView(R.id.comment_img_recycle);
        ImageView iv_comment = helper.getView(R.id.iv_comment);
        ImageView iv_praise = helper.getView(R.id.iv_praise);
        CircleImageView userHead = helper.getView(R.id.iv_teacher_logo);
        XImage.headImage(userHead, item.getAvatar());

        // With no photos the grid is hidden but still gets an empty adapter below.
        if (item.getComment_photos().size() == 0) {
            imgRecycle.setVisibility(View.GONE);
        } else {
            imgRecycle.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the layout manager and adapter that a recycled row may carry, so the
        // grid shows only this item's photos, three per row.
        imgRecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        CommentImgAdapter commentImgAdapter = new CommentImgAdapter(item.getComment_photos());
        commentImgAdapter.bindToRecyclerView(imgRecycle);
        // 进度条
        ProgressBar chineseProgress = helper.getView(R.id.yw_progress);
        ProgressBar mathProgress = helper.getView(R.id.math_progress);
        ProgressBar englishProgress = helper.getView(R.id.en_progress);
        ProgressBar habitProgress = helper.getView(R.id.habit_progress);
        // Scores arrive as strings and are parsed to set each bar; the same string is shown as
        // text below, so "85" gives progress 85 and the label "85".
        chineseProgress.setProgress(Integer.parseInt(item.getChinese()));
        mathProgress.setProgress(Integer.parseInt(item.getMath()));
        englishProgress.setProgress(Integer.parseInt(item.getEnglish()));
        habitProgress.setProgress(Integer.parseInt(item.getHabit()));
        // The listener captures this item, so the tapped position refers to this comment's photos
        // and not to another row's.
        commentImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview list is built in the same order as the grid's data, so the grid
                // position is also the right start index.
                List<ImageInfo> imageInfoList = new ArrayList<>();
                for (String image : item.getComment_photos()) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(image);
                    imageInfoList.add(imageInfo);
                }
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(mContext)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                        .setImageInfoList(imageInfoList)
                        // 开启预览
                        .start();
            }
        });

        // Counts and scores are shown exactly as the strings arrive; CommentActivity rewrites
        // doubt_count and like_count after a toggle and redraws.
        helper.setText(R.id.tv_stu_name, item.getStudent_name())
                .setText(R.id.tv_stu_class, item.getClass_name())
                .setText(R.id.tv_comment_teacher, item.getTeacher_name())
                .setText(R.id.tv_yw_count, item.getChinese())
                .setText(R.id.tv_math_count, item.getMath())
                .setText(R.id.tv_en_count, item.getEnglish())
                .setText(R.id.tv_habit_count, item.getHabit())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_time, item.getAdd_time())
                .setText(R.id.tv_comment_count, item.getDoubt_count())
                .setText(R.id.tv_praise_count, item.getLike_count())
        ;

        // "0" shows the unselected doubt icon and "1" the selected one; any other value sets no
        // image, so the icon keeps whatever the view already had.
        switch (item.getIs_doubt()) {
            case "0":
                iv_comment.setImageResource(R.mipmap.yw_n);
                break;
            case "1":
                iv_comment.setImageResource(R.mipmap.yw_s);
                break;
        }
        // Same mapping for the like icon: "0" unselected, "1" selected.
        switch (item.getIs_like()) {
            case "0":
                iv_praise.setImageResource(R.mipmap.dz_n);
                break;
            case "1":
                iv_praise.setImageResource(R.mipmap.dz_s);
                break;
        }
        TagFlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // The tag list is filled by CommentActivity, which splits the comma-separated tags field
        // before the item is shown.
        flowLayout.setAdapter(new TagAdapter(item.getCommentTagBeanList()) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Each tag gets a freshly inflated TextView; the null parent means the flow layout
                // supplies the layout params when it adds it.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.comment_tag_layout, null);
                tv.setBackgroundResource(R.drawable.bg_yellow_big_raduis);
                tv.setText(item.getCommentTagBeanList().get(position));
                return tv;
            }
        });
        // These ids match the cases in CommentActivity's child-click listener, which sends the
        // like and doubt toggles.
        helper.addOnClickListener(R.id.ll_praise_count).addOnClickListener(R.id.ll_is_question);
    }
}
