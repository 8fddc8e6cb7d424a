/*
 * Runs the app's repositories end to end against a BackendServer started for each test, with
 * Retrofit built the way the app's DI modules build it. setUp starts the server and sets the
 * cloudphone.baseUrl property before the config module is built, so the services call that server.
 * tearDown clears the property and stops the server. The call helper blocks on each suspend
 * function, so the tests read results in order. One test walks through verify code, login, listing
 * and renaming; the other sends a request without a token and expects a 401, the login screen
 * opened and the stored token overwritten.
 */
package com.bridezo.cloud_phone.mvvm.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.bridezo.cloud_phone.common.base.BaseResponse;
import com.bridezo.cloud_phone.device.data.CloudPhone;
import com.bridezo.cloud_phone.device.data.UpdateDeviceNameBody;
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody;
import com.bridezo.cloud_phone.login.data.LoginBody;
import com.bridezo.cloud_phone.login.data.LoginUserData;
import com.google.gson.JsonElement;
import com.king.frame.mvvmframe.data.datasource.DataSource;
import com.king.frame.mvvmframe.data.datasource.DefaultDataSource;
import com.king.frame.mvvmframe.di.module.ConfigModule;
import com.king.frame.mvvmframe.di.module.HttpModule;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import standin.backend.BackendServer;

/**
 * The app's repositories against the backend stand-in, with the Retrofit services that MVVMFrame's
 * DataSource builds from the app's AppConfigModule (found through the manifest meta-data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendRepositoriesTest {

    private BackendServer server;
    private Application app;
    /**
     * Rebuilt in every setUp, because each test's server has its own URL.
     */
    private DataSource dataSource;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        // Must come before the ConfigModule and HttpModule calls below, which is where this
        // Retrofit gets its base URL.
        System.setProperty("cloudphone.baseUrl", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        ConfigModule.Builder config = ConfigModule.provideConfigModuleBuilder(app);
        Retrofit retrofit = HttpModule.provideRetrofit(ConfigModule.provideBaseUrl(config),
                HttpModule.provideOkHttpClient(config), HttpModule.provideGson());
        // The repositories take this data source and get their Retrofit services from it.
        dataSource = new DefaultDataSource(retrofit);
    }

    @After
    public void tearDown() {
        // Cleared so a later test class does not inherit this server's URL.
        System.clearProperty("cloudphone.baseUrl");
        server.stop();
    }

    /** Runs one suspend call of a repository or service to its end. */
    private static <T> T call(Function1<Continuation<? super T>, Object> suspendCall) throws InterruptedException {
        // From Java, a suspend function is a method with an extra Continuation parameter that
        // returns Object. runBlocking hands the lambda its continuation, the lambda passes it on
        // to the suspend call, and runBlocking waits until the result arrives.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> suspendCall.invoke(cont));
    }

    @Test
    public void loginThenListAndRenameTheUsersPhones() throws Exception {
        String phone = "13800000001";
        CommonRepository common = new CommonRepository(dataSource);
        // The server keeps the code it issues, and the test reads it back below with
        // server.lastCode instead of receiving an SMS.
        BaseResponse<Object> sent = call(c -> common.requestVerifyCode(new GetVerifyCodeBody(phone, "login"), c));
        assertTrue(sent.isSuccess());
        LoginBody body = new LoginBody(phone, server.lastCode(phone), null, null);
        // Login goes through the service directly; its token is then stored by hand below.
        BaseResponse<LoginUserData> login = call(c -> new LoginRepository(dataSource).getLoginService().requestLogin(body, c));
        assertTrue(login.isSuccess());
        // Later phone requests depend on this stored token, as the second test shows by removing
        // it.
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", login.getData().getToken());

        // The expected ids come straight from the server's state: every phone whose userId is
        // 1001.
        List<Long> seeded = new ArrayList<>();
        for (JsonElement p : server.state().getAsJsonArray("phones")) {
            if (p.getAsJsonObject().get("userId").getAsLong() == 1001L) seeded.add(p.getAsJsonObject().get("id").getAsLong());
        }
        BaseResponse<ArrayList<CloudPhone>> list = call(c -> common.requestMinePhone(c));
        List<Long> listed = new ArrayList<>();
        for (CloudPhone p : list.getData()) listed.add(p.getId());
        // Both lists are sorted in natural order (null comparator), so the comparison ignores the
        // order the server returns phones in.
        seeded.sort(null);
        listed.sort(null);
        assertEquals(seeded, listed);

        // Renames the first listed phone, then lists again and finds that phone by id to read its
        // new name.
        long id = list.getData().get(0).getId();
        BaseResponse<Object> renamed = call(c -> new CloudPhoneRepository(dataSource).getCloudPhoneService()
                .requestUpdateDeviceName(new UpdateDeviceNameBody(id, "工作机"), c));
        assertTrue(renamed.isSuccess());
        // Stays null if the renamed id is missing from the second list, and then the assertion
        // below fails.
        String name = null;
        BaseResponse<ArrayList<CloudPhone>> after = call(c -> common.requestMinePhone(c));
        for (CloudPhone p : after.getData()) {
            if (p.getId() == id) name = p.getInstanceName();
        }
        assertEquals("工作机", name);
    }

    @Test
    public void requestWithoutTokenGets401AndOpensLogin() throws Exception {
        // Without a token, the phone-list request goes out unauthenticated.
        SPUtils.getInstance().remove("SP_LOGIN_TOKEN");
        BaseResponse<ArrayList<CloudPhone>> answer = call(c -> new CommonRepository(dataSource).requestMinePhone(c));
        // The 401 comes back as the response's code rather than as a thrown exception, so the call
        // returns normally.
        assertEquals(401, answer.getCode());
        // Robolectric records activities started on the application, so the login screen opened by
        // the 401 handling can be read off the shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.bridezo.cloud_phone.login.ui.activity.LoginActivity", started.getComponent().getClassName());
        // getIntExtra returns the default 0 if LOGIN_OUT is missing, so a missing extra fails this
        // check.
        assertEquals(1, started.getIntExtra("LOGIN_OUT", 0));
        // After the 401 the stored token is replaced by "logout" rather than removed.
        assertEquals("logout", SPUtils.getInstance().getString("SP_LOGIN_TOKEN"));
    }
}
