/*
 * Builds a two-page screen whose pages are three-column grids of students, one for those not
 * signed in and one for those signed in, with a segment tab bar and the pager kept in step both
 * ways. Startup asks the presenter for the course's classes; showCourseClassList turns them into
 * chips and selects one, and selectClass records its id and starts a load. Loading is two chained
 * requests that share the loadingType field: the not-signed list is fetched first, and its answer
 * triggers the fetch of the signed list. A successful sign in or out reruns the whole load, so the
 * student moves from one page to the other.
 */
package com.pririren.tgwy.ui.sign;

import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.home.bean.TeacherCourseClassBean;
import com.pririren.tgwy.ui.sign.adapter.StuSignAdapter;
import com.pririren.tgwy.ui.sign.bean.SignDataBean;
import com.pririren.tgwy.ui.sign.bean.StuSignBean;
import com.pririren.tgwy.util.XImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher signs the students of a class in and out for today. The classes of the course
 * ("course_id") are shown as chips, the one at "select_which" first; the pages list the class's
 * students not yet signed in (tap to sign in) and those signed in (tap to sign out).
 */
public class SudentSignRecordActivity extends BaseActivity implements StuSignContract.View {

    @BindView(R.id.tl_balance_manager)
    SegmentTabLayout tlBalanceManager;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    @BindView(R.id.view_container)
    LinearLayout containerView;
    @BindView(R.id.iv_card)
    ImageView ivCardView;

    /**
     * Tab index equals page index: 0 is the not-signed page and 1 the signed page, matching the
     * order the pages are added below.
     */
    private String[] mTitles = {"未签到", "已签到"};
    private StuSignContract.Presenter presenter;
    private List<TeacherCourseClassBean> classList = new ArrayList<>();
    private List<StuSignBean> unSignList = new ArrayList<>();
    private List<StuSignBean> signedList = new ArrayList<>();
    private StuSignAdapter unSignAdapter;
    private StuSignAdapter signedAdapter;
    /**
     * Starts as the intent's select_which and afterwards holds the chip last selected.
     */
    private int select_which;
    /**
     * Id of the selected class; both student loads and every sign call send it. It stays null
     * until a class is selected.
     */
    private String class_id;
    /**
     * The list type the next showSignStuList answers: 0 not signed in, 1 signed in.
     */
    private int loadingType;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sudent_sign_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick(getIntent().getStringExtra("course_name") + "签到");
        select_which = getIntent().getIntExtra("select_which", 0);
        unSignAdapter = new StuSignAdapter(unSignList, 0);
        signedAdapter = new StuSignAdapter(signedList, 1);
        final List<View> pages = new ArrayList<>();
        pages.add(newPage(unSignAdapter));
        pages.add(newPage(signedAdapter));
        // The pages are built once and reused: instantiateItem adds the stored view and returns
        // that view as the key, which is why isViewFromObject compares by identity.
        fragmentViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        tlBalanceManager.setTabData(mTitles);
        // The tab listener moves the pager and the page listener moves the tab, so a swipe and a
        // tap both end with the same index shown in each.
        tlBalanceManager.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                fragmentViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        fragmentViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tlBalanceManager.setCurrentTab(position);
            }
        });
        unSignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a not-signed student signs them in at once, with no confirmation.
                presenter.stuSign(class_id, unSignList.get(position).getStudent_id(), 0);
            }
        });
        signedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final StuSignBean student = signedList.get(position);
                // Signing out needs confirmation; student is captured as final so the dialog acts
                // on the tapped row even if the list changes before the button is pressed.
                new AlertDialog.Builder(SudentSignRecordActivity.this)
                        .setTitle("提示")
                        .setMessage("是否为" + student.getName() + "签退？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.stuSign(class_id, student.getStudent_id(), 1);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        // The presenter is created after the click listeners are set, which works because they
        // read the field only when tapped; it must exist before the class request below.
        presenter = new StuSignPresenter(this, this);
        presenter.getCourseClassList(getIntent().getStringExtra("course_id"));
    }

    private View newPage(StuSignAdapter adapter) {
        // The page layout's root must be a RecyclerView for this cast; inflating with the pager as
        // parent but without attaching leaves the adding to instantiateItem.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this)
                .inflate(R.layout.page_stu_sign_list, fragmentViewpager, false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.bindToRecyclerView(recyclerView);
        return recyclerView;
    }

    @Override
    public void showCourseClassList(List<TeacherCourseClassBean> courseClassList) {
        classList.clear();
        containerView.removeAllViews();
        // A null or empty answer clears the chips and stops here, so no class is selected and no
        // student list is requested.
        if (courseClassList == null || courseClassList.size() == 0) {
            return;
        }
        classList.addAll(courseClassList);
        for (int i = 0; i < classList.size(); i++) {
            TextView chip = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.item_sign_class_chip, containerView, false);
            chip.setText(classList.get(i).getName());
            final int index = i;
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectClass(index);
                }
            });
            containerView.addView(chip);
        }
        // A saved index past the end falls back to the first class: with select_which 3 and two
        // classes, index 0 is selected.
        selectClass(select_which < classList.size() ? select_which : 0);
    }

    private void selectClass(int index) {
        select_which = index;
        // Only the chosen chip is marked selected, so the chip row shows which class the lists
        // belong to.
        for (int i = 0; i < containerView.getChildCount(); i++) {
            containerView.getChildAt(i).setSelected(i == index);
        }
        class_id = classList.get(index).getId();
        XImage.headImage(ivCardView, classList.get(index).getAvatar());
        loadStudents();
    }

    /**
     * Loads the not-signed list, then (in showSignStuList) the signed list.
     */
    private void loadStudents() {
        // Resetting loadingType to 0 before the request makes the first answer fill the not-signed
        // page.
        loadingType = 0;
        presenter.getSignStudents(class_id, 0);
    }

    @Override
    public void showSignStuList(SignDataBean datas) {
        // loadingType picks both the list and its adapter. After loadStudents it is 0, so the
        // answer fills unSignList; the method then sets it to 1 and asks for type 1, whose answer
        // fills signedList and ends the chain.
        List<StuSignBean> target = loadingType == 0 ? unSignList : signedList;
        StuSignAdapter adapter = loadingType == 0 ? unSignAdapter : signedAdapter;
        target.clear();
        if (datas != null && datas.getList() != null) {
            target.addAll(datas.getList());
        }
        adapter.setNewData(target);
        // The empty view is set only when the list has no rows.
        if (target.size() == 0) {
            adapter.setEmptyView(R.layout.empty_view);
        }
        if (loadingType == 0) {
            loadingType = 1;
            presenter.getSignStudents(class_id, 1);
        }
    }

    @Override
    public void signSuccess() {
        // Reloading both lists moves the signed student to the other page.
        loadStudents();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
