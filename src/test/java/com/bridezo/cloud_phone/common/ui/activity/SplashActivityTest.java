package com.bridezo.cloud_phone.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.ui.fragment.PrivacyPolicyFragment;
import com.bridezo.cloud_phone.common.ui.fragment.SplashFragment;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.backend.BackendServer;

/** The launcher: SplashActivity shows the privacy screen on the first start, else the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String LOGIN = "com.bridezo.cloud_phone.login.ui.activity.LoginActivity";
    private static final String MAIN = "com.bridezo.cloud_phone.common.ui.activity.MainActivity";

    private BackendServer backend;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // blankj's SPUtils keeps its SharedPreferences across tests: start each one from empty ones
        SPUtils.getInstance().clear();
        openClickDebounce();
        backend = BackendServer.start(0);
        System.setProperty("cloudphone.baseUrl", backend.baseUrl());
    }

    @After
    public void tearDown() {
        // the app's global click debouncing is static: let it open again for the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        backend.stop();
        System.clearProperty("cloudphone.baseUrl");
    }

    @Test
    public void firstStartAgreeIsEnabledByTheTickAndLeadsToLogin() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        View page = shown(activity, PrivacyPolicyFragment.class).requireView();
        View agree = page.findViewById(R.id.btnAgree);
        assertFalse(agree.isEnabled());

        page.findViewById(R.id.llTip).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirst", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartRefuseFinishes() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        shown(activity, PrivacyPolicyFragment.class).requireView().findViewById(R.id.btnRefuse).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipGoesWhereTheLoginTokenSays() throws ReflectiveOperationException {
        laterStart();
        assertEquals(LOGIN, skip().getComponent().getClassName());

        SPUtils.getInstance().put("SP_LOGIN_TOKEN", "logout");
        Intent loggedOut = skip();
        assertEquals(LOGIN, loggedOut.getComponent().getClassName());
        assertEquals(1, loggedOut.getIntExtra("LOGIN_OUT", 0));

        SPUtils.getInstance().put("SP_LOGIN_TOKEN", "a-login-token");
        assertEquals(MAIN, skip().getComponent().getClassName());
    }

    @Test
    public void laterStartMovesOnWhenTheCountdownEnds() {
        laterStart();
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        shown(activity, SplashFragment.class);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(LOGIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartStoresTheSplashConfigFromTheBackend() throws InterruptedException {
        laterStart();
        Robolectric.setupActivity(SplashActivity.class);
        for (int i = 0; i < 100 && SPUtils.getInstance().getLong("SP_SPLASH_DURATION") == 2000L; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // seed: android.splash = "3,0": three seconds, no image (for the next start)
        assertEquals(3000L, SPUtils.getInstance().getLong("SP_SPLASH_DURATION"));
        assertEquals("", SPUtils.getInstance().getString("SP_SPLASH", null));
        assertTrue(backend.requests().stream().anyMatch(r ->
                r.path.endsWith("api/common/getSysConfigByConfigKey") && r.query.contains("configKey=android.splash")));
    }

    /**
     * A start after the first login (which writes SP_FIRST_OPEN) with a splash image saved by an
     * earlier start: the splash counts down instead of leaving after 500 ms on a timer thread.
     */
    private void laterStart() {
        SPUtils.getInstance().put("SP_FIRST_OPEN", false);
        SPUtils.getInstance().put("SP_SPLASH", backend.baseUrl() + "splash.png");
        SPUtils.getInstance().put("SP_SPLASH_DURATION", 2000L);
    }

    private static Intent skip() throws ReflectiveOperationException {
        openClickDebounce();
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        shown(activity, SplashFragment.class).requireView().findViewById(R.id.btn_skip).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(activity.isFinishing());
        return next;
    }

    /**
     * blankj's ClickUtils debounces its buttons with one static switch that a click shuts for a
     * second; a test that ends sooner (this one's or another's) would leave it shut for the next.
     */
    private static void openClickDebounce() throws ReflectiveOperationException {
        Field enabled = ClickUtils.OnDebouncingClickListener.class.getDeclaredField("mEnabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static <F extends Fragment> F shown(SplashActivity activity, Class<F> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(fragment), type.isInstance(fragment));
        return type.cast(fragment);
    }
}
