/*
 * Opens the 我的 tab of each main screen. For a head, it checks the header's name and phone. It then
 * taps eight menu rows and matches each started activity against a parallel array. The user-info
 * row is followed into SchoolMasterInfoActivity to check phone, school and role. For a teacher, it
 * checks the phone, the student and like counts, and that the same info screen shows 老师.
 */
package com.pririren.tgwy.ui.mine;

import android.content.Intent;
import android.view.ViewGroup;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.WebViewActivity;
import com.pririren.tgwy.ui.infomanager.CourseListActivity;
import com.pririren.tgwy.ui.main.MainActivity;
import com.pririren.tgwy.ui.main.TeacherMainActivity;
import com.pririren.tgwy.ui.mine.comment.CommentActivity;
import com.pririren.tgwy.ui.mine.set.SchoolListActivity;
import com.pririren.tgwy.ui.mine.set.SettingActivity;
import com.pririren.tgwy.ui.mine.set.SignRuleActivity;
import com.pririren.tgwy.ui.mine.set.SystemNoticeActivity;
import com.pririren.tgwy.ui.mine.userinfo.SchoolMasterInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的 for a head and a teacher: the header, the menu's rows, and the user's own details. */
public class MineFragmentTest extends MineTestBase {

    @Test
    public void headSeesOwnHeaderMenuAndDetails() throws Exception {
        head();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // On the head's four-tab bar 我的 is index 3; on the teacher's three-tab bar below it is
        // index 2.
        click(((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(3));
        assertEquals("王校长", text(main, R.id.tv_schoolmaster_name));
        assertEquals(HEAD, text(main, R.id.tv_schoolmaster_phone));

        // ids and screens are parallel arrays: the row ids[i] must start screens[i], so an entry
        // added to one needs its partner at the same index.
        int[] ids = {R.id.ll_schools, R.id.ll_courses, R.id.ll_teach, R.id.ll_praise, R.id.ll_sign_set,
                R.id.ll_system_notice, R.id.ll_setting, R.id.ll_about_us};
        Class<?>[] screens = {SchoolListActivity.class, CourseListActivity.class, TutorialListActivity.class,
                CommentActivity.class, SignRuleActivity.class, SystemNoticeActivity.class, SettingActivity.class,
                WebViewActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            // getNextStartedActivity takes each intent off Robolectric's queue as it is read, so
            // each row's check sees only the start caused by its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the about row carries a title extra worth checking, since it opens the shared
            // WebViewActivity.
            if (ids[i] == R.id.ll_about_us) assertEquals("关于我们", started.getStringExtra("title"));
        }

        click(main.findViewById(R.id.ll_user_info));
        SchoolMasterInfoActivity info = follow(main, SchoolMasterInfoActivity.class);
        assertEquals("个人信息", text(info, R.id.tv_title));
        assertEquals(HEAD, text(info, R.id.tv_user_phone));
        assertEquals("阳光校区", text(info, R.id.tv_school_name));
        assertEquals("校长", text(info, R.id.tv_user_role));
    }

    @Test
    public void teacherSeesOwnCounts() throws Exception {
        head();
        addTeacher();
        // The class is created with two students, so the teacher's count below reads 2.
        addClass("小明", "小红");
        login(TEACHER, "pass123");
        TeacherMainActivity main = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        settle();
        click(((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(2));
        settle();
        assertEquals(TEACHER, text(main, R.id.tv_teacher_phone));
        // The spaces inside the label are part of the text the fragment builds, so the expected
        // string must keep them.
        assertEquals("学生数   2", text(main, R.id.tv_teacher_stu_count));
        assertEquals("点赞数   0", text(main, R.id.tv_teacher_praise_count));
        click(main.findViewById(R.id.ll_user_info));
        assertEquals("老师", text(follow(main, SchoolMasterInfoActivity.class), R.id.tv_user_role));
    }
}
