/*
 * Runs a teacher attendance screen that signs in and out under a chosen sign rule, using the
 * device's map position. On start it asks the presenter for the teacher's rules. showRules picks
 * the first rule and starts a location fix, and each fix in MyLocationListener clears the map,
 * marks the device and asks the presenter for that day's sign info for sign_rule_id. showSignInfo
 * then draws the workplace marker, the status labels and the button look, and starts a one-second
 * clock. The sign button sends the latest fix, and a successful sign-in or sign-out asks for a new
 * fix, which in turn reloads the sign info.
 */
package com.pririren.tgwy.ui.sign;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.login.LoginBean;
import com.pririren.tgwy.ui.mine.set.bean.SignRuleBean;
import com.pririren.tgwy.ui.sign.bean.TeaSignInfoBean;
import com.pririren.tgwy.ui.signcalendar.SelectSignRuleAdapter;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.utilcode.TimeUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.CircleImageView;
import com.pririren.tgwy.widget.SignTipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the View side of TeaSignContract: the presenter answers through showRules, showSignInfo,
 * signInSuccess and signOutSuccess, and this class calls back into it for rules, sign info and
 * signing.
 */
public class TeacherSignActivity extends BaseActivity implements TeaSignContract.View {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.btn_sign)
    FrameLayout btnSign;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgright)
    ImageView imgright;
    @BindView(R.id.tv_teacher_class_type)
    TextView tvTeacherClassType;
    @BindView(R.id.rll_title)
    LinearLayout rllTitle;
    @BindView(R.id.iv_teacher_avatar)
    CircleImageView ivTeacherAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_today_date)
    TextView tvTodayDate;
    @BindView(R.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;
    @BindView(R.id.tv_sign_come_time)
    TextView tvSignComeTime;
    @BindView(R.id.tv_sign_leave_time)
    TextView tvSignLeaveTime;
    @BindView(R.id.tv_rule_come_time)
    TextView tvRuleComeTime;
    @BindView(R.id.tv_rule_leave_time)
    TextView tvRuleLeaveTime;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.restart_location)
    LinearLayout restartLocation;
    @BindView(R.id.tv_sign_tip)
    TextView tvSignTip;
    @BindView(R.id.tv_location_address2)
    TextView tvLocationAddress2;
    @BindView(R.id.iv_sign_in_status)
    ImageView signInStatusView;
    @BindView(R.id.iv_sign_out_status)
    ImageView signOutStatusView;
    private LoginBean loginBean;
    /**
     * Sign state for the current rule and day; it is null until the first showSignInfo, and the
     * sign button ignores taps while it is null.
     */
    private TeaSignInfoBean msignInfoBean;
    /**
     * Created in processLogic and cancelled in onDestroy; it carries the one-second clock task.
     */
    private Timer timer;
    private Date mDate;
    private LocationClient mLocationClient;
    private BaiduMap mBaiduMap;
    private PopupWindow popupWindow;
    /**
     * Latest device fix in bd09ll coordinates, sent as strings with sign-in and sign-out; as
     * double fields they hold 0.0 until the first fix arrives.
     */
    private double lat;
    private double lng;
    /**
     * Id of the checked rule, set to the first rule by showRules and to the tapped rule by the
     * popup; every sign-info, sign-in and sign-out request passes it.
     */
    private String sign_rule_id;
    private TeaSignContract.Presenter presenter;
    private SelectSignRuleAdapter signRuleAdapter;
    /**
     * The same list object backs signRuleAdapter, so clearing or refilling it changes what the
     * popup lists.
     */
    private List<SignRuleBean> signRuleBeanList = new ArrayList<>();
    /**
     * Workplace position parsed from the sign info; the marker click handler compares tapped
     * markers against it.
     */
    private LatLng workLoacal;
    private OverlayOptions ooA;
    /**
     * Text of the map bubble: either the workplace address or the fixed label for the device
     * position.
     */
    private String tipInfo = "我的位置";
    /**
     * Clock text in HH:mm:ss, refreshed each second by the timer task and shown in the success
     * dialog.
     */
    private String signTime;
    String perm[] = {Manifest.permission.ACCESS_FINE_LOCATION};
    private UiSettings mUisetting;
    private MyLocationListener myLocationListener;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacher_sign);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("");
        tvTitle.setText("全职托管考勤签到");
        presenter = new TeaSignPresenter(this, this);
        // Rules come back asynchronously through showRules; the title set above stays on screen
        // until then.
        presenter.getSignRuleList(AccountUtils.getUserId());
        loginBean = AccountUtils.getUser();
        XImage.headImage(ivTeacherAvatar, loginBean.getAvatar());
        tvTeacherName.setText(loginBean.getNickname());
        mDate = new Date();
        tvTodayDate.setText(TimeUtils.date2String(mDate, new SimpleDateFormat("yyyy年MM月dd日")));
        signTime = TimeUtils.date2String(mDate, new SimpleDateFormat("HH:mm:ss"));
        tvNowTime.setText(signTime);
        // The timer stays idle here; showSignInfo schedules the clock task on it.
        timer = new Timer();
        // setCompoundDrawables needs bounds, so they are set to the drawable's minimum size before
        // it is attached; the arrow marks the title as the rule picker.
        Drawable drawable = getResources().getDrawable(R.mipmap.sanj);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawables(null, null, drawable, null);
        tvTitle.setCompoundDrawablePadding(5);
        initPopupWindow();
        imgright.setImageResource(R.mipmap.share);
        imgright.setVisibility(View.VISIBLE);

        mBaiduMap = mapView.getMap();
        //设置隐藏指南针
        mUisetting = mBaiduMap.getUiSettings();
        mUisetting.setCompassEnabled(false);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // The client is only configured here; nothing starts it until requestLocation.
        mLocationClient = new LocationClient(this);
        //注册监听器
        myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //打开Gps
        option.setOpenGps(true);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //设置需要地址信息
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        //可选，是否需要周边POI信息，如果需要获得周边POI信息，此处必须为true
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程
        option.setIgnoreKillProcess(false);
        //可选，设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        //可选，设置是否允许模拟GPS
        option.setEnableSimulateGps(false);
        //设置定位的相关配置参数
        mLocationClient.setLocOption(option);

        // A fix is asked for only after the location permission is granted; on denial a toast and
        // failure text stand in for the address.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(perm)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            requestLocation();
                        } else {
                            ToastUtils.showShort("权限被禁止，信息获取失败");
                            tvLocationAddress.setText("获取定位信息失败");
                            tvLocationAddress2.setText("(获取定位信息失败)");
                        }
                    }
                });

        // Tapping the workplace marker puts its address in the bubble; any other marker gets the
        // fixed device-position label.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.getPosition() == workLoacal) {
                    tipInfo = msignInfoBean.getAddress();
                } else {
                    tipInfo = "我的位置";
                }
                resetTopWindow(tipInfo, marker.getPosition());
                return false;
            }
        });
    }

    /**
     * Builds the rule picker once; the adapter is bound to signRuleBeanList while it is still
     * empty and is refilled later by showRules.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_teach_type_layout, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.class_type_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        signRuleAdapter = new SelectSignRuleAdapter(signRuleBeanList);
        signRuleAdapter.bindToRecyclerView(recyclerView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        signRuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every rule is unchecked before the tapped one is checked, so exactly one stays
                // checked. The title, class label and sign_rule_id then follow the tapped rule,
                // and requestLocation fetches a fresh fix whose callback reloads the sign info for
                // that rule.
                for (int i = 0; i < signRuleBeanList.size(); i++) {
                    signRuleBeanList.get(i).setChecked(false);
                }
                signRuleBeanList.get(position).setChecked(true);
                signRuleAdapter.notifyDataSetChanged();
                tvTitle.setText(signRuleBeanList.get(position).getName() + "考勤签到");
                sign_rule_id = signRuleBeanList.get(position).getId();
                tvTeacherClassType.setText(signRuleBeanList.get(position).getName());
                requestLocation();
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Resets the list, then makes the first rule current. A null or empty result shows a toast and
     * closes the screen, since no sign is possible without a rule.
     */
    @Override
    public void showRules(List<SignRuleBean> signRuleBeans) {
        signRuleBeanList.clear();
        if (signRuleBeans != null && signRuleBeans.size() > 0) {
            signRuleBeanList.addAll(signRuleBeans);
            signRuleBeanList.get(0).setChecked(true);
            signRuleAdapter.setNewData(signRuleBeanList);
            sign_rule_id = signRuleBeanList.get(0).getId();
            tvTitle.setText(signRuleBeanList.get(0).getName() + "考勤签到");
            tvTeacherClassType.setText(signRuleBeanList.get(0).getName());
            // A fix that came before the rules fetched no sign state: ask again, as the popup does.
            requestLocation();
        } else {
            tvTitle.setText("考勤");
            ToastUtils.showShort("还未设置签到规则，无法签到");
            finish();
        }
    }

    /**
     * Renders the sign state. A null bean still replaces msignInfoBean, so the button goes inert,
     * but the views keep what they showed before.
     */
    @Override
    public void showSignInfo(TeaSignInfoBean signInfoBean) {
        msignInfoBean = signInfoBean;
        if (msignInfoBean != null) {
            // First tick after one second, then one every second. Each tick runs on the UI thread,
            // refreshes mDate and signTime, and switches the button look once the on-time stamp
            // has passed without a sign-in.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDate = new Date();
                            // The stamps are compared in seconds. For example, with an on-time
                            // stamp of 1000, a tick at 1001 while still not signed in switches to
                            // the late background.
                            long nowTimestemp = System.currentTimeMillis() / 1000;
                            if (msignInfoBean.getSign_in_time().equals("未签到") && nowTimestemp > msignInfoBean.getOn_time_stamp()) {
                                btnSign.setBackgroundResource(R.mipmap.home_bg_xz);
                            }
                            signTime = TimeUtils.date2String(mDate, new SimpleDateFormat("HH:mm:ss"));
                            tvNowTime.setText(signTime);
                        }
                    });
                }
            }, 1000, 1000);

            // The same late check at render time, which also needs the sign-out to be outstanding;
            // every other case gets the normal background.
            long nowTimestemp = System.currentTimeMillis() / 1000;
            if (msignInfoBean.getSign_in_time().equals("未签到") && nowTimestemp > msignInfoBean.getOn_time_stamp()
                    && msignInfoBean.getSign_out_time().equals("未签退")) {
                btnSign.setBackgroundResource(R.mipmap.home_bg_xz);
            } else {
                btnSign.setBackgroundResource(R.mipmap.dkbj);
            }
            // Grey text with the unfilled icon marks a step not yet done, and black text with the
            // other icon marks it done; the sign-in and sign-out halves are judged separately.
            if (msignInfoBean.getSign_in_time().equals("未签到")) {
                tvSignStatus.setText("未上班");
                tvSignComeTime.setTextColor(getResources().getColor(R.color.deep_gray));
                tvRuleComeTime.setTextColor(getResources().getColor(R.color.deep_gray));
                signInStatusView.setImageResource(R.mipmap.shang_n);
            } else {
                tvSignStatus.setText("已上班");
                signInStatusView.setImageResource(R.mipmap.shagn);
                tvSignComeTime.setTextColor(getResources().getColor(R.color.black));
                tvRuleComeTime.setTextColor(getResources().getColor(R.color.black));
            }
            if (msignInfoBean.getSign_out_time().equals("未签退")) {
                tvSignLeaveTime.setTextColor(getResources().getColor(R.color.deep_gray));
                tvRuleLeaveTime.setTextColor(getResources().getColor(R.color.deep_gray));
                signOutStatusView.setImageResource(R.mipmap.xia);
            } else {
                tvSignLeaveTime.setTextColor(getResources().getColor(R.color.black));
                tvRuleLeaveTime.setTextColor(getResources().getColor(R.color.black));
                signOutStatusView.setImageResource(R.mipmap.xia_s);
            }
            // The sentinel strings are shown as they are, so a step not yet done reads as its
            // placeholder.
            tvSignComeTime.setText(msignInfoBean.getSign_in_time());
            tvSignLeaveTime.setText(msignInfoBean.getSign_out_time());
            tvRuleComeTime.setText("(上班时间：" + msignInfoBean.getOn_time() + ")");
            tvRuleLeaveTime.setText("(下班时间：" + msignInfoBean.getOff_time() + ")");
            // These locals shadow the lat and lng fields, so the device fix sent with signing
            // stays unchanged; parseDouble throws if the server value is null or not a number.
            double lat = Double.parseDouble(msignInfoBean.getLat());
            double lng = Double.parseDouble(msignInfoBean.getLng());
            workLoacal = new LatLng(lat, lng);
            ooA = new MarkerOptions().position(workLoacal).icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.xiao)).zIndex(4).draggable(true).animateType(MarkerOptions.MarkerAnimateType.drop);
            // It is added after the location callback cleared the map, so the workplace marker
            // sits beside the device marker from the same fix.
            mBaiduMap.addOverlay(ooA);
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory
                    .newLatLngZoom(workLoacal, 18);
            // Centres on the workplace at zoom 18, replacing the move to the device position made
            // in the location callback.
            mBaiduMap.animateMapStatus(statusUpdate);

            tipInfo = msignInfoBean.getAddress();
            resetTopWindow(tipInfo, workLoacal);
        }
    }


    /**
     * Handles each fix: it hides the progress dialog, redraws the device marker, centres the map
     * on it, asks for sign info and writes both address labels.
     */
    class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // The dialog is dismissed before the null checks, so a fix that returns early still
            // hides it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
            // mapView is set to null in onDestroy, so a fix that arrives after teardown stops
            // here.
            if (bdLocation == null || mapView == null) {
                return;
            }
            // Removes every overlay, the workplace marker included; showSignInfo draws it again
            // when the requested sign info arrives.
            mBaiduMap.clear();
            lat = bdLocation.getLatitude();
            lng = bdLocation.getLongitude();
            LatLng llA = new LatLng(lat, lng);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sign info needs a rule id, so it is asked for only once showRules has filled
                    // the list.
                    if (signRuleBeanList.size() > 0) {
                        presenter.getTeaSignInfo(sign_rule_id, AccountUtils.getUserId(), TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")));
                    }
                }
            });
            OverlayOptions loacal = new MarkerOptions().position(llA).icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.adress)).zIndex(4).draggable(true);
            mBaiduMap.addOverlay(loacal);
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory
                    .newLatLngZoom(llA, 18);
            mBaiduMap.animateMapStatus(statusUpdate);
            List<Poi> poiList = bdLocation.getPoiList();
            // The first nearby place name is appended to the street when one is known; otherwise
            // the street alone is shown.
            if (poiList != null && poiList.size() > 0) {
                tvLocationAddress.setText("您当前位置" + bdLocation.getStreet() + poiList.get(0).getName());
                tvLocationAddress2.setText("(" + bdLocation.getStreet() + poiList.get(0).getName() + ")");
            } else {
                tvLocationAddress.setText("您当前位置" + bdLocation.getStreet());
                tvLocationAddress2.setText("(" + bdLocation.getStreet() + ")");
            }
        }

    }

    /**
     * Shows the tip dialog with the last clock time and keeps the progress dialog up until the new
     * fix arrives. That fix's callback dismisses the dialog and reloads the sign info, so the
     * button moves on to sign-out.
     */
    @Override
    public void signInSuccess() {
        SignTipDialog dialog = new SignTipDialog(this, signTime, 2);
        dialog.show();
        progressDialog.show();
        requestLocation();
    }

    /**
     * The same refresh as sign-in, without the progress dialog.
     */
    @Override
    public void signOutSuccess() {
        SignTipDialog dialog = new SignTipDialog(this, signTime, 2);
        dialog.show();
        requestLocation();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @OnClick({R.id.tvTitle, R.id.restart_location, R.id.btn_sign, R.id.imgright})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTitle:
                // Opens the rule picker right under the title bar.
                popupWindow.showAsDropDown(rllTitle, 0, 0);
                break;
            case R.id.restart_location:
                // The following requestLocation gets a fresh fix, which also reloads the sign
                // info.
                mBaiduMap.setMyLocationEnabled(true);
                requestLocation();
                break;
            case R.id.btn_sign:
                // The button follows the sign state. Not signed in leads to sign-in; signed in but
                // not out leads to sign-out, with a confirmation before the off-time stamp; both
                // done shows a toast. Before the sign state has loaded the tap does nothing.
                if (msignInfoBean == null) {
                    break;
                }
                if ("未签到".equals(msignInfoBean.getSign_in_time())) {
                    presenter.teaSignIn(sign_rule_id, String.valueOf(lat), String.valueOf(lng));
                } else if ("未签退".equals(msignInfoBean.getSign_out_time())) {
                    long nowTimeStemp = System.currentTimeMillis() / 1000;
                    // Example: with an off-time stamp of 2000 and a current time of 1990, the user
                    // must confirm, and cancelling sends nothing.
                    if (nowTimeStemp < msignInfoBean.getOff_time_stamp()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);

                        builder.setTitle("提示");

                        builder.setMessage("还未到签退时间，是否签退？");

                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.teaSignOut(sign_rule_id, String.valueOf(lat), String.valueOf(lng));
                            }
                        });

                        builder.setNegativeButton("取消", null);
                        builder.show();
                    } else {
                        presenter.teaSignOut(sign_rule_id, String.valueOf(lat), String.valueOf(lng));
                    }
                } else {
                    ToastUtils.showShort("已经打过卡了");
                }
                break;
            case R.id.imgright:
                // Opens the share screen without passing any extras.
                Intent intent = new Intent(this, SignShareActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void clearOverlay() {
        mBaiduMap.clear();
    }

    /**
     * A started client is asked for a new fix, and a stopped one is started so that a fix reaches
     * the registered listener; only a null client reaches the error log.
     */
    private void requestLocation() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            Log.d(TAG, "requestLocation.");
            mLocationClient.requestLocation();
        } else if (mLocationClient != null && !mLocationClient.isStarted()) {
            Log.d(TAG, "locationClient is started : " + mLocationClient.isStarted());
            mLocationClient.start();
        } else {
            Log.e(TAG, "request location error!!!");
        }
    }

    /**
     * Unregisters the listener, then stops the client, and cancels the timer so its task no longer
     * runs; setting mapView to null makes any later location callback return early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        mLocationClient.unRegisterLocationListener(myLocationListener);
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        clearOverlay();
        mapView.onDestroy();
        mapView = null;
        timer.cancel();
        timer = null;
    }

    /**
     * MapView follows the activity lifecycle, so resume is forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Pause is likewise forwarded to the map view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Draws a Button carrying the text into a bitmap and shows it as an info window at the given
     * point, with a y offset of -90; tapping the window hides it.
     */
    private void resetTopWindow(String tipinfo, LatLng llA) {
        Button button = new Button(getApplicationContext());

        button.setBackgroundResource(R.mipmap.bg_loaction);

        button.setText(tipinfo);

        InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), llA, -90, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                mBaiduMap.hideInfoWindow();
            }
        });

        mBaiduMap.showInfoWindow(infoWindow);
    }
}
