/*
 * Shows each picked image as a square thumbnail with its delete icon visible, for the form in
 * AddPraiseActivity. Each cell loads the media's compressed path, not its original path. A tap on
 * the delete icon is sent to the adapter's item-child click listener, which removes the entry.
 */
package com.pririren.tgwy.ui.praise;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.utilcode.ScreenUtils;
import com.pririren.tgwy.util.utilcode.SizeUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class AddCommentImgAdapter extends BaseQuickAdapter<LocalMedia,BaseViewHolder> {

    public AddCommentImgAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_img,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView delImg=helper.getView(R.id.del_img);
        delImg.setVisibility(View.VISIBLE);
        ImageView imgView=helper.getView(R.id.iv_img);
        int width= ScreenUtils.getScreenWidth();
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) imgView.getLayoutParams();
        // The side is a quarter of the screen width after taking off 50dp. For example, a
        // 1080px-wide screen at density 3 gives (1080 - 150) / 4 = 232px, and the height copies it
        // to keep the cell square.
        params.width=(width-SizeUtils.dp2px(50))/4;
        params.height=params.width;
        // setMargins takes raw pixels, so these 5px gaps shrink visually on denser screens.
        params.setMargins(5,0,5,0);
        imgView.setLayoutParams(params);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        XImage.loadImage(imgView,item.getCompressPath());
        // Without this registration, taps on del_img would not reach the OnItemChildClickListener
        // set by the activity.
        helper.addOnClickListener(R.id.del_img);
    }
}
