package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollenex.host.DeviceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicLibJobsTest {
    /**
     * The application instance, read in until conditions for the current song, the queue and the
     * selected input.
     */
    private final SlidingApplication app = SlidingApplication.getInstance();

    @Before
    public void freshDevice() throws Exception {
        // Reset comes before events resume, so each test starts from the stub's initial queue and
        // sheets.
        AppHarness.device().reset();
        AppHarness.resumeMainThreadEvents();
    }

    @After
    public void release() {
        AppHarness.release();
        // the next test is a new process start: no screen of this one is still open
        MusicLibActivity.instance = null;
        SourceActivity.instance = null;
    }

    /**
     * Wifi is turned on before connecting; returns the activity the library tile started.
     */
    private static MusicLibActivity openLib() throws Exception {
        AppHarness.wifiOn();
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.rl_music_lib).performClick();
        return AppHarness.next(m);
    }

    /** A person's tap: not faster than the app's double-tap guard allows. */
    static void tap(View v) throws InterruptedException {
        // The click must report it was handled, or the assertion fails.
        Thread.sleep(550);
        assertTrue(v.performClick());
    }

    static void tab(MusicLibActivity lib, int i) throws InterruptedException {
        // The tab layout's first child holds the tab views, so index i is the i-th tab; tests use
        // 0 for PCM, 2 for all songs, 3 for albums and 4 for artists.
        ViewGroup strip = (ViewGroup) ((ViewGroup) lib.findViewById(R.id.tb_menu)).getChildAt(0);
        tap(strip.getChildAt(i));
    }

    /** Texts shown by the views with the given id below root, in order. */
    static List<String> texts(View root, int id) {
        List<String> l = new ArrayList<>();
        collect(root, id, l);
        return l;
    }

    /**
     * Pre-order walk: a match is added before its children are visited, so texts come in layout
     * order. Only views in the tree count, so a RecyclerView's rows that are not laid out are
     * missing.
     */
    private static void collect(View v, int id, List<String> l) {
        if (v.getId() == id && v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, l);
    }

    @Test
    public void songListsPageByTwenty() throws Exception {
        MusicLibActivity lib = openLib();
        View dsd = lib.tabDSDFragment.binding.rvSongs, pcm = lib.tabPCMFragment.binding.rvSongs;
        // DSD is on show at open and lists five songs, the first being Prelude in Grey.
        until(() -> texts(dsd, R.id.tv_songs).size() == 5);
        assertEquals("Prelude in Grey", texts(dsd, R.id.tv_songs).get(0));
        tab(lib, 0);
        until(() -> texts(pcm, R.id.tv_songs).size() == 20);
        // A very large scroll reaches the list's end, and the next page loads, bringing the count
        // from 20 to 21.
        pcm.scrollBy(0, 100000);
        until(() -> texts(pcm, R.id.tv_songs).size() == 21);
        // ivMode switches the row layout; the same 21 rows then show in tv_songs1 views.
        tap(lib.tabPCMFragment.binding.backOperation.ivMode);
        until(() -> texts(pcm, R.id.tv_songs1).size() == 21);
    }

    @Test
    public void tapSongPlaysItsCategory() throws Exception {
        MusicLibActivity lib = openLib();
        ViewGroup dsd = lib.tabDSDFragment.binding.rvSongs;
        until(() -> texts(dsd, R.id.tv_songs).size() == 5);
        String title = texts(dsd, R.id.tv_songs).get(2);
        // Tapping DSD row 2 must put its title on the bar, make the device queue equal the DSD
        // list and set the current index to 2.
        tap(dsd.getChildAt(2).findViewById(R.id.rl_song_item));
        until(() -> texts(lib.getWindow().getDecorView(), R.id.tv_song_name).contains(title)
                && texts(dsd, R.id.tv_songs).equals(AppHarness.device.titles("")) && app.playSongInfo.getCurrentIndex() == 2);
    }

    @Test
    public void tapOnAnotherInputQueuesTheTabsSongs() throws Exception {
        AppHarness.wifiOn();
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.rl_source).performClick();
        AppHarness.<SourceActivity>next(m).findViewById(R.id.rl_coaxial).performClick();
        // Waits for externInput to leave 5; the later test sees 5 again after the device-play
        // tile.
        until(() -> app.sysConfig.externInput != 5);
        m.findViewById(R.id.rl_music_lib).performClick();
        MusicLibActivity lib = AppHarness.next(m);
        ViewGroup dsd = lib.tabDSDFragment.binding.rvSongs, all = lib.tabSongFragment.binding.rvSongs;
        until(() -> texts(dsd, R.id.tv_songs).size() == 5);
        List<String> t = texts(dsd, R.id.tv_songs);
        tap(dsd.getChildAt(2).findViewById(R.id.rl_song_item));
        // A tap on another input queues the whole DSD tab in shown order.
        until(() -> AppHarness.device.titles("").equals(t));
        tab(lib, 2);
        until(() -> texts(all, R.id.tv_songs).size() == 20);
        tap(all.getChildAt(0).findViewById(R.id.rl_song_item));
        // The whole tab of 26 is queued, though only the first 20 are shown.
        until(() -> AppHarness.device.titles("").size() == 26);
    }

    @Test
    public void albumOpensSortsWithItsTracks() throws Exception {
        MusicLibActivity lib = openLib();
        tab(lib, 3);
        ViewGroup albums = lib.tabAlbumFragment.binding.rvAlbum;
        until(() -> texts(albums, R.id.tv_songs).size() == 5);
        // Row index taken from texts, which holds one tv_songs per row in layout order.
        int at = texts(albums, R.id.tv_songs).indexOf("Iron Valley");
        tap(albums.getChildAt(at).findViewById(R.id.rl_song_item));
        SortsActivity sorts = AppHarness.next(lib);
        until(() -> texts(sorts.findViewById(R.id.recyclerView), R.id.tv_songs1).size() == 6);
        assertEquals("Iron Valley", ((TextView) sorts.findViewById(R.id.tv_sorts_album)).getText().toString());
        assertTrue(((TextView) sorts.findViewById(R.id.tv_sorts_album_songs)).getText().toString().contains("6"));
    }

    @Test
    public void artistOpensSortsWithTheirTracks() throws Exception {
        MusicLibActivity lib = openLib();
        tab(lib, 4);
        ViewGroup artists = lib.tabArtistFragment.binding.rvArtist;
        until(() -> texts(artists, R.id.tv_songs).contains("Tomas Lindqvist"));
        tap(artists.getChildAt(texts(artists, R.id.tv_songs).indexOf("Tomas Lindqvist")).findViewById(R.id.rl_song_item));
        SortsActivity artist = AppHarness.next(lib);
        // Tracks are compared in the order the sorts screen lists them.
        until(() -> texts(artist.findViewById(R.id.recyclerView), R.id.tv_songs1).equals(
                List.of("Prelude in Grey", "Fields at Dawn", "Slow River", "Evening Hymn", "Larks")));
    }

    /**
     * Content of the last popup the application showed, so its opener must be tapped first.
     */
    static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The device's queue has the song right after the playing one. */
    static boolean playsNext(String song) {
        List<String> q = AppHarness.device.titles("");
        // Uses the app's current index, not the device's; for example, index 3 means the song must
        // be at queue position 4. An index below 0 gives false.
        int i = SlidingApplication.getInstance().playSongInfo.getCurrentIndex() + 1;
        return i > 0 && i < q.size() && q.get(i).equals(song);
    }

    /** The device's queue ends with these songs. */
    static boolean queueEnds(List<String> songs) {
        List<String> q = AppHarness.device.titles("");
        // Compares the last songs.size() titles; a queue shorter than songs gives false.
        return q.size() >= songs.size() && q.subList(q.size() - songs.size(), q.size()).equals(songs);
    }

    /** Picks a sheet in the add-to-sheet popup. */
    static void pickSheet(String name) throws InterruptedException {
        // Waits for the name, pauses as a tap does, then clicks the row at the name's index among
        // laid-out rows, passing that child as the view.
        ListView sheets = popup().findViewById(R.id.lv_add_manage);
        until(() -> texts(sheets, R.id.tv_song_sheet_name).contains(name));
        Thread.sleep(550);
        int row = texts(sheets, R.id.tv_song_sheet_name).indexOf(name);
        sheets.performItemClick(sheets.getChildAt(row), row, row);
    }

    /** Opens the song's more menu and taps one of its rows. */
    static void menu(View item, int row) throws InterruptedException {
        // Both taps go through tap, so the popup opened by the more button is the latest when
        // popup() is read.
        tap(item.findViewById(R.id.rl_more));
        tap(popup().findViewById(row));
    }

    @Test
    public void moreMenuActsOnTheSong() throws Exception {
        MusicLibActivity lib = openLib();
        ViewGroup dsd = lib.tabDSDFragment.binding.rvSongs;
        until(() -> texts(dsd, R.id.tv_songs).size() == 5);
        View item = dsd.getChildAt(1);
        String title = texts(item, R.id.tv_songs).get(0);
        DeviceStandIn d = AppHarness.device;
        // Starting state recorded, so the test works whether or not the stub already has the song
        // as a favourite.
        boolean fav = d.titles("favorite").contains(title);
        menu(item, R.id.rl_add_myfavourite);
        until(() -> d.titles("favorite").contains(title) != fav);
        menu(item, R.id.rl_add_myfavourite);
        // The second toggle returns the song to its first state.
        until(() -> d.titles("favorite").contains(title) == fav);
        menu(item, R.id.rl_current_play);
        // Add to current list appends the song at the queue's end; play next then places it right
        // after the current song.
        until(() -> queueEnds(List.of(title)));
        menu(item, R.id.rl_next_play);
        until(() -> playsNext(title));
        long inEvening = d.titles("Evening").stream().filter(title::equals).count(); // the sheet already holds Fields at Dawn
        menu(item, R.id.rl_add_manage);
        pickSheet("Evening");
        // Measured as a count going up by one, since the sheet may already hold the song.
        until(() -> d.titles("Evening").stream().filter(title::equals).count() == inEvening + 1);
        menu(item, R.id.rl_find_album);
        SortsActivity sorts = AppHarness.next(lib);
        // Find album opens the sorts screen for the song's album.
        assertEquals("Quiet Fields", ((TextView) sorts.findViewById(R.id.tv_sorts_album)).getText().toString());
    }

    /** Long-presses the first song to start choosing, then ticks the given ones. */
    static void choose(ViewGroup list, int... items) throws InterruptedException {
        // Row 0 is not marked by the long-press itself: choose(dsd, 3, 4) leaves a count of 2.
        list.getChildAt(0).findViewById(R.id.rl_song_item).performLongClick();
        for (int i : items) tap(list.getChildAt(i).findViewById(R.id.rl_song_item));
    }

    @Test
    public void chosenSongsGoToQueueAndSheet() throws Exception {
        MusicLibActivity lib = openLib();
        ViewGroup dsd = lib.tabDSDFragment.binding.rvSongs;
        until(() -> texts(dsd, R.id.tv_songs).size() == 5);
        // two is a view of t's entries at indexes 3 and 4.
        List<String> t = texts(dsd, R.id.tv_songs), two = t.subList(3, 5);
        DeviceStandIn d = AppHarness.device;
        choose(dsd, 3, 4);
        until(() -> lib.findViewById(R.id.ll_choice_bottom).isShown());
        assertEquals("2", lib.tabDSDFragment.binding.choiceCount.tvChoiceCount.getText().toString());
        tap(lib.findViewById(R.id.ll_add_playlist));
        until(() -> queueEnds(two));
        // After the add, the choosing bar is gone and the play bar is back.
        assertTrue(lib.findViewById(R.id.ll_play_music).isShown());
        choose(dsd, 0);
        tap(lib.findViewById(R.id.ll_next_play));
        // Row 0 alone, sent as play next, must follow the current song.
        until(() -> playsNext(t.get(0)));
        choose(dsd, 3, 4);
        tap(lib.findViewById(R.id.ll_add_manage));
        pickSheet("Evening");
        until(() -> d.titles("Evening").containsAll(two));
    }

    @Test
    public void songDetailsShowTheDevicesTags() throws Exception {
        MusicLibActivity lib = openLib();
        ViewGroup dsd = lib.tabDSDFragment.binding.rvSongs;
        until(() -> texts(dsd, R.id.tv_songs).size() == 5);
        menu(dsd.getChildAt(1), R.id.rl_music_info);
        View info = popup();
        until(() -> ((TextView) info.findViewById(R.id.tv_detail_album)).length() > 0);
        // Joins the five detail fields with | in this order, for one comparison.
        String shown = "";
        for (int id : new int[]{R.id.tv_detail_album, R.id.tv_detail_format, R.id.tv_detail_sampling, R.id.tv_detail_bit, R.id.tv_detail_path_text})
            shown += (shown.isEmpty() ? "" : "|") + ((TextView) info.findViewById(id)).getText();
        // 02 Fields at Dawn.dsf: DSD64 (2.8224 MHz, 1 bit, 2 channels)
        assertEquals("Quiet Fields|dsf|2.8MHz|5.6Mbps|/mnt/usb/7A3F/Classical/Quiet Fields/02 Fields at Dawn.dsf", shown);
    }

    @Test
    public void refreshDataShowsTheLoadAndEndsIt() throws Exception {
        MusicLibActivity lib = openLib();
        until(() -> texts(lib.tabDSDFragment.binding.rvSongs, R.id.tv_songs).size() == 5);
        // The refresh tap starts the load screen, which must finish; its text is then set for the
        // last step.
        tap(lib.tabDSDFragment.binding.tvRefreshData);
        until(() -> Shadows.shadowOf(lib).peekNextStartedActivity() != null);
        LoadDialogActivity load = AppHarness.next(lib);
        // until returns once the load screen is finishing.
        until(load::isFinishing);
        // the last progress (its broadcast may come before the screen is up, or while it is built)
        load.setProgressBar(26, 26);
        assertEquals(lib.getString(R.string.init_all_song), ((TextView) load.findViewById(R.id.tipTextView)).getText().toString());
    }

    @Test
    public void refreshDataEndedBeforeTheLoadScreenStillClosesIt() throws Exception {
        MusicLibActivity lib = openLib();
        until(() -> texts(lib.tabDSDFragment.binding.rvSongs, R.id.tv_songs).size() == 5);
        tap(lib.tabDSDFragment.binding.tvRefreshData);
        // The loading thread is read from a private field of the service; once it has ended, the
        // load is over before the load screen is built.
        Thread loading = ReflectionHelpers.getField(app.mIngenicDlnaService, "musicThread");
        // its last step queues the end for the main thread, which waitFor's last idle delivers
        AppHarness.waitFor(() -> !loading.isAlive());
        LoadDialogActivity load = AppHarness.next(lib);
        until(load::isFinishing);
    }

    /** A player of the test's own that has nothing current yet (a new one), and the dashboard linked to it. */
    static MainActivity mainOnAPlayerWithNothingCurrent() throws Exception {
        // Copies the stub library without currentIndex into a temp file under target. The copy is
        // given to the device only while ownDevice starts, and the property is then cleared so
        // later devices use the default.
        JsonObject lib = JsonParser.parseString(Files.readString(Paths.get("stubs/data/device/library.json"))).getAsJsonObject();
        lib.remove("currentIndex");
        Path file = Files.createTempFile(Paths.get("target"), "library", ".json");
        // The copy is removed when the JVM exits.
        file.toFile().deleteOnExit();
        Files.writeString(file, lib.toString());
        System.setProperty("device.stub.library", file.toString());
        try {
            AppHarness.ownDevice();
        } finally {
            // Cleared in finally even if the start fails.
            System.clearProperty("device.stub.library");
        }
        AppHarness.wifiOn();
        AppHarness.grantPermissions();
        AppHarness.rememberDevice();
        // The dashboard is built directly instead of through connectedMain, so it links to this
        // test's device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingApplication app = SlidingApplication.getInstance();
        // A filled queue shows the device answered even with nothing current.
        AppHarness.waitFor(() -> app.clientOpen && app.sysConfig != null && !app.curPlaylist.isEmpty());
        return main;
    }

    /** On a new player: the album page opens, and a track's play-next puts it at the queue's head. */
    @Test
    public void albumOpensOnAPlayerWithNothingCurrent() throws Exception {
        MainActivity m = mainOnAPlayerWithNothingCurrent();
        try {
            m.findViewById(R.id.rl_music_lib).performClick();
            MusicLibActivity lib = AppHarness.next(m);
            tab(lib, 3);
            ViewGroup albums = lib.tabAlbumFragment.binding.rvAlbum;
            until(() -> texts(albums, R.id.tv_songs).contains("Iron Valley"));
            tap(albums.getChildAt(texts(albums, R.id.tv_songs).indexOf("Iron Valley")).findViewById(R.id.rl_song_item));
            SortsActivity sorts = AppHarness.next(lib);
            until(() -> texts(sorts.findViewById(R.id.recyclerView), R.id.tv_songs1).size() == 6);
            View track = ((ViewGroup) sorts.findViewById(R.id.recyclerView)).getChildAt(1);
            String title = texts(track, R.id.tv_songs1).get(0);
            tap(track.findViewById(R.id.rl_more1));
            tap(popup().findViewById(R.id.rl_next_play)); // nothing plays: it goes to the queue's head
            // With nothing playing, play next must put the track at index 0 of the device's queue.
            until(() -> AppHarness.device.titles("").get(0).equals(title));
        } finally {
            // The own device is released even when an assertion fails.
            AppHarness.releaseOwnDevice();
        }
    }

    /** Back while choosing tracks only ends the choosing; the next back leaves the page. */
    @Test
    public void backWhileChoosingOnlyEndsIt() throws Exception {
        MusicLibActivity lib = openLib();
        tab(lib, 3);
        ViewGroup albums = lib.tabAlbumFragment.binding.rvAlbum;
        until(() -> texts(albums, R.id.tv_songs).contains("Iron Valley"));
        tap(albums.getChildAt(texts(albums, R.id.tv_songs).indexOf("Iron Valley")).findViewById(R.id.rl_song_item));
        SortsActivity sorts = AppHarness.next(lib);
        ViewGroup tracks = sorts.findViewById(R.id.recyclerView);
        until(() -> texts(tracks, R.id.tv_songs1).size() == 6);
        // The long-press on the first track starts choosing; one back must bring the play bar back
        // and keep the screen open.
        tracks.getChildAt(0).findViewById(R.id.ll_sorts_all_songs).performLongClick();
        until(() -> sorts.findViewById(R.id.ll_choice_bottom).isShown());
        sorts.onBackPressed();
        until(() -> sorts.findViewById(R.id.ll_play_music).isShown());
        assertFalse(sorts.isFinishing());
        sorts.onBackPressed();
        // The second back leaves the page.
        assertTrue(sorts.isFinishing());
    }

    @Test
    public void moreSongsAfterAnInputSwitchKeepTheSongPlaying() throws Exception {
        AppHarness.wifiOn();
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.rl_source).performClick();
        SourceActivity source = AppHarness.next(m);
        source.findViewById(R.id.rl_coaxial).performClick();
        until(() -> app.sysConfig.externInput != 5);
        m.findViewById(R.id.rl_music_lib).performClick();
        MusicLibActivity lib = AppHarness.next(m);
        tab(lib, 2);
        ViewGroup all = lib.tabSongFragment.binding.rvSongs;
        until(() -> texts(all, R.id.tv_songs).size() == 20);
        tap(all.getChildAt(0).findViewById(R.id.rl_song_item));
        // After switching to coaxial, a tap queues all 26 songs.
        until(() -> AppHarness.device.titles("").size() == 26);
        source.findViewById(R.id.rl_device_play).performClick();
        // Device play is chosen again before the next tap.
        until(() -> app.sysConfig.externInput == 5);
        // Row 3's title, read before the tap so until compares with it.
        String chosen = texts(all, R.id.tv_songs).get(3);
        tap(all.getChildAt(3).findViewById(R.id.rl_song_item));
        until(() -> chosen.equals(app.playSongInfo.getCurSong().title));
        all.scrollBy(0, 100000);
        // The scroll loads the rest, so all 26 rows are now shown.
        until(() -> texts(all, R.id.tv_songs).size() == 26);
        // a later command: the device has done what the list update sent before it
        menu(all.getChildAt(1), R.id.rl_current_play);
        // 27 is the 26 queued plus the one appended; the current song must still be the one
        // chosen.
        until(() -> AppHarness.device.titles("").size() == 27);
        assertEquals(chosen, app.playSongInfo.getCurSong().title);
    }
}
