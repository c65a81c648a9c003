/*
 * Shows a goods detail screen with a banner of placeholder images, two four-column grids of
 * selectable options (specs and colors), and a quantity counter. processLogic sets up the banner
 * and grids, and initDdata fills the option lists before the adapters are built over them. Each
 * grid's click listener keeps exactly one item checked, and specLastClicked and colorLastClicked
 * track which one. The quantity buttons parse the number currently shown, change it by one and
 * write it back, so the TextView holds the quantity.
 */
package com.pririren.tgwy.ui.home.gooddetail;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.tgwy.R;
import com.pririren.tgwy.base.BaseActivity;
import com.pririren.tgwy.ui.home.bean.SpecBean;
import com.pririren.tgwy.util.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.view_banner)
    Banner viewBanner;
    @BindView(R.id.specifications_recycle)
    RecyclerView specificationsRecycle;
    @BindView(R.id.goods_color_recycle)
    RecyclerView goodsColorRecycle;
    @BindView(R.id.btn_add_to_cart)
    TextView btnAddToCart;

    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;

    /**
     * Mirrors the last quantity written to tvGoodsCount; each click parses the text again rather
     * than reading this field.
     */
    private int count = 0;

    /**
     * Three copies of the same placeholder resource fill the banner.
     */
    private List<Integer> imageList = Arrays.asList(R.mipmap.default_image,
            R.mipmap.default_image,
            R.mipmap.default_image);


    private GoodsSpecAdapter specAdapter;
    private GoodsSpecAdapter colorAdapter;
    private List<SpecBean> specBeanList = new ArrayList<SpecBean>();
    private List<SpecBean> colorBeanList = new ArrayList<SpecBean>();


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        setTitleAndClick("商品详情");
        // The banner switches images every 3000 ms and loads them through GlideImageLoader.
        viewBanner.setImages(imageList).setDelayTime(3000)
                .setImageLoader(new GlideImageLoader()).start();
        // Four columns per row; the six colors fill one row of four and a second row of two.
        specificationsRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        goodsColorRecycle.setLayoutManager(new GridLayoutManager(this, 4));

        specificationsRecycle.setNestedScrollingEnabled(false);
        goodsColorRecycle.setNestedScrollingEnabled(false);

        // This must run before the adapters are built, because they are handed these lists; it
        // checks index 0 in each list, which matches the starting values of the two index fields.
        initDdata();

        specAdapter=new GoodsSpecAdapter(specBeanList);
        colorAdapter=new GoodsSpecAdapter(colorBeanList);

        specAdapter.bindToRecyclerView(specificationsRecycle);
        colorAdapter.bindToRecyclerView(goodsColorRecycle);

        specificationsRecycle.setAdapter(specAdapter);
        goodsColorRecycle.setAdapter(colorAdapter);

        specAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with item 0 checked, tapping item 1 unchecks 0, stores 1 and checks 1.
                // Tapping the item that is already checked changes nothing but still redraws the
                // grid.
                if (specLastClicked!=position){
                    specBeanList.get(specLastClicked).setChecked(false);
                    specLastClicked=position;
                    specBeanList.get(specLastClicked).setChecked(true);
                }
                specAdapter.notifyDataSetChanged();

            }
        });
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-selection rule as the spec grid, applied to the color list and
                // colorLastClicked.
                if (colorLastClicked!=position){
                    colorBeanList.get(colorLastClicked).setChecked(false);
                    colorLastClicked=position;
                    colorBeanList.get(colorLastClicked).setChecked(true);
                }
                colorAdapter.notifyDataSetChanged();
            }
        });

    }
    /**
     * Index of the checked item in each list; starts at 0 to match the items initDdata checks.
     */
    private int specLastClicked=0;
    private int colorLastClicked=0;

    /**
     * Builds two specs and six colors, with the first of each checked.
     */
    private void initDdata() {
        SpecBean sb1=new SpecBean();
        sb1.setChecked(true);
        sb1.setName("青春版");

        SpecBean sb2=new SpecBean();
        sb2.setChecked(false);
        sb2.setName("运动版");

        specBeanList.add(sb1);
        specBeanList.add(sb2);

        SpecBean cb1=new SpecBean();
        cb1.setChecked(true);
        cb1.setName("红色");
        SpecBean cb2=new SpecBean();
        cb2.setChecked(false);
        cb2.setName("黄色");
        SpecBean cb3=new SpecBean();
        cb3.setChecked(false);
        cb3.setName("绿色");
        SpecBean cb4=new SpecBean();
        cb4.setChecked(false);
        cb4.setName("橙色");
        SpecBean cb5=new SpecBean();
        cb5.setChecked(false);
        cb5.setName("蓝色");
        SpecBean cb6=new SpecBean();
        cb6.setChecked(false);
        cb6.setName("黑色");
        colorBeanList.add(cb1);
        colorBeanList.add(cb2);
        colorBeanList.add(cb3);
        colorBeanList.add(cb4);
        colorBeanList.add(cb5);
        colorBeanList.add(cb6);

    }

    @OnClick({R.id.btn_add_goods, R.id.btn_reduce_goods,R.id.btn_add_to_cart})
    public void onViewClicked(View view) {
        // btn_add_to_cart is routed here too but matches no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.btn_reduce_goods:
                // A drop to 0 is clamped back to 1; for example, "1" gives 0, which becomes 1.
                // Text that is not an integer makes parseInt throw NumberFormatException.
                count = Integer.parseInt(tvGoodsCount.getText().toString()) - 1;
                if (count == 0) {
                    count = 1;
                }
                tvGoodsCount.setText(String.valueOf(count));
                break;
            case R.id.btn_add_goods:
                // There is no upper bound on the count.
                count = Integer.parseInt(tvGoodsCount.getText().toString()) + 1;
                tvGoodsCount.setText(String.valueOf(count));
                break;
        }
    }


}
