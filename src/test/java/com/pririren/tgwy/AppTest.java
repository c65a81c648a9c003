package com.pririren.tgwy;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.pririren.tgwy.ui.login.LoginBean;
import com.pririren.tgwy.ui.login.LoginContract;
import com.pririren.tgwy.ui.login.LoginPresenter;
import com.pririren.tgwy.ui.mine.set.bean.SchoolInfoBean;
import com.pririren.tgwy.util.AccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Row;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in for each test, the app pointed at it, and
 * helpers that wait for requests the way the main looper delivers them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = new BackendServer().start(0);
        System.setProperty(MyApplication.BACKEND_PROPERTY, backend.baseUrl());
    }

    /**
     * ButterKnife's @OnClick listeners ignore clicks until a runnable posted to the main looper
     * re-enables them (a static flag). A looper reset between tests drops that runnable, so the
     * flag is set again here; within a test, idle the main looper between two clicks.
     */
    @Before
    public void enableButterKnifeClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Statics that live across tests: EventBus's default instance (screens a test left open would
     * still hear) and FastClickUtils' last tap (a save at the end of one test would swallow the
     * first save of the next).
     */
    @Before
    public void resetStatics() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field lastClick = com.pririren.tgwy.util.FastClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(MyApplication.BACKEND_PROPERTY);
    }

    /** Runs the main looper until every request has been answered and delivered. */
    protected void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("requests did not finish");
    }

    /** Drags a finger over the refresh layout from y to y (down past the top refreshes, up past the end loads more). */
    protected void drag(View refresh, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }

    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            settle();
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
        }
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code the SMS stand-in last made for this mobile and type. */
    protected String smsCode(String mobile, int type) {
        for (Row sms : backend.db().table("sms").where("mobile", mobile)) {
            if (sms.str("type").equals(String.valueOf(type))) return sms.str("code");
        }
        throw new AssertionError("no code sent to " + mobile);
    }

    /** Posts a form to the backend directly, as set-up that a test's own job does not cover. */
    protected void post(String path, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(backend.baseUrl() + path).post(form.build()).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** Makes a school whose head has the given mobile and password, through the accounts endpoints. */
    protected void createHead(String school, String mobile, String password) throws IOException {
        post("/Api/Index/sendSmsCode", "mobile", mobile, "type", "5");
        post("/Api/Index/createSchool", "name", school, "nickname", "王校长", "mobile", mobile,
                "code", smsCode(mobile, 5), "lat", "30.5", "lng", "114.3", "address", "中山路1号");
        post("/Api/Index/sendSmsCode", "mobile", mobile, "type", "2");
        post("/Api/Index/findPassword", "mobile", mobile, "code", smsCode(mobile, 2), "password", password);
    }

    /** Logs in through LoginPresenter and caches the login as LoginActivity does. */
    protected LoginBean login(String mobile, String password) {
        final LoginBean[] result = new LoginBean[1];
        new LoginPresenter(MyApplication.getInstance(), new LoginContract.View() {
            @Override
            public void loginSuccess(LoginBean loginBean) {
                result[0] = loginBean;
            }

            @Override
            public void getMsgSuccess() {
            }

            @Override
            public void resetSuccess() {
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onError() {
            }
        }).loginByAccount(mobile, password);
        settle();
        if (result[0] == null) throw new AssertionError("login failed: " + lastToast());
        return cacheLogin(result[0]);
    }

    /** A new school's head, logged in. */
    protected LoginBean loginHead(String school, String mobile) throws IOException {
        createHead(school, mobile, "pass123");
        return login(mobile, "pass123");
    }

    /** Caches the user and the default school as LoginActivity does after Index/login. */
    protected LoginBean cacheLogin(LoginBean bean) {
        AccountUtils.saveUserCache(bean);
        AccountUtils.saveSchoolInfoCache((SchoolInfoBean) bean.getSchools().get(0));
        return bean;
    }
}
