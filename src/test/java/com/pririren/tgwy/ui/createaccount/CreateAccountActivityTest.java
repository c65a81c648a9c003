/*
 * Covers CreateAccountActivity reached two ways: from LoginActivity's create button and from
 * SchoolListActivity's add button, each taken with follow(). fillForm does the input both paths
 * share. The map step either runs LoacationMapActivity against a faked last-known GPS fix or
 * delivers a result straight to the form. After save, waitFor blocks until the form finishes, and
 * then the backend's tables are checked.
 */
package com.pririren.tgwy.ui.createaccount;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.pririren.tgwy.R;
import com.pririren.tgwy.ui.login.LoginActivity;
import com.pririren.tgwy.ui.mine.MineTestBase;
import com.pririren.tgwy.ui.mine.set.LoacationMapActivity;
import com.pririren.tgwy.ui.mine.set.SchoolListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import backend.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a school from the login screen and adding one from 我的校区, with the map point picker. */
public class CreateAccountActivityTest extends MineTestBase {

    /** Fills the form as a user does: texts, SMS code, area picker, logo picker. */
    private void fillForm(CreateAccountActivity screen, String school, String mobile) throws Exception {
        type(screen, R.id.et_school_name, school);
        type(screen, R.id.et_schoolmaster_name, "赵校长");
        type(screen, R.id.et_connect_phone, mobile);
        // Asking for a code first lets the backend issue one for this mobile; smsCode then reads
        // it back to type in.
        click(screen.findViewById(R.id.tv_get_code));
        settle();
        type(screen, R.id.et_msg_code, smsCode(mobile, 5));
        click(screen.findViewById(R.id.tv_select_area));
        // These three picker positions give 湖北省武汉市武昌区, as the first test checks.
        pick(1, 0, 1);
        type(screen, R.id.et_near_school, "实验小学");
        type(screen, R.id.et_email_address, "school@example.com");
        // Storage permissions are granted before the logo tap, so the tap goes on to start the
        // picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen.findViewById(R.id.iv_school_logo));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File logo = File.createTempFile("logo", ".jpg");
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        // The picker result is a three-byte temp file. The saved school's avatar later points at
        // its uploaded copy.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
    }

    @Test
    public void newHeadCreatesSchoolWithPlacePickedOnMap() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_create_account));
        CreateAccountActivity screen = follow(login, CreateAccountActivity.class);

        // Saving the empty form stops at the first check, the school name.
        click(screen.findViewById(R.id.tv_save));
        assertEquals("请输入校区名字", lastToast());

        fillForm(screen, "星光校区", "13700000007");
        assertEquals("湖北省武汉市武昌区", text(screen, R.id.tv_select_area));
        // the map shows where the device is and returns it
        click(screen.findViewById(R.id.rl_select_address));
        // peek reads the map Intent without removing it, which leaves it for follow() below. It is
        // kept to route the map's result back to the form.
        Intent toMap = shadowOf(screen).peekNextStartedActivityForResult().intent;
        // The location permissions and a last-known GPS fix at 30.5, 114.3 are set before the map
        // screen is built, so it has a point on start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5);
        here.setLongitude(114.3);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        LoacationMapActivity map = follow(screen, LoacationMapActivity.class);
        // The address text shows the fix's coordinates to six decimals.
        assertEquals("30.500000, 114.300000", text(map, R.id.tv_address));
        click(map.findViewById(R.id.tv_right));
        ShadowActivity shadowMap = shadowOf(map);
        assertTrue(map.isFinishing());
        // The map's result code and Intent are delivered to the form under the original request
        // Intent.
        shadowOf(screen).receiveResult(toMap, shadowMap.getResultCode(), shadowMap.getResultIntent());
        assertEquals("30.500000, 114.300000", text(screen, R.id.tv_detail_address));

        click(screen.findViewById(R.id.tv_save));
        waitFor(screen::isFinishing);
        assertEquals("创建成功，请设置密码后登录", lastToast());
        Row school = backend.db().table("schools").first("name", "星光校区");
        assertEquals("湖北省武汉市武昌区", school.str("area"));
        assertEquals("30.5", school.str("lat"));
        // The logo is uploaded, its key (starting logo/) is stored as the avatar, and a files row
        // with that key exists.
        assertTrue(school.str("avatar").startsWith("logo/"));
        assertNotNull(backend.db().table("files").first("key", school.str("avatar")));
    }

    @Test
    public void headAddsSchoolFromSchoolList() throws Exception {
        // The form is filled with HEAD, the logged-in head's own mobile.
        head();
        SchoolListActivity list = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
        settle();
        click(list.findViewById(R.id.btn_add_info));
        CreateAccountActivity screen = follow(list, CreateAccountActivity.class);
        fillForm(screen, "月亮校区", HEAD);
        click(screen.findViewById(R.id.rl_select_address));
        // Result code 2 with lat, lng and address extras is delivered directly, without running
        // the map screen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("lat", 31.2).putExtra("lng", 121.4).putExtra("address", "人民路2号"));
        click(screen.findViewById(R.id.tv_save));
        waitFor(screen::isFinishing);
        // settle after the form finishes lets the school list reload.
        settle();
        RecyclerView rows = list.findViewById(R.id.school_recycle);
        // The head now has two schools, with the new one in row 0.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("月亮校区", ((android.widget.TextView) row(rows, 0).findViewById(R.id.tv_school_name)).getText().toString());
    }
}
