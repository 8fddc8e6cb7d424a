/*
 * Checks under Robolectric that TcrReporter posts no metric bulk without a signature key, and that
 * once a key is set it sends exactly one POST whose query is a sig of 64 hex digits. The
 * host-setting system property points the reporter at a local BackendServer, and the after hook
 * clears that property and stops the server.
 */
package com.tencent.tcr.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.util.HostSetting;

import com.android.volley.toolbox.Volley;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.plugin.manager.TcrReporter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import standin.backend.BackendServer;

/** TCR metrics: signed bulk posts go to this machine through the host setting, never to the SDK's public metric host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TcrMetricsTest {
    private BackendServer server;

    @After
    public void stop() {
        System.clearProperty(HostSetting.PROPERTY);
        if (server != null) server.stop();
    }

    @Test
    public void metricsAreSignedAndPostedToTheLocalHost() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl then carries the port it chose.
        server = BackendServer.start(0);
        System.setProperty(HostSetting.PROPERTY, server.baseUrl());
        TcrSdkContext.context = RuntimeEnvironment.getApplication();
        TcrReporter reporter = new TcrReporter();
        reporter.requestQueue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        reporter.reportMetric("first_frame", 120L);
        reporter.flushMetrics();
        assertTrue(posts().isEmpty());

        reporter.signatureKey = "key";
        reporter.reportMetric("first_frame", 120L);
        reporter.flushMetrics();
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so
        // queued Volley deliveries run, and stops as soon as a post is recorded.
        for (int i = 0; i < 100 && posts().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        List<BackendServer.Recorded> posts = posts();
        assertEquals(1, posts.size());
        assertEquals("POST", posts.get(0).method);
        // The query is passed as the failure message, so a mismatch shows the actual query string.
        assertTrue(posts.get(0).query, posts.get(0).query.matches("sig=[0-9a-f]{64}"));
    }

    private List<BackendServer.Recorded> posts() {
        return server.requests().stream().filter(r -> r.path.equals("/report_metric_bulk")).collect(Collectors.toList());
    }
}
