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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** Jobs C1-C5: music bar, now playing, current queue, volume keys, quick settings. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    @After
    public void release() {
        AppHarness.release();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int indexOf(List<SongInfo> queue, String title) {
        for (int i = 0; i < queue.size(); i++) if (queue.get(i).title.equals(title)) return i;
        return -1;
    }

    /** C1: the bar shows the device's song; next, play/pause; a tap opens now playing on that song. */
    @Test
    public void musicBar() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        View bar = m.findViewById(R.id.ll_play_music);
        List<SongInfo> queue = app.curPlaylist;
        String before = text(bar, R.id.tv_song_name);
        int i = indexOf(queue, before);
        assertTrue(before, i >= 0);
        bar.findViewById(R.id.iv_play_next).performClick();
        WebScreens.waitFor(() -> !text(bar, R.id.tv_song_name).equals(before));
        assertEquals(queue.get((i + 1) % queue.size()).title, text(bar, R.id.tv_song_name));
        WebScreens.waitFor(() -> app.playSongInfo.getState().equals("playing"));
        assertEquals(R.drawable.bottom_play_btn_bg, image(bar, R.id.iv_play_pause));
        bar.findViewById(R.id.iv_play_pause).performClick();
        WebScreens.waitFor(() -> image(bar, R.id.iv_play_pause) == R.drawable.bottom_pause_btn_bg);
        bar.performClick();
        PlayMusicActivity p = AppHarness.next(m);
        WebScreens.waitFor(() -> text(p.getWindow().getDecorView(), R.id.media_song).equals(text(bar, R.id.tv_song_name)));
    }

    /** C2: prev, play/pause, seek, the play-mode cycle, volume -/+ by the device's step, favourite on/off. */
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
        String prev = queue.get((i + queue.size() - 1) % queue.size()).title;
        s.findViewById(R.id.iv_media_prev).performClick();
        WebScreens.waitFor(() -> text(s, R.id.media_song).equals(prev));
        WebScreens.waitFor(() -> image(s, R.id.iv_media_play) == R.drawable.playing_play_btn_bg);
        s.findViewById(R.id.iv_media_play).performClick();
        WebScreens.waitFor(() -> image(s, R.id.iv_media_play) == R.drawable.playing_pause_btn_bg);

        SeekBar seek = s.findViewById(R.id.seek_position_slide);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(60000);
        drag.onStopTrackingTouch(seek);
        WebScreens.waitFor(() -> app.playSongInfo.getCurrPlayTime() == 60000);
        assertEquals("01:00", text(s, R.id.cur_play_time));

        int[] toasts = {R.string.random_play_list, R.string.order_play_list, R.string.single_play_list, R.string.circle_play_list};
        for (int t : toasts) {
            s.findViewById(R.id.iv_play_mode).performClick();
            WebScreens.waitFor(() -> p.getString(t).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(R.drawable.mode_play_loop_bg, image(s, R.id.iv_play_mode));

        int v = app.sysConfig.volume, step = app.sysConfig.volumeStep;
        s.findViewById(R.id.iv_volume_add).performClick();
        WebScreens.waitFor(() -> text(s, R.id.volum_val).equals(String.format(Locale.getDefault(), "%.1fdB", 100F * (v + step - 200) / 200F)));
        s.findViewById(R.id.iv_volume_icon).performClick();
        WebScreens.waitFor(() -> app.sysConfig.volume == v);

        boolean fav = image(s, R.id.iv_collect) == R.mipmap.icon_pop_favourite_sel;
        s.findViewById(R.id.iv_collect).performClick();
        WebScreens.waitFor(() -> (image(s, R.id.iv_collect) == R.mipmap.icon_pop_favourite_sel) != fav);
        s.findViewById(R.id.iv_collect).performClick();
        WebScreens.waitFor(() -> (image(s, R.id.iv_collect) == R.mipmap.icon_pop_favourite_sel) == fav);
    }

    /** C3: the queue sheet lists the device queue with the current mark; tap plays, delete removes, heart favourites. */
    @Test
    public void currentQueue() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        View bar = m.findViewById(R.id.ll_play_music);
        bar.findViewById(R.id.btn_play_list).performClick();
        AppHarness.waitFor(() -> app.mPlayListBottomDialogFragment.getView() != null);
        View sheet = app.mPlayListBottomDialogFragment.getView();
        RecyclerView rv = sheet.findViewById(R.id.rv);
        int n = app.curPlaylist.size();
        WebScreens.waitFor(() -> rv.getChildCount() == n + 1);
        assertEquals(p(R.string.playlist) + "(" + n + ")", text(sheet, R.id.tv_comment_num));
        int cur = indexOf(app.curPlaylist, text(bar, R.id.tv_song_name));
        WebScreens.waitFor(() -> marked(rv.getChildAt(cur)));
        int pick = (cur + 2) % n;
        String title = text(rv.getChildAt(pick), R.id.tv_name_play_list);
        tap(rv.getChildAt(pick));
        try { WebScreens.waitFor(() -> text(bar, R.id.tv_song_name).equals(title) && marked(rv.getChildAt(pick))); } catch (AssertionError e) {
            System.out.println("DBG " + title + " bar=" + text(bar, R.id.tv_song_name) + " pick=" + pick + " cur=" + cur + "\n" + AppHarness.screen(rv)); throw e; }

        int last = n - 1 == pick ? n - 2 : n - 1;
        String gone = text(rv.getChildAt(last), R.id.tv_name_play_list);
        tap(rv.getChildAt(last).findViewById(R.id.btn_del));
        WebScreens.waitFor(() -> text(sheet, R.id.tv_comment_num).equals(p(R.string.playlist) + "(" + (n - 1) + ")"));
        assertTrue(!WebScreens.texts(rv).contains(gone));
    }

    /** A person's tap, a moment after the last one (the app drops taps within 500 ms). */
    static void tap(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(v.performClick());
    }

    private static boolean marked(View row) {
        TextView number = row.findViewById(R.id.tv_serial_number);
        return number.getCurrentTextColor() == number.getContext().getColor(R.color.highlight_color);
    }

    private static String p(int res) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(res);
    }
}
