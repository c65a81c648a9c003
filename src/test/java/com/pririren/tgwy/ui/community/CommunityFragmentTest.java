/*
 * Hosts CommunityFragment in a plain FragmentActivity, selects the 热门 tab, and checks that the
 * pager follows and that the page's feed and its first item's images are filled. Idling the main
 * looper after each step runs the posted work before any view is read.
 */
package com.pririren.tgwy.ui.community;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.home.adapter.FragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on RobolectricTestRunner directly instead of extending a test base, so no login or backend
 * seeding happens first.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Test
    public void browsesFeedByTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CommunityFragment()).commitNow();
        // commitNow adds the fragment at once, and the idle then runs what its views post.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(5, tabs.getTabCount());
        assertEquals("热门", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // The page comes from the adapter's getItem and its view is read, so this relies on
        // getItem returning the fragment the pager already shows.
        DynamicFragment page = (DynamicFragment) ((FragmentAdapter) pager.getAdapter()).getItem(1);
        RecyclerView feed = page.getView().findViewById(R.id.goods_recycleView);
        // The feed holds 20 items, and the first item's nested image list holds 3.
        assertEquals(20, feed.getAdapter().getItemCount());
        RecyclerView images = feed.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.dynamic_img_recycleView);
        assertEquals(3, images.getAdapter().getItemCount());
    }
}
