/*
 * Lets the user pick a place by locating the device with the Baidu location client and showing
 * each fix on a Baidu map. processLogic configures the client and registers a listener, then asks
 * for the location permissions and starts the client only when they are granted. Every fix reaches
 * showLocation, which stores lat, lng and address and redraws the marker. The confirm button hands
 * the stored values back through setResult, and the relocate button asks the running client for a
 * new fix. The map view follows the activity's resume, pause and destroy callbacks.
 */
package com.pririren.tgwy.ui.mine.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.util.Constants;
import com.pririren.tgwy.util.utilcode.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 地图选点: locates the device, marks the point on the map with its address, and on 确定 returns
 * them to the caller (result 2, extras lat, lng, address).
 */
public class LoacationMapActivity extends BaseActivity {
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_right)
    TextView tvConfirm;

    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * lat, lng and address hold the last usable fix. address stays null until the first one
     * arrives, and the confirm button checks exactly that.
     */
    private double lat;
    private double lng;
    private String address;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_loacation_map);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("选择地点");
        baiduMap = mapView.getMap();
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for bd09ll coordinates, the system the Baidu map draws in, so a fix goes straight
        // into LatLng without conversion.
        option.setCoorType("bd09ll");
        // Without this flag getAddrStr would come back empty, and showLocation would fall back to
        // naming the point by its coordinates.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        // The listener is registered before start so that the first fix is delivered. Fixes from
        // requestLocation arrive through this same listener.
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                showLocation(location);
            }
        });
        // The permissions are requested at runtime. When they are denied the client is never
        // started, so relocating does nothing and confirming only shows the "choose a place first"
        // toast.
        new RxPermissions(this).request("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits true here only when every requested permission was
                        // granted.
                        if (granted) {
                            tvAddress.setText("定位中...");
                            locationClient.start();
                        } else {
                            ToastUtils.showShort("权限被禁止，定位失败");
                        }
                    }
                });
    }

    private void showLocation(BDLocation location) {
        // On a null or server-error fix the previous lat, lng and address are kept, so an earlier
        // good fix can still be confirmed.
        if (location == null || location.getLocType() == BDLocation.TypeServerError) {
            tvAddress.setText("定位失败");
            return;
        }
        lat = location.getLatitude();
        lng = location.getLongitude();
        // Without an address for the point, its coordinates name it.
        address = TextUtils.isEmpty(location.getAddrStr())
                ? String.format("%.6f, %.6f", lat, lng) : location.getAddrStr();
        // For example, a fix at 31.2, 121.5 with no address is shown as "31.200000, 121.500000".
        tvAddress.setText(address);
        LatLng point = new LatLng(lat, lng);
        // Clearing first removes the previous marker, so only the latest fix is marked.
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.adress)));
        // Centres the map on the fix at zoom level 17.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 17));
    }

    @OnClick({R.id.tv_right, R.id.tv_relocate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("请先选择地点");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("address", address);
                // The result code is taken from Constants. lat and lng go into the intent as
                // doubles and address as a string.
                setResult(Constants.SELECT_ADDRESS_RESULT_CODE, intent);
                finish();
                break;
            case R.id.tv_relocate:
                // isStarted is false when the permissions were denied or have not yet been
                // granted. In that case the tap is ignored.
                if (locationClient.isStarted()) {
                    tvAddress.setText("定位中...");
                    locationClient.requestLocation();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity's lifecycle calls, hence the forwarding here and in
        // onPause and onDestroy.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops locating before the map view is destroyed, so the client is no longer delivering
        // fixes for a map that is gone.
        locationClient.stop();
        mapView.onDestroy();
        super.onDestroy();
    }
}
