package com.sollenex.host.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Airable streaming API (services TIDAL, Qobuz, HIGHRESAUDIO, Deezer, Amazon
 * Music, radio) on hosts 0000000000.airable.io and auth.airable.io. It serves the catalogue of a
 * data file (artists, albums, tracks, playlists) under every service, in the JSON shapes the app's
 * beans read: a service's menu, directories of sections, lists of 20 a page, items with their
 * favourite and playlist actions, search by query. Sign-in, favourites and the user's own
 * playlists live in memory.
 */
final class Airable {
    static final String API = "https://0000000000.airable.io", AUTH = "https://auth.airable.io";
    private static final int PAGE = 20;
    private static final String[] KINDS = {"track", "album", "artist", "playlist"};
    private final JsonObject data;
    private final Map<String, JsonObject> items = new LinkedHashMap<>(); // "kind/id" -> item
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>(); // service -> account
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>(); // service -> "kind/id"
    private final Map<String, List<JsonObject>> own = new ConcurrentHashMap<>(); // service -> user playlists

    Airable(File file) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String kind : KINDS) {
            for (JsonElement e : data.getAsJsonArray(kind + "s")) {
                items.put(kind + "/" + str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
        reset();
    }

    synchronized void reset() {
        accounts.clear();
        favourites.clear();
        own.clear();
    }

    void handle(HttpExchange ex, String host) throws IOException {
        // The app checks this header name case-sensitively; Responder writes it as "X-Client-Ip".
        ex.getResponseHeaders().add("X-Client-Ip", ex.getRemoteAddress().getAddress().getHostAddress());
        Map<String, String> q = WebStandIns.query(ex);
        List<String> p = new ArrayList<>(Arrays.asList(ex.getRequestURI().getPath().split("/")));
        p.removeIf(String::isEmpty);
        if (host.startsWith("auth.")) {
            auth(ex, p, q);
            return;
        }
        if (p.isEmpty()) {
            JsonArray services = new JsonArray();
            for (String s : data.getAsJsonObject("services").keySet()) services.add(entry(s, "service", s, title(s), API + "/" + s, null));
            WebStandIns.json(ex, 200, dir(ids("airable"), "airable", API + "/", null, services, 0));
            return;
        }
        String svc = p.get(0);
        if (p.size() == 1 && svc.equals("signature")) {
            JsonObject o = new JsonObject();
            o.addProperty("title", "Signature valid");
            o.addProperty("valid", ex.getRequestHeaders().getFirst("Authorization") != null);
            WebStandIns.json(ex, 200, o);
            return;
        }
        if (svc.equals("stream")) {
            WebStandIns.send(ex, 200, "audio/wav", wav());
            return;
        }
        JsonObject service = data.getAsJsonObject("services").getAsJsonObject(svc);
        if (service == null) {
            WebStandIns.json(ex, 404, message("Not found"));
            return;
        }
        String what = p.size() > 1 ? p.get(1) : "";
        if (what.isEmpty()) {
            WebStandIns.json(ex, 200, serviceInfo(svc, service));
        } else if (what.equals("authenticate")) {
            JsonObject button = new JsonObject();
            button.addProperty("title", "Sign in to " + str(service, "title"));
            button.addProperty("url", AUTH + "/" + svc + "/login?return=companion");
            JsonArray buttons = new JsonArray();
            buttons.add(button);
            JsonObject oauth = new JsonObject();
            oauth.add("buttons", buttons);
            JsonObject o = message("Sign in");
            o.add("id", ids(svc, "authenticate"));
            o.add("oauth", oauth);
            WebStandIns.json(ex, 200, o);
        } else if (what.equals("deauthenticate")) {
            accounts.remove(svc);
            JsonObject out = message("Signed out");
            out.addProperty("status", "signed out");
            WebStandIns.json(ex, 200, out);
        } else if (!service.has("open") && !accounts.containsKey(svc)) {
            WebStandIns.json(ex, 401, message("Please sign in to " + str(service, "title")));
        } else {
            JsonObject o = content(svc, p.subList(1, p.size()), q);
            WebStandIns.json(ex, o == null ? 404 : 200, o == null ? message("Not found") : o);
        }
    }

    private void auth(HttpExchange ex, List<String> p, Map<String, String> q) throws IOException {
        boolean signin = !p.isEmpty() && p.get(0).equals("signin");
        String svc = signin ? (p.size() > 1 ? p.get(1) : "") : (p.isEmpty() ? "" : p.get(0));
        JsonObject service = data.getAsJsonObject("services").getAsJsonObject(svc);
        if (!signin && p.size() == 2 && p.get(1).equals("login") && service != null) {
            // The app asks for the address of the sign-in page, then opens it in its web view.
            JsonObject o = new JsonObject();
            o.addProperty("url", AUTH + "/signin/" + svc);
            WebStandIns.json(ex, 200, o);
        } else if (signin && service != null) {
            String user = q.getOrDefault("user", "").trim();
            if (p.size() == 3 && !user.isEmpty()) {
                JsonObject account = new JsonObject(), u = new JsonObject();
                u.addProperty("title", user);
                account.addProperty("title", str(service, "account"));
                account.addProperty("status", "active");
                account.add("user", u);
                accounts.put(svc, account);
                String code = UUID.randomUUID().toString().replace("-", "");
                String back = str(service, "back");
                WebStandIns.redirect(ex, AUTH + "/oauth/" + svc + (back.equals("done") ? "/done?session=" + code : "?" + back + "=" + code));
            } else {
                WebStandIns.html(ex, "Sign in to " + str(service, "title"), WebStandIns.form("/signin/" + svc + "/submit",
                        Collections.emptyMap(), p.size() == 3 ? "Enter your user name." : "Sign in with your account."));
            }
        } else if (!p.isEmpty() && p.get(0).equals("oauth")) {
            WebStandIns.html(ex, "Signed in", "<p>You can return to the app.</p>");
        } else {
            WebStandIns.json(ex, 404, message("Not found"));
        }
    }

    private JsonObject serviceInfo(String svc, JsonObject service) {
        JsonObject o = message(str(service, "title"));
        o.add("id", ids(svc));
        o.addProperty("url", API + "/" + svc);
        o.addProperty("description", str(service, "description"));
        if (accounts.containsKey(svc)) o.add("account", accounts.get(svc));
        if (accounts.containsKey(svc) || service.has("open")) {
            JsonArray menu = new JsonArray();
            menu.add(entry(svc, "directory", "home", "Home", API + "/" + svc + "/home", null));
            menu.add(entry(svc, "directory", "my", "My Collection", API + "/" + svc + "/my", null));
            o.add("content", content(menu, 0, menu.size()));
        }
        return o;
    }

    /** Serves a path below a service: directories, lists, items and actions. */
    private JsonObject content(String svc, List<String> p, Map<String, String> q) {
        String base = API + "/" + svc + "/" + p.get(0);
        int page = Math.max(0, toInt(q.getOrDefault("p", "1")) - 1);
        switch (p.get(0)) {
            case "home":
            case "my":
                boolean home = p.get(0).equals("home");
                if (p.size() == 1) {
                    JsonArray sections = new JsonArray();
                    for (String kind : KINDS) {
                        sections.add(entry(svc, "directory", kind + "s", sectionTitle(home, kind), base + "/" + kind + "s", "content:" + kind + "s"));
                    }
                    if (!home) sections.add(entry(svc, "directory", "own", "My Playlists", base + "/own", "content:playlists"));
                    return dir(ids(svc, "directory", p.get(0)), home ? "Home" : "My Collection", base, svc + ":" + p.get(0), sections, page);
                }
                String kind = p.get(1).replaceFirst("s$", "");
                List<String> keys = new ArrayList<>();
                if (p.get(1).equals("own")) {
                    for (JsonObject pl : own(svc)) keys.add("playlist/" + str(pl, "id"));
                    return list(svc, "My Playlists", base + "/own", "content:playlists", keys, page, null);
                }
                if (home) {
                    for (String k : items.keySet()) if (k.startsWith(kind + "/")) keys.add(k);
                } else {
                    for (String k : favs(svc)) if (k.startsWith(kind + "/")) keys.add(k);
                }
                return list(svc, sectionTitle(home, kind), base + "/" + p.get(1), "content:" + p.get(1), keys, page, null);
            case "search":
                String text = q.getOrDefault("q", "");
                String qs = "?q=" + URLEncoder.encode(text, StandardCharsets.UTF_8);
                if (p.size() == 1) {
                    JsonArray sections = new JsonArray();
                    for (String kind2 : KINDS) {
                        if (!search(kind2, text).isEmpty()) {
                            sections.add(entry(svc, "directory", "search", cap(kind2) + "s", base + "/" + kind2 + "s" + qs, "content:" + kind2 + "s"));
                        }
                    }
                    return dir(ids(svc, "directory", "search"), "Search", base + qs + "&c=" + q.getOrDefault("c", "any"), "search", sections, page);
                }
                String kind3 = p.get(1).replaceFirst("s$", "");
                return list(svc, cap(kind3) + "s", base + "/" + p.get(1) + qs, "content:" + p.get(1), search(kind3, text), page, null);
            case "action":
                return action(svc, p, q);
            default:
                if (p.size() < 2) return null;
                String key = p.get(0) + "/" + p.get(1);
                JsonObject item = item(svc, key);
                if (item == null) return null;
                String url = API + "/" + svc + "/" + key;
                if (p.size() == 3 && p.get(0).equals("artist")) {
                    String sub = p.get(2).replaceFirst("s$", "");
                    List<String> keys2 = new ArrayList<>();
                    for (Map.Entry<String, JsonObject> e : items.entrySet()) {
                        if (e.getKey().startsWith(sub + "/") && p.get(1).equals(str(e.getValue(), "artist"))) keys2.add(e.getKey());
                    }
                    return list(svc, (sub.equals("track") ? "Top Tracks" : "Albums"), url + "/" + p.get(2), "content:" + p.get(2), keys2, page, null);
                }
                return full(svc, key, item, page);
        }
    }

    private JsonObject full(String svc, String key, JsonObject item, int page) {
        String kind = key.substring(0, key.indexOf('/')), url = API + "/" + svc + "/" + key;
        JsonObject o;
        if (kind.equals("track")) {
            // A track's own address answers with its stream and the track as context.
            JsonObject summary = summary(svc, key, null);
            JsonObject stream = summary.getAsJsonArray("streams").get(0).getAsJsonObject();
            o = summary.deepCopy();
            o.addProperty("url", str(stream, "url"));
            o.add("codec", stream.get("codec"));
            o.add("context", summary);
            return o;
        }
        if (kind.equals("artist")) {
            JsonArray sections = new JsonArray();
            sections.add(entry(svc, "directory", "tracks", "Top Tracks", url + "/tracks", "content:tracks"));
            sections.add(entry(svc, "directory", "albums", "Albums", url + "/albums", "content:albums"));
            o = dir(ids(svc, kind, str(item, "id")), str(item, "title"), url, "artist", sections, page);
        } else {
            List<String> keys = new ArrayList<>();
            for (JsonElement t : item.getAsJsonArray("tracks")) keys.add("track/" + t.getAsString());
            o = list(svc, str(item, "title"), url, "content:tracks", keys, page, key.startsWith("playlist/u") ? key : null);
        }
        JsonObject s = summary(svc, key, null);
        for (String f : s.keySet()) if (!o.has(f) || f.equals("id")) o.add(f, s.get(f));
        return o;
    }

    private JsonObject action(String svc, List<String> p, Map<String, String> q) {
        if (p.size() < 4) return null;
        String op = p.get(1), key = p.get(2) + "/" + p.get(3);
        JsonObject item = item(svc, key);
        if (item == null) return null;
        synchronized (this) {
            switch (op) {
                case "favourite-insert":
                    favs(svc).add(key);
                    break;
                case "favourite-remove":
                    favs(svc).remove(key);
                    break;
                case "playlist-delete":
                    own(svc).remove(item);
                    favs(svc).remove(key);
                    return message("Playlist deleted");
                case "playlist-remove":
                    if (p.size() >= 6) {
                        JsonArray tracks = item.getAsJsonArray("tracks");
                        for (int i = 0; i < tracks.size(); i++) {
                            if (tracks.get(i).getAsString().equals(p.get(5))) {
                                tracks.remove(i);
                                break;
                            }
                        }
                        return context(svc, "track/" + p.get(5), key);
                    }
                    return null;
                case "playlist-insert":
                    if (!q.containsKey("title")) return playlistForm(svc);
                    JsonObject target = null;
                    for (JsonObject pl : own(svc)) if (str(pl, "id").equals(q.get("playlist"))) target = pl;
                    if (target == null) {
                        target = new JsonObject();
                        target.addProperty("id", "u" + System.nanoTime());
                        target.addProperty("title", q.get("title"));
                        target.add("tracks", new JsonArray());
                        own(svc).add(target);
                    }
                    JsonArray add = key.startsWith("track/") ? new JsonArray() : item.getAsJsonArray("tracks");
                    if (key.startsWith("track/")) add.add(p.get(3));
                    if (add != null) target.getAsJsonArray("tracks").addAll(add.deepCopy());
                    break;
                default:
                    return null;
            }
        }
        return context(svc, key, null);
    }

    private JsonObject context(String svc, String key, String inPlaylist) {
        JsonObject o = message("Done");
        o.add("context", summary(svc, key, inPlaylist));
        return o;
    }

    /** The form the app reads when it offers the user's playlists: fields[1].options by id. */
    private JsonObject playlistForm(String svc) {
        JsonObject name = new JsonObject(), choice = new JsonObject(), options = new JsonObject();
        name.addProperty("name", "title");
        name.addProperty("type", "text");
        name.addProperty("title", "New playlist");
        for (JsonObject pl : own(svc)) {
            JsonObject t = new JsonObject();
            t.addProperty("title", str(pl, "title"));
            options.add(str(pl, "id"), t);
        }
        choice.addProperty("name", "playlist");
        choice.addProperty("type", "select");
        choice.add("options", options.size() == 0 ? new JsonArray() : options);
        JsonArray fields = new JsonArray();
        fields.add(name);
        fields.add(choice);
        JsonObject o = message("Add to playlist");
        o.add("fields", fields);
        return o;
    }

    /** One catalogue item as an entry of a list, with its links and actions. */
    private JsonObject summary(String svc, String key, String inPlaylist) {
        JsonObject item = item(svc, key);
        String kind = key.substring(0, key.indexOf('/')), id = str(item, "id");
        JsonObject o = entry(svc, kind, id, str(item, "title"), API + "/" + svc + "/" + key, null);
        if (item.has("description")) o.addProperty("description", str(item, "description"));
        if (item.has("artist")) o.add("artist", brief(svc, "artist/" + str(item, "artist")));
        if (item.has("album")) o.add("album", brief(svc, "album/" + str(item, "album")));
        if (kind.equals("track")) {
            o.addProperty("duration", item.get("duration").getAsInt());
            JsonObject codec = new JsonObject(), stream = new JsonObject();
            codec.addProperty("name", "WAV");
            codec.addProperty("bitrate", 128);
            codec.addProperty("samplerate", 8000);
            codec.addProperty("bitdepth", 16);
            codec.addProperty("channels", 1);
            stream.addProperty("url", API + "/stream/" + svc + "/" + id + ".wav");
            stream.addProperty("quality", "lossless");
            stream.add("codec", codec);
            JsonArray streams = new JsonArray();
            streams.add(stream);
            o.add("streams", streams);
        }
        JsonObject actions = new JsonObject(), fav = new JsonObject(), pl = new JsonObject();
        boolean isFav = favs(svc).contains(key), isOwn = id.startsWith("u");
        if (!isOwn) {
            fav.add("actions", act(isFav ? "remove" : "insert", isFav ? "Remove from favourites" : "Add to favourites",
                    svc, isFav ? "favourite-remove" : "favourite-insert", key));
            actions.add("collection", fav);
        }
        JsonObject plActs = new JsonObject();
        if (!kind.equals("artist")) {
            plActs.add("insert", act("insert", kind.equals("playlist") ? "Copy playlist into playlist" : "Add to playlist",
                    svc, "playlist-insert", key).get("insert"));
        }
        if (isOwn) plActs.add("delete", act("delete", "Delete playlist", svc, "playlist-delete", key).get("delete"));
        if (inPlaylist != null) plActs.add("remove", act("remove", "Remove from playlist", svc, "playlist-remove", inPlaylist + "/" + key).get("remove"));
        if (plActs.size() > 0) {
            pl.add("actions", plActs);
            actions.add("playlist", pl);
        }
        o.add("actions", actions);
        return o;
    }

    private JsonObject act(String name, String title, String svc, String op, String key) {
        JsonObject a = new JsonObject(), o = new JsonObject();
        a.addProperty("title", title);
        a.addProperty("url", API + "/" + svc + "/action/" + op + "/" + key);
        o.add(name, a);
        return o;
    }

    private JsonObject brief(String svc, String key) {
        JsonObject item = item(svc, key);
        String kind = key.substring(0, key.indexOf('/'));
        return item == null ? null : entry(svc, kind, str(item, "id"), str(item, "title"), API + "/" + svc + "/" + key, null);
    }

    private JsonObject list(String svc, String title, String url, String contains, List<String> keys, int page, String inPlaylist) {
        JsonArray entries = new JsonArray();
        for (String k : keys) if (item(svc, k) != null) entries.add(summary(svc, k, inPlaylist));
        String[] id = url.substring(API.length() + 1).split("\\?")[0].split("/");
        return dir(ids(svc, "directory", id[id.length - 1]), title, url, contains, entries, page);
    }

    private JsonObject dir(JsonArray id, String title, String url, String contains, JsonArray entries, int page) {
        JsonObject o = new JsonObject();
        o.add("id", id);
        o.addProperty("title", title);
        o.addProperty("url", url);
        if (contains != null) o.add("contains", strings(contains));
        o.add("content", content(entries, page * PAGE, entries.size()));
        return o;
    }

    private JsonObject content(JsonArray all, int offset, int size) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(size, offset + PAGE); i++) page.add(all.get(i));
        JsonObject collection = new JsonObject(), c = new JsonObject();
        collection.addProperty("offset", offset);
        collection.addProperty("size", size);
        collection.addProperty("limit", PAGE);
        c.add("entries", page);
        c.add("collection", collection);
        return c;
    }

    private JsonObject entry(String svc, String kind, String id, String title, String url, String contains) {
        JsonObject o = new JsonObject();
        o.add("id", ids(svc, kind, id));
        o.addProperty("title", title);
        o.addProperty("url", url);
        if (contains != null) o.add("contains", strings(contains));
        return o;
    }

    private List<String> search(String kind, String text) {
        String t = text.toLowerCase(Locale.ROOT).trim();
        List<String> hits = new ArrayList<>();
        if (t.isEmpty()) return hits;
        for (Map.Entry<String, JsonObject> e : items.entrySet()) {
            JsonObject a = items.get("artist/" + str(e.getValue(), "artist"));
            if (e.getKey().startsWith(kind + "/") && (str(e.getValue(), "title").toLowerCase(Locale.ROOT).contains(t)
                    || (a != null && str(a, "title").toLowerCase(Locale.ROOT).contains(t)))) {
                hits.add(e.getKey());
            }
        }
        return hits;
    }

    private JsonObject item(String svc, String key) {
        if (key.startsWith("playlist/u")) {
            for (JsonObject pl : own(svc)) if (key.equals("playlist/" + str(pl, "id"))) return pl;
            return null;
        }
        return items.get(key);
    }

    private synchronized List<JsonObject> own(String svc) {
        return own.computeIfAbsent(svc, s -> {
            List<JsonObject> l = Collections.synchronizedList(new ArrayList<>());
            for (JsonElement e : data.getAsJsonArray("own")) l.add(e.getAsJsonObject().deepCopy());
            return l;
        });
    }

    private Set<String> favs(String svc) {
        return favourites.computeIfAbsent(svc, s -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private String title(String svc) {
        return str(data.getAsJsonObject("services").getAsJsonObject(svc), "title");
    }

    private static String sectionTitle(boolean home, String kind) {
        return (home ? (kind.equals("album") ? "New " : kind.equals("track") ? "Top " : "Popular ") : "Favourite ") + cap(kind) + "s";
    }

    private static JsonObject message(String title) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        return o;
    }

    private static JsonArray ids(String... parts) {
        return strings(parts);
    }

    private static JsonArray strings(String... parts) {
        JsonArray a = new JsonArray();
        for (String s : parts) a.add(s);
        return a;
    }

    private static String str(JsonObject o, String f) {
        return o != null && o.has(f) ? o.get(f).getAsString() : "";
    }

    private static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** One second of silence: what a stream URL plays. */
    private static byte[] wav() {
        int n = 16000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n);
        return b.array();
    }
}
