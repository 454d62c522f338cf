/*
 * Robolectric tests for the streaming screens: signing in through a web page, the home catalogue,
 * the view-all sheets, search, playlist, album and artist pages, the account sheet, and the tiles
 * for other music apps. WebStandIns.start runs once for the class, and before each test its data
 * and the device are reset. Tests sign in through signedIn, find views by their text with the
 * WebScreens helpers, and check three things: the device's queue through AppHarness, the service's
 * stored data through service, and the app's state in SlidingApplication. Pages a test builds by
 * hand are destroyed in finally, and a 600 ms sleep comes before each menu tap.
 */
package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.WebScreens.tap;
import static com.jf.sidemenu2.UI.activity.WebScreens.texts;
import static com.jf.sidemenu2.UI.activity.WebScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.sollenex.protocol.PlaySongInfo;
import com.sollenex.host.web.WebStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The streaming services through the Airable stand-in and its catalogue, and the other music apps' tiles. */
@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {
    @BeforeClass
    public static void servers() {
        // The servers start once for the whole class. fresh then resets their data and the device,
        // so sign-ins and playlist changes from earlier tests do not carry over.
        WebStandIns.start();
    }

    @Before
    public void fresh() throws Exception {
        WebStandIns.reset();
        AppHarness.device().reset();
    }

    @After
    public void release() {
        AppHarness.release();
    }

    private static StreamActivity signedInTidal() throws Exception {
        return signedIn("TIDAL");
    }

    /** Opens a service (TIDAL, Qobuz), signs in on its sign-in page and waits for the service's menu. */
    private static StreamActivity signedIn(String platform) throws Exception {
        // The lower-cased platform name is the path segment both the sign-in URL and the redirect
        // URL must end in.
        String svc = platform.toLowerCase(java.util.Locale.ROOT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamActivity.class).putExtra("platform", platform);
        // The activity is built directly with the platform extra rather than from the main screen,
        // so signing in needs no player connection.
        StreamActivity activity = Robolectric.buildActivity(StreamActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.rl_login).isShown()); // the sign-in prompt
        View login = activity.findViewById(R.id.tv_tidal_login);
        assertTrue(((TextView) activity.findViewById(R.id.tv_tidal_description)).getText().toString().startsWith("Sign in with your " + platform + " account"));
        // Clicking sign-in loads the service's sign-in page in the webview, and the wait checks
        // that exact URL.
        login.performClick();
        WebView web = activity.findViewById(R.id.webview);
        waitFor(() -> ("https://auth.airable.io/signin/" + svc).equals(shadowOf(web).getLastLoadedUrl()));
        // Signs in at the servers as user ann and gets back the redirect URL. Its prefix is
        // asserted, with the URL itself as the failure message.
        String back = WebStandIns.signIn(shadowOf(web).getLastLoadedUrl(), "ann");
        assertTrue(back, back.startsWith("https://auth.airable.io/oauth/" + svc + "?"));
        // Robolectric's webview loads no pages, so the client's onPageFinished is called by hand
        // with the redirect, as the webview would call it on reaching that page.
        shadowOf(web).getWebViewClient().onPageFinished(web, back);
        // The search button shows only once the service's menu is up, which ends the sign-in.
        waitFor(() -> activity.findViewById(R.id.tv_search).isShown());
        return activity;
    }

    @Test
    public void tidalSignsInAndItsHomeShowsTheCatalogue() throws Exception {
        StreamActivity activity = signedInTidal();
        // The account title HiFi must come through from the signed-in account. The sign-up text of
        // the sign-in page must be gone.
        assertEquals("HiFi", activity.getPlatformAccount().getTitle());
        assertFalse(activity.findViewById(R.id.tv_sign_up).isShown()); // the sign-in page's
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Quiet Evening") && texts(root).contains("Morning Light"));
        String shown = texts(root);
        // Every section title and item must appear somewhere on screen. On failure the whole
        // screen text is printed.
        for (String s : new String[]{"Home", "My Collection", "New Albums", "Top Tracks", "Popular Playlists", "Low Tide", "Harbour Lights", "Nova Quartet"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
    }

    @Test
    public void homeSectionsShowTenAndViewAllTheRest() throws Exception {
        StreamActivity activity = signedInTidal();
        View root = activity.getWindow().getDecorView();
        // Both sections hold eleven items and the home shows ten of each, so item 10 appears and
        // item 11 does not.
        waitFor(() -> texts(root).contains("Mix 10") && texts(root).contains("Band 10"));
        assertFalse(texts(root).contains("Mix 11") || texts(root).contains("Band 11")); // eleven of each: ten tiles
        ((View) WebScreens.text(root, "Popular Playlists").getParent()).findViewById(R.id.rl_view_all).performClick();
        // View all on Popular Playlists opens the albums dialog, which lists the eleventh
        // playlist. On Popular Artists it opens the dirs dialog with the eleventh artist.
        dialogShows(activity, "streamAlbumsDialogFragment", "Mix 11");
        ((View) WebScreens.text(root, "Popular Artists").getParent()).findViewById(R.id.rl_view_all).performClick();
        dialogShows(activity, "streamDirsDialogFragment", "Band 11");
    }

    private static void dialogShows(StreamActivity activity, String tag, String text) throws Exception {
        // The fragment is looked up by tag only once it exists. Its view is then awaited, because
        // a dialog's view is made after the fragment is added.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment all = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> all.getView() != null && texts(all.getView()).contains(text));
    }

    @Test
    public void tappingATopTracksTitlePlaysIt() throws Exception {
        // The main screen is connected first, so a tapped track reaches the player.
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Harbour Song"));
        tap(root, "Harbour Song");
        waitFor(() -> "Harbour Song".equals(((TextView) activity.findViewById(R.id.tv_song_name)).getText().toString()));
        // Play time is awaited past 2000 ms. By then title and total have come from the device's
        // reports, the total in milliseconds, e.g. a 241 s track reads 241000.
        PlaySongInfo player = SlidingApplication.getInstance().playSongInfo;
        waitFor(() -> player.getCurrPlayTime() >= 2000); // two of the device's one-second ticks
        assertEquals("Harbour Song", player.getCurSong().title); // a length in seconds ends it at the first tick
        assertEquals(241000, player.getTotal()); // ms, as the device counts
    }

    @Test
    public void chartsLeadToTheArtistsDialogListingTheCatalogueArtists() throws Exception {
        StreamActivity activity = signedInTidal();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Charts"));
        tap(activity.getWindow().getDecorView(), "Charts");
        dialogShows(activity, "streamDirsDialogFragment", "Top Artists");
        // Top Artists in the dirs dialog opens the artists dialog, which must list both the first
        // artist and the eleventh.
        tap(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("streamDirsDialogFragment")).getView(), "Top Artists");
        dialogShows(activity, "streamArtistsDialogFragment", "Harbour Lights");
        dialogShows(activity, "streamArtistsDialogFragment", "Band 11");
    }

    @Test
    public void searchFindsCatalogueItemsByTheQuery() throws Exception {
        // Only titles containing light are expected. Nocturne in Blue stays out, showing the
        // results are filtered.
        DialogFragment search = searchTidal("light");
        waitFor(() -> texts(search.getView()).contains("Late Light") && texts(search.getView()).contains("Morning Light"));
        assertFalse(texts(search.getView()).contains("Nocturne in Blue"));
    }

    /** Signs in to TIDAL, opens its search dialog and searches for text. */
    private static DialogFragment searchTidal(String text) throws Exception {
        AppHarness.connectedMain(); // the search dialog shows the device's current song
        StreamActivity activity = signedInTidal();
        // The search dialog is found by its tag, and its view is awaited before the text is
        // entered and the search icon clicked.
        activity.findViewById(R.id.tv_search).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TidalSearchFragment") != null);
        DialogFragment search = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TidalSearchFragment");
        waitFor(() -> search.getView() != null);
        ((EditText) search.getView().findViewById(R.id.et_search)).setText(text);
        search.getView().findViewById(R.id.iv_search).performClick();
        return search;
    }

    @Test
    public void searchTextWithASpaceIsSignedAsItIsSent() throws Exception {
        DialogFragment search = searchTidal("late light");
        waitFor(() -> texts(search.getView()).contains("Late Light"));
        // The first logged GET to the search path is taken, and the log prefix is cut to leave the
        // URL as sent. findFirst().get() fails the test if no such request was logged.
        String sent = ShadowLog.getLogsForTag("RetrofitLog").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("retrofitBack = --> GET ") && m.contains("/tidal/search?")).findFirst().get()
                .substring("retrofitBack = --> GET ".length());
        // The Authorization header signs the URL logged here; the service checks it against the URL it gets.
        assertTrue(sent, ShadowLog.getLogsForTag("AirableUtils").stream().anyMatch(l -> l.msg.equals("urlmethod = GET " + sent)));
    }

    @Test
    public void playlistPagePlaysTheTappedTrackInItsListAndShowsTheDescription() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Quiet Evening"));
        tap(activity.getWindow().getDecorView(), "Quiet Evening");
        // AppHarness.next returns the playlist page that the tile tap started.
        StreamPlaylistActivity list = AppHarness.next(activity);
        View root = list.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Late Light"));
        tap(root, "Late Light");
        // Tapping the third track queues the whole playlist in order and shows the tapped track in
        // the bar.
        waitFor(() -> AppHarness.device.titles("").equals(java.util.List.of("Morning Light", "Nocturne in Blue", "Late Light"))
                && "Late Light".equals(((TextView) list.findViewById(R.id.tv_song_name)).getText().toString()));
        Thread.sleep(600); // the menus ignore a tap within 0.5 s of the last
        // The more menu's description choice opens the description dialog, which must show the
        // playlist's text.
        list.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_album_desc).performClick();
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("streamDescriptionDialogFragment") != null);
        DialogFragment d = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("streamDescriptionDialogFragment");
        waitFor(() -> d.getView() != null && texts(d.getView()).contains("Calm songs for the end of the day."));
    }

    @Test
    public void longPlaylistIsJoinedFromPagesOfTwentyAndPlaysWhole() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Mix 3"));
        tap(activity.getWindow().getDecorView(), "Mix 3"); // 21 tracks: tracks 1-5 over and over
        StreamPlaylistActivity list = AppHarness.next(activity);
        // 21 TRACKS shows once pages of twenty are joined, and the play button must queue all of
        // them.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("21 TRACKS"));
        list.findViewById(R.id.rl_play_btn).performClick();
        java.util.List<String> all = new java.util.ArrayList<>();
        // Builds the expected 21 titles, with index i taking entry i % 5 of the five. For example,
        // i = 20 gives 0, Morning Light.
        for (int i = 0; i < 21; i++) all.add(new String[]{"Morning Light", "Salt and Stone", "Harbour Song", "Nocturne in Blue", "Late Light"}[i % 5]);
        waitFor(() -> AppHarness.device.titles("").equals(all));
    }

    @Test
    public void albumGoesToItsArtistWhosePageShowsSectionsAndBio() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedIn("Qobuz"); // the one whose artist pages offer the bio
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Low Tide"));
        tap(activity.getWindow().getDecorView(), "Low Tide");
        StreamPlaylistActivity album = AppHarness.next(activity);
        waitFor(() -> texts(album.getWindow().getDecorView()).contains("Harbour Song"));
        album.findViewById(R.id.iv_more).performClick();
        // The album's more menu has a choice that opens the artist page of that album.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_goto_artist).performClick();
        StreamArtistActivity artist = AppHarness.next(album);
        View root = artist.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Top Tracks") && texts(root).contains("Salt and Stone") && texts(root).contains("Low Tide"));
        assertFalse(texts(root).contains("Late Light")); // another artist's
        // The description icon shows only once the bio is known, and clicking it opens the
        // description dialog with the bio.
        waitFor(() -> artist.findViewById(R.id.iv_description).isShown());
        artist.findViewById(R.id.iv_description).performClick();
        waitFor(() -> artist.getSupportFragmentManager().findFragmentByTag("streamDescriptionDialogFragment") != null);
        DialogFragment d = (DialogFragment) artist.getSupportFragmentManager().findFragmentByTag("streamDescriptionDialogFragment");
        waitFor(() -> d.getView() != null && texts(d.getView()).contains("A trio from the coast playing slow, warm acoustic songs."));
    }

    @Test
    public void accountPicksQualityAndLogoutDropsTheServiceTracks() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Low Tide"));
        // The queue before the album is added is kept, and must be non-empty, so that after logout
        // it can be compared with what remains.
        java.util.List<String> local = AppHarness.device.titles("");
        assertFalse(local.isEmpty());
        // Adds the album's three tracks to the queue's end through the tile menu.
        tileMenu(activity, "Low Tide", R.id.rl_addto_all_playqueue_end);
        // logout removes what the app's own copy of the queue holds, so that copy must have the tracks too
        waitFor(() -> AppHarness.device.titles("").size() == local.size() + 3
                && SlidingApplication.getInstance().curPlaylist.size() == local.size() + 3);
        activity.findViewById(R.id.iv_accounts).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TidalAccountFragment") != null);
        DialogFragment account = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TidalAccountFragment");
        waitFor(() -> account.getView() != null && texts(account.getView()).contains("ann"));
        // Choosing high quality stores 2 under tidalaudioquality and marks the choice with the
        // select image.
        account.getView().findViewById(R.id.rl_quality_high).performClick();
        assertEquals(2, com.jf.utile.SharePreferenceUtil.getPrefInt(activity, "tidalaudioquality", 0)); // read when tracks are queued
        assertEquals(R.mipmap.select, shadowOf(((android.widget.ImageView) account.getView().findViewById(R.id.iv_high)).getDrawable()).getCreatedFromResId());
        // Logout asks for confirmation. After it the sign-in prompt returns and the device's queue
        // drops back to the kept list.
        account.getView().findViewById(R.id.tv_tidal_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> activity.findViewById(R.id.rl_login).isShown());
        waitFor(() -> AppHarness.device.titles("").equals(local)); // the TIDAL tracks only are gone
    }

    @Test
    public void otherMusicAppTilesOpenTheAppOrTipToInstallIt() throws Exception {
        MainActivity main = AppHarness.connectedMain();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as Android: no such app, no start
        // Neither app is installed, so each tile shows a dialog asking for it to be installed.
        main.findViewById(R.id.rl_stream_netease).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please install the NetEase music app first"));
        main.findViewById(R.id.rl_stream_qqmusic).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please install the QQ Music app first"));
        // Registering the app's activity with a MAIN and LAUNCHER filter lets the package manager
        // resolve a launch intent for it. The same tile then starts that activity instead of
        // showing the dialog.
        ComponentName qq = new ComponentName("com.tencent.qqmusic", "com.tencent.qqmusic.activity.AppStarterActivity");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(qq, launcher);
        main.findViewById(R.id.rl_stream_qqmusic).performClick();
        assertEquals(qq, shadowOf(main).getNextStartedActivity().getComponent());
    }

    /** What the service holds for the signed-in user at a path, e.g. "my/tracks", as its JSON text. */
    private static String service(String path) {
        try {
            // Reads the whole response at the service's path as UTF-8. IOException is rethrown
            // unchecked so the method can run inside wait lambdas.
            return new String(new java.net.URL("https://0000000000.airable.io/tidal/" + path).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Opens the "more" menu of a track row on an album page and taps one of its choices. */
    private static void trackMenu(StreamPlaylistActivity album, String title, int choice) throws InterruptedException {
        Thread.sleep(600); // the menus ignore a tap within 0.5 s of the last
        View row = album.findViewById(R.id.recyclerView);
        // Every row whose text contains the title has its more button clicked. The popup used
        // afterwards is the latest one, so with several matches the last row's menu is taken.
        for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
            View r = ((android.view.ViewGroup) row).getChildAt(i);
            if (texts(r).contains(title)) r.findViewById(R.id.rl_more1).performClick();
        }
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

    @Test
    public void trackActionsReachTheDeviceAndTheService() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Quiet Evening"));
        // The album tile Low Tide is tapped once the home has loaded.
        tap(activity.getWindow().getDecorView(), "Low Tide");
        StreamPlaylistActivity album = AppHarness.next(activity);
        waitFor(() -> texts(album.getWindow().getDecorView()).contains("Harbour Song"));
        int before = AppHarness.device.titles("").size();
        trackMenu(album, "Harbour Song", R.id.rl_addto_playqueue_end);
        waitFor(() -> AppHarness.device.titles("").size() == before + 1);
        // The new track sits at index before, the old queue's end.
        assertEquals("Harbour Song", AppHarness.device.titles("").get(before));
        trackMenu(album, "Harbour Song", R.id.rl_addto_tidal_favourites);
        // Adding to favourites is checked in the service's my/tracks data rather than in the app.
        waitFor(() -> service("my/tracks").contains("Harbour Song"));
        trackMenu(album, "Salt and Stone", R.id.rl_addto_tidal_playlist);
        // The add-to-playlist popup fills its list after it opens, so the list is awaited first.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_add_manage) != null);
        android.widget.ListView lists = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_add_manage);
        waitFor(() -> lists.getCount() == 2); // "new playlist", then the user's own
        Thread.sleep(600);
        // Position 0, the new playlist entry, asks for a name. Confirming Road creates it at the
        // service beside My Favourites Mix.
        lists.performItemClick(null, 0, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("Road");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor(() -> service("my/own").contains("Road") && service("my/own").contains("My Favourites Mix"));
    }

    /** Opens the menu of the home tile with that title and taps one of its choices. */
    private static void tileMenu(StreamActivity activity, String title, int choice) throws InterruptedException {
        Thread.sleep(600); // the menus ignore a tap within 0.5 s of the last
        // The title's parent is taken as the tile. Children without an id are skipped, because
        // getResourceEntryName throws for View.NO_ID. Any child whose entry name starts with
        // btn_funtion is clicked.
        android.view.ViewGroup tile = (android.view.ViewGroup) WebScreens.text(activity.getWindow().getDecorView(), title).getParent();
        for (int i = 0; i < tile.getChildCount(); i++) { // the tile's menu button
            View b = tile.getChildAt(i);
            if (b.getId() != View.NO_ID && activity.getResources().getResourceEntryName(b.getId()).startsWith("btn_funtion")) b.performClick();
        }
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

    @Test
    public void albumAndPlaylistMenusQueueOnTheDeviceAndDeleteAtTheService() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Night Strings"));
        int before = AppHarness.device.titles("").size();
        tileMenu(activity, "Night Strings", R.id.rl_addto_all_playqueue_end);
        waitFor(() -> AppHarness.device.titles("").size() == before + 2);
        // The two tracks of Night Strings are appended after the old queue, in album order.
        assertEquals(java.util.List.of("Nocturne in Blue", "Late Light"), AppHarness.device.titles("").subList(before, before + 2));
        service("action/playlist-insert/track/2?title=Road"); // a second playlist of the user's, made elsewhere
        tap(root, "My Collection");
        waitFor(() -> texts(root).contains("My Favourites Mix") && texts(root).contains("Road"));
        // Deleting from the tile menu removes the playlist at the service. The home, loaded again,
        // must then no longer show it.
        tileMenu(activity, "My Favourites Mix", R.id.rl_del_tidal_playlists);
        waitFor(() -> !service("my/own").contains("My Favourites Mix"));
        waitFor(() -> !texts(root).contains("My Favourites Mix")); // the home shows the user's playlists again
    }

    @Test
    public void playNowOnATopTrackQueuesAndPlaysIt() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Harbour Song"));
        java.util.List<String> before = AppHarness.device.titles("");
        tileMenu(activity, "Harbour Song", R.id.rl_play_now);
        waitFor(() -> "Harbour Song".equals(((TextView) activity.findViewById(R.id.tv_song_name)).getText().toString()));
        java.util.List<String> now = AppHarness.device.titles("");
        // Play now adds exactly one title. values reads the duration column at that title's row.
        assertEquals(before.size() + 1, now.size());
        assertEquals("241000", AppHarness.device.values("", "duration").get(now.indexOf("Harbour Song"))); // ms, as the device counts
    }

    /** A "view all" dialog closed with the back key stops following the player; a track played afterwards shows in the bar. */
    @Test
    public void viewAllClosedWithBackThenATrackPlays() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Mix 10") && texts(root).contains("Harbour Song"));
        ((View) WebScreens.text(root, "Popular Playlists").getParent()).findViewById(R.id.rl_view_all).performClick();
        dialogShows(activity, "streamAlbumsDialogFragment", "Mix 11");
        DialogFragment all = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("streamAlbumsDialogFragment");
        all.getDialog().cancel(); // the back key
        // Waits until the dialog's fragment is removed, so the following tap goes to the home
        // screen.
        waitFor(() -> !all.isAdded());
        tap(root, "Harbour Song");
        waitFor(() -> "Harbour Song".equals(((TextView) activity.findViewById(R.id.tv_song_name)).getText().toString()));
    }

    /** A TIDAL playlist page opened while the player is on another input (coaxial, set on another phone). */
    private static StreamPlaylistActivity playlistOnAnotherInput() throws Exception {
        AppHarness.connectedMain();
        // ask sends a raw message the way another client would. The helper then waits for
        // externInput to read 0 and for the home to load.
        ListsJobsTest.ask("{\"msg\":\"msgConfSetExternInput\",\"tokenId\":1,\"input\":0}"); // coaxial, set on another phone
        StreamActivity activity = signedInTidal();
        waitFor(() -> SlidingApplication.getInstance().sysConfig.externInput == 0 && texts(activity.getWindow().getDecorView()).contains("Quiet Evening"));
        tap(activity.getWindow().getDecorView(), "Quiet Evening");
        StreamPlaylistActivity list = AppHarness.next(activity);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("Late Light"));
        return list;
    }

    @Test
    public void onAnotherInputATappedTrackTakesItsPlaceInTheQueue() throws Exception {
        StreamPlaylistActivity list = playlistOnAnotherInput();
        tap(list.getWindow().getDecorView(), "Late Light"); // played 3 s on, after the switch to local play
        TextView song = list.findViewById(R.id.tv_song_name);
        waitFor(() -> AppHarness.device.titles("").size() == 3 && "Late Light".equals(song.getText().toString()));
        // Next after the last of the three queued tracks wraps round to the first.
        list.findViewById(R.id.iv_play_next).performClick();
        waitFor(() -> "Morning Light".equals(song.getText().toString())); // after the last of the three comes the first
    }

    @Test
    public void aTrackAddedToAnEmptyQueueIsQueued() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Quiet Evening"));
        tap(activity.getWindow().getDecorView(), "Low Tide");
        StreamPlaylistActivity album = AppHarness.next(activity);
        waitFor(() -> texts(album.getWindow().getDecorView()).contains("Harbour Song"));
        ListsJobsTest.ask("{\"msg\":\"msgClearAddToCurPlaylist\",\"tokenId\":1,\"remain\":0,\"list\":[]}"); // emptied on another phone
        // Waits until the app's own copy of the queue is empty too, so the add sees an empty
        // queue.
        waitFor(() -> SlidingApplication.getInstance().curPlaylist.isEmpty());
        trackMenu(album, "Harbour Song", R.id.rl_addto_playqueue_end);
        waitFor(() -> AppHarness.device.titles("").equals(java.util.List.of("Harbour Song")));
    }

    /** The user's last playlist deleted in the "view all" sheet leaves the sheet empty. */
    @Test
    public void deletingTheLastPlaylistInViewAllEmptiesTheSheet() throws Exception {
        StreamActivity activity = signedInTidal();
        for (int i = 0; i < 10; i++) service("action/playlist-insert/track/2?title=Road" + i); // made elsewhere: eleven in all
        View root = activity.getWindow().getDecorView();
        tap(root, "My Collection");
        // My Collection lists the user's playlists, of which ten show as tiles.
        waitFor(() -> texts(root).contains("Road8")); // ten tiles
        ((View) WebScreens.text(root, "My Playlists").getParent()).findViewById(R.id.rl_view_all).performClick();
        dialogShows(activity, "streamAlbumsDialogFragment", "Road9");
        // The pattern finds each delete action path in the user's playlist data, u followed by
        // three or more digits. Each one is called so those playlists go at the service while the
        // sheet still shows them.
        java.util.regex.Matcher road = java.util.regex.Pattern.compile("action/playlist-delete/playlist/u\\d{3,}").matcher(service("my/own"));
        while (road.find()) service(road.group()); // the ten deleted elsewhere
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("streamAlbumsDialogFragment").getView();
        Thread.sleep(600); // the menus ignore a tap within 0.5 s of the last
        ((View) WebScreens.text(sheet, "My Favourites Mix").getParent()).findViewById(R.id.btn_funtion_click).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_del_tidal_playlists).performClick();
        waitFor(() -> texts(sheet).contains("No data") && !texts(sheet).contains("My Favourites Mix"));
    }

    /** "Add all to the queue" on a playlist in "view all" whose songs cannot be fetched says so. */
    @Test
    public void viewAllPlaylistWhoseSongsCannotBeFetchedIsReported() throws Exception {
        StreamActivity activity = signedInTidal();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Mix 10"));
        ((View) WebScreens.text(root, "Popular Playlists").getParent()).findViewById(R.id.rl_view_all).performClick();
        dialogShows(activity, "streamAlbumsDialogFragment", "Mix 11");
        service("deauthenticate"); // signed out on another phone
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("streamAlbumsDialogFragment").getView();
        Thread.sleep(600); // the menus ignore a tap within 0.5 s of the last
        ((View) WebScreens.text(sheet, "Mix 11").getParent()).findViewById(R.id.btn_funtion_click).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_addto_all_playqueue_end).performClick();
        // The failed fetch must show the fail_to_add toast and leave the latest dialog closed.
        waitFor(() -> activity.getString(R.string.fail_to_add).equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** On a player with nothing current, the artist page follows the player's changes. */
    @Test
    public void artistPageFollowsAPlayerWithNothingCurrent() throws Exception {
        MusicLibJobsTest.mainOnAPlayerWithNothingCurrent();
        // page stays null until the artist page is built, so finally destroys a page only if one
        // was opened.
        ActivityController<StreamArtistActivity> page = null;
        try {
            StreamActivity activity = signedInTidal();
            waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Charts"));
            tap(activity.getWindow().getDecorView(), "Charts");
            dialogShows(activity, "streamDirsDialogFragment", "Top Artists");
            tap(activity.getSupportFragmentManager().findFragmentByTag("streamDirsDialogFragment").getView(), "Top Artists");
            dialogShows(activity, "streamArtistsDialogFragment", "Harbour Lights");
            Thread.sleep(600); // the lists ignore a tap within 0.5 s of the last
            tap(activity.getSupportFragmentManager().findFragmentByTag("streamArtistsDialogFragment").getView(), "Harbour Lights");
            // The started artist activity is built by hand, so the test holds its controller and
            // can destroy it.
            page = Robolectric.buildActivity(StreamArtistActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
            StreamArtistActivity artist = page.get();
            waitFor(() -> texts(artist.getWindow().getDecorView()).contains("Top Tracks"));
            ListsJobsTest.ask("{\"msg\":\"msgMediaPause\",\"tokenId\":1}"); // on another phone: the player tells of a change
            ListsJobsTest.ask("{\"msg\":\"msgConfSetPlayMode\",\"tokenId\":1,\"playMode\":2}"); // told after it
            waitFor(() -> SlidingApplication.getInstance().playSongInfo.getPlayMode() == 2);
            // After both events the page must still be open.
            waitFor(() -> !artist.isFinishing());
        } finally {
            if (page != null) page.pause().stop().destroy(); // it would take later tests' events with this test's app
            AppHarness.releaseOwnDevice();
        }
    }

    /** Opens an artist page as the artist tiles do, with the artist's address. */
    private static ActivityController<StreamArtistActivity> artistPage(String url) {
        // Only title and url are set on the entry passed as the artist extra.
        com.sollenex.AirableApi.been.PlayListInfo.ContentBean.EntriesBean artist = new com.sollenex.AirableApi.been.PlayListInfo.ContentBean.EntriesBean();
        artist.setTitle("Harbour Lights");
        artist.setUrl(url);
        return Robolectric.buildActivity(StreamArtistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StreamArtistActivity.class).putExtra("artist", artist)).setup();
    }

    /** An artist page that cannot reach the service asks again while it shows, and no more once it is closed. */
    @Test
    public void anArtistPageOffTheNetworkStopsAskingOnceClosed() throws Exception {
        AppHarness.connectedMain(); // the page loads only while the player is connected
        signedInTidal();
        java.util.concurrent.BlockingQueue<java.net.Socket> asked = new java.util.concurrent.LinkedBlockingQueue<>();
        // A loopback server socket on a free port accepts connections but never answers. Each
        // request from the page therefore hangs until the test closes its socket.
        try (java.net.ServerSocket down = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            Thread network = new Thread(() -> { // holds each connection until the test drops it
                try {
                    while (true) asked.add(down.accept());
                } catch (java.io.IOException closed) {
                }
            });
            network.setDaemon(true);
            network.start();
            // The page's artist address points at that socket.
            ActivityController<StreamArtistActivity> page = artistPage("http://127.0.0.1:" + down.getLocalPort() + "/tidal/artist/1");
            // The first request arrives, and closing it fails it. While the page shows, a second
            // request must follow.
            AppHarness.waitFor(() -> asked.size() == 1);
            asked.poll().close(); // the network drops it
            AppHarness.until(() -> asked.size() == 1); // asked again while the page shows
            page.pause().stop().destroy();
            asked.poll().close(); // dropped after the page has closed
            // Twenty rounds of 50 ms move the main looper and real time on by one second. A retry
            // left over from the closed page would show up in asked within that second.
            for (int i = 0; i < 20; i++) { // a second passes, for the app too
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(50);
            }
            assertTrue(asked.isEmpty());
        }
    }

    /** On another input, a second track tapped on an artist page within the three seconds takes the first one's place: one switch, one play. */
    @Test
    public void onAnotherInputTheLastOfTwoTracksTappedOnAnArtistPagePlaysOnce() throws Exception {
        AppHarness.connectedMain();
        ListsJobsTest.ask("{\"msg\":\"msgConfSetExternInput\",\"tokenId\":1,\"input\":0}"); // coaxial, set on another phone
        signedInTidal();
        waitFor(() -> SlidingApplication.getInstance().sysConfig.externInput == 0);
        // The artist page is opened directly at the service's artist address.
        ActivityController<StreamArtistActivity> page = artistPage("https://0000000000.airable.io/tidal/artist/1");
        try {
            View root = page.get().getWindow().getDecorView();
            waitFor(() -> texts(root).contains("Morning Light") && texts(root).contains("Salt and Stone"));
            playsOnceAfterTheSecondOfTwoTaps(root, "Morning Light", "Salt and Stone");
        } finally {
            page.pause().stop().destroy(); // it would take later tests' events with this test's app
        }
    }

    /** The same on a playlist page. */
    @Test
    public void onAnotherInputTheLastOfTwoTracksTappedOnAPlaylistPlaysOnce() throws Exception {
        StreamPlaylistActivity list = playlistOnAnotherInput();
        playsOnceAfterTheSecondOfTwoTaps(list.getWindow().getDecorView(), "Nocturne in Blue", "Late Light");
    }

    /**
     * Taps two tracks a second apart on another input: the second tap's wait stays past the first
     * tap's three seconds, and its track then plays.
     */
    private static void playsOnceAfterTheSecondOfTwoTaps(View root, String first, String second) throws InterruptedException {
        tap(root, first);
        // The first tap shows the wait dialog of the switch to local play.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.jf.sidemenu2.UI.view.SwitchLocalWaitView && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog one = ShadowDialog.getLatestDialog();
        Thread.sleep(600); // the lists ignore a tap within 0.5 s of the last
        // After 0.6 s of real time and 1 s of looper time, the second tap lands one second into
        // the first tap's wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(root, second);
        // The second tap shows a new wait dialog and closes the first one.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != one && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog two = ShadowDialog.getLatestDialog();
        assertFalse(one.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500)); // 3.5 s after the first tap
        assertTrue(two.isShowing()); // the first tap's switch no longer runs
        PlaySongInfo player = SlidingApplication.getInstance().playSongInfo;
        // Once its own wait dialog closes, the second track is the one left current.
        AppHarness.until(() -> !two.isShowing() && player.getCurSong() != null && second.equals(player.getCurSong().title));
    }

    @Test
    public void theBarShowsTheCoverFetchedFromTheDevice() throws Exception {
        AppHarness.connectedMain();
        StreamActivity activity = signedInTidal();
        android.widget.ImageView cover = activity.findViewById(R.id.iv_corner);
        // The bar's cover is a bitmap once the current song's cover has arrived.
        waitFor(() -> cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        android.graphics.drawable.Drawable was = cover.getDrawable();
        // Opens a device folder to take its first song as JSON, then plays that song as if from
        // another phone. The bar must then show a different bitmap.
        String song = ListsJobsTest.ask("{\"msg\":\"msgOpendir\",\"tokenId\":1,\"dirPath\":\"/mnt/usb/7A3F/Classical/Quiet Fields\"}")
                .getAsJsonArray("list").get(0).toString(); // another album: its cover is not on the phone yet
        ListsJobsTest.ask("{\"msg\":\"msgMediaPlaySong\",\"tokenId\":1,\"song\":" + song + "}"); // played from another phone
        waitFor(() -> cover.getDrawable() != was && cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
