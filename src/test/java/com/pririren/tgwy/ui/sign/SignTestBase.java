package com.pririren.tgwy.ui.sign;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.pririren.tgwy.AppTest;
import com.pririren.tgwy.ui.login.LoginBean;
import com.pririren.tgwy.util.AccountUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import backend.Row;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Set-up for the attendance screens, made over the backend's HTTP paths. */
public abstract class SignTestBase extends AppTest {
    protected LoginBean head;

    /** Posts to the backend as the logged-in user in the current school. */
    protected void as(String path, String... keyValues) throws IOException {
        String[] all = new String[keyValues.length + 4];
        all[0] = "token";
        all[1] = AccountUtils.getUserToken();
        all[2] = "school_id";
        all[3] = AccountUtils.getSchoolId();
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        post(path, all);
    }

    /** The id of the newest row of a table (read only, to learn what set-up made). */
    protected String last(String table) {
        List<Row> rows = backend.db().table(table).all();
        return rows.get(rows.size() - 1).id();
    }

    /** As the logged-in head: a teacher with this mobile and password "pass123"; answers the user id. */
    protected String teacher(String name, String mobile) throws IOException {
        as("/Api/User/editTeacher", "nickname", name, "mobile", mobile, "sex", "1", "education", "4",
                "marriage", "0", "birthday", "1990年01月01日", "graduate_school", "", "add_time", "2020年01月01日", "role", "2");
        post("/Api/Index/sendSmsCode", "mobile", mobile, "type", "2");
        post("/Api/Index/findPassword", "mobile", mobile, "code", smsCode(mobile, 2), "password", "pass123");
        return backend.db().table("users").first("mobile", mobile).id();
    }

    /** As the logged-in head: a sign rule with the given times and these teachers; answers its id. */
    protected String rule(String name, String onTime, String offTime, String... userIds) throws IOException {
        as("/Api/SignRule/edit", "name", name, "on_time", onTime, "off_time", offTime, "address", "中山路1号",
                "lat", "30.5", "lng", "114.3");
        String ruleId = last("sign_rules");
        if (userIds.length > 0) as("/Api/SignRule/addTeacher", "sign_rule_id", ruleId, "user_id", String.join(",", userIds));
        return ruleId;
    }

    /** As the logged-in user: a course and a class with these students; answers the class id. */
    protected String classWith(String course, String className, String... students) throws IOException {
        as("/Api/Course/edit", "name", course);
        String courseId = last("courses");
        as("/Api/SchoolClass/edit", "name", className, "course_id", courseId);
        String classId = last("classes");
        for (String student : students) {
            as("/Api/Student/edit", "name", student, "sex", "1", "relation", "0");
            as("/Api/SchoolClass/addStudent", "school_class_id", classId, "student_id", last("students"));
        }
        return classId;
    }

    /**
     * Holds the answers to paths ending so until the returned semaphore is released; then they
     * arrive, or with fail the request fails as if the network had dropped.
     */
    public static Semaphore hold(String path, boolean fail) {
        Semaphore release = new Semaphore(0);
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().endsWith(path)) return chain.proceed(chain.request());
            try {
                release.tryAcquire(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            if (fail) throw new IOException("network dropped");
            return chain.proceed(chain.request());
        }).build());
        return release;
    }

    /** Grants the permissions and gives Android a last known GPS fix. */
    protected void locatedAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the main looper, then one layout pass of the screen. */
    protected void layout(Activity activity) {
        settle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The item view of a list row, after a layout pass. */
    protected View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
