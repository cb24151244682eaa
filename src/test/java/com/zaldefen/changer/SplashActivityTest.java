/*
 * Checks splash start-up: the splash POSTs to the local server for ad unit ids, then opens the
 * dashboard. It still reaches the dashboard when the reply is not JSON, and when offline it sends
 * no request at all. AdHelper.showBanner is also covered: it adds an AdView for a valid unit id
 * and posts a form-encoded report to /PkgError when loading fails. The last test pauses the
 * AsyncTask executor and calls the inner VersionCheckTask's onPostExecute by reflection with
 * chosen store versions. AdHelper keeps the ad ids in static state, so they are reset before each
 * test.
 */
package com.zaldefen.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.zaldefen.changer.ads.AdHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The application context, used by the connectivity shadow and for building banner layouts.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        // The settings' port: native-lib's default config URL and the report_url string.
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 9568);
        // Clears the ad ids AdHelper keeps from earlier tests, so each test starts with none set.
        AdHelper.Companion.getInstance().setAdUnitId(null);
        AdHelper.interstitialId = null;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks every known network as disconnected, so the connectivity manager reports nothing
        // connected.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    @Test
    public void fetchesTheAdIdsThenOpensTheDashboard() throws Exception {
        // The JSON reply carries the banner and interstitial unit ids under the keys the app
        // reads.
        server.enqueue(new MockResponse().setBody("{\"banner\": \"ca-app-pub-1/1\", \"interstial\": \"ca-app-pub-2/2\"}"));
        Robolectric.setupActivity(SplashActivity.class);
        TestSupport.awaitStarted(DashBoardActvity.class);

        // The request has already been recorded by the time the dashboard starts, so a one-second
        // wait is enough.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/buaqkrkqeiiolonap", request.getPath());
        assertEquals("ca-app-pub-2/2", AdHelper.interstitialId);
        RelativeLayout banner = new RelativeLayout(context);
        // The fetch stored the banner id on the AdHelper instance, and showBanner uses it to add
        // an AdView as the layout's first child.
        AdHelper.showBanner(context, banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aBadBodyAndBeingOfflineStillReachTheDashboard() throws Exception {
        server.enqueue(new MockResponse().setBody("not json"));
        Robolectric.setupActivity(SplashActivity.class);
        TestSupport.awaitStarted(DashBoardActvity.class);
        // Exactly one request: the bad body is not retried, and the dashboard still opens.
        assertEquals(1, server.getRequestCount());

        goOffline();
        Robolectric.setupActivity(SplashActivity.class);
        TestSupport.awaitStarted(DashBoardActvity.class);
        // The count is still 1 after the second launch, because without a network the splash skips
        // the fetch.
        assertEquals("no request is sent offline", 1, server.getRequestCount());
    }

    @Test
    public void aBannerShowsForAGoodIdAndAFailedLoadIsReported() throws Exception {
        server.enqueue(new MockResponse().setBody("[]"));
        RelativeLayout layout = new RelativeLayout(context);
        AdHelper.Companion.getInstance().setAdUnitId("ca-app-pub-1/1");
        AdHelper.showBanner(context, layout);
        // Ad loading reports back through the main looper, so the looper is idled before the
        // layout is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.getChildAt(0) instanceof AdView);
        // A successful load sends no report.
        assertEquals(0, server.getRequestCount());

        AdHelper.Companion.getInstance().setAdUnitId("not-an-ad-unit");
        AdHelper.showBanner(context, new RelativeLayout(context));
        shadowOf(Looper.getMainLooper()).idle();
        // The failure report is sent asynchronously; takeRequest waits up to ten seconds for it.
        RecordedRequest report = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", report.getMethod());
        assertEquals("/PkgError", report.getPath());
        // The body is URL-encoded form data, so it is decoded before the field values are matched.
        String form = URLDecoder.decode(report.getBody().readUtf8(), StandardCharsets.UTF_8);
        assertTrue(form, form.contains("PkgName=com.zaldefen.changer"));
        // Code 1 is the ad SDK's invalid-request error, caused here by the malformed unit id.
        assertTrue(form, form.contains("PkgError=Fail to load Admob banner Ad Error Code: 1"));
    }

    @Test
    public void theVersionCheckResultDecidesBetweenUpdateAndDashboard() throws Exception {
        // The store can't be reached here: the splash's own check is held back and its result
        // driven instead.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        goOffline();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // As an inner class, the task's constructor takes the enclosing activity, so each task
        // below is bound to a chosen splash.
        Class<?> taskClass = Class.forName(SplashActivity.class.getName() + "$VersionCheckTask");
        Constructor<?> constructor = taskClass.getDeclaredConstructor(SplashActivity.class);
        constructor.setAccessible(true);
        Method onPostExecute = taskClass.getDeclaredMethod("onPostExecute", String.class);
        onPostExecute.setAccessible(true);

        // A splash that has already been destroyed must not get a dialog from the task.
        SplashActivity closed = Robolectric.buildActivity(SplashActivity.class).setup().destroy().get();
        // With these inputs, "2.0" brings up the update dialog, while "1.0" and "1.0.1" go
        // straight to the dashboard.
        onPostExecute.invoke(constructor.newInstance(closed), "2.0");
        assertNull("no dialog on a closed splash", ShadowAlertDialog.getLatestAlertDialog());

        onPostExecute.invoke(constructor.newInstance(splash), "2.0");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Yes opens the store page for this package and closes the dialog, but leaves the splash
        // open.
        dialog.findViewById(R.id.btnyes).performClick();
        Intent market = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zaldefen.changer", market.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());

        onPostExecute.invoke(constructor.newInstance(splash), "2.0");
        // No finishes the splash.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnno).performClick();
        assertTrue(splash.isFinishing());

        SplashActivity upToDate = Robolectric.setupActivity(SplashActivity.class);
        onPostExecute.invoke(constructor.newInstance(upToDate), "1.0");
        TestSupport.awaitStarted(DashBoardActvity.class);
        assertTrue(upToDate.isFinishing());

        SplashActivity threeParts = Robolectric.setupActivity(SplashActivity.class);
        // A version with three parts is also accepted and leads to the dashboard.
        onPostExecute.invoke(constructor.newInstance(threeParts), "1.0.1");
        TestSupport.awaitStarted(DashBoardActvity.class);
    }
}
