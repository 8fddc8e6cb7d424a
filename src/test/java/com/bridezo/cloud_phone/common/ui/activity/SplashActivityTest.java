/*
 * Launches SplashActivity under Robolectric as a user who is not logged in and checks which
 * fragment it puts in R.id.container and where each exit leads. On a first start the privacy
 * fragment gates agreement behind a tick; on later starts, seeded through SP by laterStart(), the
 * splash fragment's skip button and countdown route by SP_LOGIN_TOKEN. Another test checks that
 * the splash config fetched from the server is stored in SP. Destinations are compared as
 * component class names, and the fragment is read with shown().
 */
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
import com.blankj.utilcode.util.SPUtils;
import com.bridezo.cloud_phone.R;
import com.bridezo.cloud_phone.common.ui.fragment.PrivacyPolicyFragment;
import com.bridezo.cloud_phone.common.ui.fragment.SplashFragment;
import com.bridezo.cloud_phone.testing.ScreenTestBase;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher: SplashActivity shows the privacy screen on the first start, else the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ScreenTestBase {
    /**
     * Held as class-name strings and compared with each started intent's component class name.
     */
    private static final String LOGIN = "com.bridezo.cloud_phone.login.ui.activity.LoginActivity";
    private static final String MAIN = "com.bridezo.cloud_phone.common.ui.activity.MainActivity";

    @Override
    protected boolean getLoggedIn() {
        // Returning false makes these starts begin without a session, so LOGIN is expected unless
        // a test stores a token.
        return false;
    }

    @Test
    public void firstStartAgreeIsEnabledByTheTickAndLeadsToLogin() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        View page = shown(activity, PrivacyPolicyFragment.class).requireView();
        View agree = page.findViewById(R.id.btnAgree);
        // Agree stays disabled until the tip row is tapped.
        assertFalse(agree.isEnabled());

        page.findViewById(R.id.llTip).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        // The first-start route marks the login screen with isFirst set to true.
        assertTrue(next.getBooleanExtra("isFirst", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartRefuseFinishes() {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        shown(activity, PrivacyPolicyFragment.class).requireView().findViewById(R.id.btnRefuse).performClick();
        assertTrue(activity.isFinishing());
        // Refusing finishes the activity without starting anything else.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipGoesWhereTheLoginTokenSays() {
        laterStart();
        // With no token stored, skip leads to login.
        assertEquals(LOGIN, skip().getComponent().getClassName());

        // The literal token "logout" still routes to login, with LOGIN_OUT set to 1.
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", "logout");
        Intent loggedOut = skip();
        assertEquals(LOGIN, loggedOut.getComponent().getClassName());
        assertEquals(1, loggedOut.getIntExtra("LOGIN_OUT", 0));

        // Any other token routes to the main screen.
        SPUtils.getInstance().put("SP_LOGIN_TOKEN", "a-login-token");
        assertEquals(MAIN, skip().getComponent().getClassName());
    }

    @Test
    public void laterStartMovesOnWhenTheCountdownEnds() {
        laterStart();
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        shown(activity, SplashFragment.class);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 2500 ms is past the 2000 ms duration seeded by laterStart(), so the countdown has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(LOGIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartStoresTheSplashConfigFromTheBackend() {
        laterStart();
        Robolectric.setupActivity(SplashActivity.class);
        // Waits, for at most 5 s, until the stored duration differs from the 2000 ms seed.
        waitFor("the splash config", 5_000, () -> SPUtils.getInstance().getLong("SP_SPLASH_DURATION") != 2000L);
        // seed: android.splash = "3,0": three seconds, no image (for the next start)
        assertEquals(3000L, SPUtils.getInstance().getLong("SP_SPLASH_DURATION"));
        // The null default separates an absent key from the stored empty value.
        assertEquals("", SPUtils.getInstance().getString("SP_SPLASH", null));
        assertTrue(getServer().requests().stream().anyMatch(r ->
                r.path.endsWith("api/common/getSysConfigByConfigKey") && r.query.contains("configKey=android.splash")));
    }

    /**
     * A start after the first login (which writes SP_FIRST_OPEN) with a splash image saved by an
     * earlier start: the splash counts down instead of leaving after 500 ms on a timer thread.
     */
    private void laterStart() {
        SPUtils.getInstance().put("SP_FIRST_OPEN", false);
        SPUtils.getInstance().put("SP_SPLASH", getServer().baseUrl() + "splash.png");
        SPUtils.getInstance().put("SP_SPLASH_DURATION", 2000L);
    }

    private static Intent skip() {
        // Cleared on every call because one test calls skip() three times.
        resetClickGuards();
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        shown(activity, SplashFragment.class).requireView().findViewById(R.id.btn_skip).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(activity.isFinishing());
        return next;
    }

    private static <F extends Fragment> F shown(SplashActivity activity, Class<F> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // On failure the message shows which fragment was actually found.
        assertTrue(String.valueOf(fragment), type.isInstance(fragment));
        return type.cast(fragment);
    }
}
