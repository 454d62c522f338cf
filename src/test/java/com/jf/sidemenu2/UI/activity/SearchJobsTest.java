/*
 * Robolectric tests for the song search screen, opened either from the music library or from the
 * dashboard's folder search. Each test enters a key in et_search, taps tv_search, waits for the
 * song, album or folder result tab to list its rows, then taps a row and checks the titles queued
 * on the AppHarness device and the current song in playSongInfo. Before each test freshDevice
 * resets that device and resumes main-thread events. After each test release clears the static
 * screen instances. openLibrarySearch, tapRow and hitShowsTheCoverFetchedFromTheDevice hold the
 * steps the tests share.
 */
package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.MusicLibJobsTest.tap;
import static com.jf.sidemenu2.UI.activity.MusicLibJobsTest.texts;
import static com.jf.sidemenu2.AppHarness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;

import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * The application singleton, read by the tests for playSongInfo; JUnit makes a new test object
     * for each test, so this is fetched again each time.
     */
    private final SlidingApplication app = SlidingApplication.getInstance();

    @Before
    public void freshDevice() throws Exception {
        // Each test starts from the device's reset state, so the queue assertions see only what
        // that test sent.
        AppHarness.device().reset();
        AppHarness.resumeMainThreadEvents();
    }

    @After
    public void release() {
        AppHarness.release();
        // the next test is a new process start: no screen of this one is still open
        MusicLibActivity.instance = null;
        SearchActivity.instance = null;
    }

    @Test
    public void librarySearchKeepsHistoryAndPlaysHits() throws Exception {
        SearchActivity s = openLibrarySearch();
        // With an empty key, tapping search shows the input tip as a toast and leaves the result
        // area hidden.
        tap(s.findViewById(R.id.tv_search));
        assertEquals(s.getString(R.string.input_search_key_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(s.findViewById(R.id.rl_search_result).isShown());
        ((EditText) s.findViewById(R.id.et_search)).setText("field");
        tap(s.findViewById(R.id.tv_search));
        // Both result tabs use the same id rv_songs, so each list is looked up inside its own
        // fragment's view, and only once the album tab's view exists.
        until(() -> s.tabSearchReusltAlbumFragment.getView() != null);
        ViewGroup songs = s.tabSearchReusltSongFragment.getView().findViewById(R.id.rv_songs),
                albums = s.tabSearchReusltAlbumFragment.getView().findViewById(R.id.rv_songs);
        // The song tab shows file names with track number and extension, and the album tab shows
        // album titles; both lists must match before any row is tapped.
        until(() -> texts(songs, R.id.tv_song_name).equals(List.of("02 Fields at Dawn.dsf", "04 The Long Field.ape"))
                && texts(albums, R.id.tv_song_name).equals(List.of("Quiet Fields")));
        // Taps the second song hit. The device queue becomes both song hits in list order, titles
        // without number or extension, and the tapped one, The Long Field, becomes current.
        tap(songs.getChildAt(1).findViewById(R.id.rl_song_item1));
        until(() -> AppHarness.device.titles("").equals(List.of("Fields at Dawn", "The Long Field"))
                && "The Long Field".equals(app.playSongInfo.getCurSong().title));
        // An album hit opens the sorts screen for that album instead of playing, so the next
        // started activity must show the album's name.
        tap(albums.getChildAt(0).findViewById(R.id.rl_song_item1));
        SortsActivity sorts = AppHarness.next(s);
        assertEquals("Quiet Fields", ((TextView) sorts.findViewById(R.id.tv_sorts_album)).getText().toString());
        // Closing the results brings back the history list, which holds just the one key searched.
        tap(s.findViewById(R.id.iv_close));
        ListView history = s.findViewById(R.id.lv_search_history);
        until(() -> texts(history, R.id.tv_history).equals(List.of("field")));
        // Deleting the only history entry empties the list and shows the no-history text.
        tap(history.getChildAt(0).findViewById(R.id.iv_delete_history));
        until(() -> s.findViewById(R.id.tv_no_search_history).isShown() && history.getChildCount() == 0);
    }

    /** Taps the row of a list whose tv_song_name shows the given text. */
    static void tapRow(ViewGroup list, String text) throws InterruptedException {
        // Rows arrive after the search, so the text is awaited first. indexOf then picks the child
        // at that position, taking the first match if the text appears twice.
        until(() -> texts(list, R.id.tv_song_name).contains(text));
        tap(list.getChildAt(texts(list, R.id.tv_song_name).indexOf(text)).findViewById(R.id.rl_song_item1));
    }

    @Test
    public void folderSearchInAChosenPath() throws Exception {
        // Folder search is opened from the dashboard rather than the library, and it searches
        // inside the folder shown in tv_path.
        AppHarness.wifiOn();
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.rl_search_song).performClick();
        SearchActivity s = AppHarness.next(m);
        ((EditText) s.findViewById(R.id.et_search)).setText("river");
        tap(s.findViewById(R.id.tv_search));
        until(() -> s.tabSearchReusltFloderFragment.getView() != null);
        TextView path = s.findViewById(R.id.tv_path);
        ViewGroup hits = s.findViewById(R.id.rv_songs);
        // The default path is /storage/sdcard, where the only hit for river is 03 Slow River.dsf.
        until(() -> "/storage/sdcard".equals(path.getText().toString()) && texts(hits, R.id.tv_song_name).equals(List.of("03 Slow River.dsf")));
        // Tapping the path opens the path setting screen. Choosing device MUSIC, then its folder
        // Classical, then search finishes that screen and sets the path to
        // /mnt/usb/7A3F/Classical.
        tap(path);
        SearchPathSettingActivity set = AppHarness.next(s);
        tapRow(set.findViewById(R.id.rv_device), "MUSIC");
        tapRow(set.findViewById(R.id.rv_folder), "Classical");
        tap(set.findViewById(R.id.tv_search));
        assertTrue(set.isFinishing());
        until(() -> "/mnt/usb/7A3F/Classical".equals(path.getText().toString()));
        ((EditText) s.findViewById(R.id.et_search)).setText("hymn");
        // The new key is searched only in the chosen folder, so its single hymn hit is listed.
        tap(s.findViewById(R.id.tv_search));
        until(() -> texts(hits, R.id.tv_song_name).equals(List.of("04 Evening Hymn.dsf")));
        // A folder hit queues just that one title on the device and makes it current.
        tapRow(hits, "04 Evening Hymn.dsf");
        until(() -> AppHarness.device.titles("").equals(List.of("Evening Hymn")) && "Evening Hymn".equals(app.playSongInfo.getCurSong().title));
    }

    /** On a new player, nothing current yet: the search screen opens and finds. */
    @Test
    public void searchOnAPlayerWithNothingCurrent() throws Exception {
        // The device this helper opens is released in finally, so it is given back even when a
        // wait below fails.
        MainActivity m = MusicLibJobsTest.mainOnAPlayerWithNothingCurrent();
        try {
            m.findViewById(R.id.rl_search_song).performClick();
            SearchActivity s = AppHarness.next(m);
            ((EditText) s.findViewById(R.id.et_search)).setText("river");
            tap(s.findViewById(R.id.tv_search));
            // The folder tab's view and its single hit are checked in one wait, because the view
            // appears before its rows are filled.
            until(() -> s.tabSearchReusltFloderFragment.getView() != null
                    && texts(s.findViewById(R.id.rv_songs), R.id.tv_song_name).equals(List.of("03 Slow River.dsf")));
        } finally {
            AppHarness.releaseOwnDevice();
        }
    }

    @Test
    public void hitOfANewSearchPlaysWithThatSearchsList() throws Exception {
        SearchActivity s = openLibrarySearch();
        ((EditText) s.findViewById(R.id.et_search)).setText("field");
        tap(s.findViewById(R.id.tv_search));
        until(() -> s.tabSearchReusltSongFragment.getView() != null);
        ViewGroup songs = s.tabSearchReusltSongFragment.getView().findViewById(R.id.rv_songs);
        tapRow(songs, "04 The Long Field.ape");
        // The first search's two song hits are queued together as one list.
        until(() -> AppHarness.device.titles("").equals(List.of("Fields at Dawn", "The Long Field")));
        ((EditText) s.findViewById(R.id.et_search)).setText("river");
        tap(s.findViewById(R.id.tv_search));
        // tapRow waits on the same songs list, now refilled by the second search. The device queue
        // is then replaced by the river search's list alone, not appended to.
        tapRow(songs, "03 Slow River.dsf");
        until(() -> AppHarness.device.titles("").equals(List.of("Slow River")) && "Slow River".equals(app.playSongInfo.getCurSong().title));
    }

    /** An album hit whose cover is not on the phone yet shows it once the device has sent it. */
    @Test
    public void albumHitShowsTheCoverFetchedFromTheDevice() throws Exception {
        // The tab is passed as a function, because its fragment can only be read from the activity
        // once the search has created it.
        hitShowsTheCoverFetchedFromTheDevice("valley", s -> s.tabSearchReusltAlbumFragment, "Iron Valley");
    }

    /** A song hit whose cover is not on the phone yet shows it once the device has sent it. */
    @Test
    public void songHitShowsTheCoverFetchedFromTheDevice() throws Exception {
        hitShowsTheCoverFetchedFromTheDevice("rust", s -> s.tabSearchReusltSongFragment, "01 Rust Road.mp3");
    }

    /** The library's search screen, opened from the dashboard on a connected player. */
    private static SearchActivity openLibrarySearch() throws Exception {
        // Wi-Fi is turned on and the main screen connected before the library opens. Each later
        // step takes the activity started by the step before it.
        AppHarness.wifiOn();
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.rl_music_lib).performClick();
        MusicLibActivity lib = AppHarness.next(m);
        tap(lib.findViewById(R.id.rl_search_song));
        return AppHarness.next(lib);
    }

    /** Searches the library for key; once the tab lists just hit, waits until that row shows a cover fetched from the device. */
    private static void hitShowsTheCoverFetchedFromTheDevice(String key, Function<SearchActivity, Fragment> tab, String hit) throws Exception {
        SearchActivity s = openLibrarySearch();
        ((EditText) s.findViewById(R.id.et_search)).setText(key);
        tap(s.findViewById(R.id.tv_search));
        until(() -> tab.apply(s).getView() != null);
        ViewGroup hits = tab.apply(s).getView().findViewById(R.id.rv_songs);
        until(() -> texts(hits, R.id.tv_song_name).equals(List.of(hit)));
        ImageView cover = hits.getChildAt(0).findViewById(R.id.iv_song_img);
        // A cover from the device is a BitmapDrawable that Robolectric reports as created from
        // resource id -1. An image loaded from resources would report its own id instead.
        until(() -> cover.getDrawable() instanceof BitmapDrawable && shadowOf(cover.getDrawable()).getCreatedFromResId() == -1);
    }
}
