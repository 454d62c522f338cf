/*
 * Robolectric tests of the favourites, history and sheet screens, run against the same device the
 * app talks to. ask opens its own socket to that device to set up and read state apart from the
 * app; sheet and names turn its replies into the title and name lists that the screens' rows must
 * equal. Each test moves between screens by opening the activity from the next started intent and
 * records its controller in opened. waitFor polling is used because replies arrive on other
 * threads. Before each test the main-thread events are resumed and a known album is queued and
 * playing; afterwards the screens close newest first, the harness is released and the main looper
 * drained.
 */
package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.PlaybackJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.msgmodule.data.SongInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Favourites, history, sheets, creating a sheet, adding to and removing from a sheet. */
@RunWith(RobolectricTestRunner.class)
public class ListsJobsTest {
    /**
     * Controllers in the order their screens were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The list screens open only while none is open (a static guard), so each test closes its own. */
    @After
    public void release() throws InterruptedException {
        // Newest first, so each screen closes before the one that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        AppHarness.release();
        drain();
    }

    /** Lets the main thread deliver what is still posted (events the app posts on the main thread). */
    static void drain() throws InterruptedException {
        // The sleep gives other threads time to post; idle then runs everything queued on the main
        // looper.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Before
    public void events() throws Exception {
        AppHarness.resumeMainThreadEvents();
        playingAlbum();
    }

    /**
     * Opens this album folder on the device; the reply's list holds the songs as JSON objects with
     * a title, which are used to build favourites and sheets.
     */
    static final String ALBUM = "{\"msg\":\"msgOpendir\",\"tokenId\":1,\"dirPath\":\"/mnt/usb/7A3F/Jazz/Harbour Lights\"}";

    /** How the person left the player (other tests share the device): an album queued, its first song playing, in order. */
    static void playingAlbum() throws Exception {
        AppHarness.device();
        ask("{\"msg\":\"msgClearAddFolderToCurPlaylist\",\"tokenId\":1,\"pathList\":[\"/mnt/usb/7A3F/Jazz/Harbour Lights\"]}");
        ask("{\"msg\":\"msgMediaPlayIndex\",\"tokenId\":1,\"index\":0,\"fakeAction\":0}");
        ask("{\"msg\":\"msgConfSetPlayMode\",\"tokenId\":1,\"playMode\":0}");
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from) throws Exception {
        // The intent the previous screen started names the activity class; building with that same
        // intent keeps its extras, and setup takes the screen through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Titles of the song rows the screen shows. */
    private static List<String> rows(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only laid-out children are read, so rows scrolled off screen are not listed, and
            // children without tv_songs1 are skipped.
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_songs1);
            if (t != null) l.add(t.getText().toString());
        }
        return l;
    }

    private static List<String> titles(List<SongInfo> songs) {
        List<String> l = new ArrayList<>();
        for (SongInfo s : songs) l.add(s.title);
        return l;
    }

    private static String barSong(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_song_name)).getText().toString();
    }

    /** Favourites list the device's favourites; play all, shuffle, play one, remove one (confirmed). */
    @Test
    public void favourites() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        SlidingApplication app = SlidingApplication.getInstance();
        // sheet("favorite") is asked anew on each turn, so songs are added only until there are
        // three, and a song that is already a favourite is never added twice.
        for (JsonElement e : ask(ALBUM).getAsJsonArray("list")) // at least three favourites, as the library has
            if (sheet("favorite").size() < 3 && !sheet("favorite").contains(e.getAsJsonObject().get("title").getAsString()))
                ask("{\"msg\":\"msgAddToPlaylist\",\"tokenId\":1,\"name\":\"favorite\",\"remain\":0,\"list\":[" + e + "]}");
        List<String> fav = sheet("favorite");
        tap(m.findViewById(R.id.rl_my_favourite));
        MyFavouriteActivity f = open(m);
        RecyclerView rv = f.findViewById(R.id.rv_songs_manage);
        // The bar must also be inflated before its play button is tapped.
        WebScreens.waitFor(() -> rows(rv).equals(fav) && f.findViewById(R.id.tv_song_name) != null);
        tap(f.findViewById(R.id.iv_play_btn));
        // Play all must show the first favourite in the bar and make the app's queue titles equal
        // the favourites in order.
        WebScreens.waitFor(() -> barSong(f).equals(fav.get(0)) && titles(app.curPlaylist).equals(fav));
        // A song outside the favourites plays first (another remote), so the shuffle's pick always changes the bar.
        JsonObject outside = null;
        // The first album song that is not a favourite is chosen.
        for (JsonElement e : ask(ALBUM).getAsJsonArray("list"))
            if (outside == null && !fav.contains(e.getAsJsonObject().get("title").getAsString())) outside = e.getAsJsonObject();
        String away = outside.get("title").getAsString();
        // Played through ask rather than the screen, as another remote would do.
        ask("{\"msg\":\"msgMediaPlaySong\",\"tokenId\":1,\"song\":" + outside + "}");
        WebScreens.waitFor(() -> barSong(f).equals(away));
        tap(f.findViewById(R.id.iv_shuffleplay_btn));
        // Shuffle must play one of the favourites, and the app must report the state "playing".
        WebScreens.waitFor(() -> fav.contains(barSong(f)) && app.playSongInfo.getState().equals("playing"));
        // E.g. if the bar shows fav[1], row 0 is tapped; otherwise row 1 is.
        int other = fav.get(1).equals(barSong(f)) ? 0 : 1; // a row whose song is not the one playing
        tap(rv.getChildAt(other));
        WebScreens.waitFor(() -> barSong(f).equals(fav.get(other)));

        // The third row's more menu, then delete, then the confirm dialog's sure button.
        tap(rv.getChildAt(2).findViewById(R.id.rl_more1));
        PopupWindow more = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(more.getContentView().findViewById(R.id.rl_delete));
        Dialog sure = ShadowDialog.getLatestDialog();
        tap(sure.findViewById(R.id.btn_sure));
        List<String> left = new ArrayList<>(fav);
        // Index 2 matches the row whose menu was used.
        left.remove(2);
        // Both the screen and the device must drop the song.
        WebScreens.waitFor(() -> rows(rv).equals(left) && sheet("favorite").equals(left));
    }

    /** Asks the device stand-in as a second client: the host's own look at the device. */
    static JsonObject ask(String json) {
        // Each call sends one line of JSON over a new connection and reads reply lines until one
        // whose msg starts with "resp", so notices pushed before it are skipped.
        try (Socket s = new Socket("127.0.0.1", AppHarness.device.port())) {
            s.getOutputStream().write((json + "\n").getBytes(StandardCharsets.UTF_8));
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject o = JsonParser.parseString(line).getAsJsonObject();
                if (o.get("msg").getAsString().startsWith("resp")) return o;
            }
        } catch (java.io.IOException e) {
            // Wrapped unchecked so the waitFor lambdas can call ask.
            throw new java.io.UncheckedIOException(e);
        }
        // The connection closed with no response line; the request text becomes the failure
        // message.
        throw new AssertionError(json);
    }

    private static List<String> names() {
        List<String> l = new ArrayList<>();
        for (JsonElement e : ask("{\"msg\":\"msgGetPlaylistNames\",\"tokenId\":1}").getAsJsonArray("list")) l.add(e.getAsString());
        // Taking out favorite and history leaves the sheets the user made, which is what the sheet
        // list screen is compared with.
        l.remove("favorite");
        l.remove("history");
        return l;
    }

    private static List<String> sheet(String name) {
        List<String> l = new ArrayList<>();
        JsonObject r = ask("{\"msg\":\"msgGetPlaylist\",\"tokenId\":1,\"name\":\"" + name + "\",\"offset\":0,\"number\":0}");
        // A reply without a list gives an empty list.
        if (r.has("list")) for (JsonElement e : r.getAsJsonArray("list")) l.add(e.getAsJsonObject().get("title").getAsString());
        return l;
    }

    /** A sheet on the device with the first songs of an album folder, as made earlier by the person. */
    private static void deviceSheet(String name, int songs) throws Exception {
        JsonObject q = ask(ALBUM);
        while (q.getAsJsonArray("list").size() > songs) q.getAsJsonArray("list").remove(songs);
        JsonObject n = new JsonObject();
        n.addProperty("msg", "msgNewAddToPlaylist");
        n.addProperty("tokenId", 1);
        n.addProperty("name", name);
        n.addProperty("remain", -1);
        n.add("list", q.getAsJsonArray("list"));
        // The old sheet of that name is deleted first, so the new one holds only these songs.
        ask("{\"msg\":\"msgDeletePlaylist\",\"tokenId\":1,\"name\":\"" + name + "\"}");
        ask(n.toString());
    }

    private static void enter(String text) throws InterruptedException {
        // Types into the latest dialog's text field and taps its sure button; each attempt uses
        // the same dialog when no newer one has opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_content)).setText(text);
        tap(d.findViewById(R.id.btn_sure));
    }

    /** History lists what the device played, newest first; a tap plays that song; play all then queues the list and plays its top. */
    @Test
    public void history() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        // Waits for the bar to show a song before skipping to the next one.
        WebScreens.waitFor(() -> barSong(m).length() > 0);
        tap(m.findViewById(R.id.iv_play_next));
        String before = barSong(m);
        // The new song is the one just played, which must top the history, as checked below.
        WebScreens.waitFor(() -> !barSong(m).equals(before));
        String played = barSong(m);
        tap(m.findViewById(R.id.rl_my_history));
        MyHistoryActivity h = open(m);
        RecyclerView rv = h.findViewById(R.id.rv_songs_manage);
        List<String> expected = sheet("history");
        WebScreens.waitFor(() -> rows(rv).equals(expected) && h.findViewById(R.id.tv_song_name) != null);
        assertEquals(played, expected.get(0));
        String other = expected.get(1);
        // The queue length before the tap, used to tell when the tapped song has been inserted.
        int queued = AppHarness.device.titles("").size();
        tap(rv.getChildAt(1));
        // The tapped song plays and the app has the insert's answer (it came before the longer queue
        // the app refetches). The main thread is not run meanwhile: the queue-changed notice waits,
        // as if it came within 100 ms.
        SlidingApplication app = SlidingApplication.getInstance();
        // Polls up to 200 times at 50 ms, about 10 seconds, without idling the main looper, for a
        // queue one longer and the tapped song current.
        BooleanSupplier inserted = () -> app.curPlaylist_total == queued + 1 && other.equals(app.playSongInfo.getCurSong().title);
        for (int i = 0; i < 200 && !inserted.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(inserted.getAsBoolean());
        // performClick returns true only when a click listener ran.
        assertTrue(h.findViewById(R.id.iv_play_btn).performClick()); // play all: the history list is queued, its top plays
        // The bar is read only once the app has the top as its song, so never from before the tap.
        AppHarness.waitFor(() -> AppHarness.device.titles("").equals(expected) && expected.get(0).equals(app.playSongInfo.getCurSong().title));
        AppHarness.waitFor(() -> barSong(h).equals(expected.get(0)));
    }

    /** My sheets list the device's own sheets; open one; rename and delete from the long-press menu. */
    @Test
    public void sheets() throws Exception {
        // A sheet named Road with the album's first two songs.
        deviceSheet("Road", 2);
        MainActivity m = AppHarness.connectedMain();
        tap(m.findViewById(R.id.rl_my_sheet));
        MySheetActivity s = open(m);
        RecyclerView list = s.findViewById(R.id.rv_sheetlist);
        List<String> names = names();
        WebScreens.waitFor(() -> rows(list).equals(names));
        // A row's index on screen equals its position in the device's list, since the rows were
        // just waited on to match.
        int road = names.indexOf("Road");
        tap(list.getChildAt(road));
        WebScreens.waitFor(() -> s.findViewById(R.id.rv_songs_manage) != null);
        RecyclerView songs = s.findViewById(R.id.rv_songs_manage);
        List<String> roadSongs = sheet("Road");
        WebScreens.waitFor(() -> rows(songs).equals(roadSongs));
        // Back from the songs returns to the sheet list.
        tap(s.findViewById(R.id.iv_back));
        WebScreens.waitFor(() -> list.isShown());

        // The long press opens the menu; rename then goes through the name dialog.
        assertTrue(list.getChildAt(road).performLongClick());
        View menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(menu.findViewById(R.id.ll_refactor_list_name));
        enter("Road-2");
        // Road-2 replaces Road both on the device and in the rows.
        WebScreens.waitFor(() -> names().contains("Road-2") && !names().contains("Road") && rows(list).equals(names()));
        // Renaming keeps the songs.
        assertEquals(roadSongs, sheet("Road-2"));

        // The renamed row is looked up again because its place may have moved.
        assertTrue(list.getChildAt(rows(list).indexOf("Road-2")).performLongClick());
        menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(menu.findViewById(R.id.ll_delete_list_name));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        WebScreens.waitFor(() -> !names().contains("Road-2") && rows(list).equals(names()));
    }

    /** A sheet closed with back, and the closed screen, leave the event bus; a sheet opened again follows the device's changes. */
    @Test
    public void closedSheetLeavesTheEventBus() throws Exception {
        deviceSheet("Road", 2);
        MainActivity m = AppHarness.connectedMain();
        tap(m.findViewById(R.id.rl_my_sheet));
        MySheetActivity s = open(m);
        // The private helper is read by reflection so its EventBus registration can be checked.
        Object helper = org.robolectric.util.ReflectionHelpers.getField(s, "mReplaceSongSheetHelper");
        RecyclerView list = s.findViewById(R.id.rv_sheetlist);
        WebScreens.waitFor(() -> rows(list).contains("Road"));
        tap(list.getChildAt(rows(list).indexOf("Road")));
        WebScreens.waitFor(() -> s.findViewById(R.id.rv_songs_manage) != null);
        tap(s.findViewById(R.id.iv_back));
        WebScreens.waitFor(() -> list.isShown());
        // Back alone must already unregister it.
        assertFalse(EventBus.getDefault().isRegistered(helper));

        tap(list.getChildAt(rows(list).indexOf("Road")));
        WebScreens.waitFor(() -> s.findViewById(R.id.rv_songs_manage) != null);
        RecyclerView songs = s.findViewById(R.id.rv_songs_manage);
        // The album's third song is added from outside the app, giving the sheet 3 songs.
        JsonElement more = ask(ALBUM).getAsJsonArray("list").get(2);
        ask("{\"msg\":\"msgAddToPlaylist\",\"tokenId\":1,\"name\":\"Road\",\"remain\":0,\"list\":[" + more + "]}");
        List<String> road = sheet("Road");
        assertEquals(3, road.size());
        // The reopened sheet shows the addition, so the helper follows device changes again.
        WebScreens.waitFor(() -> rows(songs).equals(road));
        // Removed from opened so release does not destroy it a second time; destroying the screen
        // must leave the helper unregistered.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(helper));
    }

    /** A new sheet from the dashboard tile; the name is trimmed, must not be empty, special or taken. */
    @Test
    public void createSheet() throws Exception {
        // Removes any Morning sheet left from earlier runs so creating it can succeed.
        ask("{\"msg\":\"msgDeletePlaylist\",\"tokenId\":1,\"name\":\"Morning\"}");
        MainActivity m = AppHarness.connectedMain();
        tap(m.findViewById(R.id.rl_add_sheet));
        List<String> before = names();
        // A name of only spaces trims to empty and is refused with a toast.
        enter("   ");
        assertEquals(m.getString(R.string.input_sheet_name_error), ShadowToast.getTextOfLatestToast());
        // The "*" counts as a special character.
        enter("Mix*1");
        assertEquals(m.getString(R.string.not_input_special_characters), ShadowToast.getTextOfLatestToast());
        // Neither refusal created a sheet.
        assertEquals(before, names());
        // The spaces are trimmed, so a sheet named Morning is created.
        enter(" Morning ");
        WebScreens.waitFor(() -> m.getString(R.string.create_playlist_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(names().contains("Morning"));
        // A taken name gives the failed toast, and the count stays one above the start.
        enter("Morning");
        WebScreens.waitFor(() -> m.getString(R.string.create_playlist_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before.size() + 1, names().size());
    }

    /** Now playing, more, add to sheet: pick a sheet or create one; a storage folder's more adds its songs. */
    @Test
    public void addToSheet() throws Exception {
        // Keep starts with one song, and Fresh is deleted so it can be made.
        deviceSheet("Keep", 1);
        ask("{\"msg\":\"msgDeletePlaylist\",\"tokenId\":1,\"name\":\"Fresh\"}");
        List<String> keep = sheet("Keep");
        MainActivity m = AppHarness.connectedMain();
        tap(m.findViewById(R.id.ll_play_music));
        PlayMusicActivity p = open(m);
        TextView song = p.findViewById(R.id.media_song);
        WebScreens.waitFor(() -> song.length() > 0);
        String title = song.getText().toString();

        android.widget.ListView sheets = addToSheetMenu(p);
        int row = sheetRow(sheets, "Keep");
        sheets.performItemClick(null, row, row);
        WebScreens.waitFor(() -> p.getString(R.string.successfully_added).equals(ShadowToast.getTextOfLatestToast()));
        // The added song goes to the end of Keep.
        keep.add(title);
        assertEquals(keep, sheet("Keep"));

        // Row 0 opens the dialog for a new sheet, which then gets the playing song.
        addToSheetMenu(p).performItemClick(null, 0, 0);
        enter("Fresh");
        WebScreens.waitFor(() -> sheet("Fresh").equals(List.of(title)));

        tap(m.findViewById(R.id.rl_local_storage));
        StorageActivity st = open(m);
        WebScreens.waitFor(() -> WebScreens.texts(st.findViewById(R.id.rv_storage)).contains("USB"));
        // Opens the second row of the storage list.
        tap(((RecyclerView) st.findViewById(R.id.rv_storage)).getChildAt(1));
        RecyclerView folders = st.findViewById(R.id.rv_folder);
        WebScreens.waitFor(() -> WebScreens.texts(folders).contains("Folk"));
        for (int i = 0; i < folders.getChildCount(); i++) {
            TextView t = folders.getChildAt(i).findViewById(R.id.tv_songs);
            // Only the Folk row's more button is tapped.
            if (t != null && t.getText().toString().equals("Folk")) tap(folders.getChildAt(i).findViewById(R.id.rl_more));
        }
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_add_manage));
        android.widget.ListView l = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_add_manage);
        // A Keep row above 0 means the sheet list has loaded below the new-sheet row.
        WebScreens.waitFor(() -> l.getAdapter() != null && sheetRow(l, "Keep") > 0);
        Thread.sleep(550);
        l.performItemClick(null, sheetRow(l, "Keep"), 0);
        // Every song of Folk, in the order the device lists the folder, is appended to Keep.
        for (JsonElement e : ask("{\"msg\":\"msgOpendir\",\"tokenId\":1,\"dirPath\":\"/mnt/usb/7A3F/Folk\"}").getAsJsonArray("list"))
            keep.add(e.getAsJsonObject().get("title").getAsString());
        WebScreens.waitFor(() -> sheet("Keep").equals(keep));
    }

    private static android.widget.ListView addToSheetMenu(Activity p) throws Exception {
        tap(p.findViewById(R.id.iv_more));
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_add_manage_song));
        android.widget.ListView l = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_add_manage);
        // Keep found past row 0 means the popup's sheet list has loaded.
        WebScreens.waitFor(() -> l.getAdapter() != null && sheetRow(l, "Keep") > 0);
        Thread.sleep(550);
        return l;
    }

    private static int sheetRow(android.widget.ListView l, String name) {
        for (int i = 0; i < l.getCount(); i++) {
            // Each row is built from the adapter with no view to reuse, so rows are read even when
            // the popup's ListView has not laid them out; the method returns -1 when no row has
            // the name.
            TextView t = l.getAdapter().getView(i, null, l).findViewById(R.id.tv_song_sheet_name);
            if (t.getText().toString().equals(name)) return i;
        }
        return -1;
    }

    /** In a sheet, a song's more menu removes it after the confirm (cancel keeps it); so do chosen songs. */
    @Test
    public void removeFromSheet() throws Exception {
        deviceSheet("Trim", 3);
        List<String> trim = sheet("Trim");
        MainActivity m = AppHarness.connectedMain();
        tap(m.findViewById(R.id.rl_my_sheet));
        MySheetActivity s = open(m);
        RecyclerView list = s.findViewById(R.id.rv_sheetlist);
        WebScreens.waitFor(() -> rows(list).contains("Trim"));
        tap(list.getChildAt(rows(list).indexOf("Trim")));
        WebScreens.waitFor(() -> s.findViewById(R.id.rv_songs_manage) != null);
        RecyclerView songs = s.findViewById(R.id.rv_songs_manage);
        WebScreens.waitFor(() -> rows(songs).equals(trim));
        // Cancel first and then sure, both on the second row, so only one song is removed.
        for (int button : new int[]{R.id.btn_cancel, R.id.btn_sure}) {
            tap(songs.getChildAt(1).findViewById(R.id.rl_more1));
            tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_delete));
            tap(ShadowDialog.getLatestDialog().findViewById(button));
        }
        trim.remove(1);
        WebScreens.waitFor(() -> rows(songs).equals(trim) && sheet("Trim").equals(trim));
        // songs chosen in the sheet leave it by the bottom bar's Delete
        assertTrue(songs.getChildAt(0).findViewById(R.id.rl_song_item1).performLongClick());
        tap(songs.getChildAt(0).findViewById(R.id.rl_song_item1));
        // The bottom bar's delete appears once a song is chosen.
        WebScreens.waitFor(() -> s.findViewById(R.id.ll_delete_music).isShown());
        tap(s.findViewById(R.id.ll_delete_music));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        trim.remove(0);
        WebScreens.waitFor(() -> sheet("Trim").equals(trim));
    }

    /** In a sheet, choose all and then none (the same toggle): nothing is chosen, so Delete removes nothing. */
    @Test
    public void chooseAllThenNoneDeletesNothing() throws Exception {
        deviceSheet("Whole", 3);
        List<String> whole = sheet("Whole");
        MainActivity m = AppHarness.connectedMain();
        tap(m.findViewById(R.id.rl_my_sheet));
        MySheetActivity s = open(m);
        RecyclerView list = s.findViewById(R.id.rv_sheetlist);
        WebScreens.waitFor(() -> rows(list).contains("Whole"));
        tap(list.getChildAt(rows(list).indexOf("Whole")));
        WebScreens.waitFor(() -> s.findViewById(R.id.rv_songs_manage) != null);
        RecyclerView songs = s.findViewById(R.id.rv_songs_manage);
        WebScreens.waitFor(() -> rows(songs).equals(whole));
        assertTrue(songs.getChildAt(0).findViewById(R.id.rl_song_item1).performLongClick());
        // The choose-all control in the selection bar; two taps choose all and then none.
        View choice = s.findViewById(R.id.choice_count).findViewById(R.id.ll_choice);
        tap(choice);
        tap(choice);
        tap(s.findViewById(R.id.ll_delete_music));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // The success toast still shows though nothing was chosen, and the device keeps every
        // song.
        WebScreens.waitFor(() -> s.getString(R.string.remove_the_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(whole, sheet("Whole"));
    }
}
