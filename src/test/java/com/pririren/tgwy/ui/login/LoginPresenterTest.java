/*
 * Calls LoginPresenter directly, with a recording View instead of an activity. The first test
 * walks a new head whose account has no password yet: login fails, a type 2 code is requested,
 * then a wrong and then the right code reset the password. The login that follows returns the
 * school with role 0 and the stored token. The second test checks that blank fields are refused
 * with toasts and no error callback. The third puts an interceptor on OkGo's client and checks
 * that four account requests use https URLs.
 */
package com.pririren.tgwy.ui.login;

import com.pririren.tgwy.AppTest;
import com.lzy.okgo.OkGo;
import com.pririren.tgwy.MyApplication;
import com.pririren.tgwy.ui.createaccount.CreateAccountBean;
import com.pririren.tgwy.ui.createaccount.CreateAccountContract;
import com.pririren.tgwy.ui.createaccount.CreateAccountPresenter;
import com.pririren.tgwy.ui.mine.set.contract.CommonContract;
import com.pririren.tgwy.ui.mine.set.presenter.CommonPresenter;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginPresenterTest extends AppTest {
    /**
     * Records which callbacks fired so the tests can assert on them; onEmpty is ignored.
     */
    static class View implements LoginContract.View {
        LoginBean loggedIn;
        boolean codeSent, reset;
        int errors;

        @Override
        public void loginSuccess(LoginBean loginBean) {
            loggedIn = loginBean;
        }

        @Override
        public void getMsgSuccess() {
            codeSent = true;
        }

        @Override
        public void resetSuccess() {
            reset = true;
        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onError() {
            errors++;
        }
    }

    @Test
    public void newHeadSetsPasswordWithSmsCodeAndLogsIn() throws Exception {
        // createSchool takes a type 5 code, so one is sent first. The school and head exist
        // afterwards, but no password is set.
        post("/Api/Index/sendSmsCode", "mobile", "13800000001", "type", "5");
        post("/Api/Index/createSchool", "name", "阳光校区", "nickname", "王校长", "mobile", "13800000001",
                "code", smsCode("13800000001", 5));
        View view = new View();
        LoginPresenter presenter = new LoginPresenter(MyApplication.getInstance(), view);

        presenter.loginByAccount("13800000001", "secret1");
        settle();
        assertNull("no password is set yet", view.loggedIn);
        assertEquals("账号或密码错误", lastToast());

        presenter.getMsgCode("13800000001", 2);
        settle();
        assertEquals("验证码已发送", lastToast());
        assertTrue(view.codeSent);
        // Picks a code certain to be wrong: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        presenter.resetLoginPwd("13800000001", "secret1", "000000".equals(smsCode("13800000001", 2)) ? "111111" : "000000");
        settle();
        assertEquals("验证码错误", lastToast());
        presenter.resetLoginPwd("13800000001", "secret1", smsCode("13800000001", 2));
        settle();
        assertTrue(view.reset);

        presenter.loginByAccount("13800000001", "secret1");
        settle();
        assertEquals("阳光校区", view.loggedIn.getSchools().get(0).getName());
        // The head who created the school holds role 0 in it.
        assertEquals(0, view.loggedIn.getSchools().get(0).getRole());
        // The token handed to the View must match the one stored on the user's row.
        assertEquals(backend.db().table("users").first("mobile", "13800000001").str("token"), view.loggedIn.getToken());
    }

    @Test
    public void emptyPhoneOrPasswordIsRefusedBeforeAnyRequest() {
        View view = new View();
        LoginPresenter presenter = new LoginPresenter(MyApplication.getInstance(), view);
        presenter.loginByAccount("", "x");
        assertEquals("请输入账号", lastToast());
        presenter.loginByAccount("13800000001", "");
        assertEquals("请输入密码", lastToast());
        // settle() runs after both calls, so any request they had sent would have had time to
        // report back. Zero errors shows neither call reached the View.
        settle();
        assertEquals(0, view.errors);
    }

    /** Phone, password, SMS code and token leave the app over HTTPS (the backend setting then redirects). */
    @Test
    public void accountRequestsLeaveOverHttps() {
        final List<String> urls = new ArrayList<>();
        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        // Adding at index 0 puts the recorder ahead of the client's other interceptors, so each
        // URL is captured before any of them can change it.
        builder.interceptors().add(0, chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        });
        // This replaces OkGo's shared client, so every presenter created below sends through the
        // recorder.
        OkGo.getInstance().setOkHttpClient(builder.build());
        LoginPresenter login = new LoginPresenter(MyApplication.getInstance(), new View());
        login.loginByAccount("13800000001", "secret1");
        login.resetLoginPwd("13800000001", "secret1", "123456");
        new CreateAccountPresenter(MyApplication.getInstance(), view(CreateAccountContract.View.class)).addSchool(new CreateAccountBean());
        new CommonPresenter(MyApplication.getInstance(), view(CommonContract.View.class)).addAdvice("建议");
        settle();
        // One URL each for login, reset, addSchool and addAdvice; a call that sent an extra
        // request would change this count.
        assertEquals(4, urls.size());
        for (String url : urls) assertTrue(url, url.startsWith("https://"));
    }

    /**
     * Builds a View for any contract interface whose methods do nothing and return null, for
     * presenters whose callbacks this test ignores.
     */
    private static <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null));
    }
}
