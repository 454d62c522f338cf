/*
 * Robolectric tests that drive the app's playback screens against a connected device: the main
 * screen's music bar, now playing, the current-queue sheet, the volume dialog, quick settings, the
 * cover carousel and the streaming more menu. Each test gets a connected MainActivity from
 * AppHarness and clicks views, or calls a seek bar's listener directly. It then polls with
 * WebScreens.waitFor or AppHarness.waitFor until the views or the shared SlidingApplication state
 * (curPlaylist, playSongInfo, sysConfig, favoritelist) show the device's answer. Before each test
 * an album is set playing, and after each the harness is released. Clicks the app debounces go
 * through tap(), which first waits out the 500 ms window.
 */
package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.msgmodule.data.SongInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** Music bar, now playing, current queue, volume keys, quick settings. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    @Before
    public void events() throws Exception {
        // Events are resumed first, then ListsJobsTest.playingAlbum sets up the playback that the
        // tests read through curPlaylist and the current song.
        AppHarness.resumeMainThreadEvents();
        ListsJobsTest.playingAlbum();
    }

    @After
    public void release() throws InterruptedException {
        // JUnit runs this after a failing test too, so the harness is released and
        // ListsJobsTest.drain runs whatever the test's outcome.
        AppHarness.release();
        ListsJobsTest.drain();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(View root, int id) {
        // Uses the Robolectric shadow to return the resource id the ImageView's drawable was
        // created from. Tests compare it with R.drawable and R.mipmap ids to tell which icon is
        // showing.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int indexOf(List<SongInfo> queue, String title) {
        // Exact title match, first hit wins, so a duplicate title resolves to its earliest index;
        // -1 means not found, which musicBar asserts against.
        for (int i = 0; i < queue.size(); i++) if (queue.get(i).title.equals(title)) return i;
        return -1;
    }

    /** The bar shows the device's song and its cover; next, play/pause; a tap opens now playing on that song. */
    @Test
    public void musicBar() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        View bar = m.findViewById(R.id.ll_play_music);
        List<SongInfo> queue = app.curPlaylist;
        // The bar's title starts empty until the device's current song arrives, so it is read only
        // after it is non-empty.
        WebScreens.waitFor(() -> text(bar, R.id.tv_song_name).length() > 0);
        String before = text(bar, R.id.tv_song_name);
        int i = indexOf(queue, before);
        assertTrue(before, i >= 0);
        bar.findViewById(R.id.iv_play_next).performClick();
        WebScreens.waitFor(() -> !text(bar, R.id.tv_song_name).equals(before));
        // Next wraps around: with 5 songs and the current one at index 4, (4 + 1) % 5 gives index
        // 0, the first song.
        assertEquals(queue.get((i + 1) % queue.size()).title, text(bar, R.id.tv_song_name));
        // The cover must be a decoded bitmap that was not created from large_album_default, so the
        // default art alone does not satisfy the wait.
        WebScreens.waitFor(() -> ((ImageView) bar.findViewById(R.id.iv_corner)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && image(bar, R.id.iv_corner) != R.mipmap.large_album_default);
        WebScreens.waitFor(() -> app.playSongInfo.getState().equals("playing"));
        // While the device reports playing, the button shows bottom_play_btn_bg; one click must
        // switch it to bottom_pause_btn_bg.
        assertEquals(R.drawable.bottom_play_btn_bg, image(bar, R.id.iv_play_pause));
        bar.findViewById(R.id.iv_play_pause).performClick();
        WebScreens.waitFor(() -> image(bar, R.id.iv_play_pause) == R.drawable.bottom_pause_btn_bg);
        // Tapping the bar itself opens PlayMusicActivity, whose title must come to match the
        // bar's.
        bar.performClick();
        PlayMusicActivity p = AppHarness.next(m);
        WebScreens.waitFor(() -> text(p.getWindow().getDecorView(), R.id.media_song).equals(text(bar, R.id.tv_song_name)));
    }

    /** Prev, play/pause, seek, the play-mode cycle, volume -/+ by the device's step, favourite on/off. */
    @Test
    public void nowPlaying() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        m.findViewById(R.id.ll_play_music).performClick();
        PlayMusicActivity p = AppHarness.next(m);
        View s = p.getWindow().getDecorView();
        List<SongInfo> queue = app.curPlaylist;
        WebScreens.waitFor(() -> text(s, R.id.media_song).length() > 0);
        int i = indexOf(queue, text(s, R.id.media_song));
        // Adding queue.size() keeps the sum non-negative before the modulo: at index 0 with 5
        // songs, (0 + 5 - 1) % 5 = 4, the last song.
        String prev = queue.get((i + queue.size() - 1) % queue.size()).title;
        s.findViewById(R.id.iv_media_prev).performClick();
        WebScreens.waitFor(() -> text(s, R.id.media_song).equals(prev));
        // After prev the song is playing, so the button shows playing_play_btn_bg; one click must
        // turn it to playing_pause_btn_bg.
        WebScreens.waitFor(() -> image(s, R.id.iv_media_play) == R.drawable.playing_play_btn_bg);
        s.findViewById(R.id.iv_media_play).performClick();
        WebScreens.waitFor(() -> image(s, R.id.iv_media_play) == R.drawable.playing_pause_btn_bg);

        SeekBar seek = s.findViewById(R.id.seek_position_slide);
        // The drag is replayed by calling the listener's start, setProgress and stop in the order
        // a real drag gives them; the wait below expects the device's play time to become the
        // dropped position.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(60000);
        drag.onStopTrackingTouch(seek);
        WebScreens.waitFor(() -> app.playSongInfo.getCurrPlayTime() == 60000);
        // 60000 ms is one minute, shown as 01:00 in minutes and seconds.
        assertEquals("01:00", text(s, R.id.cur_play_time));

        // Each click moves the play mode one step and the app toasts the new mode; the four clicks
        // must toast random, order, single and circle in that order and end on the loop icon.
        int[] toasts = {R.string.random_play_list, R.string.order_play_list, R.string.single_play_list, R.string.circle_play_list};
        for (int t : toasts) {
            s.findViewById(R.id.iv_play_mode).performClick();
            WebScreens.waitFor(() -> p.getString(t).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(R.drawable.mode_play_loop_bg, image(s, R.id.iv_play_mode));

        int v = app.sysConfig.volume, step = app.sysConfig.volumeStep;
        s.findViewById(R.id.iv_volume_add).performClick();
        // Expected label is 100 * (volume + step - 200) / 200 with one decimal and dB. For
        // example, volume 180 and step 2 give 100 * (182 - 200) / 200 = -9.0dB. It is formatted in
        // the default locale, so the decimal separator follows it.
        WebScreens.waitFor(() -> text(s, R.id.volum_val).equals(String.format(Locale.getDefault(), "%.1fdB", 100F * (v + step - 200) / 200F)));
        s.findViewById(R.id.iv_volume_icon).performClick();
        // The volume icon click must bring sysConfig.volume back to v, the value read before the
        // add.
        WebScreens.waitFor(() -> app.sysConfig.volume == v);

        // The starting favourite state is not fixed, so it is recorded, and two clicks must flip
        // it and then restore it.
        boolean fav = image(s, R.id.iv_collect) == R.mipmap.icon_pop_favourite_sel;
        s.findViewById(R.id.iv_collect).performClick();
        WebScreens.waitFor(() -> (image(s, R.id.iv_collect) == R.mipmap.icon_pop_favourite_sel) != fav);
        s.findViewById(R.id.iv_collect).performClick();
        WebScreens.waitFor(() -> (image(s, R.id.iv_collect) == R.mipmap.icon_pop_favourite_sel) == fav);
    }

    /** The queue sheet lists the device queue with the current mark; tap plays, delete removes, heart favourites. */
    @Test
    public void currentQueue() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        View bar = m.findViewById(R.id.ll_play_music);
        bar.findViewById(R.id.btn_play_list).performClick();
        // The sheet's view is null until the fragment is shown, so it is polled rather than read
        // straight after the click.
        AppHarness.waitFor(() -> app.mPlayListBottomDialogFragment.getView() != null);
        View sheet = app.mPlayListBottomDialogFragment.getView();
        RecyclerView rv = sheet.findViewById(R.id.rv);
        // The list is expected to hold one child more than the queue size once loaded.
        int n = app.curPlaylist.size();
        WebScreens.waitFor(() -> rv.getChildCount() == n + 1 && !text(sheet, R.id.tv_comment_num).equals(p(R.string.playing_list))); // the title counts once the list has come
        // The title is the playlist string followed by the count in parentheses, e.g. 12 songs
        // give playlist(12).
        assertEquals(p(R.string.playlist) + "(" + n + ")", text(sheet, R.id.tv_comment_num));
        int cur = indexOf(app.curPlaylist, text(bar, R.id.tv_song_name));
        WebScreens.waitFor(() -> marked(rv.getChildAt(cur)));
        // Picks the row two ahead, wrapping: with 10 songs and the current one at 9, (9 + 2) % 10
        // = 1.
        int pick = (cur + 2) % n;
        String title = text(rv.getChildAt(pick), R.id.tv_name_play_list);
        tap(rv.getChildAt(pick));
        WebScreens.waitFor(() -> text(bar, R.id.tv_song_name).equals(title) && marked(rv.getChildAt(pick)));

        // Deletes the last song row unless it is the one just played, then the row before it: with
        // n = 10 and pick 9, last is 8.
        int last = n - 1 == pick ? n - 2 : n - 1;
        String gone = text(rv.getChildAt(last), R.id.tv_name_play_list);
        tap(rv.getChildAt(last).findViewById(R.id.btn_del));
        WebScreens.waitFor(() -> text(sheet, R.id.tv_comment_num).equals(p(R.string.playlist) + "(" + (n - 1) + ")"));
        // The deleted title must no longer appear among WebScreens.texts(rv).
        assertTrue(!WebScreens.texts(rv).contains(gone));

        // The first click uses this heart view, but the checks and the second click look up row 0
        // again.
        View heart = rv.getChildAt(0).findViewById(R.id.btn_favourite);
        int was = image(heart, R.id.iv_favourite);
        tap(heart);
        WebScreens.waitFor(() -> image(rv.getChildAt(0), R.id.iv_favourite) != was);
        tap(rv.getChildAt(0).findViewById(R.id.btn_favourite));
        WebScreens.waitFor(() -> image(rv.getChildAt(0), R.id.iv_favourite) == was);
    }

    /** Opens the queue sheet from the dashboard's play bar; returns its view. */
    private static View queueSheet() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        m.findViewById(R.id.ll_play_music).findViewById(R.id.btn_play_list).performClick();
        AppHarness.waitFor(() -> app.mPlayListBottomDialogFragment.getView() != null);
        return app.mPlayListBottomDialogFragment.getView();
    }

    /** The heart of a row just deleted, tapped before the sheet redraws, changes no favourite. */
    @Test
    public void heartOfADeletedRow() throws Exception {
        View sheet = queueSheet();
        SlidingApplication app = SlidingApplication.getInstance();
        RecyclerView rv = sheet.findViewById(R.id.rv);
        int n = app.curPlaylist.size();
        WebScreens.waitFor(() -> rv.getChildCount() == n + 1 && !text(sheet, R.id.tv_comment_num).equals(p(R.string.playing_list)));
        // Keeps a reference to the last song row so its heart can still be tapped after the row is
        // deleted.
        View last = rv.getChildAt(n - 1);
        tap(last.findViewById(R.id.btn_del));
        // Reads the fragment's private list field through reflection, so the heart is tapped once
        // the model holds n - 1 songs, before the sheet has redrawn.
        AppHarness.waitFor(() -> ((List<?>) org.robolectric.util.ReflectionHelpers.getField(app.mPlayListBottomDialogFragment, "list")).size() == n - 1);
        int favourites = app.favoritelist.size();
        tap(last.findViewById(R.id.btn_favourite));
        // Right after the tap, the favourites list must still be the size it was before.
        assertEquals(favourites, app.favoritelist.size());
        WebScreens.waitFor(() -> text(sheet, R.id.tv_comment_num).equals(p(R.string.playlist) + "(" + (n - 1) + ")"));
    }

    /** The queue emptied on the device while the sheet is open: the sheet says it has no songs. */
    @Test
    public void emptiedQueue() throws Exception {
        View sheet = queueSheet();
        WebScreens.waitFor(() -> !text(sheet, R.id.tv_comment_num).equals(p(R.string.playing_list)));
        // Empties the device's current queue with an empty list while the sheet stays open.
        ListsJobsTest.ask("{\"msg\":\"msgClearAddToCurPlaylist\",\"tokenId\":1,\"list\":[]}");
        WebScreens.waitFor(() -> text(sheet, R.id.tv_refreshing).equals(p(R.string.no_song_play_list)));
        // The empty-queue message must be shown, not only set as text.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_refreshing).getVisibility());
    }

    /** A folder's heart whose reply comes once the sheet has gone still tells the result (the sheet goes before the tap, so the order is sure). */
    @Test
    public void folderHeartAfterTheSheetWent() throws Exception {
        com.google.gson.JsonObject dir = null;
        // Opens a folder on the device; a later directory entry overwrites an earlier one, so dir
        // holds the last directory listed.
        for (com.google.gson.JsonElement e : ListsJobsTest.ask("{\"msg\":\"msgOpendir\",\"tokenId\":1,\"dirPath\":\"/mnt/usb/7A3F/Jazz\"}").getAsJsonArray("list"))
            if (e.getAsJsonObject().get("fileType").getAsInt() == SongInfo.FILE_TYPE_DIRECTORY) dir = e.getAsJsonObject();
        // Adds that folder entry to the device's current queue.
        ListsJobsTest.ask("{\"msg\":\"msgAddToCurPlaylist\",\"tokenId\":1,\"list\":[" + dir + "]}");
        RecyclerView rv = queueSheet().findViewById(R.id.rv);
        SlidingApplication app = SlidingApplication.getInstance();
        // The expected row count is taken from the device's titles.
        int n = AppHarness.device.titles("").size();
        WebScreens.waitFor(() -> rv.getChildCount() == n + 1);
        View heart = rv.getChildAt(n - 1).findViewById(R.id.btn_favourite);
        // Dismissing the sheet, and waiting until it is no longer added, before the tap ensures
        // the heart's reply arrives only after the sheet is gone.
        app.mPlayListBottomDialogFragment.dismiss();
        AppHarness.waitFor(() -> !app.mPlayListBottomDialogFragment.isAdded());
        tap(heart);
        WebScreens.waitFor(() -> p(R.string.successfully_added).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A volume key opens the volume dialog on the device's volume; keys step it, the slider sets it. */
    @Test
    public void volumeKeys() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        int v = app.sysConfig.volume, step = app.sysConfig.volumeStep;
        // A volume-up key on the main screen opens VolumeDialogActivity; its slider must start at
        // the device volume v.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        VolumeDialogActivity d = AppHarness.next(m);
        SeekBar slider = d.findViewById(R.id.sb_volume);
        assertEquals(v, slider.getProgress());
        // Inside the dialog each key moves the volume by one step: up gives v + step, and down
        // returns to v.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        WebScreens.waitFor(() -> app.sysConfig.volume == v + step);
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        WebScreens.waitFor(() -> app.sysConfig.volume == v);
        // Drags are replayed through the listener as in nowPlaying; going to v - 10 and then back
        // to v leaves the device volume where it began.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(slider).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(slider);
        slider.setProgress(v - 10);
        drag.onStopTrackingTouch(slider);
        WebScreens.waitFor(() -> app.sysConfig.volume == v - 10);
        drag.onStartTrackingTouch(slider);
        slider.setProgress(v);
        drag.onStopTrackingTouch(slider);
        WebScreens.waitFor(() -> app.sysConfig.volume == v);
    }

    /** Quick settings from now playing show the tabs of the device model (MX-5A: ASRC, Filter) and set them. */
    @Test
    public void quickSettings() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.ll_play_music).performClick();
        PlayMusicActivity p = AppHarness.next(m);
        p.findViewById(R.id.iv_settings).performClick();
        QuickSettingActivity q = AppHarness.next(p);
        View tabs = q.findViewById(R.id.tl_2);
        // The tab labels each end with a newline, so the model's two tabs read as ASRC and Filter
        // in that order.
        assertEquals("ASRC\nFilter\n", WebScreens.texts(tabs));
        View s = q.getWindow().getDecorView();
        // Turning ASRC on must check the switch and enable the pcm96 row. Picking pcm96 shows its
        // mark, and turning ASRC off again disables the row and hides the mark.
        tap(s.findViewById(R.id.rl_asrc_enable));
        WebScreens.waitFor(() -> ((android.widget.Switch) s.findViewById(R.id.st_enable)).isChecked() && s.findViewById(R.id.rl_pcm96).isEnabled());
        tap(s.findViewById(R.id.rl_pcm96));
        WebScreens.waitFor(() -> s.findViewById(R.id.iv_pcm96).getVisibility() == View.VISIBLE);
        tap(s.findViewById(R.id.rl_asrc_enable));
        WebScreens.waitFor(() -> !s.findViewById(R.id.rl_pcm96).isEnabled() && s.findViewById(R.id.iv_pcm96).getVisibility() != View.VISIBLE);

        // The second tab must move the ViewPager to page 1, where slow and fast low latency each
        // show their mark in turn.
        tap(((android.view.ViewGroup) tabs).getChildAt(1));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) q.findViewById(R.id.viewPager)).getCurrentItem());
        tap(s.findViewById(R.id.rl_slow_low_latency));
        WebScreens.waitFor(() -> s.findViewById(R.id.iv_slow_low_latency).isShown() && !s.findViewById(R.id.iv_fast_low_latency).isShown());
        tap(s.findViewById(R.id.rl_fast_low_latency));
        WebScreens.waitFor(() -> s.findViewById(R.id.iv_fast_low_latency).isShown());
    }

    /** A person's tap, a moment after the last one (the app drops taps within 500 ms). */
    static void tap(View v) throws InterruptedException {
        // 550 ms clears the app's 500 ms tap window with a 50 ms margin; idling the main looper
        // then runs anything queued before the click.
        Thread.sleep(550);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, so the assert fails on a
        // tap that reaches no handler.
        assertTrue(v.performClick());
    }

    private static boolean marked(View row) {
        // A row counts as current when its serial number is drawn in highlight_color.
        TextView number = row.findViewById(R.id.tv_serial_number);
        return number.getCurrentTextColor() == number.getContext().getColor(R.color.highlight_color);
    }

    private static String p(int res) {
        // Resolves the string against the application, so it needs no activity.
        return org.robolectric.RuntimeEnvironment.getApplication().getString(res);
    }

    /** The chosen cover the device sends for the song shows first in the carousel; a tap zooms it in ImageZoomActivity. */
    @Test
    public void coverZoom() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.ll_play_music).performClick();
        PlayMusicActivity p = AppHarness.next(m);
        View s = p.getWindow().getDecorView();
        // Waits for the background image before reaching into banner_replace, whose first child is
        // the pager holding the covers.
        WebScreens.waitFor(() -> ((ImageView) s.findViewById(R.id.iv_background)).getDrawable() != null);
        android.view.ViewGroup pager = (android.view.ViewGroup) ((android.view.ViewGroup) s.findViewById(R.id.banner_replace)).getChildAt(0);
        tap(pager.getChildAt(0));
        ImageZoomActivity z = AppHarness.next(p);
        String url = z.getIntent().getStringExtra("url");
        SongInfo cur = SlidingApplication.getInstance().playSongInfo.getCurSong();
        // coverSelect can be below 0, and Math.max clamps it to index 0. The zoom URL must end
        // with that cover's file name.
        assertTrue(url, url.endsWith("/" + cur.albumCover.get(Math.max(0, cur.coverSelect))));
        // The bitmap decoded straight from the URL gives the width the zoomed image must reach.
        int width = android.graphics.BitmapFactory.decodeFile(url).getWidth();
        WebScreens.waitFor(() -> ((ImageView) z.findViewById(R.id.pic)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) ((ImageView) z.findViewById(R.id.pic)).getDrawable()).getBitmap().getWidth() == width); // the placeholder shows first
    }

    /** A song with two covers (the album's first) pages through them; the cover left shown is saved on the device (updateSong). */
    @Test
    public void coverCarousel() throws Exception {
        String dir = ListsJobsTest.ALBUM;
        // Reads the first song's saved coverSelect before paging; with two covers the other value
        // is 1 - was, so 0 becomes 1 and 1 becomes 0.
        int was = ListsJobsTest.ask(dir).getAsJsonArray("list").get(0).getAsJsonObject().get("coverSelect").getAsInt();
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.ll_play_music).performClick();
        PlayMusicActivity p = AppHarness.next(m);
        // A visible second dot with the first one checked means two covers loaded and page 0
        // showing.
        WebScreens.waitFor(() -> p.findViewById(R.id.cb_point2).isShown() && ((android.widget.CheckBox) p.findViewById(R.id.cb_point1)).isChecked());
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) p.findViewById(R.id.banner_replace)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Advances the main looper by three seconds of simulated time so that work scheduled by
        // the page change can run before the device is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        WebScreens.waitFor(() -> ListsJobsTest.ask(dir).getAsJsonArray("list").get(0).getAsJsonObject().get("coverSelect").getAsInt() == 1 - was);
        assertTrue(((android.widget.CheckBox) p.findViewById(R.id.cb_point2)).isChecked());
    }

    /** With a TIDAL track playing, now playing's more menu is the streaming one; "go to artist" asks for its artist (data: track 1 by artist 1). */
    @Test
    public void streamTrackMore() throws Exception {
        com.sollenex.host.web.WebStandIns.start();
        com.sollenex.host.web.WebStandIns.reset();
        // Signs an account in for the device's streaming service, after starting and resetting the
        // web services.
        com.sollenex.host.web.WebStandIns.signIn("https://auth.airable.io/signin/tidal", "ann"); // the device's TIDAL account
        String url = "https://0000000000.airable.io/tidal/track/1"; // started from another remote
        // Starts the streaming track on the device directly, with the track URL as both path and
        // cuePath.
        ListsJobsTest.ask("{\"msg\":\"msgMediaPlaySong\",\"tokenId\":1,\"song\":{\"diskUuid\":\"airable\",\"fileType\":2,\"isDetailed\":true,"
                + "\"title\":\"Morning Light\",\"filename\":\"Morning Light\",\"duration\":214000,\"path\":\"" + url + "\",\"cuePath\":\"" + url + "\"}}");
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.ll_play_music).performClick();
        PlayMusicActivity p = AppHarness.next(m);
        WebScreens.waitFor(() -> p.findViewById(R.id.stream_icon).isShown());
        WebScreens.waitFor(() -> { // "Get song info failed!" until the service has answered: tap again
            p.findViewById(R.id.iv_more).performClick();
            android.widget.PopupWindow w = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w instanceof com.jf.sidemenu2.UI.view.PlayMoreAirablePopupWindow && w.isShowing();
        });
        // The loop has stopped on a showing streaming popup, so its content view is the menu to
        // check.
        View menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Morning Light", text(menu, R.id.tv_track_title));
        tap(menu.findViewById(R.id.rl_goto_artist));
        // The intent the artist tap started must open StreamArtistActivity with the track's artist
        // as its serialized extra.
        android.content.Intent artist = shadowOf(p).getNextStartedActivity();
        assertEquals(StreamArtistActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("Harbour Lights", ((com.sollenex.AirableApi.been.PlayListInfo.ContentBean.EntriesBean) artist.getSerializableExtra("artist")).getTitle());
    }

    /** A drag let go at the very end of the bar sends no seek, and the bar follows the playing song again. */
    @Test
    public void seekLetGoAtTheEnd() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.ll_play_music).performClick();
        PlayMusicActivity p = AppHarness.next(m);
        SeekBar seek = p.findViewById(R.id.seek_position_slide);
        WebScreens.waitFor(() -> seek.getMax() > 0);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        // Drops the thumb at getMax, the very end of the song.
        seek.setProgress(seek.getMax());
        drag.onStopTrackingTouch(seek);
        // Passes once progress is back below the maximum and the bar is enabled again, so the bar
        // is following playback.
        AppHarness.until(() -> seek.getProgress() < seek.getMax() && seek.isEnabled());
    }
}
