package com.bridezo.cloud_phone.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.di.AppComponent;
import com.blankj.utilcode.util.SPUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import timber.log.Timber;

/** The application as the manifest names it: its start before and after the privacy agreement. */
@RunWith(RobolectricTestRunner.class)
public class ACApplicationTest {

    /** Statics outlive the test that set them (MainActivity agrees for the process and plants the log tree). */
    @Before
    public void freshInstall() {
        SPUtils.getInstance().clear();
        ACApplication.privacyAgreed = false;
        Timber.uprootAll();
    }

    @After
    public void tearDown() {
        // blankj's SPUtils keeps its SharedPreferences across tests: leave them empty for the next
        SPUtils.getInstance().clear();
        ACApplication.privacyAgreed = false;
        Timber.uprootAll();
    }

    @Test
    public void startBeforeTheAgreementBuildsTheRootComponentAndNoSdk() {
        ACApplication app = (ACApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        assertTrue(app.generatedComponent() instanceof AppComponent);
        assertFalse(ACApplication.privacyAgreed);
        assertEquals(0, Timber.treeCount());
    }

    @Test
    public void startAfterTheAgreementStartsTheSdks() {
        ACApplication app = (ACApplication) RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("SP_AGREE_AGREEMENT", true);
        app.onCreate();
        assertTrue(ACApplication.privacyAgreed);
        assertEquals(1, Timber.treeCount());
    }
}
