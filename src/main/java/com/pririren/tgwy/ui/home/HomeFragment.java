/*
 * Drives a school-master home dashboard: a banner carousel, teacher and student sign-in rings, an
 * income and expense grouped bar chart, a comment pie chart, expiry progress bars and a notice
 * dot. processLogic creates the presenter, wires the banner and starts a refresh. onRefresh asks
 * the presenter for three loads, and results come back through showMasterHomeInfo, showBannerList
 * and showNoticeDot, or through onError. The methods share state: the isNeedInitBarChart flag, the
 * xVals label list, the banner list used by taps, and pieData, which initPieChartData must build
 * before showPieChart reads it.
 */
package com.pririren.tgwy.ui.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.WebViewActivity;
import com.pririren.tgwy.ui.home.bean.BannerBean;
import com.pririren.tgwy.ui.home.bean.IncomeDateValueBean;
import com.pririren.tgwy.ui.home.bean.OutDataValueBean;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;
import com.pririren.tgwy.ui.mine.comment.CommentActivity;
import com.pririren.tgwy.ui.mine.set.SystemNoticeActivity;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.sign.SchoolMasterSignActivity;
import com.pririren.tgwy.ui.signmanager.SignManagerActivity;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.GlideUtils;
import com.pririren.tgwy.util.utilcode.BarUtils;
import com.pririren.tgwy.widget.ExchangeSchoolDialog;
import com.pririren.tgwy.widget.XYMarkerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of MasterHomeContract, so the presenter pushes data into the show methods
 * and onError, and it is its own pull-to-refresh listener.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, MasterHomeContract.View {
    /**
     * Holds the ButterKnife binding made in getLayout. onDestroyView releases it, which sets the
     * bound view fields to null, and the null checks at the top of the async callbacks test for
     * that.
     */
    Unbinder unbinder;
    @BindView(R.id.view_banner)
    MZBannerView banner;
    @BindView(R.id.rl_fitView)
    LinearLayout rlFitView;//为了适配状态栏布局
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;//下拉刷新
    // 当前学校
    @BindView(R.id.btn_change_school)
    TextView schoolNameView;
    // 欢迎某某
    @BindView(R.id.tv_welcome_view)
    TextView welcomeView;
    // 教师签到进度
    @BindView(R.id.teacher_sign_progress)
    CircleProgressBar teacherSignProgress;
    // 学生签到进度
    @BindView(R.id.students_sign_progress)
    CircleProgressBar studentsSignProgress;
    @BindView(R.id.tv_tea_has_sign_count)
    TextView tvTeaHasSignCount;
    @BindView(R.id.tv_tea_no_sign_count)
    TextView tvTeaNoSignCount;
    @BindView(R.id.tv_stu_sing_count)
    TextView tvStuSingCount;
    @BindView(R.id.tv_stu_no_sign_count)
    TextView tvStuNoSignCount;
    @BindView(R.id.tv_teacher_sing_date)
    TextView tvTeacherSingDate;
    @BindView(R.id.tv_student_sing_date)
    TextView tvStudentSingDate;
    //收入
    @BindView(R.id.balance_bar_chart)
    BarChart balanceBarChart;
    @BindView(R.id.tv_balance_income)
    TextView balanceIncomeView;
    @BindView(R.id.tv_balance_out)
    TextView tvBalanceOutView;

    //点评
    @BindView(R.id.balance_pie_chart)
    PieChart evaluatePieChart;
    @BindView(R.id.tv_has_praise_count)
    TextView tvPraisedCountView;
    @BindView(R.id.tv_no_praise_count)
    TextView tvNoPraiseCountView;

    //到期
    @BindView(R.id.tv_due_start)
    TextView dueStartView;
    @BindView(R.id.tv_due_end)
    TextView dueEndCountView;
    @BindView(R.id.tv_due_start_per)
    TextView dueStartPerView;
    @BindView(R.id.tv_due_end_per)
    TextView dueEndPerView;
    @BindView(R.id.progress_bar_start)
    ProgressBar barStart;
    @BindView(R.id.progress_bar_end)
    ProgressBar barEnd;
    @BindView(R.id.notice_dot)
    View dotView;

    //饼状图颜色
    public static final int[] PIE_COLORS = new int[]{
            Color.parseColor("#6253FA"),
            Color.parseColor("#FFDF3A")
    };
    //收入
    private List<IncomeDateValueBean> incomeDateValueBeanList = new ArrayList<>();
    //支出
    private List<OutDataValueBean> outDataValueBeanList = new ArrayList<>();
    //点评饼图数据
    private PieData pieData;
    //轴
    private XAxis xAxis;                //X轴
    private YAxis leftAxis;             //左侧Y轴
    private YAxis rightAxis;            //右侧Y轴
    /**
     * Date labels for the bar chart X axis. initBarChart refills this same list in place, and
     * StringAxisValueFormatter keeps a reference to it, so the formatter always reads the current
     * contents.
     */
    ArrayList<String> xVals = new ArrayList<String>();
    //图例
    private Legend legend;
    //限制线
    private LimitLine limitLine;
    /**
     * Stays null until the first showBannerList call; the page click listener reads it by page
     * index.
     */
    private List<BannerBean> mbannerBeanList;
    /**
     * Starts true so the first data load sets up the bar chart before any bars are drawn.
     */
    private boolean isNeedInitBarChart = true;
    private MasterHomeContract.Presenter presenter;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Every @BindView field is filled from this view, and the Unbinder is kept so
        // onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        BarUtils.addMarginTopEqualStatusBarHeight(rlFitView);
        // The presenter must exist before the refresh starts, since onRefresh calls it; the
        // autoRefresh at the end of this method comes after this line.
        presenter = new MasterHomePresenter(getContext(), this);
        banner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_select);
        // A tap opens the tapped page's target_url in WebViewActivity under the "url" extra. The
        // tap does nothing when there is no list or when that page's URL is empty.
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                if (mbannerBeanList == null || mbannerBeanList.size() <= 0)
                    return;
                if (TextUtils.isEmpty(mbannerBeanList.get(i).getTarget_url()))
                    return;
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", mbannerBeanList.get(i).getTarget_url());
                startActivity(intent);
            }
        });

        teacherSignProgress.setProgressFormatter(null);
        studentsSignProgress.setProgressFormatter(null);
        //设置刷新监听器
        smartRefreshLayout.setOnRefreshListener(this);
        //自动刷新
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound views are null, and late presenter callbacks return early
        // instead of touching them.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Each of the three requests reports through its own callback. Only showMasterHomeInfo and
        // onError stop the refresh spinner. Each load sets the chart up again, for a new view or
        // new dates.
        isNeedInitBarChart = true;
        presenter.getMasterHomeInfo();
        presenter.getBannerList();
        presenter.getNoticeCount();
    }

    public void finishRefresh() {

    }

    public void finishLoadMore() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner paging stops while the fragment is paused and starts again in onResume.
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, all three loads run again
        // through onRefresh.
        if (!hidden) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override//显示首页数据
    public void showMasterHomeInfo(MasterHomeBean homeBean) {
        if (null == smartRefreshLayout) {
            return;
        }
        // The spinner stops before the null check on homeBean, so an empty result still ends the
        // refresh.
        smartRefreshLayout.finishRefresh();
        if (null != homeBean) {
            // The school name and nickname come from the cached account, not from homeBean, so
            // they show the last saved school and user.
            schoolNameView.setText(AccountUtils.getSchool().getName());
            welcomeView.setText("欢迎，" + AccountUtils.getUser().getNickname() + "！");
            // Both date labels show the same sign date from homeBean.
            tvTeacherSingDate.setText(homeBean.getSign().getSign_date());
            tvStudentSingDate.setText(homeBean.getSign().getSign_date());
            tvTeaHasSignCount.setText(homeBean.getSign().getTeacher_sign());
            tvTeaNoSignCount.setText(homeBean.getSign().getTeacher_unsign());
            tvStuSingCount.setText(homeBean.getSign().getStudent_sign());
            tvStuNoSignCount.setText(homeBean.getSign().getStudent_unsign());
            //教师签到动画
            ValueAnimator teacherSignAnimator = ValueAnimator.ofInt(0, (int) Float.parseFloat(homeBean.getSign().getTeacher_sign_per()));
            teacherSignAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animator can outlive the view; this check stops updates once unbind has
                    // nulled the field.
                    if (null == teacherSignProgress) {
                        return;
                    }
                    int progress = (int) animation.getAnimatedValue();
                    teacherSignProgress.setProgress(progress);
                }
            });
            // Plays once over 1000 ms; the student ring below uses the same timing.
            teacherSignAnimator.setRepeatCount(0);
            teacherSignAnimator.setDuration(1000);
            teacherSignAnimator.start();
            //学生签到动画
            ValueAnimator studentSignAnimator = ValueAnimator.ofInt(0, (int) Float.parseFloat(homeBean.getSign().getStudent_sign_per()));
            studentSignAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (null == studentsSignProgress) {
                        return;
                    }
                    int progress = (int) animation.getAnimatedValue();
                    studentsSignProgress.setProgress(progress);
                }
            });
            studentSignAnimator.setRepeatCount(0);
            studentSignAnimator.setDuration(1000);
            studentSignAnimator.start();
            // Axis setup and date labels run once per refresh, because initBarChart clears this
            // flag at its end and onRefresh sets it again.
            if(isNeedInitBarChart){
                //初始化图表
                initBarChart(homeBean.getFee_list());
            }
            // Totals are shown exactly as the strings received.
            balanceIncomeView.setText(homeBean.getFee_total_income());
            tvBalanceOutView.setText(homeBean.getFee_total_pay());
            //收入支出图标赋值
            incomeDateValueBeanList.clear();
            outDataValueBeanList.clear();
            for (int i = 0; i < homeBean.getFee_list().size(); i++) {
                IncomeDateValueBean incomeDateValueBean = new IncomeDateValueBean();
                incomeDateValueBean.setValue(homeBean.getFee_list().get(i).getIncome());
                incomeDateValueBeanList.add(incomeDateValueBean);
                OutDataValueBean outDataValueBean = new OutDataValueBean();
                outDataValueBean.setValue(homeBean.getFee_list().get(i).getPay());
                outDataValueBeanList.add(outDataValueBean);
            }
            showBarChart(incomeDateValueBeanList, outDataValueBeanList);

            //点评图表
            tvPraisedCountView.setText(homeBean.getComment().getHas_comment());
            tvNoPraiseCountView.setText(homeBean.getComment().getNo_comment());
            // The raw percentages become slice values. Because showPieChart turns on percent mode,
            // each slice shows its share of the sum: 30 and 70 show as 30% and 70%, while 1 and 3
            // would show as 25% and 75%.
            initPieChartData(Float.parseFloat(homeBean.getComment().getHas_per()), Float.parseFloat(homeBean.getComment().getNo_per()));
            showPieChart();
            //到期
            dueEndCountView.setText(homeBean.getExpire().getYes_num());
            // The text keeps the received string, but each bar gets the value truncated to an int,
            // so "33.3" shows "33.3%" while the progress bar is set to 33.
            dueEndPerView.setText(homeBean.getExpire().getHas_per() + "%");
            dueStartView.setText(homeBean.getExpire().getNo_num());
            dueStartPerView.setText(homeBean.getExpire().getNo_per() + "%");
            barEnd.setProgress((int) Float.parseFloat(homeBean.getExpire().getHas_per() ));
            barStart.setProgress((int) Float.parseFloat(homeBean.getExpire().getNo_per()));
        }
    }

    @Override
    public void setDefaultSuccess() {
    }

    @Override
    public void showBannerList(List<BannerBean> bannerBeanList) {
        if (null == banner) {
            return;
        }
        // The list is replaced even when the result is null or empty. In that case the old pages
        // stay on screen, but taps on them do nothing because the click listener finds no list.
        mbannerBeanList = bannerBeanList;
        if (null != bannerBeanList && bannerBeanList.size() > 0) {
            banner.setPages(bannerBeanList, new MZHolderCreator<HomeFragment.BannerViewHolder>() {
                @Override
                public HomeFragment.BannerViewHolder createViewHolder() {
                    return new HomeFragment.BannerViewHolder();
                }
            });
            // Paging starts only after the pages are set.
            banner.start();
        }
    }
    @Override
    public void showNoticeDot(int isShow) {
        if (dotView == null) {
            return;
        }
        // Only 0 and 1 change the dot; any other value leaves its visibility as it was.
        if (isShow == 0) {
            dotView.setVisibility(View.GONE);
        } else if (isShow == 1) {
            dotView.setVisibility(View.VISIBLE);
        }
    }

    @Override

    public void onEmpty() {

    }
    @Override
    public void onError() {
        // Same as showMasterHomeInfo: a failure that arrives after unbind touches no view.
        if (null == smartRefreshLayout) {
            return;
        }
        smartRefreshLayout.finishRefresh();
    }

    /**
     * The banner creates one holder for each page through the creator in showBannerList.
     * createView must run before onBind, because onBind writes into the ImageView that createView
     * looks up.
     */
    public static class BannerViewHolder implements MZViewHolder<BannerBean> {
        private ImageView bannerView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_view_layout, null);
            bannerView = view.findViewById(R.id.iv_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // Loads the page bean's background URL into this holder's ImageView through
            // GlideUtils.
            GlideUtils.loadUrlRoundImg(bannerView, data.getBackground(), context);
        }
    }


    /**
     * Sets up the chart's style and axes, and rebuilds xVals from the fee_list dates so the axis
     * labels follow the current date list.
     */
    private void initBarChart(List<MasterHomeBean.FeeListBean> feeListBeans) {
        //设置背景色  白色
        balanceBarChart.setBackgroundColor(Color.WHITE);
        //不绘制网格背景
        balanceBarChart.setDrawGridBackground(false);
        // 是否展示阴影
        balanceBarChart.setDrawBarShadow(false);
        balanceBarChart.setHighlightFullBarEnabled(false);
        //不绘制边框
        balanceBarChart.setDrawBorders(false);
        //设置动画效果
        balanceBarChart.animateY(1000, Easing.Linear);
        balanceBarChart.animateX(1000, Easing.Linear);
        balanceBarChart.setNoDataText("暂无数据"); //数据无数据时
        Description description = balanceBarChart.getDescription();
        description.setText("");

        //不能手势拖动
        balanceBarChart.setDragEnabled(false);//是否可以拖拽
        // 不能缩放
        balanceBarChart.setScaleEnabled(false);
        // 设置点击时显示的标记
        XYMarkerView mv = new XYMarkerView(getContext());
        balanceBarChart.setMarker(mv);

        // 获取x轴
        xAxis = balanceBarChart.getXAxis();
        //设置X轴显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The list is cleared and refilled in place, not replaced, because earlier formatters may
        // still hold the same list.
        xVals.clear();
        for (int i = 0; i < feeListBeans.size(); i++) {
            xVals.add(feeListBeans.get(i).getDate());
        }
        xAxis.setValueFormatter(new StringAxisValueFormatter(xVals));
        // The count is one less than the number of dates and is not forced; for example, 7 dates
        // ask for 6 labels, and the library may place them at other positions.
        xAxis.setLabelCount(xVals.size() - 1, false);

        leftAxis = balanceBarChart.getAxisLeft();
        rightAxis = balanceBarChart.getAxisRight();

        // Both Y axes start at zero, so bar heights are measured from a zero baseline.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);

        // 右侧隐藏
        rightAxis.setDrawAxisLine(false);//颜色和粗细
        rightAxis.setDrawLabels(false);//数值
        xAxis.setDrawGridLines(false);//设置X轴格网点
        //设置右边Y轴启用网格虚线
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        legend = balanceBarChart.getLegend();    //图例以及说明labels,label 颜色,label字体
        legend.setEnabled(false);
        isNeedInitBarChart = false;
    }

    /**
     * 显示柱状图
     *
     * @param incomeDateValueList
     * @param outDataValueList
     */
    public void showBarChart(List<IncomeDateValueBean> incomeDateValueList, List<OutDataValueBean> outDataValueList) {
        // One entry is made per list item, with x equal to its index, so entry i lines up with
        // xVals[i] through StringAxisValueFormatter. Each value is parsed as a float, and a
        // non-numeric string throws.
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<BarEntry> outentries = new ArrayList<>();

        for (int i = 0; i < incomeDateValueList.size(); i++) {
            BarEntry barEntry = new BarEntry(i, Float.parseFloat(incomeDateValueList.get(i).getValue()));
            entries.add(barEntry);
        }
        for (int i = 0; i < outDataValueList.size(); i++) {
            BarEntry barEntry = new BarEntry(i, Float.parseFloat(outDataValueList.get(i).getValue()));
            outentries.add(barEntry);
        }

        //设置每个bar的标签值（即每一个对应数据）
        BarDataSet incomebarDataSet = new BarDataSet(entries, "");
        // The income and expense sets differ only in colour. Their labels are empty, and
        // initBarChart turns the legend off.
        incomebarDataSet.setColor(getResources().getColor(R.color.color_income));
        incomebarDataSet.setValueTextColor(getResources().getColor(R.color.color_black));
        incomebarDataSet.setValueTextSize(10f);

        //设置每个bar的标签值（即每一个对应数据）
        BarDataSet outbarDataSet = new BarDataSet(outentries, "");
        outbarDataSet.setColor(getResources().getColor(R.color.color_out));
        outbarDataSet.setValueTextColor(getResources().getColor(R.color.color_black));
        outbarDataSet.setValueTextSize(10f);

        //设置Y轴数据不显示
        incomebarDataSet.setDrawValues(false);
        outbarDataSet.setDrawValues(false);

        // An alpha of 37 out of 255 lays a faint overlay on a tapped bar.
        incomebarDataSet.setHighLightAlpha(37);
        outbarDataSet.setHighLightAlpha(37);

        BarData data = new BarData();
        data.addDataSet(incomebarDataSet);
        data.addDataSet(outbarDataSet);
        int barAmount = 2;      //每组条状图有几根柱子
        float barSpace = 0f;    //每两根柱子之间的空间
        float barWidth = 0.3f; //每根柱子的粗细  groupBars设置组数目时，依据这个参数来设置柱子宽度

        float groupSpace = 1f - (barSpace + barWidth) * barAmount;
        // The same barWidth keeps the group width at 1, so the bars stay on their date labels.
        data.setBarWidth(barWidth);//一个柱条所占的空间
        // (0.3 + 0) * 2 + 0.4 = 1   默认一个组直方图的宽度是1 当前设置的直方图组数时根据1来依次相加的
        data.groupBars(-0.5f, groupSpace, barSpace);//(起始点x坐标，组间距，柱间距)
        // Replaces any earlier data, and invalidate redraws the chart with the new bars.
        balanceBarChart.setData(data);
        balanceBarChart.invalidate();
    }

    /**
     * Reads pieData, so initPieChartData must run first. All settings are applied again on every
     * call, so the slice animation replays on each load.
     */
    public void showPieChart() {
        //使用百分比显示
        evaluatePieChart.setUsePercentValues(true);
        Description description = evaluatePieChart.getDescription();
        description.setEnabled(false);
        //不能手动旋转
        evaluatePieChart.setRotationEnabled(false);
        evaluatePieChart.setDrawHoleEnabled(false);//设置环形图
        evaluatePieChart.setDrawCenterText(false);//设置环形图中心有无文字
        //设置旋转角度
        evaluatePieChart.setRotationAngle(-15f);
        //饼状图动画
        evaluatePieChart.animateX(1000, Easing.EaseInOutQuad);
        //设置图例
        Legend legend = evaluatePieChart.getLegend();
        //设置 说明
        legend.setEnabled(false);
        //设置数据
        evaluatePieChart.setData(pieData);
        // Clears any slice selection left over from before the reload.
        evaluatePieChart.highlightValues(null);//设置高亮
        //刷新
        evaluatePieChart.invalidate();
    }

    //初始化饼状图数据
    private void initPieChartData(float commentedPer, float uncommentedPer) {
        //实例化饼图的数据项
        List<PieEntry> entries = new ArrayList<>();

        // Two slices, commented first and uncommented second. This order decides which PIE_COLORS
        // entry each slice gets.
        PieEntry commentedEntry = new PieEntry(commentedPer, "");
        PieEntry uncommentedEntry = new PieEntry(uncommentedPer, "");

        entries.add(commentedEntry);
        entries.add(uncommentedEntry);


        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0);//设置饼块之间的间隔
        dataSet.setSelectionShift(5f);//设置饼块选中时的偏离距离
        dataSet.setColors(PIE_COLORS);//饼图颜色
        //设置 值 显示的位置
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        pieData = new PieData(dataSet);
        //设置是否显示数据实体(百分比，true:以下属性才有意义)
        //设置转换数据
        pieData.setValueFormatter(new PercentFormatter(evaluatePieChart));
        pieData.setDrawValues(true);
        pieData.setValueTextSize(14f); //文字大小
        pieData.setValueTextColor(Color.WHITE);
    }

    @OnClick({R.id.btn_change_school, R.id.btn_see_more_sign, R.id.btn_see_more_balance, R.id.btn_see_more_praise, R.id.rl_notice,R.id.ll_see_end_info,R.id.ll_to_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_school:
                new ExchangeSchoolDialog(getContext()).builder(new ExchangeSchoolDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(SchoolInfoBean schoolInfoBean) {
                        // The chosen school is marked as default and cached, so
                        // AccountUtils.getSchool returns it when the next screen starts.
                        schoolInfoBean.setIs_default(1);
                        AccountUtils.saveSchoolInfoCache(schoolInfoBean);
                        schoolNameView.setText(schoolInfoBean.getName());
                        Intent intent = null;
                        // Roles 0 and 1 go to MainActivity, and every other role goes to
                        // TeacherMainActivity.
                        if (schoolInfoBean.getRole() == 0 || schoolInfoBean.getRole() == 1) {
                            intent = new Intent(getContext(), MainActivity.class);
                        } else {
                            intent = new Intent(getContext(), TeacherMainActivity.class);
                        }
                        // NEW_TASK together with CLEAR_TASK removes the current task's activities,
                        // so the chosen main screen becomes the only one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                         // Runs after startActivity, passing the chosen school id and the cached
                         // user id to the presenter.
                         presenter.setDefualtSchool(schoolInfoBean.getSchool_id(), AccountUtils.getUserId());

                    }
                }).show();
                break;
            case R.id.ll_see_end_info://到期
                ((MainActivity) getActivity()).showNoticePostion(2);
                break;
            case R.id.btn_see_more_praise://点评
                Intent intent = new Intent(getContext(), CommentActivity.class);
                // CommentActivity receives the title text under the "title" extra.
                intent.putExtra("title", "全部点评");
                startActivity(intent);
                break;
            case R.id.btn_see_more_sign://签到
                startActivity(new Intent(getContext(), SignManagerActivity.class));
                break;
            case R.id.ll_to_sign:
                startActivity(new Intent(getContext(), SchoolMasterSignActivity.class));
                break;
            case R.id.btn_see_more_balance://收支明细
                ((MainActivity) getActivity()).showPostion(2);
                break;
            case R.id.rl_notice://消息推送
                Intent pushIntent = new Intent(getContext(), SystemNoticeActivity.class);
                startActivity(pushIntent);
                break;
        }
    }

    /**
     * Turns an X axis value into a date label by truncating it to an index into the shared xVals
     * list. As a non-static inner class, it holds a reference to the fragment.
     */
    public class StringAxisValueFormatter extends IndexAxisValueFormatter {
        private List<String> xValues;

        public StringAxisValueFormatter(List<String> xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value) {
            try {
                // Values below 0 or past the last index give an empty label. The check for
                // negatives runs before truncation, because (int) -0.3 would otherwise become
                // index 0. With 7 dates, -0.5 gives "" and 6.0 gives the seventh date.
                if (value < 0 || value > (xValues.size() - 1)) {
                    return "";
                } else {
                    return xValues.get((int) value);
                }
            } catch (Exception e) {
                // Any other failure during the lookup also produces an empty label instead of an
                // exception.
                return "";
            }
        }
    }
}
