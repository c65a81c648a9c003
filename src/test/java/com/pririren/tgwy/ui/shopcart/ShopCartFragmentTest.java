/*
 * Puts ShopCartFragment into a bare FragmentActivity under Robolectric, with no login or backend.
 * openCart() checks that the fragment lists ten goods on its own. The tests tap row buttons and
 * the manage and confirm buttons, reading counts and item totals in between. Every tap is followed
 * by a main-looper idle, so taps arrive one at a time as the fragment expects.
 */
package com.pririren.tgwy.ui.shopcart;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pririren.tgwy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopCartFragmentTest {
    private FragmentActivity activity;
    private RecyclerView list;

    @Before
    public void openCart() {
        // The plain FragmentActivity only hosts the fragment; the fragment supplies the list.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, and the idle then runs what it posted, so the list
        // is filled before the size check.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ShopCartFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.cart_goods_recycle);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void countCannotGoBelowOne() {
        // A count of 1 cannot go lower: the tap shows a toast and leaves 1.
        click(0, R.id.btn_reduce_count);
        assertEquals("该宝贝不能再减少了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", count(0));
    }

    @Test
    public void changesCountAndDeletesTickedGoods() {
        // Two taps from 1 give 1 + 1 + 1 = 3.
        click(0, R.id.btn_add_count);
        click(0, R.id.btn_add_count);
        assertEquals("3", count(0));
        click(1, R.id.iv_is_check);

        TextView manage = activity.findViewById(R.id.btn_operate_cart);
        TextView confirm = activity.findViewById(R.id.tv_confirm_operate);
        // Manage mode relabels the buttons: manage reads 完成 and confirm reads 删除.
        tap(manage);
        assertEquals("完成", manage.getText().toString());
        assertEquals("删除", confirm.getText().toString());
        // Only the ticked row 1 is deleted, so 9 remain and row 0 keeps its count of 3.
        tap(confirm);
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("3", count(0));

        // Select-all followed by delete empties the cart.
        tap(activity.findViewById(R.id.cb_check_all));
        tap(confirm);
        assertEquals(0, list.getAdapter().getItemCount());
        // Leaving manage mode turns the confirm button back into 提交.
        tap(manage);
        assertEquals("提交", confirm.getText().toString());
    }

    /** Clicks, then runs the main looper (ButterKnife takes the next click only after that). */
    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // Returns null for a row that is not laid out, so only visible positions can be used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int position, int id) {
        tap(row(position).findViewById(id));
    }

    private String count(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_cart_goods_count)).getText().toString();
    }
}
