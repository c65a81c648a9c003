/*
 * Binds each photo URL into a square ImageView about a third of the screen width wide and loads it
 * with XImage; CommenAdapter puts these in a three-column grid.
 */
package com.pririren.tgwy.ui.mine.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.util.XImage;

import java.util.List;

public class CommentImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommentImgAdapter(@Nullable List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView commentImg = helper.getView(R.id.iv_img);
        commentImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The screen width is read on every bind, from the display's metrics.
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        //设置图片 高度和宽度
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) commentImg.getLayoutParams();
        // A 1080 px wide screen gives (1080 - 100) / 3 = 326 px, with integer division; the 100 px
        // is taken off the screen width before dividing.
        params.width = (width - 100) / 3;
        // Height copies width so each cell is square, and CENTER_CROP fills it without distortion.
        params.height = params.width;
        params.setMargins(10, 10, 10, 10);
        commentImg.setLayoutParams(params);
        XImage.loadImage(commentImg, item);
    }

}
