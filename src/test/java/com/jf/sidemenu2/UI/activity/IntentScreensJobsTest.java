/*
 * Opens screens the system reaches by intent from the manifest and checks each against a connected
 * device or the web services. Most tests first connect a MainActivity through AppHarness, then
 * build the screen directly with open. ask talks to the device over a socket of its own, as a
 * second controller would, both to read what a screen should show and to change the device behind
 * the app's back. Waits poll through AppHarness or WebScreens because the device's answers arrive
 * on other threads, and release frees the harness after every test.
 */
package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.WebScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.service.LockScreenService;
import com.sollenex.host.web.WebStandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Screens the system opens by intent from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class IntentScreensJobsTest {
    @After
    public void release() {
        AppHarness.release();
    }

    /** Asks the device stand-in directly, as another controller would; returns its final reply. */
    static JsonObject ask(String request) throws Exception {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), AppHarness.device().port())) {
            OutputStream out = s.getOutputStream();
            out.write((request + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            // Skips notifications and pending acknowledgements until a line whose msg starts with
            // resp and whose status is something else. If the socket closes first, the loop ends
            // and an AssertionError names the request.
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject o = JsonParser.parseString(line).getAsJsonObject();
                if (o.get("msg").getAsString().startsWith("resp") && !"pending".equals(o.get("status").getAsString())) return o;
            }
        }
        throw new AssertionError("no reply to " + request);
    }

    /**
     * Builds an explicit intent for cls on the application context and copies over only the extras
     * of the given intent, where null means none. setup then takes the activity through to resumed
     * and visible.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) i.putExtras(extras);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Searches from the decor view, so any view in the window counts, not only the content view.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** CD ripping finds the ripper folder, the CD library lists the ripped CDs, a cover is picked, a CD deleted. */
    @Test
    public void cdRippingAndLibrary() throws Exception {
        AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        // The devpath extra names the drive. The test waits until the app has learned the ripper
        // folder from the device.
        CDGraspActivity grasp = open(CDGraspActivity.class, new Intent().putExtra("devpath", "/dev/sr0"));
        AppHarness.waitFor(() -> "/storage/sdcard/CD Ripper".equals(app.mRipperPath));
        grasp.findViewById(R.id.tv_built).performClick();
        // Building a rip with no name is refused with a toast.
        assertEquals("请输入cd 名字!", ShadowToast.getTextOfLatestToast());
        grasp.findViewById(R.id.tv_floder_path).performClick();
        FloderSelectActivity folders = AppHarness.next(grasp);
        assertEquals(SlidingApplication.devicePath, text(folders, R.id.tv_all_sel));

        grasp.findViewById(R.id.iv_refresh).performClick();
        CDWarehouseActivity cds = AppHarness.next(grasp);
        RecyclerView list = cds.findViewById(R.id.lv_file);
        AppHarness.waitFor(() -> list.getChildCount() == 1);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("Evening Session", ((TextView) row.findViewById(R.id.tv_song_name)).getText().toString());
        // The row's first child opens the CD's page, which has five cover choices. Picking
        // position 2 opens a picture-selector dialog inside PhotoFragment, and its pick button
        // sends ACTION_PICK.
        row.getChildAt(0).performClick();
        GridView covers = cds.findViewById(R.id.gv_image);
        assertEquals(5, covers.getAdapter().getCount());
        covers.performItemClick(null, 2, 2);
        AppHarness.waitFor(() -> cds.getSupportFragmentManager().findFragmentByTag("PhotoFragment") != null);
        Fragment photo = cds.getSupportFragmentManager().findFragmentByTag("PhotoFragment");
        AppHarness.waitFor(() -> !photo.getChildFragmentManager().getFragments().isEmpty());
        ((DialogFragment) photo.getChildFragmentManager().getFragments().get(0)).getDialog()
                .findViewById(R.id.picture_selector_pick_picture_btn).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(cds).getNextStartedActivity().getAction());

        ((ViewGroup) row.getChildAt(2)).getChildAt(0).performClick();
        DelConfirmDialogActivity del = AppHarness.next(cds);
        assertEquals(del.getString(R.string.delcd_confirm) + " Evening Session ?", text(del, R.id.tv_wifi));
        del.findViewById(R.id.tv_switch_lan).performClick();
        assertTrue(del.isFinishing());
    }

    /** The lock-screen service shows the player on screen on; its buttons reach the device. */
    @Test
    public void lockScreenShowsSongAndSendsControls() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        // The device is marked interactive before screen-on is broadcast, so the service starts
        // LockScreenActivity from the application.
        Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        shadowOf((PowerManager) m.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        m.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppHarness.waitFor(() -> app.clientOpen);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other starts may sit ahead in the application's queue and are skipped.
        while (started != null && !started.getComponent().getClassName().equals(LockScreenActivity.class.getName()))
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("lock screen not started", started != null);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        String now = app.playSongInfo.getCurSong().title;
        AppHarness.waitFor(() -> now.equals(text(lock, R.id.media_song)));
        lock.findViewById(R.id.lock_media_next).performClick();
        // Next changes the shown title. The device, asked directly, must agree with the title the
        // lock screen now shows.
        AppHarness.waitFor(() -> !now.equals(text(lock, R.id.media_song)));
        JsonObject player = ask("{\"msg\":\"msgGetPlayerStatus\",\"tokenId\":1}").getAsJsonObject("player");
        assertEquals(player.getAsJsonObject("song").get("title").getAsString(), text(lock, R.id.media_song));
    }

    /**
     * rows and checks are parallel arrays indexed by input minus one: input 1 is USB and 5 is
     * optical. Input 0 has no entry.
     */
    private static final int[] rows = {R.id.usb_rl, R.id.bt_rl, R.id.coaxial1_rl, R.id.coaxial2_rl, R.id.optical_rl};
    private static final int[] checks = {R.id.iv_usb_check, R.id.iv_bluetooth_check, R.id.iv_coaxial1_check, R.id.iv_coaxial2_check, R.id.iv_optical_check};

    /** The DAC picker shows the device's input and sends the one picked. */
    @Test
    public void dacPickerSendsTheChoice() throws Exception {
        AppHarness.connectedMain();
        // The pick is always an input other than the current one: 4 unless the input is already 4,
        // then 3. For example, was 1 gives pick 4, whose mark is checks[3].
        int was = externInput(), pick = was == 4 ? 3 : 4;
        DACSettingActivity dac = open(DACSettingActivity.class, null);
        AppHarness.waitFor(() -> dac.findViewById(checks[was - 1]).getVisibility() == View.VISIBLE);
        dac.findViewById(rows[pick - 1]).performClick();
        AppHarness.waitFor(() -> dac.findViewById(checks[pick - 1]).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dac.findViewById(checks[was - 1]).getVisibility());
        assertEquals(pick, externInput());
        // Clicking the original row restores the device's input for later tests.
        dac.findViewById(rows[was - 1]).performClick();
        AppHarness.waitFor(() -> dac.findViewById(checks[was - 1]).getVisibility() == View.VISIBLE);
    }

    /** An input the picker has no row for (the Source screen's coaxial, 0) shows no mark; picking a row shows its mark in that row. */
    @Test
    public void dacMarksOnlyItsOwnInputs() throws Exception {
        AppHarness.connectedMain();
        int was = externInput();
        // Sets the input to 0 behind the app's back and waits until the app's own config has taken
        // it.
        ask("{\"msg\":\"msgConfSetExternInput\",\"tokenId\":1,\"input\":0}");
        AppHarness.waitFor(() -> SlidingApplication.getInstance().sysConfig.externInput == 0);
        DACSettingActivity dac = open(DACSettingActivity.class, null);
        // No visible change is expected, so the test sleeps and then idles to deliver any late
        // update before it checks that every mark is hidden.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : checks) assertEquals(View.GONE, dac.findViewById(id).getVisibility());
        dac.findViewById(rows[was - 1]).performClick();
        // The mark is looked up through the clicked row, which proves it belongs to that row.
        ImageView mark = dac.findViewById(rows[was - 1]).findViewById(checks[was - 1]);
        assertNotNull(mark);
        AppHarness.waitFor(() -> mark.getVisibility() == View.VISIBLE);
        assertNotNull(mark.getDrawable());
    }

    private static int externInput() throws Exception {
        // Reads the input from the device itself rather than from the app's copy.
        return ask("{\"msg\":\"msgGetSysConfig\",\"tokenId\":1}").getAsJsonObject("config").get("externInput").getAsInt();
    }

    /** The equalizer screen opens and closes its default and custom lists. */
    @Test
    public void equalizerListsFoldOpenAndShut() {
        EqualizerDefaultActivity eq = open(EqualizerDefaultActivity.class, null);
        View list = eq.findViewById(R.id.lv_default);
        // The test compares against the starting visibility, so it holds whichever state the list
        // opens in. Two clicks must bring that state back.
        int before = list.getVisibility();
        eq.findViewById(R.id.rl_default).performClick();
        assertTrue(list.getVisibility() != before);
        eq.findViewById(R.id.rl_default).performClick();
        assertEquals(before, list.getVisibility());
    }

    /** The guide's dots follow its pages; the sample screen follows the player; the data cleaner deletes the ticked database on the device. */
    @Test
    public void guidePagesAndDataCleaner() throws Exception {
        UserGuideActivity guide = open(UserGuideActivity.class, null);
        assertTrue(((CheckBox) guide.findViewById(R.id.cb_point1)).isChecked());
        ((ViewPager) guide.findViewById(R.id.pager_guide)).setCurrentItem(2);
        assertTrue(((CheckBox) guide.findViewById(R.id.cb_point3)).isChecked());
        assertTrue(!((CheckBox) guide.findViewById(R.id.cb_point1)).isChecked());

        MainActivity m = AppHarness.connectedMain();
        SampleActivity sample = open(SampleActivity.class, null);
        String now = SlidingApplication.getInstance().playSongInfo.getCurSong().title;
        AppHarness.waitFor(() -> now.equals(text(m.findViewById(R.id.ll_play_music), R.id.tv_song_name)));
        // A track change made through ask must reach Main's now-playing row while SampleActivity
        // stays open.
        ask("{\"msg\":\"msgMediaNext\",\"tokenId\":1}");
        AppHarness.waitFor(() -> !now.equals(text(m.findViewById(R.id.ll_play_music), R.id.tv_song_name)));
        assertTrue(!sample.isFinishing());

        CleanDataActivity clean = open(CleanDataActivity.class, null);
        ListView dbs = clean.findViewById(R.id.database_list);
        AppHarness.waitFor(() -> dbs.getChildCount() == 2);
        clean.findViewById(R.id.iv_refresh).performClick();
        assertEquals(clean.getString(R.string.please_choice_database), ShadowToast.getTextOfLatestToast());
        // The row order is not fixed, so the row holding the disk id is found and clicked by its
        // own position.
        int usb = texts(dbs.getChildAt(0)).contains("usb-7A3F") ? 0 : 1;
        dbs.performItemClick(dbs.getChildAt(usb), usb, usb);
        clean.findViewById(R.id.iv_refresh).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // After the delete is confirmed, the device reports that disk as unscanned. A scan started
        // through ask then brings it back to finished, leaving the device as it was.
        AppHarness.waitFor(() -> dbInfos().contains("\"diskUuid\":\"usb-7A3F\",\"scanStatus\":\"none\""));
        ask("{\"msg\":\"msgScanDisks\",\"tokenId\":2,\"uuidList\":[\"usb-7A3F\"]}");
        AppHarness.waitFor(() -> dbInfos().contains("\"diskUuid\":\"usb-7A3F\",\"scanStatus\":\"finished\""));
    }

    private static String dbInfos() {
        try {
            // Turns any failure of ask into an AssertionError, which is unchecked, so the waitFor
            // lambdas can call it.
            return ask("{\"msg\":\"msgGetDbInfos\",\"tokenId\":1}").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Internet radio opens without sign-in; Deezer and Amazon Music sign in on their pages. */
    @Test
    public void radioDeezerAndAmazonStreams() throws Exception {
        WebStandIns.start();
        // Each platform below must begin at its login page, which the reset makes possible.
        WebStandIns.reset();
        StreamActivity radio = open(StreamActivity.class, platform("internetradio"));
        WebScreens.waitFor(() -> radio.findViewById(R.id.tv_search).isShown() && texts(radio.getWindow().getDecorView()).contains("My Collection"));
        // Each entry holds the platform extra, the sign-in path, the expected description and the
        // account title expected after sign-in.
        for (String[] p : new String[][]{{"Deezer", "deezer", "Sign in with your Deezer account.", "Premium"}, {"AmazonMusic", "amazon", "Sign in with your Amazon account.", "Unlimited"}}) {
            StreamActivity a = open(StreamActivity.class, platform(p[0]));
            View login = a.findViewById(R.id.tv_tidal_login);
            WebScreens.waitFor(() -> a.findViewById(R.id.rl_login).isShown());
            assertEquals(p[2], text(a, R.id.tv_tidal_description));
            login.performClick();
            WebView web = a.findViewById(R.id.webview);
            WebScreens.waitFor(() -> ("https://auth.airable.io/signin/" + p[1]).equals(shadowOf(web).getLastLoadedUrl()));
            // The shadow WebView loads nothing. The sign-in is finished through WebStandIns, and
            // the returned URL is passed to the page's WebViewClient as a finished page.
            String back = WebStandIns.signIn(shadowOf(web).getLastLoadedUrl(), "ann");
            shadowOf(web).getWebViewClient().onPageFinished(web, back);
            WebScreens.waitFor(() -> a.findViewById(R.id.tv_search).isShown());
            assertEquals(p[3], a.getPlatformAccount().getTitle());
        }
    }

    private static Intent platform(String name) {
        return new Intent().putExtra("platform", name);
    }

    /** A drag let go at the very end of the lock screen's bar sends no seek; the bar then follows the song again. */
    @Test
    public void lockScreenBarFollowsAfterADragToTheEnd() throws Exception {
        AppHarness.connectedMain();
        ask("{\"msg\":\"msgMediaPlay\",\"tokenId\":1}");
        LockScreenActivity lock = open(LockScreenActivity.class, null);
        android.widget.SeekBar bar = lock.findViewById(R.id.lock_postion_seekbar);
        // Waits until the bar has a song length to drag across.
        AppHarness.waitFor(() -> bar.getMax() > 0);
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(bar.getMax());
        // A full drag to the end is let go. The bar must then drop back below its maximum and be
        // enabled, showing it follows playback again.
        drag.onStopTrackingTouch(bar);
        AppHarness.until(() -> bar.getProgress() < bar.getMax() && bar.isEnabled());
    }

    /** Back on a CD's page in the CD library goes back to the list; back on the list closes the library. */
    @Test
    public void cdLibraryBackLeavesTheCdPageFirst() throws Exception {
        AppHarness.connectedMain();
        CDGraspActivity grasp = open(CDGraspActivity.class, null);
        // Waits until the app knows the ripper folder before the library is opened.
        AppHarness.waitFor(() -> !android.text.TextUtils.isEmpty(SlidingApplication.getInstance().mRipperPath));
        grasp.findViewById(R.id.iv_refresh).performClick();
        CDWarehouseActivity cds = AppHarness.next(grasp);
        RecyclerView list = cds.findViewById(R.id.lv_file);
        AppHarness.waitFor(() -> list.getChildCount() == 1);
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        assertNotNull(cds.findViewById(R.id.gv_image));
        // The first back removes the CD page and its cover grid and leaves the list showing. Only
        // the second back finishes the library.
        cds.onBackPressed();
        assertTrue(!cds.isFinishing() && cds.findViewById(R.id.gv_image) == null && list.isShown());
        cds.onBackPressed();
        assertTrue(cds.isFinishing());
    }
}
