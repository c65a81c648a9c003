/*
 * Screen for adding or renaming a course. An optional serializable "course_item_bean" extra
 * prefills the name; otherwise an empty bean is created. Saving copies the typed name into the
 * bean and sends the name and the bean's id to the presenter; on success it sets
 * ADD_COURSE_RESULT_CODE and closes.
 */
package com.pririren.tgwy.ui.infomanager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.infomanager.bean.CourseItemBean;
import com.pririren.tgwy.ui.infomanager.contract.CourseContract;
import com.pririren.tgwy.ui.infomanager.presenter.CoursePresenter;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.FastClickUtils;
import com.pririren.tgwy.util.utilcode.KeyboardUtils;

import java.util.List;

/**
 * 添加课程
 */
public class AddCourseActivity extends BaseActivity implements CourseContract.View {


    @BindView(R.id.et_course_name)
    EditText etCourseName;
    @BindView(R.id.btn_save)
    TextView btnSave;
    private CourseItemBean courseItemBean;
    private CourseContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_course);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("添加课程");
        // Without the extra, a new bean is made so that save can read a name and id from a bean in
        // either case.
        courseItemBean = (CourseItemBean) getIntent().getSerializableExtra("course_item_bean");
        if (courseItemBean != null) {
            etCourseName.setText(courseItemBean.getName());
        } else {
            courseItemBean = new CourseItemBean();
        }
        presenter = new CoursePresenter(this, this);

    }

    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_save) {
            KeyboardUtils.hideSoftInput(this);
            // Repeated taps are dropped so one press sends a single request.
            if (FastClickUtils.isMultiClick()) {
                return;
            }
            // The name is stored in the bean and then read back, so the bean and the request carry
            // the same text. The name is not checked for being empty here.
            courseItemBean.setName(etCourseName.getText().toString());
            presenter.editCouse(courseItemBean.getName(), courseItemBean.getId());
        }
    }

    @Override
    public void showCourseList(List<CourseItemBean> courseInfoBeans) {

    }

    /**
     * The result code tells the opening screen that the course list changed.
     */
    @Override
    public void editSuccess() {
        setResult(Constants.ADD_COURSE_RESULT_CODE);
        finish();
    }

    @Override
    public void delSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
