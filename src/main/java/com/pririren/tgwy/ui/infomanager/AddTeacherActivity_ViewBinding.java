/*
 * Binds the teacher-form views of AddTeacherActivity and routes taps on its clickable rows to one
 * handler. The constructor resolves each required id in the source view, casts it to the declared
 * widget type and assigns it to the activity. Nine views get debouncing listeners that all call
 * onViewClicked, and the binder keeps each of them in its own field. unbind nulls every activity
 * field it set and removes those nine listeners. A second call throws.
 */
package com.pririren.tgwy.ui.infomanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.tgwy.R;
import com.pririren.tgwy.widget.CircleImageView;

public class AddTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null in unbind, which marks the bindings as cleared.
   */
  private AddTeacherActivity target;

  /**
   * One field per clickable view, held here so unbind can remove listeners without going through
   * the activity. tv_right is held only here.
   */
  private View ivTeacherAvatarView;
  private View rlTeacherSexView;
  private View rlTeacherEducationView;
  private View rlTeacherMarriageView;
  private View rlTeacherBirthdayView;
  private View rlTeacherComeTimeView;
  private View rlTeacherPowerView;
  private View tvAddRuleView;
  private View tvRightView;

  @UiThread
  public AddTeacherActivity_ViewBinding(AddTeacherActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeacherActivity_ViewBinding(final AddTeacherActivity target, View source) {
    this.target = target;

    View view;
    // If R.id.iv_teacher_avatar is absent, findRequiredView throws with this description in the
    // message. The same holds for every required lookup below.
    view = Utils.findRequiredView(source, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar' and method 'onViewClicked'");
    target.ivTeacherAvatar = Utils.castView(view, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'", CircleImageView.class);
    ivTeacherAvatarView = view;
    // All nine listeners funnel into the same onViewClicked, so the handler must branch on the
    // clicked view's id. DebouncingOnClickListener routes the click through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Icons and text views that only show values are bound without click handling.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.etTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'etTeacherName'", EditText.class);
    target.tvTeacherSex = Utils.findRequiredViewAsType(source, R.id.tv_teacher_sex, "field 'tvTeacherSex'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // Each selectable row is first found as a plain View so the same reference can be cast into
    // the activity field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_teacher_sex, "field 'rlTeacherSex' and method 'onViewClicked'");
    target.rlTeacherSex = Utils.castView(view, R.id.rl_teacher_sex, "field 'rlTeacherSex'", RelativeLayout.class);
    rlTeacherSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'etTeacherPhone'", EditText.class);
    target.tvTeacherRecord = Utils.findRequiredViewAsType(source, R.id.tv_teacher_record, "field 'tvTeacherRecord'", TextView.class);
    target.ivEducation = Utils.findRequiredViewAsType(source, R.id.iv_education, "field 'ivEducation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_teacher_education, "field 'rlTeacherEducation' and method 'onViewClicked'");
    target.rlTeacherEducation = Utils.castView(view, R.id.rl_teacher_education, "field 'rlTeacherEducation'", RelativeLayout.class);
    rlTeacherEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherMarriage = Utils.findRequiredViewAsType(source, R.id.tv_teacher_marriage, "field 'tvTeacherMarriage'", TextView.class);
    target.ivRelevance = Utils.findRequiredViewAsType(source, R.id.iv_relevance, "field 'ivRelevance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_teacher_marriage, "field 'rlTeacherMarriage' and method 'onViewClicked'");
    target.rlTeacherMarriage = Utils.castView(view, R.id.rl_teacher_marriage, "field 'rlTeacherMarriage'", RelativeLayout.class);
    rlTeacherMarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherBirthday = Utils.findRequiredViewAsType(source, R.id.tv_teacher_birthday, "field 'tvTeacherBirthday'", TextView.class);
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'ivBirthday'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_teacher_birthday, "field 'rlTeacherBirthday' and method 'onViewClicked'");
    target.rlTeacherBirthday = Utils.castView(view, R.id.rl_teacher_birthday, "field 'rlTeacherBirthday'", RelativeLayout.class);
    rlTeacherBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTeacherGraduatedSchool = Utils.findRequiredViewAsType(source, R.id.et_teacher_graduated_school, "field 'etTeacherGraduatedSchool'", EditText.class);
    // The field rlStuGrade is filled from R.id.rl_stu_grade in this layout, and unbind clears it
    // like the others.
    target.rlStuGrade = Utils.findRequiredViewAsType(source, R.id.rl_stu_grade, "field 'rlStuGrade'", RelativeLayout.class);
    target.tvTeacherComeTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_come_time, "field 'tvTeacherComeTime'", TextView.class);
    target.ivComeTime = Utils.findRequiredViewAsType(source, R.id.iv_come_time, "field 'ivComeTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_teacher_come_time, "field 'rlTeacherComeTime' and method 'onViewClicked'");
    target.rlTeacherComeTime = Utils.castView(view, R.id.rl_teacher_come_time, "field 'rlTeacherComeTime'", RelativeLayout.class);
    rlTeacherComeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherPower = Utils.findRequiredViewAsType(source, R.id.tv_teacher_power, "field 'tvTeacherPower'", TextView.class);
    target.ivTeacherPower = Utils.findRequiredViewAsType(source, R.id.iv_teacher_power, "field 'ivTeacherPower'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_teacher_power, "field 'rlTeacherPower' and method 'onViewClicked'");
    target.rlTeacherPower = Utils.castView(view, R.id.rl_teacher_power, "field 'rlTeacherPower'", RelativeLayout.class);
    rlTeacherPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-rule view is both stored on the activity and routed to the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_add_rule, "field 'tvAddRule' and method 'onViewClicked'");
    target.tvAddRule = Utils.castView(view, R.id.tv_add_rule, "field 'tvAddRule'", TextView.class);
    tvAddRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rule list gets only a field here; its adapter and layout manager are not set by this
    // binder.
    target.ruleRecycle = Utils.findRequiredViewAsType(source, R.id.rule_recycle, "field 'ruleRecycle'", RecyclerView.class);
    // tv_right is bound for its click alone, with no activity field, so this binder's reference is
    // the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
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
    AddTeacherActivity target = this.target;
    // Throws on any call after the first successful unbind, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means any later unbind call is rejected by the
    // check above.
    this.target = null;

    // Every activity field set in the constructor is cleared, so the activity no longer references
    // these views after unbind.
    target.ivTeacherAvatar = null;
    target.ivMore = null;
    target.etTeacherName = null;
    target.tvTeacherSex = null;
    target.ivSex = null;
    target.rlTeacherSex = null;
    target.etTeacherPhone = null;
    target.tvTeacherRecord = null;
    target.ivEducation = null;
    target.rlTeacherEducation = null;
    target.tvTeacherMarriage = null;
    target.ivRelevance = null;
    target.rlTeacherMarriage = null;
    target.tvTeacherBirthday = null;
    target.ivBirthday = null;
    target.rlTeacherBirthday = null;
    target.etTeacherGraduatedSchool = null;
    target.rlStuGrade = null;
    target.tvTeacherComeTime = null;
    target.ivComeTime = null;
    target.rlTeacherComeTime = null;
    target.tvTeacherPower = null;
    target.ivTeacherPower = null;
    target.rlTeacherPower = null;
    target.tvAddRule = null;
    target.ruleRecycle = null;

    // Listeners are removed before the references are dropped. Each listener captures target, so
    // leaving one attached would keep the activity reachable from the view.
    ivTeacherAvatarView.setOnClickListener(null);
    ivTeacherAvatarView = null;
    rlTeacherSexView.setOnClickListener(null);
    rlTeacherSexView = null;
    rlTeacherEducationView.setOnClickListener(null);
    rlTeacherEducationView = null;
    rlTeacherMarriageView.setOnClickListener(null);
    rlTeacherMarriageView = null;
    rlTeacherBirthdayView.setOnClickListener(null);
    rlTeacherBirthdayView = null;
    rlTeacherComeTimeView.setOnClickListener(null);
    rlTeacherComeTimeView = null;
    rlTeacherPowerView.setOnClickListener(null);
    rlTeacherPowerView = null;
    tvAddRuleView.setOnClickListener(null);
    tvAddRuleView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
