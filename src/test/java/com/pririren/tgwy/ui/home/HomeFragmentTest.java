/*
 * Runs MainActivity as a logged-in head. It checks the dashboard numbers after signs, a comment
 * and fees are seeded through the API. It also checks a dashboard failure that arrives after the
 * screen is destroyed, a banner's Intent and WebView load, a school switch through the dialog, and
 * each shortcut. main is set by openMain and read by text(int), so text works only after openMain.
 */
package com.pririren.tgwy.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.WebViewActivity;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.ui.mine.comment.CommentActivity;
import com.pririren.tgwy.ui.mine.set.SystemNoticeActivity;
import com.pririren.tgwy.ui.sign.SignTestBase;
import com.pririren.tgwy.ui.sign.SchoolMasterSignActivity;
import com.pririren.tgwy.ui.signmanager.SignManagerActivity;
import com.pririren.tgwy.util.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Semaphore;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The head's home: the dashboard, opening a banner, switching school and the shortcuts. */
public class HomeFragmentTest extends HomeTestBase {
    private MainActivity main;

    private MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTodaysSignsCommentsFeesAndExpiry() throws Exception {
        head();
        addTeacher();
        String classId = addClass("小明", "小红");
        // 小明 signs in and 小红 is commented on, so each student and comment pair below reads 1 and
        // 1. The one teacher has not signed.
        postAsUser("/Api/Sign/studentSign", "school_class_id", classId, "student_id", studentId("小明"), "type", "0");
        postAsUser("/Api/Comment/edit", "student_id", studentId("小红"), "school_class_id", classId, "tags", "认真听讲",
                "chinese", "90", "math", "90", "english", "90", "habit", "90", "content", "今天表现很好");
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // end_course_date 2020/01/31 is already past. With this single record the dashboard shows
        // tv_due_end 1 at 100% and tv_due_start 0.
        postAsUser("/Api/Fee/edit", "type", "0", "fee_type_id", "1", "money", "200", "date", today,
                "student_id", studentId("小明"), "school_class_id", classId, "end_course_date", "2020/01/31");
        postAsUser("/Api/Fee/edit", "type", "1", "fee_type_id", "6", "money", "50.5", "date", today,
                "user_id", AccountUtils.getUserId());
        openMain();
        assertEquals("阳光校区", text(R.id.btn_change_school));
        assertEquals("欢迎，王校长！", text(R.id.tv_welcome_view));
        assertEquals("0", text(R.id.tv_tea_has_sign_count));
        assertEquals("1", text(R.id.tv_tea_no_sign_count));
        assertEquals("1", text(R.id.tv_stu_sing_count));
        assertEquals("1", text(R.id.tv_stu_no_sign_count));
        assertEquals("1", text(R.id.tv_has_praise_count));
        assertEquals("1", text(R.id.tv_no_praise_count));
        // The home amounts show no forced decimals (200 and 50.5), unlike the finance screens'
        // two-decimal form.
        assertEquals("200", text(R.id.tv_balance_income));
        assertEquals("50.5", text(R.id.tv_balance_out));
        assertEquals("1", text(R.id.tv_due_end));
        assertEquals("100%", text(R.id.tv_due_end_per));
        assertEquals("0", text(R.id.tv_due_start));
        // notice_dot stays hidden because no notice was seeded.
        assertEquals(View.GONE, main.findViewById(R.id.notice_dot).getVisibility());
    }

    @Test
    public void dashboardFailingAfterTheScreenClosedIsDropped() throws Exception {
        head();
        // The masterHome request is held until the semaphore is released, so its answer arrives
        // only after the screen below is destroyed.
        Semaphore dashboard = SignTestBase.hold("/User/masterHome", true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the request go out before the lifecycle ends.
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        dashboard.release();
        settle();
        // The failure still shows the 网络连接失败 toast after destroy, and handling it on the destroyed
        // screen must not throw.
        assertEquals("网络连接失败", lastToast());
    }

    @Test
    public void bannerOpensItsPage() throws Exception {
        head();
        openMain();
        ViewGroup banner = main.findViewById(R.id.view_banner);
        // The banner's first child is its ViewPager, which holds 2 pages.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        settle();
        click(pager.getChildAt(0));
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The Intent's URL and the WebView's loaded URL share the path but differ in host; the
        // WebView's URL is under backend.baseUrl().
        assertEquals("https://app.example/Api/Index/bannerPage?id=1", intent.getStringExtra("url"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(backend.baseUrl() + "/Api/Index/bannerPage?id=1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void switchSchoolRestartsInChosenSchool() throws Exception {
        head();
        post("/Api/Index/sendSmsCode", "mobile", HEAD, "type", "5");
        // A second school is added for the same head using an SMS code. After logging in again,
        // the home button reads that school.
        postAsUser("/Api/School/add", "name", "明月校区", "mobile", HEAD, "code", smsCode(HEAD, 5));
        login(HEAD, "pass123");
        openMain();
        assertEquals("明月校区", text(R.id.btn_change_school));

        click(main.findViewById(R.id.btn_change_school));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.school_recycle);
        // The dialog lists both schools, with 阳光校区 in row 1.
        assertEquals(2, list.getAdapter().getItemCount());
        View second = row(list, 1);
        assertEquals("阳光校区", ((TextView) second.findViewById(R.id.tv_school_name)).getText().toString());
        click(second);
        settle();

        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so MainActivity starts again in the chosen school.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("阳光校区", AccountUtils.getSchool().getName());
        Row sunny = backend.db().table("schools").first("name", "阳光校区");
        // The backend marks the chosen school as the head's default through membership.is_default.
        assertEquals(1, backend.db().membership(AccountUtils.getUserId(), sunny.id()).num("is_default"));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        head();
        openMain();
        click(main.findViewById(R.id.btn_see_more_sign));
        assertEquals(SignManagerActivity.class.getName(), nextStartedClass());
        click(main.findViewById(R.id.ll_to_sign));
        assertEquals(SchoolMasterSignActivity.class.getName(), nextStartedClass());
        click(main.findViewById(R.id.btn_see_more_praise));
        Intent comments = nextStarted();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen is opened with the title extra 全部点评.
        assertEquals("全部点评", comments.getStringExtra("title"));
        click(main.findViewById(R.id.rl_notice));
        assertEquals(SystemNoticeActivity.class.getName(), nextStartedClass());

        // The balance shortcut switches tabs inside MainActivity instead of starting an activity,
        // so the check is on fragment visibility. change_role is hidden on the finance tab.
        click(main.findViewById(R.id.btn_see_more_balance));
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("财务").isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.change_role).getVisibility());
        // Tab 0 is tapped first so the second finance shortcut, ll_see_end_info, can be reached
        // from home.
        click(((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(0));
        click(main.findViewById(R.id.ll_see_end_info));
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("财务").isVisible());
    }
}
