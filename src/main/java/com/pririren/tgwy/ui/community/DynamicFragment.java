/*
 * Shows a vertical list of feed entries built from local data. processLogic fills dynamicBeanList
 * with 20 DynamicBean items that all share one three-item image list, then hands that list to
 * DynamicAdapter under a LinearLayoutManager. The refresh and load-more callbacks only end the
 * SmartRefreshLayout indicators and change no data. View fields are usable between the ButterKnife
 * bind in getLayout and the unbind in onDestroyView.
 */
package com.pririren.tgwy.ui.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseFragment;
import com.pririren.tgwy.ui.community.adapter.DynamicAdapter;
import com.pririren.tgwy.ui.community.bean.DynamicBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态列表
 */
public class DynamicFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshLayout;

    Unbinder unbinder;
    private List<DynamicBean> dynamicBeanList = new ArrayList<>();
    /**
     * Three empty strings, so each entry's nested image list has three items.
     */
    private List<String> dynamicImgs = Arrays.asList("", "", "");

    private DynamicAdapter dynamicAdapter;

    public DynamicFragment() {
        // Required empty public constructor
    }


    /**
     * CommunityFragment creates each of its pages through this factory.
     */
    public static DynamicFragment newInstance(String param1, String param2) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_dynamic, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        // Appends to the existing list, so a second run of processLogic on the same instance would
        // grow it from 20 to 40 entries.
        for (int i = 0; i < 20; i++) {
            DynamicBean dynamicBean = new DynamicBean();
            // Every bean gets the same list instance, so a change made through one bean's images
            // shows in all 20.
            dynamicBean.setImages(dynamicImgs);
            dynamicBeanList.add(dynamicBean);

        }
        // Needs goodsRecycleView, which is non-null only after getLayout has bound it.
        goodsRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicAdapter = new DynamicAdapter(dynamicBeanList);
        dynamicAdapter.bindToRecyclerView(goodsRecycleView);
        goodsRecycleView.setAdapter(dynamicAdapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Ends the load-more indicator at once; nothing is added to dynamicBeanList.
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Ends the refresh indicator at once; the list is not reloaded.
        smartRefreshLayout.finishRefresh();
    }
}
