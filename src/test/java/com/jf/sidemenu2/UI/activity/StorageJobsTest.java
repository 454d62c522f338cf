/*
 * Robolectric tests for the storage screen: the player's disks and folders, an SMB share and DLNA
 * media servers, browsed and played or queued from the phone. Each test takes its own device
 * through AppHarness.ownDevice and gives it back afterwards, also clearing
 * StorageActivity.instance. Rows are found with row, a depth-first walk of the view tree matching
 * a row's name text. The checks read the titles the device has queued and the current song in
 * playSongInfo. openStorage and nasMusicFolder open the screen from a connected main activity, so
 * every test reaches the same starting screen.
 */
package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.MusicLibJobsTest.tap;
import static com.jf.sidemenu2.UI.activity.MusicLibJobsTest.texts;
import static com.jf.sidemenu2.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.host.DeviceStandIn;
import com.sollenex.host.DlnaServerStandIn;
import com.sollenex.host.SambaShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The player's disks and folder pages, SMB hosts, DLNA media servers: browsing and playing from them. */
@RunWith(RobolectricTestRunner.class)
public class StorageJobsTest {
    @Before
    public void ownDevice() throws Exception {
        AppHarness.ownDevice();
    }

    @After
    public void release() {
        // StorageActivity.instance is static, so it is cleared here; otherwise the next test would
        // still find this test's screen.
        AppHarness.releaseOwnDevice();
        StorageActivity.instance = null;
    }

    /** The row (disk, server, folder or file) below v whose name is the given text. */
    private static View row(View v, String name) {
        // Only the three row layouts can match, and only through one of their three name texts, so
        // the same text in any other view is passed over.
        if (v.getId() == R.id.rl_song_item || v.getId() == R.id.rl_song_item1 || v.getId() == R.id.rl_folder_sort_item) {
            if (texts(v, R.id.tv_songs).contains(name) || texts(v, R.id.tv_songs1).contains(name) || texts(v, R.id.tv_folder_sort).contains(name)) return v;
        }
        // Children are searched in order and the first match wins, so with duplicate names the row
        // earliest in the tree is returned. Null means no row under v has that name.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), name);
            if (r != null) return r;
        }
        return null;
    }

    private static StorageActivity openStorage() throws Exception {
        // The storage screen is opened from a connected main screen, and the activity that click
        // starts is returned.
        MainActivity main = AppHarness.connectedMain();
        main.findViewById(R.id.rl_local_storage).performClick();
        return AppHarness.next(main);
    }

    @Test
    public void browseDisksPlayAFileAndQueueAFolder() throws Exception {
        StorageActivity st = openStorage();
        View screen = st.getWindow().getDecorView();
        // Two disk rows are expected. The second disk's memory text shows total and free space as
        // the screen formats them, e.g. Total 500.0GB,free 120.5GB.
        until(() -> texts(screen, R.id.tv_folder_sort).size() == 2);
        assertEquals(List.of("Internal storage", "USB"), texts(screen, R.id.tv_folder_sort));
        assertEquals("Total 500.0GB,free 120.5GB", texts(screen, R.id.tv_memory).get(1));

        // Opening USB lists its three folders through tv_songs. The mode button switches to the
        // other layout, whose names are read from tv_songs1.
        tap(row(screen, "USB"));
        until(() -> texts(screen, R.id.tv_songs).size() == 3);
        assertEquals(List.of("Jazz", "Classical", "Folk"), texts(screen, R.id.tv_songs));
        tap(st.findViewById(R.id.iv_mode));
        until(() -> texts(screen, R.id.tv_songs1).size() == 3);

        tap(row(screen, "Jazz"));
        until(() -> texts(screen, R.id.tv_songs1).equals(List.of("Harbour Lights")));
        // Inside Jazz the path bar shows the folder's full path.
        assertEquals("/mnt/usb/7A3F/Jazz", texts(screen, R.id.tv_quick_songs).get(0));
        DeviceStandIn device = AppHarness.device();
        // The queue size is read before adding, so the wait below counts only the six songs that
        // rl_current_play appends from the folder's popup menu.
        int queued = device.titles("").size();
        tap(row(screen, "Harbour Lights").findViewById(R.id.rl_more1));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_current_play));
        until(() -> device.titles("").size() == queued + 6);

        // Tapping the third song of the opened folder replaces the queue with all six of its songs
        // in folder order and makes Salt Wind current.
        tap(row(screen, "Harbour Lights"));
        until(() -> texts(screen, R.id.tv_songs1).size() == 6);
        tap(row(screen, texts(screen, R.id.tv_songs1).get(2)));
        until(() -> device.titles("").size() == 6 && "Salt Wind".equals(SlidingApplication.getInstance().playSongInfo.getCurSong().title));
        assertEquals(List.of("Blue Pier", "Night Ferry", "Salt Wind", "Lantern Walk", "Low Tide", "Morning Crane"), device.titles(""));

        // A long click starts choosing mode. ll_choice then ticks every row, so the count reads 6.
        assertTrue(row(screen, texts(screen, R.id.tv_songs1).get(0)).performLongClick());
        tap(st.findViewById(R.id.ll_choice));
        assertEquals("6", texts(screen, R.id.tv_choice_count).get(0));

        // Two back taps return to the Jazz folder, whose single entry is shown again. The home
        // button then finishes the screen.
        tap(st.findViewById(R.id.iv_back));
        tap(st.findViewById(R.id.iv_back));
        until(() -> texts(screen, R.id.tv_songs1).equals(List.of("Harbour Lights")));
        tap(st.findViewById(R.id.iv_home));
        assertTrue(st.isFinishing());
    }

    /** A storage screen opened and closed no longer hears of media servers coming and going or being picked. */
    @Test
    public void closedStorageHearsNoMoreOfMediaServers() throws Exception {
        MainActivity main = AppHarness.connectedMain();
        main.findViewById(R.id.rl_local_storage).performClick();
        // The activity is built by hand from the intent the main screen started, so the test holds
        // its controller and can destroy it.
        ActivityController<StorageActivity> c = Robolectric.buildActivity(StorageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Both observer counts are read by reflection, from the controller's selected-server
        // observable and from the discovery's observer list, while the screen is still open.
        java.util.Observable picked = ReflectionHelpers.getField(MainActivity.upnpServiceController, "selectedObservable");
        List<?> found = ReflectionHelpers.getField(MainActivity.upnpServiceController.getContentDirectoryDiscovery(), "observers");
        int pickers = picked.countObservers(), finders = found.size();
        // Destroying the screen must remove exactly one observer from each, the ones it added on
        // setup.
        c.pause().stop().destroy();
        assertEquals(pickers - 1, picked.countObservers());
        assertEquals(finders - 1, found.size());
    }

    /** A media server found on the network is browsed and a tapped track plays on the player from the server's address. */
    @Test
    public void mediaServerTrackPlaysOnThePlayer() throws Exception {
        // try-with-resources closes the server however the test ends. It lists the folder Music,
        // which holds the two tracks named after it.
        try (DlnaServerStandIn nas = DlnaServerStandIn.start("NAS", new String[]{"Music", "Harbour Blues", "Quiet Fields"})) {
            StorageActivity st = nasMusicFolder();
            View screen = st.getWindow().getDecorView();
            assertEquals(List.of("Harbour Blues", "Quiet Fields"), texts(screen, R.id.tv_songs));
            // Tapping a track queues both of the folder's tracks and plays the tapped one, whose
            // path must be the URL the server gives for it.
            tap(row(screen, "Quiet Fields"));
            DeviceStandIn device = AppHarness.device();
            until(() -> device.titles("").equals(List.of("Harbour Blues", "Quiet Fields"))
                    && nas.url("Quiet Fields").equals(SlidingApplication.getInstance().playSongInfo.getCurSong().path));
        }
    }

    /** A media server's track ticked in choosing mode goes to the end of the player's queue from the bottom bar. */
    @Test
    public void mediaServerTrackChosenGoesToTheQueue() throws Exception {
        try (DlnaServerStandIn nas = DlnaServerStandIn.start("NAS", new String[]{"Music", "Harbour Blues", "Quiet Fields"})) {
            StorageActivity st = nasMusicFolder();
            View screen = st.getWindow().getDecorView();
            // The long click starts choosing mode and the tap ticks Quiet Fields. Only Quiet
            // Fields is expected at the queue's end, so the long-clicked row does not count as
            // chosen.
            assertTrue(row(screen, "Harbour Blues").performLongClick());
            tap(row(screen, "Quiet Fields"));
            until(() -> st.findViewById(R.id.ll_choice_bottom).isShown());
            DeviceStandIn device = AppHarness.device();
            // The expected queue is a copy of the current titles with Quiet Fields appended.
            List<String> queue = new java.util.ArrayList<>(device.titles(""));
            queue.add("Quiet Fields");
            tap(st.findViewById(R.id.ll_add_playlist));
            until(() -> device.titles("").equals(queue));
        }
    }

    /** Storage on a new start, browsed to the media server NAS's folder Music, which lists two tracks. */
    private StorageActivity nasMusicFolder() throws Exception {
        // a new process: the search of an earlier start ends, the new start searches at once
        if (MainActivity.upnpServiceController != null) MainActivity.upnpServiceController.pause();
        // The media server is found on the network only after the screen opens, so the wait is for
        // its row to appear.
        StorageActivity st = openStorage();
        View screen = st.getWindow().getDecorView();
        until(() -> row(screen, "NAS") != null);
        tap(row(screen, "NAS"));
        until(() -> texts(screen, R.id.tv_songs).equals(List.of("Music")));
        tap(row(screen, "Music"));
        until(() -> texts(screen, R.id.tv_songs).size() == 2);
        return st;
    }

    /**
     * The SMB host found on the network wants a login (a wrong password is refused), browses
     * its share, a tapped file plays on the player from its smb:// address, and the next visit
     * logs in with the remembered credentials.
     */
    @Test
    public void smbShareLoginBrowsePlayAndRemember() throws Exception {
        // The share holds two files under Jazz, and the host shows on the screen as localhost.
        try (SambaShare smb = SambaShare.start("Jazz/Blue Pier.flac", "Jazz/Night Ferry.flac")) {
            AppHarness.wifiOn();
            StorageActivity st = openStorage();
            View screen = st.getWindow().getDecorView();
            until(() -> row(screen, "localhost") != null);
            tap(row(screen, "localhost"));
            Dialog login = ShadowDialog.getLatestDialog();
            assertEquals("localhost", ((TextView) login.findViewById(R.id.tv_group_name)).getText().toString());
            ((EditText) login.findViewById(R.id.samba_login_user_name_et)).setText(SambaShare.USER);
            ((EditText) login.findViewById(R.id.samba_login_password_et)).setText("wrong");
            // A wrong password must fail the mount with the mount_fail toast and leave the same
            // dialog open for another try.
            login.findViewById(R.id.btn_sure).performClick();
            assertEquals(st.getString(R.string.mount_fail), ShadowToast.getTextOfLatestToast());
            ((EditText) login.findViewById(R.id.samba_login_password_et)).setText(SambaShare.PASSWORD);
            // With the right password the dialog closes and the share's top folder Music is
            // listed.
            login.findViewById(R.id.btn_sure).performClick();
            assertTrue(!login.isShowing());

            until(() -> texts(screen, R.id.tv_songs).equals(List.of("Music")));
            tap(row(screen, "Music"));
            until(() -> texts(screen, R.id.tv_songs).equals(List.of("Jazz")));
            tap(row(screen, "Jazz"));
            until(() -> texts(screen, R.id.tv_songs).size() == 2);
            assertEquals(List.of("Blue Pier.flac", "Night Ferry.flac"), texts(screen, R.id.tv_songs));
            // The tapped file queues both files and becomes current. Its path is the folder's smb
            // address with user and password built in, not the file's own address.
            tap(row(screen, "Night Ferry.flac"));
            DeviceStandIn device = AppHarness.device();
            until(() -> device.titles("").size() == 2 && "Night Ferry.flac".equals(SlidingApplication.getInstance().playSongInfo.getCurSong().filename));
            assertEquals("smb://" + SambaShare.USER + ":" + SambaShare.PASSWORD + "@localhost/Music/Jazz", SlidingApplication.getInstance().playSongInfo.getCurSong().path);

            // Three back taps leave Jazz, Music and the share, and return to the list with the
            // host.
            tap(st.findViewById(R.id.iv_back));
            tap(st.findViewById(R.id.iv_back));
            tap(st.findViewById(R.id.iv_back));
            until(() -> row(screen, "localhost").isShown());
            // On the second visit the latest dialog is still the first login dialog, so no new
            // login is shown, and the share lists again from the remembered credentials.
            tap(row(screen, "localhost"));
            assertTrue(ShadowDialog.getLatestDialog() == login);
            until(() -> texts(screen, R.id.tv_songs).equals(List.of("Music")));
        }
    }

    /** On another input: the first tapped song of a folder switches the player over and queues that folder's songs. */
    @Test
    public void tapOnAnotherInputQueuesTheFolder() throws Exception {
        MainActivity main = AppHarness.connectedMain();
        // Choosing coaxial in the source screen moves the player to another input. The wait is
        // only for externInput to leave the value 5.
        main.findViewById(R.id.rl_source).performClick();
        AppHarness.<SourceActivity>next(main).findViewById(R.id.rl_coaxial).performClick();
        until(() -> SlidingApplication.getInstance().sysConfig.externInput != 5);
        main.findViewById(R.id.rl_local_storage).performClick();
        StorageActivity st = AppHarness.next(main);
        View screen = st.getWindow().getDecorView();
        until(() -> row(screen, "USB") != null);
        tap(row(screen, "USB"));
        until(() -> row(screen, "Jazz") != null);
        tap(row(screen, "Jazz"));
        until(() -> row(screen, "Harbour Lights") != null);
        tap(row(screen, "Harbour Lights"));
        until(() -> texts(screen, R.id.tv_songs).size() == 6);
        // The third of six songs is tapped. The player switches over, the folder is queued in
        // order, and that song becomes current.
        tap(row(screen, texts(screen, R.id.tv_songs).get(2)));
        DeviceStandIn device = AppHarness.device();
        until(() -> device.titles("").size() == 6 && "Salt Wind".equals(SlidingApplication.getInstance().playSongInfo.getCurSong().title));
        assertEquals(List.of("Blue Pier", "Night Ferry", "Salt Wind", "Lantern Walk", "Low Tide", "Morning Crane"), device.titles(""));
    }
}
