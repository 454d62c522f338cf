package com.sollenex.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

/**
 * State of the device stand-in (stands in for the networked music player): the library read from a
 * data file, its disks and folders, the queue, playlists and favourites, the player, the system and
 * app config. {@link #handle} answers one request the way the msgmodule managers read it (lists in
 * pending chunks and a finished one, everything else success or failed); notifications go to
 * {@code push}. Callers hold the lock of this object.
 */
final class DeviceState {
    private static final int CHUNK = 20;
    private static final String[] SONG_STRINGS = {"filename", "path", "diskUuid", "title", "artist", "album",
            "genre", "format", "date", "cuePath", "curUrl", "parentUrl", "redirectUrl", "playUrl"};
    private static final String[] SONG_NUMBERS = {"id", "size", "duration", "bitrate", "bitDepth", "samplerate",
            "channels", "fileType", "startTime", "endTime", "track", "coverSelect", "mqaSamplerate"};
    /** set command suffix, request field, config ("S" system, "A" app), config field */
    private static final String[][] SETS = {
            {"Volume", "volume", "S", "volume"}, {"Mute", "enable", "S", "mute"},
            {"BootVolume", "volume", "S", "bootVolume"}, {"VolumeStep", "step", "S", "volumeStep"},
            {"AudioRca", "enable", "S", "rcaEnable"}, {"AudioXlr", "enable", "S", "xlrEnable"},
            {"UsbAudioToPc", "enable", "S", "usbAudioToPC"}, {"ExternInput", "input", "S", "externInput"},
            {"ExternOutput", "output", "S", "externOutput"}, {"ExternUsbDac", "enable", "S", "externUsbDac"},
            {"Earphone", "enable", "S", "earphoneEnable"}, {"EarphoneGain", "gain", "S", "earphoneGain"},
            {"Filter", "filter", "S", "filter"}, {"DspResamplerate", "samplerate", "S", "dspResamplerate"},
            {"PlayMode", "playMode", "A", "playMode"}, {"ScreenMode", "screenMode", "A", "screenMode"},
            {"Language", "language", "A", "language"}, {"DsdMode", "dsdMode", "A", "dsdMode"},
            {"FixSamplerate", "enable", "A", "enableFixSR"}, {"Gapless", "enable", "A", "gapless"},
            {"Breakpoint", "enable", "A", "breakpoint"}, {"JumpSong", "enable", "A", "jumpSong"}};

    private final File dir;
    private final Consumer<JsonObject> push;
    private final JsonObject device, sys, app;
    private final JsonArray disks, cards;
    private final List<JsonObject> songs = new ArrayList<>();
    private final List<JsonObject> folders = new ArrayList<>(); // folders holding no song (library "folders": disk, folder)
    private final Set<String> scanned = new LinkedHashSet<>();
    private final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
    private final Map<String, Long> created = new LinkedHashMap<>();
    private List<JsonObject> queue = new ArrayList<>();
    private JsonObject cur;
    private int index = -1, progress;
    private String status = "stop";
    private volatile boolean stopScan;
    private final Random random = new Random();

    DeviceState(File library, Consumer<JsonObject> push) throws IOException {
        this.dir = library.getAbsoluteFile().getParentFile();
        this.push = push;
        JsonObject lib;
        try (Reader r = Files.newBufferedReader(library.toPath(), StandardCharsets.UTF_8)) {
            lib = JsonParser.parseReader(r).getAsJsonObject();
        }
        device = lib.getAsJsonObject("device");
        sys = lib.getAsJsonObject("sysConfig");
        app = lib.getAsJsonObject("appConfig");
        disks = lib.getAsJsonArray("disks");
        cards = lib.getAsJsonArray("soundCards");
        for (JsonElement d : disks) scanned.add(str(d.getAsJsonObject(), "diskUuid"));
        for (JsonElement e : lib.getAsJsonArray("songs")) songs.add(song(e.getAsJsonObject()));
        if (lib.has("folders")) for (JsonElement e : lib.getAsJsonArray("folders")) {
            JsonObject f = new JsonObject(), disk = disk(str(e.getAsJsonObject(), "disk"));
            f.addProperty("path", str(disk, "diskPath") + "/" + str(e.getAsJsonObject(), "folder"));
            f.addProperty("diskUuid", str(disk, "diskUuid"));
            folders.add(f);
        }
        queue = byIds(lib.getAsJsonArray("queue"));
        for (Map.Entry<String, JsonElement> e : lib.getAsJsonObject("playlists").entrySet()) {
            lists.put(e.getKey(), byIds(e.getValue().getAsJsonArray()));
            created.put(e.getKey(), System.currentTimeMillis());
        }
        lists.putIfAbsent("favorite", new ArrayList<>());
        int i = lib.has("currentIndex") ? lib.get("currentIndex").getAsInt() : -1;
        if (i >= 0 && i < queue.size()) {
            index = i;
            cur = queue.get(i);
        }
    }

    String name() {
        return str(device, "name");
    }

    List<String> titles(String name) {
        List<String> t = new ArrayList<>();
        for (JsonObject s : name.isEmpty() ? queue : lists.getOrDefault(name, new ArrayList<>())) t.add(str(s, "title"));
        return t;
    }

    List<String> values(String name, String key) {
        List<String> t = new ArrayList<>();
        for (JsonObject s : name.isEmpty() ? queue : lists.getOrDefault(name, new ArrayList<>())) t.add(str(s, key));
        return t;
    }

    /** A SongInfo with every string present (the app calls equals on them). */
    private JsonObject song(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : SONG_STRINGS) o.addProperty(k, s.has(k) ? s.get(k).getAsString() : "");
        for (String k : SONG_NUMBERS) o.addProperty(k, s.has(k) ? s.get(k).getAsLong() : 0);
        JsonObject disk = disk(str(s, "disk"));
        long sr = num(o, "samplerate"), bits = num(o, "bitDepth");
        o.addProperty("id", songs.size() + 1);
        o.addProperty("diskUuid", str(disk, "diskUuid"));
        o.addProperty("path", str(disk, "diskPath") + "/" + str(s, "folder"));
        o.addProperty("channels", 2);
        o.addProperty("bitrate", sr * bits * 2);
        o.addProperty("size", num(o, "duration") * sr * bits * 2 / 8000);
        // a DSD rate is reported in bytes (the app shows it times 8)
        if (bits == 1) o.addProperty("samplerate", sr / 8);
        o.addProperty("fileType", 2);
        JsonArray covers = new JsonArray();
        if (s.has("cover") && s.get("cover").isJsonArray()) covers.addAll(s.getAsJsonArray("cover"));
        else if (s.has("cover")) covers.add(s.get("cover").getAsString());
        o.add("albumCover", covers);
        o.addProperty("coverSelect", covers.size() > 0 ? 0 : -1);
        o.addProperty("isDetailed", false);
        o.addProperty("isExist", true);
        o.addProperty("isFavorite", false);
        return o;
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : ids) l.add(songs.get(id.getAsInt() - 1));
        return l;
    }

    private JsonObject disk(String uuid) {
        for (JsonElement d : disks) if (str(d.getAsJsonObject(), "diskUuid").equals(uuid)) return d.getAsJsonObject();
        return new JsonObject();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static long num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    private static String key(JsonObject s) {
        return str(s, "path") + "/" + str(s, "filename") + "#" + num(s, "track");
    }

    private boolean favorite(JsonObject s) {
        String k = key(s);
        for (JsonObject f : lists.get("favorite")) if (key(f).equals(k)) return true;
        return false;
    }

    /** Songs as sent: a copy with isFavorite from the favourites list. */
    private JsonArray out(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject s : l) {
            JsonObject c = s.deepCopy();
            if (c.has("isFavorite")) c.addProperty("isFavorite", favorite(s));
            a.add(c);
        }
        return a;
    }

    private List<JsonObject> in(JsonObject q, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (q.has(k)) for (JsonElement e : q.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject note(String msg) {
        JsonObject n = new JsonObject();
        n.addProperty("msg", msg);
        n.addProperty("tokenId", 0);
        return n;
    }

    private JsonObject player() {
        JsonObject p = new JsonObject();
        p.addProperty("status", status);
        p.addProperty("mode", app.get("playMode").getAsInt());
        p.addProperty("volume", sys.get("volume").getAsInt());
        if (cur != null) p.add("song", out(List.of(cur)).get(0));
        // the player has parsed the file it plays: its song comes with the details (covers, rates)
        if (cur != null) p.getAsJsonObject("song").addProperty("isDetailed", true);
        p.addProperty("currentIndex", index);
        p.addProperty("duration", cur == null ? 0 : num(cur, "duration"));
        p.addProperty("progress", progress);
        return p;
    }

    private void pushPlayer() {
        JsonObject n = note("notifyPlayerChanged");
        n.add("player", player());
        push.accept(n);
        n = note("notifyPlayStatus");
        n.addProperty("status", status);
        push.accept(n);
    }

    private void pushList(String name) {
        JsonObject n = note("notifyPlayListChanged");
        n.addProperty("listName", name);
        push.accept(n);
    }

    private void play(int i) {
        if (i < 0 || i >= queue.size()) return;
        index = i;
        cur = queue.get(i);
        status = "playing";
        progress = 0;
        List<JsonObject> h = lists.computeIfAbsent("history", k -> new ArrayList<>());
        h.removeIf(s -> key(s).equals(key(cur)));
        h.add(0, cur);
    }

    /** After the queue changed: find the current song in it again. */
    private void relocate() {
        if (cur == null) return;
        String k = key(cur);
        for (int i = 0; i < queue.size(); i++) if (key(queue.get(i)).equals(k)) { index = i; return; }
        index = Math.min(index, queue.size() - 1);
    }

    private int step(int dir) {
        if (queue.isEmpty()) return -1;
        if (dir > 0 && app.get("playMode").getAsInt() == 1) return random.nextInt(queue.size());
        return Math.floorMod(index + dir, queue.size());
    }

    /** Called every second: the position advances while playing; at the end the play mode picks the next song. */
    void tick() {
        if (!"playing".equals(status) || cur == null) return;
        progress += 1000;
        if (progress >= num(cur, "duration")) {
            int mode = app.get("playMode").getAsInt();
            if (mode == 3) progress = 0;
            else if (mode == 2 && index >= queue.size() - 1) { status = "stop"; progress = 0; }
            else play(step(1));
            pushPlayer();
        }
        JsonObject n = note("notifyTimePosition");
        n.addProperty("progress", progress);
        n.addProperty("duration", num(cur, "duration"));
        push.accept(n);
    }

    private List<JsonObject> db() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : songs) if (scanned.contains(str(s, "diskUuid"))) l.add(s);
        return l;
    }

    private static boolean dsd(JsonObject s) {
        String f = str(s, "format").toLowerCase(Locale.ROOT);
        return f.equals("dsf") || f.equals("dff") || f.equals("dsd");
    }

    private static boolean has(JsonObject s, String k, String f) {
        return str(s, k).toLowerCase(Locale.ROOT).contains(f.toLowerCase(Locale.ROOT));
    }

    /**
     * categories: 1 title, 2 album, 4 artist, 8 genre, 0x10 DSD only, 0x20 PCM only, 0x8000 search.
     * A search matches parts of the field, else the whole field; title with an empty filter is all.
     */
    private List<JsonObject> select(int c, String f, boolean contains) {
        List<JsonObject> l = new ArrayList<>();
        String[] keys = {"title", "album", "artist", "genre"};
        for (JsonObject s : db()) {
            if ((c & 0x10) != 0 && !dsd(s) || (c & 0x20) != 0 && dsd(s)) continue;
            boolean hit = (c & 0xf) == 0 || (c & 1) != 0 && f.isEmpty();
            for (int b = 0; b < 4 && !hit; b++) {
                if ((c & (1 << b)) != 0) hit = contains ? has(s, keys[b], f) : str(s, keys[b]).equals(f);
            }
            if (hit) l.add(s);
        }
        return l;
    }

    private List<JsonObject> categories(String k) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject s : db()) groups.computeIfAbsent(str(s, k), x -> new ArrayList<>()).add(s);
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            JsonObject first = g.getValue().get(0), c = new JsonObject();
            Set<String> albums = new LinkedHashSet<>();
            for (JsonObject s : g.getValue()) albums.add(str(s, "album"));
            JsonArray cover = first.getAsJsonArray("albumCover");
            c.addProperty("id", l.size() + 1);
            c.addProperty("name", g.getKey());
            c.addProperty("artist", k.equals("genre") ? "" : str(first, "artist"));
            c.addProperty("albumCover", cover.size() > 0 ? cover.get(0).getAsString() : "");
            c.addProperty("genre", str(first, "genre"));
            c.addProperty("diskUuid", str(first, "diskUuid"));
            c.addProperty("totalAlbums", albums.size());
            c.addProperty("totalSongs", g.getValue().size());
            l.add(c);
        }
        return l;
    }

    /** Songs in a folder path: sub-folders (fileType 1) first, then files. */
    private List<JsonObject> folder(String path) {
        List<JsonObject> dirs = new ArrayList<>(), files = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> all = new ArrayList<>(songs);
        all.addAll(folders);
        for (JsonObject s : all) {
            String p = str(s, "path");
            if (p.equals(path)) {
                if (s.has("filename")) files.add(s);
            }
            else if (p.startsWith(path + "/") && seen.add(p.substring(path.length() + 1).split("/")[0])) {
                JsonObject d = song(new JsonObject());
                d.addProperty("id", 0);
                d.addProperty("filename", p.substring(path.length() + 1).split("/")[0]);
                d.addProperty("path", path);
                d.addProperty("diskUuid", str(s, "diskUuid"));
                d.addProperty("fileType", 1);
                dirs.add(d);
            }
        }
        dirs.addAll(files);
        return dirs;
    }

    /** pathList entries: a folder (all songs below it) or a file (path/filename). */
    private List<JsonObject> expand(JsonObject q) {
        List<JsonObject> l = new ArrayList<>();
        if (!q.has("pathList")) return l;
        for (JsonElement e : q.getAsJsonArray("pathList")) {
            String p = e.getAsString();
            for (JsonObject s : songs) {
                String sp = str(s, "path");
                if (sp.equals(p) || sp.startsWith(p + "/") || (sp + "/" + str(s, "filename")).equals(p)) l.add(s);
            }
        }
        return l;
    }

    private static void remove(List<JsonObject> from, List<JsonObject> which) {
        Set<String> keys = new LinkedHashSet<>();
        for (JsonObject s : which) keys.add(key(s));
        from.removeIf(s -> keys.contains(key(s)));
    }

    private static void removeRange(List<JsonObject> l, int offset, int number) {
        int from = Math.max(0, Math.min(offset, l.size()));
        l.subList(from, Math.min(l.size(), from + Math.max(number, 0))).clear();
    }

    private static void insert(List<JsonObject> l, int offset, List<JsonObject> add) {
        l.addAll(offset < 0 || offset > l.size() ? l.size() : offset, add);
    }

    /** Sends a list as chunks: pending for all but the last, which is finished; number 0 means all. */
    private void chunks(Consumer<JsonObject> reply, JsonObject base, String field, List<JsonObject> all,
                        int offset, int number) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int end = number > 0 ? Math.min(all.size(), from + number) : all.size();
        do {
            int to = Math.min(end, from + CHUNK);
            JsonObject r = base.deepCopy();
            r.addProperty("status", to >= end ? "finished" : "pending");
            r.addProperty("total", all.size());
            r.addProperty("offset", from);
            r.add(field, out(all.subList(from, to)));
            reply.accept(r);
            from = to;
        } while (from < end);
    }

    private void scan(List<String> uuids) {
        stopScan = false;
        Thread t = new Thread(() -> {
            for (String u : uuids) {
                List<JsonObject> on = new ArrayList<>();
                for (JsonObject s : songs) if (str(s, "diskUuid").equals(u)) on.add(s);
                for (int i = 0; i <= on.size() + 1; i++) {
                    synchronized (DeviceState.this) {
                        JsonObject st = new JsonObject(), n = note("notifyScanStatus");
                        st.addProperty("status", stopScan ? "cancel" : i == 0 ? "start" : i > on.size() ? "finished" : "scanning");
                        st.addProperty("diskUuid", u);
                        st.addProperty("total", on.size());
                        st.addProperty("scanned", Math.min(i, on.size()));
                        st.addProperty("curIndex", Math.min(i, on.size()));
                        st.addProperty("curTotal", on.size());
                        st.addProperty("updatePercent", on.isEmpty() ? 100 : Math.min(i, on.size()) * 100 / on.size());
                        n.add("status", st);
                        push.accept(n);
                        if (stopScan) return;
                        if (i > on.size()) { scanned.add(u); push.accept(note("notifyDatabaseChanged")); }
                    }
                    try { Thread.sleep(50); } catch (InterruptedException e) { return; }
                }
            }
        }, "device-scan");
        t.setDaemon(true);
        t.start();
    }

    void handle(JsonObject q, Consumer<JsonObject> reply) {
        String m = str(q, "msg");
        if (m.equals("hello")) {
            JsonObject h = new JsonObject();
            h.addProperty("msg", "hello");
            h.addProperty("name", name());
            reply.accept(h);
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("msg", m.startsWith("msg") ? "resp" + m.substring(3) : m);
        r.addProperty("tokenId", q.has("tokenId") ? q.get("tokenId").getAsInt() : 0);
        int offset = (int) num(q, "offset"), number = (int) num(q, "number");
        String name = str(q, "name");
        List<JsonObject> list = lists.get(name);
        for (String[] set : SETS) {
            if (!m.equals("msgConfSet" + set[0])) continue;
            JsonObject cfg = set[2].equals("S") ? sys : app;
            cfg.add(set[3], q.get(set[1]));
            if (set[0].equals("FixSamplerate")) cfg.add("samplerate", q.get("samplerate"));
            r.addProperty("status", "success");
            reply.accept(r);
            JsonObject n = note(cfg == sys ? "notifySystemChanged" : "notifyConfigChanged");
            n.add("config", cfg.deepCopy());
            push.accept(n);
            if (set[0].equals("PlayMode")) {
                n = note("notifyPlayMode");
                n.addProperty("mode", app.get("playMode").getAsInt());
                push.accept(n);
            }
            return;
        }
        boolean failed = m.matches("msg(Get|Delete|Rename|(ClearAdd|Add|Insert)(Folder)?To|RemoveFrom)Playlist2?")
                && (list == null || m.equals("msgDeletePlaylist") && name.equals("favorite"))
                || m.startsWith("msgNew") && (list != null || name.isEmpty())
                || m.equals("msgRenamePlaylist") && (str(q, "newName").isEmpty() || lists.containsKey(str(q, "newName")));
        if (failed) {
            r.addProperty("status", "failed");
            reply.accept(r);
            return;
        }
        String changed = null;
        boolean names = false, playerChanged = false;
        switch (m) {
            // A. connect bootstrap
            case "msgGetDisks": case "msgRefreshDisks": r.add("list", disks.deepCopy()); break;
            case "msgGetDeviceInfo": r.add("devInfo", device.deepCopy()); break;
            case "msgGetSysConfig": r.add("config", sys.deepCopy()); break;
            case "msgGetAppConfig": r.add("config", app.deepCopy()); break;
            case "msgGetPlayerStatus": r.add("player", player()); break;
            case "msgSysGetSoundCard": r.add("cards", cards.deepCopy()); break;
            case "msgGetCurPlaylist": chunks(reply, r, "list", queue, offset, number); return;
            case "msgGetPlaylist":
                r.addProperty("name", name);
                chunks(reply, r, "list", list, offset, number);
                return;
            // B. library database
            case "msgGetDbSongList": chunks(reply, r, "list", db(), offset, number); return;
            case "msgGetDbPcmSongList": chunks(reply, r, "list", select(0x20, "", false), offset, number); return;
            case "msgGetDbDsdSongList": chunks(reply, r, "list", select(0x10, "", false), offset, number); return;
            case "msgGetDbAlbumList": chunks(reply, r, "list", categories("album"), offset, number); return;
            case "msgGetDbArtistList": chunks(reply, r, "list", categories("artist"), offset, number); return;
            case "msgGetDbGenreList": chunks(reply, r, "list", categories("genre"), offset, number); return;
            case "msgGetDbAlbumSongList": case "msgGetDbArtistSongList": case "msgGetDbGenreSongList":
                r.addProperty("name", name);
                int bit = m.contains("Album") ? 2 : m.contains("Artist") ? 4 : 8;
                chunks(reply, r, "list", select(bit, name, false), offset, number);
                return;
            case "msgFindDbSong": {
                int c = (int) num(q, "categories");
                chunks(reply, r, "list", select((c & 0xf) == 0 ? c | 1 : c, str(q, "filterStr"), true), offset, number);
                return;
            }
            // C. disks, folders, songs
            case "msgOpendir":
                r.addProperty("path", str(q, "dirPath"));
                chunks(reply, r, "list", folder(str(q, "dirPath")), 0, 0);
                return;
            case "msgSearchSongs": {
                List<JsonObject> hits = new ArrayList<>();
                String p = str(q, "path"), f = str(q, "filterStr");
                for (JsonObject s : songs)
                    if ((p.isEmpty() || str(s, "path").startsWith(p)) && (has(s, "title", f) || has(s, "artist", f)
                            || has(s, "album", f) || has(s, "genre", f) || has(s, "filename", f))) hits.add(s);
                chunks(reply, r, "list", hits, 0, 0);
                return;
            }
            case "msgStopSearchSongs": break;
            case "msgParseSong": {
                JsonArray l = new JsonArray();
                for (JsonObject s : songs)
                    if (str(s, "path").equals(str(q, "path")) && str(s, "filename").equals(str(q, "filename"))) {
                        JsonObject c = out(List.of(s)).get(0).getAsJsonObject();
                        c.addProperty("isDetailed", true);
                        l.add(c);
                    }
                if (l.size() == 0) { r.addProperty("status", "failed"); reply.accept(r); return; }
                r.add("list", l);
                break;
            }
            case "msgUpdateSong": {
                JsonObject in = q.getAsJsonObject("song");
                for (JsonObject s : songs) if (in != null && key(s).equals(key(in))) s.add("coverSelect", in.get("coverSelect"));
                r.addProperty("status", "success");
                reply.accept(r);
                JsonObject n = note("notifyUpdatedSongInfo");
                n.add("song", in);
                if (in != null) push.accept(n);
                return;
            }
            // D. player
            case "msgMediaPlayIndex":
                if ((int) num(q, "fakeAction") != 0) index = (int) num(q, "index");
                else play((int) num(q, "index"));
                playerChanged = num(q, "fakeAction") == 0;
                break;
            case "msgMediaPlaySong": {
                JsonObject s = q.getAsJsonObject("song");
                if (s == null) break;
                queue.stream().filter(x -> key(x).equals(key(s))).findFirst().ifPresentOrElse(
                        x -> play(queue.indexOf(x)), () -> { cur = s; status = "playing"; progress = 0; });
                playerChanged = true;
                break;
            }
            case "msgMediaPlayList":
                if (lists.containsKey(str(q, "listName"))) {
                    queue = new ArrayList<>(lists.get(str(q, "listName")));
                    play((int) num(q, "index"));
                    changed = "";
                    playerChanged = true;
                }
                break;
            case "msgMediaPlay": if (cur == null) play(0); else status = "playing"; playerChanged = true; break;
            case "msgMediaPause": status = "pause"; playerChanged = true; break;
            case "msgMediaPlayPause":
                if (cur == null) play(0); else status = "playing".equals(status) ? "pause" : "playing";
                playerChanged = true;
                break;
            case "msgMediaStop": status = "stop"; progress = 0; playerChanged = true; break;
            case "msgMediaNext": play(step(1)); playerChanged = true; break;
            case "msgMediaPrev": play(step(-1)); playerChanged = true; break;
            case "msgMediaSeekTo": case "msgMediaForward": case "msgMediaBackward": {
                long d = cur == null ? 0 : num(cur, "duration");
                long p = m.endsWith("SeekTo") ? offset : m.endsWith("Forward") ? progress + offset : progress - offset;
                progress = (int) Math.max(0, Math.min(d, p));
                r.addProperty("status", "success");
                reply.accept(r);
                JsonObject n = note("notifyTimePosition");
                n.addProperty("progress", progress);
                n.addProperty("duration", d);
                push.accept(n);
                return;
            }
            // E. current queue
            case "msgClearAddToCurPlaylist": queue = in(q, "list"); changed = ""; break;
            case "msgClearAddFolderToCurPlaylist": queue = expand(q); changed = ""; break;
            case "msgClearAddCategoriesToCurPlaylist": {
                int c = (int) num(q, "categories");
                queue = select(c, str(q, "filterStr"), (c & 0x8000) != 0);
                changed = "";
                break;
            }
            case "msgAddToCurPlaylist": queue.addAll(in(q, "list")); changed = ""; break;
            case "msgAddFolderToCurPlaylist": queue.addAll(expand(q)); changed = ""; break;
            case "msgInsertToCurPlaylist": insert(queue, offset, in(q, "list")); changed = ""; break;
            case "msgInsertFolderToCurPlaylist": insert(queue, offset, expand(q)); changed = ""; break;
            case "msgRemoveFromCurPlaylist": removeRange(queue, offset, number); changed = ""; break;
            case "msgRemoveFromCurPlaylist2": remove(queue, in(q, "list")); changed = ""; break;
            // E. playlists and favourites
            case "msgGetPlaylistNames": {
                JsonArray l = new JsonArray();
                lists.keySet().forEach(l::add);
                r.add("list", l);
                break;
            }
            case "msgGetPlaylistInfos": {
                JsonArray l = new JsonArray();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
                for (Map.Entry<String, List<JsonObject>> e : lists.entrySet()) {
                    JsonObject i = new JsonObject();
                    JsonArray cover = e.getValue().isEmpty() ? new JsonArray() : e.getValue().get(0).getAsJsonArray("albumCover");
                    i.addProperty("name", e.getKey());
                    i.addProperty("totalSongs", e.getValue().size());
                    i.addProperty("createTime", f.format(new Date(created.getOrDefault(e.getKey(), 0L))));
                    i.addProperty("cover", cover.size() > 0 ? cover.get(0).getAsString() : "");
                    i.addProperty("recentTime", f.format(new Date()));
                    l.add(i);
                }
                r.add("list", l);
                break;
            }
            case "msgNewPlaylist": case "msgNewAddToPlaylist": case "msgNewAddFolderToPlaylist":
                list = new ArrayList<>();
                lists.put(name, list);
                created.put(name, System.currentTimeMillis());
                // remain: -1 at the tail, 0 at the head, n at index n
                if (m.equals("msgNewAddToPlaylist")) insert(list, (int) num(q, "remain"), in(q, "list"));
                if (m.equals("msgNewAddFolderToPlaylist")) list.addAll(expand(q));
                changed = name;
                names = true;
                break;
            case "msgDeletePlaylist":
                lists.remove(name);
                changed = name;
                names = true;
                break;
            case "msgRenamePlaylist": {
                String to = str(q, "newName");
                lists.remove(name);
                lists.put(to, list);
                created.put(to, created.getOrDefault(name, 0L));
                changed = to;
                names = true;
                break;
            }
            case "msgClearAddToPlaylist": list.clear(); list.addAll(in(q, "list")); changed = name; break;
            case "msgClearAddFolderToPlaylist": list.clear(); list.addAll(expand(q)); changed = name; break;
            case "msgAddToPlaylist": list.addAll(in(q, "list")); changed = name; break;
            case "msgAddFolderToPlaylist": list.addAll(expand(q)); changed = name; break;
            case "msgInsertToPlaylist": insert(list, offset, in(q, "list")); changed = name; break;
            case "msgInsertFolderToPlaylist": insert(list, offset, expand(q)); changed = name; break;
            case "msgRemoveFromPlaylist": removeRange(list, offset, number); changed = name; break;
            case "msgRemoveFromPlaylist2": remove(list, in(q, "list")); changed = name; break;
            // F. scan and database
            case "msgScanDisks": case "msgScanDiskFolders": {
                List<String> uuids = new ArrayList<>();
                for (JsonElement d : disks) {
                    String u = str(d.getAsJsonObject(), "diskUuid"), p = str(d.getAsJsonObject(), "diskPath");
                    JsonArray want = q.has("uuidList") ? q.getAsJsonArray("uuidList") : q.getAsJsonArray("folderList");
                    boolean all = want == null || want.size() == 0;
                    if (!all) for (JsonElement w : want) all |= m.equals("msgScanDisks") ? w.getAsString().equals(u) : w.getAsString().startsWith(p);
                    if (all) uuids.add(u);
                }
                r.addProperty("status", "success");
                reply.accept(r);
                scan(uuids);
                return;
            }
            case "msgStopScanDisks": stopScan = true; break;
            case "msgGetDbInfos": {
                JsonArray l = new JsonArray();
                for (JsonElement d : disks) {
                    JsonObject i = new JsonObject();
                    String u = str(d.getAsJsonObject(), "diskUuid");
                    i.addProperty("buildTime", System.currentTimeMillis() / 1000);
                    i.addProperty("versionCode", 1);
                    i.addProperty("diskUuid", u);
                    i.addProperty("scanStatus", scanned.contains(u) ? "finished" : "none");
                    l.add(i);
                }
                r.add("dbInfos", l);
                break;
            }
            case "msgClearDbInfos":
                for (JsonObject i : in(q, "dbInfos")) scanned.remove(str(i, "diskUuid"));
                r.addProperty("status", "success");
                reply.accept(r);
                push.accept(note("notifyDatabaseChanged"));
                return;
            // G. device name; H. pictures
            case "msgSetDeviceName":
                device.addProperty("name", name);
                r.addProperty("status", "success");
                reply.accept(r);
                JsonObject n = note("notifyDeviceNameChanged");
                n.addProperty("name", name);
                push.accept(n);
                return;
            case "msgGetAlbumCover": {
                String f = str(q, "filename");
                File file = new File(dir, "covers/" + f);
                byte[] bytes = new byte[0];
                try {
                    if (!f.contains("/") && !f.contains("\\") && file.isFile()) bytes = Files.readAllBytes(file.toPath());
                } catch (IOException e) {
                    bytes = new byte[0];
                }
                r.addProperty("status", bytes.length > 0 ? "success" : "failed");
                r.addProperty("uuid", str(q, "uuid"));
                r.addProperty("filename", f);
                r.addProperty("size", bytes.length);
                r.addProperty("_bin", Base64.getEncoder().encodeToString(bytes));
                reply.accept(r);
                return;
            }
            case "msgGetBluetoochAudioInfo": r.addProperty("option", str(q, "option")); r.addProperty("context", ""); break;
            default:
                r.addProperty("status", "failed");
                reply.accept(r);
                return;
        }
        r.addProperty("status", "success");
        reply.accept(r);
        if ("".equals(changed)) relocate();
        if (playerChanged || "".equals(changed)) pushPlayer();
        if (changed != null) pushList(changed);
        if (names) push.accept(note("notifyPlayListNamesChanged"));
    }
}
