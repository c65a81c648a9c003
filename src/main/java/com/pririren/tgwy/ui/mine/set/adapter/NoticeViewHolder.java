/*
 * Row holder for one notice with a swipe-to-reveal delete button. It fills the title, content and
 * time, and forwards delete clicks and long clicks, with the adapter position, to the listener
 * passed in. Open swipe layouts are tracked in the mOpenedSil list given to the constructor.
 * Opening or starting to open a row first closes every layout in that list, so at most one stays
 * open; across rows this holds only when every holder gets the same list instance.
 */
package com.pririren.tgwy.ui.mine.set.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.mine.set.SwipeItemOnItemChildClickListener;
import com.pririren.tgwy.ui.mine.set.bean.NoticeBean;

import java.util.List;

public class NoticeViewHolder extends BaseViewHolder<NoticeBean> implements View.OnClickListener,
		View.OnLongClickListener {

	private TextView mTv_title;
	private TextView tv_time_view;
	private TextView mTv_content;
	private TextView tv_item_swipe_delete;
	private BGASwipeItemLayout itemLayout;
	/**
	 * While null, clicks are ignored and long clicks report not handled.
	 */
	private SwipeItemOnItemChildClickListener swipeItemOnItemChildClickListener = null;
	private List<BGASwipeItemLayout> mOpenedSil;

	public NoticeViewHolder(ViewGroup parent, SwipeItemOnItemChildClickListener
			swipeItemOnItemChildClickListener, List<BGASwipeItemLayout> mOpenedSil) {
		super(parent, R.layout.item_notice);
		this.swipeItemOnItemChildClickListener = swipeItemOnItemChildClickListener;
		this.mOpenedSil = mOpenedSil;
		mTv_title = $(R.id.tv_notice_title);
		tv_time_view = $(R.id.tv_notice_time);
		mTv_content = $(R.id.tv_notice_content);
		tv_item_swipe_delete = $(R.id.tv_item_swipe_delete);
		itemLayout = $(R.id.sil_item_swipe_root);
	}

	@Override
	public void setData(NoticeBean notice) {
		// Listeners and delegate are set on every bind, each replacing the previous one on this
		// row's views.
		tv_item_swipe_delete.setOnClickListener(this);
		tv_item_swipe_delete.setOnLongClickListener(this);

		itemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
			@Override
			public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
				// 当前item的SwipeItemLayout被展开时，调用此方法
				closeOpenedSwipeItemLayoutWithAnim();
				// Added after the close call has emptied the list, leaving this layout as its only
				// entry.
				mOpenedSil.add(swipeItemLayout);
			}

			@Override
			public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
				//当前item的SwipeItemLayout被关闭时，调用此方法
				mOpenedSil.remove(swipeItemLayout);
			}

			@Override
			public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
				// 关闭之前展开的item
				closeOpenedSwipeItemLayoutWithAnim();
			}
		});

		mTv_title.setText(notice.getTitle());
		mTv_content.setText(notice.getContent());
		tv_time_view.setText(notice.getAdd_time());
	}

	@Override
	public void onClick(View view) {
		if (swipeItemOnItemChildClickListener != null) {
			// getAdapterPosition is read at click time, so it reflects rows removed since this row
			// was bound.
			swipeItemOnItemChildClickListener.onItemChildClick(null, view, getAdapterPosition());
		}
	}

	@Override
	public boolean onLongClick(View view) {
		return swipeItemOnItemChildClickListener != null
				&& swipeItemOnItemChildClickListener.onItemChildLongClick(null, view, getAdapterPosition());
	}

	/**
	 * 关闭所有打开的BGASwipeItemLayout
	 */
	public void closeOpenedSwipeItemLayoutWithAnim() {
		for (BGASwipeItemLayout sil : mOpenedSil) {
			sil.closeWithAnim();
		}
		mOpenedSil.clear();
	}
}
