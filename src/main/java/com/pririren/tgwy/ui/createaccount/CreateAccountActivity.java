/*
 * Registers a campus: the user fills the text fields, picks a province, city and district from a
 * three-level picker built from the bundled province.json, picks a map point, and chooses a square
 * cropped logo. Save checks the fields and uploads the logo to object storage under a time-based
 * key. Only after that upload succeeds does it hand the filled CreateAccountBean to the presenter.
 * The stored user token decides between creating a campus and adding one to the account. The
 * presenter answers through createSuccess, getMsgSuccess and onError.
 */
package com.pririren.tgwy.ui.createaccount;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.mine.set.LoacationMapActivity;
import com.pririren.tgwy.ui.mine.userinfo.JsonBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.EventBusUtils;
import com.pririren.tgwy.util.GetJsonDataUtil;
import com.pririren.tgwy.util.TimeCountUtil;
import com.pririren.tgwy.util.ossoperator.OSSOperUtils;
import com.pririren.tgwy.util.utilcode.KeyboardUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements the contract's View so that the presenter created in processLogic can call back into
 * this screen.
 */
public class CreateAccountActivity extends BaseActivity implements CreateAccountContract.View {

    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_school_name)
    EditText etSchoolName;
    @BindView(R.id.et_schoolmaster_name)
    EditText etSchoolmasterName;
    @BindView(R.id.et_connect_phone)
    EditText etConnectPhone;
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.et_near_school)
    EditText etNearSchool;
    @BindView(R.id.et_email_address)
    EditText etEmailAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_school_logo)
    CircleImageView ivSchoolLogo;
    /**
     * Result of the last image pick. Only element 0 is used: its cropped file path serves both the
     * preview and the upload. It stays null until a pick succeeds, which save checks.
     */
    private List<LocalMedia> selectList;
    private Intent intent;
    /**
     * Coordinates from the map picker. They stay 0 if no map point came back, and save then sends
     * "0.0" for both.
     */
    private double lat;
    private double lng;
    private String address;
    private CreateAccountContract.Presenter presenter;
    private boolean isLoaded = false;
    /**
     * Three parallel lists filled by initJsonData. Entry i of options2Items holds the city names
     * of province i, and options3Items.get(i).get(c) holds the districts of that city, so the
     * picker's three indices address matching entries.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Parts of the last picker selection, kept apart from the joined text shown in tvSelectArea.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    /**
     * Rebuilt on every save tap. The upload callback reads this field to set the avatar key before
     * passing the bean on.
     */
    private CreateAccountBean accountBean;
    /**
     * Both storage permissions are requested together before the gallery opens.
     */
    String[] storagePermission = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected void loadViewLayout() {
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the inflated layout.
        setContentView(R.layout.activity_create_account);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("创建校区");
        // Region data is loaded synchronously before the presenter is created, so the picker lists
        // are filled before the area row can first be tapped.
        initJsonData();
        presenter = new CreateAccountPresenter(this, this);
    }


    @OnClick({R.id.iv_school_logo, R.id.tv_get_code, R.id.tv_select_area, R.id.tv_save, R.id.rl_select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Sends the phone field as entered. The presenter rejects an empty number itself,
                // and on success getMsgSuccess starts the countdown.
                presenter.getMsgCode(etConnectPhone.getText().toString(), 5);
                break;
            case R.id.tv_select_area://选择区域
                KeyboardUtils.hideSoftInput(CreateAccountActivity.this);//关闭手机键盘
                selectAddress();
                break;
            case R.id.iv_school_logo:
                RxPermissions rxPermissions = new RxPermissions(CreateAccountActivity.this); // where this is an Activity or Fragment instance
                // RxPermissions emits a single true only when every requested permission is
                // granted, so one denied permission leads to the toast branch.
                rxPermissions.request(storagePermission)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {//如果权限通过
                                    // The pick comes back through onActivityResult under
                                    // PictureConfig.CHOOSE_REQUEST.
                                    PictureSelector.create(CreateAccountActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .maxSelectNum(1)
                                            .enableCrop(true)// 是否裁剪 true or false
                                            .isCamera(true)// 是否显示拍照按钮 true or false
                                            .selectionMode(PictureConfig.SINGLE)
                                            .compress(false)// 是否压缩 true or false
                                            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                            .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                                            .minSelectNum(1)
                                            .imageSpanCount(4)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    ToastUtils.showShort("权限被禁止，保存失败");
                                }
                            }
                        });
                break;
            case R.id.rl_select_address:
                // The map screen replies through onActivityResult with
                // Constants.SELECT_ADDRESS_RESULT_CODE and the lat, lng and address extras.
                intent = new Intent(this, LoacationMapActivity.class);
                startActivityForResult(intent, Constants.SELECT_ADDRESS_REQUEST_CODE);
                break;
            case R.id.tv_save:
                // A new bean is filled from the current field values on each tap before any check
                // runs, so a failed check returns before anything is uploaded or sent.
                accountBean = new CreateAccountBean();
                accountBean.setName(etSchoolName.getText().toString());
                accountBean.setNickname(etSchoolmasterName.getText().toString());
                accountBean.setMobile(etConnectPhone.getText().toString());
                accountBean.setCode(etMsgCode.getText().toString());
                accountBean.setArea(tvSelectArea.getText().toString());
                accountBean.setAddress(tvDetailAddress.getText().toString());
                accountBean.setLat(String.valueOf(lat));
                accountBean.setLng(String.valueOf(lng));
                accountBean.setNear_school(etNearSchool.getText().toString());
                accountBean.setEmail(etEmailAddress.getText().toString());

                // Checks run in form order and stop at the first empty value with a toast, so the
                // user sees one message at a time.
                if (TextUtils.isEmpty(accountBean.getName())) {
                    ToastUtils.showShort("请输入校区名字");
                    return;
                }
                if (TextUtils.isEmpty(accountBean.getNickname())) {
                    ToastUtils.showShort("请输入校长姓名");
                    return;
                }
                if (TextUtils.isEmpty(accountBean.getMobile())) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(accountBean.getCode())) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(accountBean.getArea())) {
                    ToastUtils.showShort("请选择所在地区");
                    return;
                }
                // tvDetailAddress is filled only from the map result in this class, so this check
                // also requires a map pick.
                if (TextUtils.isEmpty(accountBean.getAddress())) {
                    ToastUtils.showShort("请输入详细地址");
                    return;
                }
                if (TextUtils.isEmpty(accountBean.getAddress())) {
                    ToastUtils.showShort("请标记详细地址");
                    return;
                }
                if (TextUtils.isEmpty(accountBean.getNear_school())) {
                    ToastUtils.showShort("请输入附近小学名称");
                    return;
                }
                if (TextUtils.isEmpty(accountBean.getEmail())) {
                    ToastUtils.showShort("请输入邮箱");
                    return;
                }
                // The logo is required, and selectList is only set by a successful gallery pick.
                if (selectList == null || selectList.size() == 0) {
                    ToastUtils.showShort("请上传校区logo");
                    return;
                }
                progressDialog.setTitle("创建中...");
                progressDialog.show();
                // The timestamp is taken once and reused for both the upload key and the avatar,
                // so the two always match; for 12345 the key is "logo/12345logo.jpg".
                long currentTime = System.currentTimeMillis();
                //上传logo
                OSSOperUtils.newInstance(this).putObjectMethod("logo/" + currentTime + "logo.jpg", selectList.get(0).getCutPath(), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                        // The dialog closes here, before the account request starts.
                        progressDialog.dismiss();
                        accountBean.setAvatar("logo/" + currentTime + "logo.jpg");
                        // The presenter call is posted to the UI thread, so it runs there
                        // whichever thread the upload callback arrives on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty token selects CreateAccount. A present token selects
                                // addSchool, which also sends the token. Both end in createSuccess
                                // when the request succeeds.
                                if (TextUtils.isEmpty(AccountUtils.getUserToken())) {
                                    //创建校区
                                    presenter.CreateAccount(accountBean);
                                } else {
                                    //添加校区
                                    presenter.addSchool(accountBean);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // On upload failure nothing is sent to the server and the form stays
                        // filled, so save can be tapped again.
                        progressDialog.dismiss();
                        ToastUtils.showShort("logo上传失败");
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both requests are started from this screen with startActivityForResult; other request
        // codes are ignored.
        switch (requestCode) {
            case Constants.SELECT_ADDRESS_REQUEST_CODE:
                if (resultCode == Constants.SELECT_ADDRESS_RESULT_CODE) {
                    // Missing extras fall back to 0 for the coordinates. A missing address comes
                    // back null and leaves the view empty.
                    if (data != null) {
                        //地图选点返回的经纬度和地址
                        lat = data.getDoubleExtra("lat", 0);
                        lng = data.getDoubleExtra("lng", 0);
                        address = data.getStringExtra("address");
                        tvDetailAddress.setText(address);
                    }
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                // A cancelled pick leaves selectList and the preview as they were.
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The decoded bitmap is only a preview. If reading fails the preview stays
                    // unchanged, but selectList still holds the new pick, so save uploads that
                    // path.
                    try {
                        // 裁剪后图片的文件流
                        FileInputStream fis = new FileInputStream(selectList.get(0).getCutPath());
                        // 把文件流解析成bitmap
                        Bitmap bitmap = BitmapFactory.decodeStream(fis);
                        fis.close();
                        ivSchoolLogo.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 选择省市区
     */
    private void selectAddress() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CreateAccountActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                tvSelectArea.setText(tx);
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                county = options3Items.get(options1).get(options2).get(options3);
            }
        })
                .setTitleText("地区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.color_blue))
                .setSubmitColor(getResources().getColor(R.color.color_blue))
                .setContentTextSize(20)
                .build();

        // The three lists must stay parallel as initJsonData builds them, or the nested lookups in
        // the listener would go out of range.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    //读取json文件
    private void initJsonData() {
        //获取string类型的json字符串
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        //解析json数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        // The parsed province list becomes the first column directly. The loops below derive the
        // city and district columns from it, one entry per province and one per city.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据,建议添加空字符串,防止数据为null 导致三个选项长度不匹配造成崩溃.

                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city with no district data still gets one empty district, so the third
                    // column has a valid index 0 for it.
                    City_AreaList.add("");

                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        isLoaded = true;
    }


    /**
     * Parses the file text as a JSON array and maps each element to JsonBean with Gson. Any
     * exception is caught and printed, and the entries parsed before it are still returned, so
     * unreadable data yields a shorter or empty list and a shorter or empty picker.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public void createSuccess() {
        // Posts the refresh event so any subscriber to EVENT_REFRESH_SCHOOL_LIST can reload, then
        // closes this screen.
        EventBusUtils.post(new EventBusUtils.EventMessage<>(EventBusUtils.EventCode.EVENT_REFRESH_SCHOOL_LIST));
        finish();
    }

    @Override
    public void onEmpty() {

    }

    /**
     * Called after the code request succeeds. Each call attaches a new countdown object to the
     * code button.
     */
    @Override
    public void getMsgSuccess() {
        //启动验证码倒计时
        new TimeCountUtil(this, 60000, 1000, tvGetCode).start();
    }

    @Override
    public void onError() {
        // Called by the presenter when a request fails. It only hides the dialog and leaves the
        // form as it was for another try.
        progressDialog.dismiss();
    }

}
