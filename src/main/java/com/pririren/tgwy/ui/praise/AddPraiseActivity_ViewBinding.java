/*
 * ButterKnife-style binder for AddPraiseActivity. The constructor looks up each required view
 * under the given root, casts it, and assigns it to the activity's fields. The four clickable
 * views route their clicks to onViewClicked, which tells them apart by view id. unbind runs once:
 * it nulls every field and detaches the listeners.
 */
package com.pririren.tgwy.ui.praise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddPraiseActivity_ViewBinding implements Unbinder {
  private AddPraiseActivity target;

  /**
   * These four views are kept only so unbind can remove the click listeners installed on them.
   */
  private View tvRightView;
  private View btnAllPraiseView;
  private View btnUseDemoView;
  private View ivAddImgView;

  @UiThread
  public AddPraiseActivity_ViewBinding(AddPraiseActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPraiseActivity_ViewBinding(final AddPraiseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is absent. A
    // layout without tv_right fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a further click until its reset has been posted back on
    // the main thread. A double tap on publish therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. A view of another type raises an
    // exception that names the field.
    target.studentAvatar = Utils.findRequiredViewAsType(source, R.id.student_avatar, "field 'studentAvatar'", CircleImageView.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_praise, "field 'btnAllPraise' and method 'onViewClicked'");
    target.btnAllPraise = Utils.castView(view, R.id.btn_all_praise, "field 'btnAllPraise'", TextView.class);
    btnAllPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.rgYw = Utils.findRequiredViewAsType(source, R.id.rg_yw, "field 'rgYw'", RangeSeekBar.class);
    target.tvYwCount = Utils.findRequiredViewAsType(source, R.id.tv_yw_count, "field 'tvYwCount'", TextView.class);
    target.rgSx = Utils.findRequiredViewAsType(source, R.id.rg_sx, "field 'rgSx'", RangeSeekBar.class);
    target.tvSxCount = Utils.findRequiredViewAsType(source, R.id.tv_sx_count, "field 'tvSxCount'", TextView.class);
    target.rgYy = Utils.findRequiredViewAsType(source, R.id.rg_yy, "field 'rgYy'", RangeSeekBar.class);
    target.tvYyCount = Utils.findRequiredViewAsType(source, R.id.tv_yy_count, "field 'tvYyCount'", TextView.class);
    target.rgXg = Utils.findRequiredViewAsType(source, R.id.rg_xg, "field 'rgXg'", RangeSeekBar.class);
    target.tvXgCount = Utils.findRequiredViewAsType(source, R.id.tv_xg_count, "field 'tvXgCount'", TextView.class);
    target.etPraiseContent = Utils.findRequiredViewAsType(source, R.id.et_praise_content, "field 'etPraiseContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_use_demo, "field 'btnUseDemo' and method 'onViewClicked'");
    target.btnUseDemo = Utils.castView(view, R.id.btn_use_demo, "field 'btnUseDemo'", TextView.class);
    btnUseDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRecycle = Utils.findRequiredViewAsType(source, R.id.img_recycle, "field 'imgRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'ivAddImg' and method 'onViewClicked'");
    target.ivAddImg = Utils.castView(view, R.id.iv_add_img, "field 'ivAddImg'", ImageView.class);
    ivAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPraiseActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.studentAvatar = null;
    target.tvStuName = null;
    target.btnAllPraise = null;
    target.tvClassName = null;
    target.flowLayout = null;
    target.rgYw = null;
    target.tvYwCount = null;
    target.rgSx = null;
    target.tvSxCount = null;
    target.rgYy = null;
    target.tvYyCount = null;
    target.rgXg = null;
    target.tvXgCount = null;
    target.etPraiseContent = null;
    target.btnUseDemo = null;
    target.imgRecycle = null;
    target.ivAddImg = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnAllPraiseView.setOnClickListener(null);
    btnAllPraiseView = null;
    btnUseDemoView.setOnClickListener(null);
    btnUseDemoView = null;
    ivAddImgView.setOnClickListener(null);
    ivAddImgView = null;
  }
}
