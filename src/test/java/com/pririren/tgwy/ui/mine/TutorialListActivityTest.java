/*
 * Checks that TutorialListActivity lists three tutorials and that the first has the expected
 * title. Tapping the second row starts WebViewActivity with that tutorial's title and URL. The
 * page at that URL, fetched straight from the test backend, must contain the expected text.
 * AboutActivity's title is checked separately.
 */
package com.pririren.tgwy.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.WebViewActivity;
import com.pririren.tgwy.ui.mine.set.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tutorials (the list and a tutorial's page) and AboutActivity. */
public class TutorialListActivityTest extends MineTestBase {
    @Test
    public void opensTutorialPage() throws Exception {
        head();
        TutorialListActivity tutorials = Robolectric.buildActivity(TutorialListActivity.class).setup().get();
        settle();
        RecyclerView list = tutorials.findViewById(R.id.tutorial_recycle);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView first = row(list, 0).findViewById(R.id.tv_name);
        assertEquals("如何创建校区并添加老师", first.getText().toString());
        // Row 1 is the second tutorial, so the title below belongs to it, not to the first row
        // checked above.
        click(row(list, 1));
        Intent page = shadowOf(tutorials).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("如何设置签到规则", page.getStringExtra("title"));
        // The host in the URL is swapped for the test backend's base URL, so the page is fetched
        // from that backend with a plain OkHttpClient outside the app.
        String url = page.getStringExtra("url").replace("https://app.example", backend.baseUrl());
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html.contains("签到老师"));
    }

    @Test
    public void aboutShowsItsTitle() throws Exception {
        head();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // No settle() is needed, since the title is checked straight after setup.
        assertEquals("关于我们", text(about, R.id.tv_title));
    }
}
