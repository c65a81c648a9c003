package com.pririren.tgwy.ui.mine.set.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pririren.tgwy.ui.mine.set.SwipeItemOnItemChildClickListener;
import com.pririren.tgwy.ui.mine.set.bean.NoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Notices with swipe-to-delete rows (NoticeViewHolder); the rows share the list of open swipe
 * layouts so that only one is open at a time.
 */
public class NoticeAdapter extends RecyclerArrayAdapter<NoticeBean> {
    private SwipeItemOnItemChildClickListener swipeItemOnItemChildClickListener;
    private final List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    public NoticeAdapter(Context context) {
        super(context);
    }

    public void setSwipeItemOnItemChildClickListener(SwipeItemOnItemChildClickListener listener) {
        this.swipeItemOnItemChildClickListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(parent, swipeItemOnItemChildClickListener, mOpenedSil);
    }

    /**
     * Closes every open swipe layout.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }
}
