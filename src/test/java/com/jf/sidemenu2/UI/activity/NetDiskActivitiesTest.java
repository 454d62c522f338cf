/*
 * Drives both net-disk screens end to end: each test builds the activity, waits for its WebView to
 * point at the sign-in host, completes sign-in through WebStandIns and hands the redirect back to
 * the WebView client. After that it checks the listing, then acts on entries and reads what
 * reached the device through AppHarness.device. WebStandIns is started once per class, and it and
 * the device record are reset before every test, so each test starts signed out with nothing sent
 * to the device.
 */
package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.WebScreens.tap;
import static com.jf.sidemenu2.UI.activity.WebScreens.texts;
import static com.jf.sidemenu2.UI.activity.WebScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import android.view.View;
import android.webkit.WebView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.sollenex.host.web.WebStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A net disk signs in on its page, lists the stand-in's folder, plays files on the device, downloads a cue sheet, logs out. */
@RunWith(RobolectricTestRunner.class)
public class NetDiskActivitiesTest {
    @BeforeClass
    public static void servers() {
        // Started once for the whole class; the per-test state is cleared in connected, so no test
        // sees an earlier test's sign-in.
        WebStandIns.start();
    }

    @Before
    public void connected() throws Exception {
        WebStandIns.reset();
        AppHarness.device().reset();
        AppHarness.connectedMain(); // the folder pages need the device link
    }

    @After
    public void release() {
        AppHarness.release();
    }

    private static void signInAndList(Activity activity, String loginHost) throws Exception {
        WebView web = activity.findViewById(R.id.webview);
        // The shadowed WebView loads nothing by itself, so the loop polls the last requested URL;
        // String.valueOf turns the null seen before any load into "null", which keeps startsWith
        // false instead of throwing.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(loginHost));
        // signIn takes the authorize URL the activity built and returns the redirect; the redirect
        // must carry a code for localhost, and the redirect itself is the failure message.
        String back = WebStandIns.signIn(shadowOf(web).getLastLoadedUrl(), "ann");
        assertTrue(back, back.startsWith("http://localhost/?code="));
        // onPageFinished is called by hand because the shadow follows no redirect; this is how the
        // activity receives the code and goes on to fetch the folder.
        shadowOf(web).getWebViewClient().onPageFinished(web, back);
        View root = activity.getWindow().getDecorView();
        // Both a file and a folder must be listed, because the later steps tap each of them.
        waitFor(() -> texts(root).contains("Morning Light.wav") && texts(root).contains("Live"));
    }

    /** Plays a file of the listing on the device, opens a folder with a cue sheet (downloaded and expanded) and plays a track of it, then logs out to the sign-in page. */
    private static void playDownloadCueAndLogOut(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        tap(root, "Morning Light.wav");
        waitFor(() -> AppHarness.device.values("", "filename").contains("Morning Light.wav"));
        assertFalse(AppHarness.device.values("", "filename").contains("Live")); // a folder is no song
        // The device plays the file from the address it got: the net disk's download link.
        int i = AppHarness.device.values("", "filename").indexOf("Morning Light.wav");
        // The bytes served at the playUrl the device received must equal the local file under
        // stubs/data/web/netdisk, so the test passes only if the link serves that very file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/web/netdisk/Morning Light.wav")),
                new URL(AppHarness.device.values("", "playUrl").get(i)).openStream().readAllBytes());
        tap(root, "Live"); // holds a cue sheet: the app downloads it and lists its tracks
        waitFor(() -> texts(root).contains("Opening") && texts(root).contains("Encore"));
        tap(root, "Encore");
        // The device queue must hold exactly the two cue tracks in sheet order, so tapping Encore
        // queues the whole sheet and not only the tapped track.
        waitFor(() -> AppHarness.device.titles("").equals(java.util.List.of("Opening", "Encore")));
        activity.findViewById(R.id.iv_logout).performClick();
        // Logging out first shows a confirmation dialog, and only its confirm button goes ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // rv_folder must be gone from the view tree, not merely hidden, while the sign-in layout
        // shows.
        waitFor(() -> activity.findViewById(R.id.rl_login).isShown() && activity.findViewById(R.id.rv_folder) == null);
    }

    @Test
    public void baiduListsPlaysDownloadsAndLogsOut() throws Exception {
        Activity a = Robolectric.buildActivity(BaiduNetDiskActivity.class).setup().get();
        signInAndList(a, "https://openapi.baidu.com/oauth/2.0/authorize");
        playDownloadCueAndLogOut(a);
    }

    @Test
    public void oneDriveListsPlaysDownloadsAndLogsOut() throws Exception {
        Activity a = Robolectric.buildActivity(OnedriveNetDiskActivity.class).setup().get();
        signInAndList(a, "https://login.microsoftonline.com/common/oauth2/v2.0/authorize");
        playDownloadCueAndLogOut(a);
    }

    /** On another input, a tapped file of the Baidu listing switches the player over and queues the listing's files. */
    @Test
    public void baiduTapOnAnotherInputQueuesTheListing() throws Exception {
        IntentScreensJobsTest.ask("{\"msg\":\"msgConfSetExternInput\",\"tokenId\":1,\"input\":0}");
        // Waits until the app's own sysConfig has applied the input change before building the
        // activity, so the tap below meets the new state.
        waitFor(() -> com.jf.sidemenu2.context.SlidingApplication.getInstance().sysConfig.externInput == 0);
        Activity a = Robolectric.buildActivity(BaiduNetDiskActivity.class).setup().get();
        signInAndList(a, "https://openapi.baidu.com/oauth/2.0/authorize");
        tap(a.getWindow().getDecorView(), "Morning Light.wav");
        // The queue must be exactly the tapped file; the folder Live, listed beside it, is never
        // queued.
        waitFor(() -> AppHarness.device.values("", "filename").equals(java.util.List.of("Morning Light.wav")));
    }
}
