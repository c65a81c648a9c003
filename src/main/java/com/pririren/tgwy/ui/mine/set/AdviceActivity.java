/*
 * Collects a feedback message and sends it through CommonPresenter.addAdvice, closing the page
 * once the presenter reports success. The presenter is created in processLogic, and the submit tap
 * is the only thing that sends a request. The remaining CommonContract callbacks are empty.
 */
package com.pririren.tgwy.ui.mine.set;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.mine.set.bean.NoticeBean;
import com.pririren.tgwy.ui.mine.set.bean.NoticeCountBean;
import com.pririren.tgwy.ui.mine.set.bean.TeachListBean;
import com.pririren.tgwy.ui.mine.set.contract.CommonContract;
import com.pririren.tgwy.ui.mine.set.presenter.CommonPresenter;
import com.pririren.tgwy.util.utilcode.ToastUtils;

import java.util.List;

/**
 * 意见反馈
 */
public class AdviceActivity extends BaseActivity implements CommonContract.View {
    @BindView(R.id.et_advice_content)
    EditText etAdviceContent;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    private CommonContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("意见反馈");
        presenter = new CommonPresenter(this, this);
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty and shows
        // the prompt instead of sending a request.
        String content = etAdviceContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入您的建议");
            return;
        }
        // Each valid tap sends a request.
        presenter.addAdvice(content);
    }

    @Override
    public void addSuccess() {
        // Only success closes the page; since onError does nothing, the typed text stays for
        // another try.
        finish();
    }

    /**
     * The list, notice and delete callbacks are not used by this screen.
     */
    @Override
    public void showTeachInfoList(List<TeachListBean> teachListBeans) {

    }

    @Override
    public void showNoticeList(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void showNoticeCount(NoticeCountBean countBean) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
