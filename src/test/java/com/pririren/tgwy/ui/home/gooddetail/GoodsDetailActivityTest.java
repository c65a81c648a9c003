/*
 * Builds GoodsDetailActivity with no extras and checks its edition and colour grids and its count
 * stepper.
 */
package com.pririren.tgwy.ui.home.gooddetail;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pririren.tgwy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Test
    public void choosesEditionColourAndCount() {
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class).setup().get();
        assertEquals("商品详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView specs = activity.findViewById(R.id.specifications_recycle);
        RecyclerView colours = activity.findViewById(R.id.goods_color_recycle);
        // The grids' children are counted right after setup: two editions and six colours are laid
        // out.
        assertEquals(2, specs.getChildCount());
        assertEquals(6, colours.getChildCount());

        // Taps edition 1 and colour 4; afterwards the tapped items show white text and the first
        // items show grey.
        specs.getChildAt(1).performClick();
        colours.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int white = activity.getResources().getColor(R.color.white);
        int grey = activity.getResources().getColor(R.color.color_text);
        assertEquals(grey, spec(specs, 0).getCurrentTextColor());
        assertEquals("运动版", spec(specs, 1).getText().toString());
        assertEquals(white, spec(specs, 1).getCurrentTextColor());
        assertEquals(grey, spec(colours, 0).getCurrentTextColor());
        assertEquals("蓝色", spec(colours, 4).getText().toString());
        assertEquals(white, spec(colours, 4).getCurrentTextColor());

        TextView count = activity.findViewById(R.id.tv_goods_count);
        // Reducing gives 1, and two adds then take the count to 3.
        click(activity, R.id.btn_reduce_goods);
        assertEquals("1", count.getText().toString());
        click(activity, R.id.btn_add_goods);
        click(activity, R.id.btn_add_goods);
        assertEquals("3", count.getText().toString());
    }

    /** ButterKnife ignores a click until the main looper has run after the previous one. */
    private static void click(GoodsDetailActivity activity, int id) {
        // Idling here lets ButterKnife accept the next click.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView spec(RecyclerView grid, int position) {
        // Reads the tv_goods_spec view of the item at that adapter position; the position must
        // already have a view holder.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_goods_spec);
    }
}
