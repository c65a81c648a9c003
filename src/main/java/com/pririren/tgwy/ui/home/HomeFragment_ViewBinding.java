/*
 * Looks up the home screen's views in a root view, stores them in HomeFragment's fields and sends
 * clicks on seven views to the fragment's single onViewClicked method. The constructor does all of
 * the binding at once, and unbind undoes it by nulling every bound field and detaching each
 * listener it set. The seven view fields are shared between the two, because unbind needs the
 * exact views that received listeners. Unbind must come after construction and only once, because
 * the target field also marks whether the bindings are still live.
 */
package com.pririren.tgwy.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.pririren.tgwy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings have been
     * cleared, which is what makes a second unbind throw.
     */
    private HomeFragment target;

    /**
     * Each of these seven fields keeps one view that got a click listener, so unbind can remove
     * that listener again.
     */
    private View view2131296344;
    private View view2131296372;
    private View view2131296370;
    private View view2131296371;
    private View view2131296670;
    private View view2131296655;
    private View view2131296808;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each click target: it holds the view just found while that view is stored in
        // its field and given a listener.
        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'banner'", MZBannerView.class);
        target.rlFitView = Utils.findRequiredViewAsType(source, R.id.rl_fitView, "field 'rlFitView'", LinearLayout.class);
        target.teacherSignProgress = Utils.findRequiredViewAsType(source, R.id.teacher_sign_progress, "field 'teacherSignProgress'", CircleProgressBar.class);
        target.studentsSignProgress = Utils.findRequiredViewAsType(source, R.id.students_sign_progress, "field 'studentsSignProgress'", CircleProgressBar.class);
        target.balanceBarChart = Utils.findRequiredViewAsType(source, R.id.balance_bar_chart, "field 'balanceBarChart'", BarChart.class);
        target.evaluatePieChart = Utils.findRequiredViewAsType(source, R.id.balance_pie_chart, "field 'evaluatePieChart'", PieChart.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvTeacherSingDate = Utils.findRequiredViewAsType(source, R.id.tv_teacher_sing_date, "field 'tvTeacherSingDate'", TextView.class);
        target.tvStudentSingDate = Utils.findRequiredViewAsType(source, R.id.tv_student_sing_date, "field 'tvStudentSingDate'", TextView.class);
        target.tvTeaHasSignCount = Utils.findRequiredViewAsType(source, R.id.tv_tea_has_sign_count, "field 'tvTeaHasSignCount'", TextView.class);
        target.tvTeaNoSignCount = Utils.findRequiredViewAsType(source, R.id.tv_tea_no_sign_count, "field 'tvTeaNoSignCount'", TextView.class);
        target.tvStuSingCount = Utils.findRequiredViewAsType(source, R.id.tv_stu_sing_count, "field 'tvStuSingCount'", TextView.class);
        target.tvStuNoSignCount = Utils.findRequiredViewAsType(source, R.id.tv_stu_no_sign_count, "field 'tvStuNoSignCount'", TextView.class);
        // This view is both a field and a click target, so it is found once as a plain View and
        // then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.btn_change_school, "field 'schoolNameView' and method 'onViewClicked'");
        target.schoolNameView = Utils.castView(view, R.id.btn_change_school, "field 'schoolNameView'", TextView.class);
        view2131296344 = view;
        // The debouncing listener ignores a click that arrives while an earlier click is still
        // being handled, so fast double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart, for instance by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.welcomeView = Utils.findRequiredViewAsType(source, R.id.tv_welcome_view, "field 'welcomeView'", TextView.class);
        target.balanceIncomeView = Utils.findRequiredViewAsType(source, R.id.tv_balance_income, "field 'balanceIncomeView'", TextView.class);
        target.tvBalanceOutView = Utils.findRequiredViewAsType(source, R.id.tv_balance_out, "field 'tvBalanceOutView'", TextView.class);
        target.tvPraisedCountView = Utils.findRequiredViewAsType(source, R.id.tv_has_praise_count, "field 'tvPraisedCountView'", TextView.class);
        target.tvNoPraiseCountView = Utils.findRequiredViewAsType(source, R.id.tv_no_praise_count, "field 'tvNoPraiseCountView'", TextView.class);
        target.dueEndCountView = Utils.findRequiredViewAsType(source, R.id.tv_due_end, "field 'dueEndCountView'", TextView.class);
        target.dueEndPerView = Utils.findRequiredViewAsType(source, R.id.tv_due_end_per, "field 'dueEndPerView'", TextView.class);
        target.dueStartView = Utils.findRequiredViewAsType(source, R.id.tv_due_start, "field 'dueStartView'", TextView.class);
        target.dueStartPerView = Utils.findRequiredViewAsType(source, R.id.tv_due_start_per, "field 'dueStartPerView'", TextView.class);
        target.barEnd = Utils.findRequiredViewAsType(source, R.id.progress_bar_end, "field 'barEnd'", ProgressBar.class);
        target.barStart = Utils.findRequiredViewAsType(source, R.id.progress_bar_start, "field 'barStart'", ProgressBar.class);
        // Stored without a type cast, so a view of any class under this id satisfies it.
        target.dotView = Utils.findRequiredView(source, R.id.notice_dot, "field 'dotView'");
        // From here on the views are found only to receive a click listener; the fragment keeps no
        // field for them, so only this binding holds them.
        view = Utils.findRequiredView(source, R.id.btn_see_more_sign, "method 'onViewClicked'");
        view2131296372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_see_more_balance, "method 'onViewClicked'");
        view2131296370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_see_more_praise, "method 'onViewClicked'");
        view2131296371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_to_sign, "method 'onViewClicked'");
        view2131296670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_see_end_info, "method 'onViewClicked'");
        view2131296655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
        view2131296808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the fragment's view fields and detaches every listener set by the constructor; a
     * second call throws IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so the binding counts as spent even while the rest of
        // the method runs.
        this.target = null;

        // After this the fragment's view fields are null, so fragment code that runs after unbind
        // and touches them gets a NullPointerException.
        target.banner = null;
        target.rlFitView = null;
        target.teacherSignProgress = null;
        target.studentsSignProgress = null;
        target.balanceBarChart = null;
        target.evaluatePieChart = null;
        target.smartRefreshLayout = null;
        target.tvTeacherSingDate = null;
        target.tvStudentSingDate = null;
        target.tvTeaHasSignCount = null;
        target.tvTeaNoSignCount = null;
        target.tvStuSingCount = null;
        target.tvStuNoSignCount = null;
        target.schoolNameView = null;
        target.welcomeView = null;
        target.balanceIncomeView = null;
        target.tvBalanceOutView = null;
        target.tvPraisedCountView = null;
        target.tvNoPraiseCountView = null;
        target.dueEndCountView = null;
        target.dueEndPerView = null;
        target.dueStartView = null;
        target.dueStartPerView = null;
        target.barEnd = null;
        target.barStart = null;
        target.dotView = null;

        // Each listener is an anonymous class holding target, so removing it stops these views
        // from keeping the fragment reachable through it.
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131296372.setOnClickListener(null);
        view2131296372 = null;
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
        view2131296371.setOnClickListener(null);
        view2131296371 = null;
        view2131296670.setOnClickListener(null);
        view2131296670 = null;
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
        view2131296808.setOnClickListener(null);
        view2131296808 = null;
    }
}
