/*
 * Shows a sign-in share poster. processLogic creates a presenter with this activity as its view
 * and requests a poster at once; showSignPoster fills the background image, day count and text.
 * Tapping ll_switch_content requests another poster and btn_finish closes the screen. ll_to_share
 * is bound but has no switch case, so tapping it does nothing.
 */
package com.pririren.tgwy.ui.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.sign.bean.SharePosterBean;
import com.pririren.tgwy.util.XImage;

/**
 * 签到分享页
 */

public class SignShareActivity extends BaseActivity implements MasterSignContract.View {

    @BindView(R.id.ll_switch_content)
    LinearLayout llSwitchContent;
    @BindView(R.id.ll_to_share)
    LinearLayout llToShare;
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.sign_day_count)
    TextView signDayCount;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private MasterSignContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sign_share);
        // Binding must follow setContentView so the ids resolve.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {

        presenter = new MasterSignPresenter(this, this);
        // A poster is requested as soon as the screen opens.
        presenter.signSharePoster();
    }


    @OnClick({R.id.btn_finish, R.id.ll_switch_content, R.id.ll_to_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_switch_content:
                // Each tap asks for a new poster, whose fields replace the current ones in
                // showSignPoster.
                presenter.signSharePoster();
                break;
            case R.id.btn_finish:
                finish();
                break;
        }
    }

    @Override
    public void showSchoolInfo(SchoolInfoBean schoolInfoBean) {

    }

    @Override
    public void signSuccess() {

    }

    @Override
    public void showSignPoster(SharePosterBean posterBean) {
        XImage.loadImage(bgImg, posterBean.getBackground());
        signDayCount.setText(posterBean.getDay_count());
        tvContent.setText(posterBean.getContent());
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
