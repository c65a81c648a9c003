/*
 * Shows the teachers of one school as an alphabetically indexed, searchable list with checkable
 * rows, and sends the checked teachers' ids to the presenter as the school's masters. processLogic
 * wires the adapter, index bar and floating-header decoration to one shared list, and the text
 * watcher swaps all three to a filtered list while a query is typed. onResume asks the presenter
 * for the teachers, and showTeacherList refills the full list. The 完成 button gathers checked ids
 * into a comma-joined string. operateSuccess posts EVENT_ADD_MASTER_SUCCESS on the event bus and
 * closes the screen.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.AddTeacherActivity;
import com.pririren.tgwy.ui.mine.set.adapter.SelectMasterInfoAdapter;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.mine.set.bean.TeacherInfoBean;
import com.pririren.tgwy.ui.mine.set.contract.SchoolInfoContract;
import com.pririren.tgwy.ui.mine.set.presenter.SchoolInfoPresenter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.MySuspensionDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 添加校长 页面
 */

public class SelectMasterListActivity extends BaseActivity implements SchoolInfoContract.View {
    @BindView(R.id.et_teacher_name)
    EditText etTeacherName;
    @BindView(R.id.teacher_recycle)
    RecyclerView teacherRecycle;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.tv_right)
    TextView tvConfirm;
    @BindView(R.id.btn_add_info)
    ImageView btnAdd;

    /**
     * Created once in processLogic and reused; setNewData only swaps which list it draws.
     */
    private SelectMasterInfoAdapter infoAdapter;
    /**
     * Full teacher list, refilled in place by showTeacherList so the decoration and index bar keep
     * the same object.
     */
    private List<TeacherInfoBean> teacherInfoBeanList = new ArrayList<>();
    /**
     * Holds references to beans from teacherInfoBeanList, not copies, so toggling a row while
     * filtering also marks the bean that the confirm button later scans.
     */
    private List<TeacherInfoBean> filterInfoList = new ArrayList<>();
    /**
     * Tells the item click handler which list the adapter positions refer to; must match whatever
     * list was last passed to setNewData.
     */
    private boolean isFilter = false;

    private LinearLayoutManager mManager;
    private MySuspensionDecoration mDecoration;
    private SchoolInfoContract.Presenter presenter;
    private String school_id;
    /**
     * Rebuilt on each confirm tap so ids from an earlier tap are not sent twice.
     */
    private List<String> checkedIds = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("添加校长");
        tvConfirm.setText("完成");
        tvConfirm.setVisibility(View.VISIBLE);
        btnAdd.setVisibility(View.VISIBLE);

        // May be null if the caller did not put a school_id extra; it is passed as-is to both
        // presenter calls.
        school_id = getIntent().getStringExtra("school_id");

        presenter = new SchoolInfoPresenter(this,this);
        teacherRecycle.setLayoutManager(mManager = new LinearLayoutManager(this));
        infoAdapter = new SelectMasterInfoAdapter(teacherInfoBeanList);
        infoAdapter.bindToRecyclerView(teacherRecycle);
        // The decoration is built on the same list the adapter shows, and the header count of 0
        // matches the index bar's, so floating letter headers line up with adapter positions.
        teacherRecycle.addItemDecoration(mDecoration = new MySuspensionDecoration(this, teacherInfoBeanList).setHeaderViewCount(0));
        teacherRecycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // With real indexing off, the index bar uses its default index letters, scrolls through
        // mManager, and shows the pressed letter in tvSideBarHint.
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager);

        //进行搜索
        etTeacherName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the query points the index bar, adapter and decoration back at the full
                // list; all three must be switched together or headers and rows fall out of step.
                if (TextUtils.isEmpty(charSequence.toString())){
                    isFilter =false;
                    indexBar.setmSourceDatas(teacherInfoBeanList)
                            .setHeaderViewCount(0)
                            .invalidate();
                    infoAdapter.setNewData(teacherInfoBeanList);
                    mDecoration.setmDatas(teacherInfoBeanList);
                }else {
                    isFilter = true;
                    // Substring match on the show name, case-sensitive and in the full list's
                    // order; for example, the query "Li" keeps "Li Ming" but not "li ming". An
                    // empty result still installs the empty filtered list.
                    filterInfoList.clear();

                    for (int j =0;j<teacherInfoBeanList.size();j++){
                        if (teacherInfoBeanList.get(j).getUser_show_name().contains(charSequence.toString())){
                            filterInfoList.add(teacherInfoBeanList.get(j));
                        }
                    }
                    indexBar.setmSourceDatas(filterInfoList)
                            .setHeaderViewCount(0)
                            .invalidate();
                    infoAdapter.setNewData(filterInfoList);
                    mDecoration.setmDatas(filterInfoList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 搜索时列表显示的是过滤后的数据
                List<TeacherInfoBean> shownList = isFilter ? filterInfoList : teacherInfoBeanList;
                boolean ischecked = shownList.get(position).isCheckStatus();
                shownList.get(position).setCheckStatus(!ischecked);
                infoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reloads each time the screen resumes, including on return from AddTeacherActivity, so a
     * newly added teacher appears; needs presenter and school_id from processLogic.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getTeacherList(2,school_id);
    }

    @Override
    public void showSchoolList(List<SchoolInfoBean> schoolInfoBeans) {

    }

    @Override
    public void setDefaultSuccess() {

    }

    @Override
    public void showSchoolDetail(SchoolInfoBean schoolInfoBean) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void updateSuccess() {

    }

    /**
     * A non-empty result replaces the full list in place and resets the view to it, which also
     * drops any check marks, since the new beans replace the old ones.
     */
    @Override
    public void showTeacherList(List<TeacherInfoBean> teacherInfoBeans) {
        if (teacherInfoBeans!=null&&teacherInfoBeans.size()>0){
            // The full list is shown, so taps read it too.
            isFilter = false;
            teacherInfoBeanList.clear();
            teacherInfoBeanList.addAll(teacherInfoBeans);

            indexBar.setmSourceDatas(teacherInfoBeanList)
                    .setHeaderViewCount(0)
                    .invalidate();
            infoAdapter.setNewData(teacherInfoBeanList);

            mDecoration.setmDatas(teacherInfoBeanList);
        }else {
            // On a null or empty result the previous rows stay, and only the adapter's empty view
            // is set.
            infoAdapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * Both the add button and the 完成 text are routed here by the view binding, which dispatches on
     * the clicked view's id.
     */
    @OnClick({R.id.btn_add_info, R.id.tv_right})
    public void onViewCliced(View view){
        switch (view.getId()){
            case R.id.btn_add_info:
                Intent intent = new Intent(this, AddTeacherActivity.class);
                startActivityForResult(intent,Constants.ADD_TEA_REQUEST_CODE);
                break;
            case R.id.tv_right:
                // Scans the full list, not the filtered one, so teachers checked before or during
                // a search are all included.
                checkedIds.clear();
                for (int i =0;i<teacherInfoBeanList.size();i++){
                    if (teacherInfoBeanList.get(i).isCheckStatus()){
                        checkedIds.add(teacherInfoBeanList.get(i).getUser_id());
                    }
                }
                if (checkedIds.size()==0){
                    ToastUtils.showShort("请选择添加的老师");
                    return;
                }

                // Joins the ids with commas and no trailing comma; for example, ids a, b, c give
                // "a,b,c", and a single id a gives "a".
                StringBuffer teachersBuffer = new StringBuffer();
                if (checkedIds.size()==1){
                    teachersBuffer.append(checkedIds.get(0));
                }else {
                    for (int i =0;i<checkedIds.size();i++){
                        if (i==checkedIds.size()-1){
                            teachersBuffer.append(checkedIds.get(i));
                        }else {
                            teachersBuffer.append(checkedIds.get(i));
                            teachersBuffer.append(",");
                        }
                    }
                }
                String teachers_id = teachersBuffer.toString();
                presenter.operateMaster(school_id,teachers_id,1);
                break;
        }

    }

    /**
     * Event subscribers such as the school detail screen can refresh on this code; the screen then
     * closes without returning a result.
     */
    @Override
    public void operateSuccess() {
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_ADD_MASTER_SUCCESS));
        finish();
    }
}
