/*
 * Runs a principal's check-in screen: a ticking clock, a Baidu map showing the device and the
 * school, and a sign button that sends the last known coordinates to the presenter. processLogic
 * sets up the map, a one-second clock timer and the location client, then asks for fine-location
 * permission and starts locating only if it is granted. Each fix reaching MyLocationListener
 * clears the map, asks the presenter for school info, drops a device marker and fills both address
 * labels. showSchoolInfo, a view callback, adds the school marker and centres on it. The fields
 * lat and lng hold the latest fix and are what the sign button submits.
 */
package com.pririren.tgwy.ui.sign;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.ui.sign.bean.SharePosterBean;
import com.pririren.tgwy.util.AccountUtils;
import com.pririren.tgwy.util.XImage;
import com.pririren.tgwy.util.utilcode.TimeUtils;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.pririren.tgwy.widget.CircleImageView;
import com.pririren.tgwy.widget.SignTipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 校长打卡
 */

public class SchoolMasterSignActivity extends BaseActivity implements MasterSignContract.View {


    /**
     * These view fields are assigned by ButterKnife.bind in loadViewLayout and stay null until
     * then.
     */
    @BindView(R.id.iv_school_master_avatar)
    com.pririren.tgwy.widget.CircleImageView ivSchoolMasterAvatar;
    @BindView(R.id.tv_school_master_name)
    TextView tvSchoolMasterName;
    @BindView(R.id.tv_today_date)
    TextView tvTodayDate;
    @BindView(R.id.tv_sign_tip)
    TextView tvSignTip;
    @BindView(R.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R.id.btn_sign)
    FrameLayout btnSign;
    @BindView(R.id.tv_location_address2)
    TextView tvLocationAddress2;
    @BindView(R.id.restart_location)
    LinearLayout restartLocation;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.imgright)
    ImageView imgright;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private MyLocationListener myLocationListener;
    /**
     * Ticks once a second from processLogic; onDestroy cancels it and sets it to null.
     */
    private Timer timer;
    private Date date;
    /**
     * Holds the "HH:mm" text of the latest tick, and is also what the success dialog shows, so the
     * dialog reports the minute last shown on the clock.
     */
    private String signTime;
    private MasterSignContract.Presenter presenter;
    private GeoCoder mCoder;
    /**
     * Overwritten by every location fix and sent as strings by the sign button; before any fix,
     * including after permission is denied, both are 0.0 and sent as "0.0".
     */
    private double lng, lat;
    /**
     * Set only by showSchoolInfo with a non-null bean; the marker click listener reads its
     * address.
     */
    private SchoolInfoBean mschoolInfoBean;
    private UiSettings mUisetting;
    private Marker marker;
    /**
     * Fine location is the only permission requested.
     */
    String perm[] = {

            Manifest.permission.ACCESS_FINE_LOCATION,

    };
    /**
     * School position built in showSchoolInfo; the marker click listener compares clicked
     * positions against this object.
     */
    private LatLng workllA;
    /**
     * Text for the bubble shown when a marker is tapped.
     */
    private String tipInfo = "";

    @Override
    protected void loadViewLayout() {
        // The layout must be set before binding so every bound id can be found.
        setContentView(R.layout.activity_school_master_sign);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("校长打卡");
        imgright.setImageResource(R.mipmap.share);
        imgright.setVisibility(View.VISIBLE);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);


        // Set here so the date label and first clock text appear at once, because the timer's
        // first tick comes only after its 1000 ms delay.
        date = new Date();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the TextView update is posted to
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        date = new Date();
                        // For example, a tick at 9:05:30 gives "09:05"; seconds are dropped, so
                        // the text changes once a minute.
                        signTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                        tvNowTime.setText(signTime);
                    }
                });

            }
        }, 1000, 1000);

        // The pattern gives year, month and day joined by Chinese unit characters.
        tvTodayDate.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy年MM月dd日")));
        signTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
        tvNowTime.setText(signTime);
        // Hides the compass, scale bar and zoom buttons.
        mUisetting = mBaiduMap.getUiSettings();
        mUisetting.setCompassEnabled(false);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        //定位初始化
        mLocationClient = new LocationClient(this);

        myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);

        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//可选，设置是否使用gps
        option.setOpenGps(true);
//可选，设置坐标系，百度坐标系为bd09ll
        option.setCoorType("bd09ll");
//可选，是否需要地址信息
//如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedAddress(true);
//可选，是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationDescribe(true);

//可选，是否需要 POI 结果，可以在BDLocation.getPoiList 里得到
        option.setIsNeedLocationPoiList(true);
//可选，是否需要设备方向结果
        option.setNeedDeviceDirect(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);
        // Options take effect once set on the client, before requestLocation starts it.
        mLocationClient.setLocOption(option);

        //6.0动态权限
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits one Boolean for the whole request, true only if every listed
        // permission is granted; with one entry that means fine location.
        rxPermission.request(perm).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {

                    // On first call the client is not started yet, so this starts it rather than
                    // asking for a single fix.
                    requestLocation();

                } else {
                    // Nothing is requested on denial, so no fix arrives and the labels keep this
                    // failure text.
                    ToastUtils.showShort("权限被禁止，信息获取失败");
                    tvLocationAddress.setText("获取定位信息失败");
                    tvLocationAddress2.setText("(获取定位信息失败)");
                }

            }
        });

        // Tapping any marker replaces the info bubble with one anchored at that marker.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Uses the school address when the clicked position is the very LatLng object
                // stored in workllA, otherwise the fixed "my location" text.
                if (marker.getPosition() == workllA) {
                    tipInfo = mschoolInfoBean.getAddress();
                } else {
                    tipInfo = "我的位置";
                }
                resetTopWindow(tipInfo, marker.getPosition());

                return false;
            }
        });

        // Built with this activity as both context and view.
        presenter = new MasterSignPresenter(this, this);
    }


    @Override
    public void showSchoolInfo(SchoolInfoBean schoolInfoBean) {
        // A null bean is ignored, so no school marker or bubble is added.
        if (schoolInfoBean != null) {
            mschoolInfoBean = schoolInfoBean;
            // Name and avatar come from the logged-in account, not from the school bean.
            tvSchoolMasterName.setText(AccountUtils.getUser().getNickname());
            XImage.headImage(ivSchoolMasterAvatar, AccountUtils.getUser().getAvatar());
            // These locals shadow the fields lat and lng, so the school's coordinates never
            // replace the device position used for signing.
            double lat = Double.parseDouble(schoolInfoBean.getLat());
            double lng = Double.parseDouble(schoolInfoBean.getLng());

            workllA = new LatLng(lat, lng);
//添加 Marker 点位
//设置 marker 图标，是一个 BitmapDescriptor 对象
            OverlayOptions ooA = new MarkerOptions().position(workllA).icon(BitmapDescriptorFactory.fromResource(R.mipmap.xiao)).zIndex(4).draggable(true)
                    .animateType(MarkerOptions.MarkerAnimateType.drop);
            // Sits beside the device marker until the next fix clears the map.
            mBaiduMap.addOverlay(ooA);


            // Centres on the school at zoom 18, taking over from the device-centred animation
            // started on the fix.
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(workllA, 18.0F);
            mBaiduMap.animateMapStatus(statusUpdate);

            resetTopWindow(mschoolInfoBean.getAddress(), workllA);

        }
    }

    @Override
    public void signSuccess() {
        new SignTipDialog(this, signTime, 1).show();
    }

    @Override
    public void showSignPoster(SharePosterBean posterBean) {

    }

    //    定位信息，经纬度
    class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Called for every fix once the client is started; each call rebuilds the map from
         * scratch.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // Skips empty fixes and any fix arriving after onDestroy has set mapView to null.
            if (null == bdLocation || mapView == null) {
                return;
            }
            // Clearing first keeps repeated fixes from stacking markers; the school marker comes
            // back through the school info request below.
            mBaiduMap.clear();
            presenter.getSchoolInfo();//获取学校信息
            lat = bdLocation.getLatitude();
            lng = bdLocation.getLongitude();
            LatLng llA = new LatLng(lat, lng);
            // 构建MarkerOption，用于在地图上添加 Marker
            OverlayOptions ooA = new MarkerOptions().position(llA).icon(BitmapDescriptorFactory.fromResource(R.mipmap.adress)).zIndex(4).draggable(true);
            // 在地图上添加 Marker，并显示
            marker = (Marker) mBaiduMap.addOverlay(ooA);
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(llA, 18.0F);
            mBaiduMap.animateMapStatus(statusUpdate);

            List<Poi> poiList = bdLocation.getPoiList();
            // With POIs the first one's name is appended to the street, e.g. street "A Rd" and POI
            // "B" give "您当前位置A RdB" and "(A RdB)".
            if (poiList != null && poiList.size() > 0) {

                tvLocationAddress.setText("您当前位置" + bdLocation.getStreet() + poiList.get(0).getName());

                tvLocationAddress2.setText("(" + bdLocation.getStreet() + poiList.get(0).getName() + ")");


            } else {
                // Without POIs only the street is shown.
                tvLocationAddress.setText("您当前位置" + bdLocation.getStreet());


                tvLocationAddress2.setText("(" + bdLocation.getStreet() + ")");
            }

        }
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * Reached through the listeners installed by the view binding for these three ids.
     */
    @OnClick({R.id.restart_location, R.id.btn_sign, R.id.imgright})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.restart_location:
                // Re-enables the location layer, then either asks the running client for a fresh
                // fix or starts it.
                mBaiduMap.setMyLocationEnabled(true);
                requestLocation();
                break;
            case R.id.btn_sign:
                // Sends the latest fix, e.g. 39.9 becomes "39.9".
                presenter.toSign(String.valueOf(lat), String.valueOf(lng));
                break;
            case R.id.imgright:
                // Opens the share screen with no extras; it loads its own poster.
                Intent intent = new Intent(this, SignShareActivity.class);
                startActivity(intent);
                break;
        }
    }

    // 清除所有Overlay
    private void clearOverlay() {
        mBaiduMap.clear();
        // Drops the device marker reference so it does not point at a removed overlay.
        marker = null;

    }


    /**
     * 手动触发一次定位请求
     */
    private void requestLocation() {
        // Three cases: a running client gets a one-off fix request, a stopped client is started,
        // and a null client is only logged.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            Log.d(TAG, "requestLocation.");
            mLocationClient.requestLocation();
        } else if (mLocationClient != null && !mLocationClient.isStarted()) {
            Log.d(TAG, "locationClient is started : " + mLocationClient.isStarted());
            // Starting the client delivers fixes to MyLocationListener.
            mLocationClient.start();
        } else
            Log.e(TAG, "request location error!!!");
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: listener, client, location layer, overlays, map view, timer.
        super.onDestroy();
        /**
         * 注销
         */
        mLocationClient.unRegisterLocationListener(myLocationListener);

        /**
         * 停止定位
         */
        mLocationClient.stop();
        /*
          关闭定位图层
         */
        mBaiduMap.setMyLocationEnabled(false);
        /*
          清除地图上所有的覆盖物
         */

        clearOverlay();
        // Setting mapView to null makes any later fix return early in onReceiveLocation.
        mapView.onDestroy();
        mapView = null;
        /**
         * 停止定时器
         */
        timer.cancel();
        timer = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity's resume and pause calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /*
        创建 点击弹窗
     */

    private void setPopupTipsInfo(Marker marker) {

        // Reverse-geocodes the marker's position and shows the resulting address in a bubble at
        // that point.
        LatLng latLng = marker.getPosition();
        // A one-element array lets the anonymous callback store the address, since captured locals
        // must be effectively final.
        final String[] Addr = new String[1];

        //创建地址解析器实例
        GeoCoder geoCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // Forward geocoding is not requested here, so this callback only logs.
                Log.d(TAG, "地理编码信息 ---> \nAddress : " + geoCodeResult.getAddress() + "\ntoString : " + geoCodeResult.toString() + "\ndescribeContents : " + geoCodeResult.describeContents());
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                Addr[0] = reverseGeoCodeResult.getAddress();
                ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                Log.d(TAG, "反地理编码信息 ---> \nAddress : " + Addr[0]
                        + "\nBusinessCircle : " + reverseGeoCodeResult.getBusinessCircle()
                        + "\ncity : " + addressDetail.city + "\ndistrict : " + addressDetail.district
                        + "\nprovince : " + addressDetail.province + "\nstreet : " + addressDetail.street
                        + "\nstreetNumber : " + addressDetail.streetNumber);
                // Collects every POI's address, name and post code into one log line.
                StringBuilder poiInfoBuilder = new StringBuilder();
                List<PoiInfo> poiInfoList = reverseGeoCodeResult.getPoiList();
                if (poiInfoList != null) {
                    poiInfoBuilder.append("\nPoilist size : " + poiInfoList.size());
                    for (PoiInfo p : poiInfoList) {
                        poiInfoBuilder.append("\n\taddress: " + p.address);
                        poiInfoBuilder.append(" name: " + p.name + " postCode: " + p.postCode);
                    }
                }
                Log.d(TAG, "poiInfo --> " + poiInfoBuilder.toString());

                // 创建InfoWindow展示的view
                Button button = new Button(getApplicationContext());
                button.setBackgroundResource(R.mipmap.bg_loaction);
                button.setText(Addr[0]);
                // 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), latLng, -90, new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        // Tapping the bubble hides it.
                        mBaiduMap.hideInfoWindow();//隐藏InfoWindow
                    }
                });
                // 显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);

            }
        });
        // The lookup is asynchronous; the bubble appears only once onGetReverseGeoCodeResult runs.
        geoCoder.reverseGeoCode(option);
    }

    /*
        重置弹出泡泡信息
     */

    private void resetTopWindow(String tipinfo, LatLng llA) {


        // 创建InfoWindow展示的view
        Button button = new Button(getApplicationContext());
        // Same bubble as setPopupTipsInfo, but with the given text and no geocoding.
        button.setBackgroundResource(R.mipmap.bg_loaction);

        button.setText(tipinfo);

        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), llA, -90, new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                mBaiduMap.hideInfoWindow();//隐藏InfoWindow
            }
        });
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }
}
