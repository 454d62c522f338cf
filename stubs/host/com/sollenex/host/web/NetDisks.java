package com.sollenex.host.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Baidu net disk (openapi.baidu.com sign-in and tokens, pan.baidu.com file
 * lists and metadata, d.pcs.baidu.com downloads) and OneDrive (login.microsoftonline.com sign-in
 * and tokens, graph.microsoft.com folder listings and downloads). Both serve the files of one
 * folder on this machine; codes and tokens are issued by the sign-in pages and kept in memory.
 */
final class NetDisks {
    private final File root;
    private final Set<String> codes = ConcurrentHashMap.newKeySet(), tokens = ConcurrentHashMap.newKeySet(),
            refresh = ConcurrentHashMap.newKeySet();

    NetDisks(File root) {
        this.root = root;
    }

    void reset() {
        codes.clear();
        tokens.clear();
        refresh.clear();
    }

    void handle(HttpExchange ex, String host) throws IOException {
        Map<String, String> q = WebStandIns.query(ex);
        String path = ex.getRequestURI().getPath();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : q.getOrDefault("access_token", q.get("token"));
        if (path.endsWith("/authorize")) {
            signIn(ex, path, q);
        } else if (path.endsWith("/token")) {
            token(ex, q);
        } else if (host.equals("d.pcs.baidu.com") || path.startsWith("/download/")) {
            File f = byId(path.substring(path.lastIndexOf('/') + 1));
            if (f == null || f.isDirectory() || !(path.startsWith("/download/") || tokens.contains(token))) {
                WebStandIns.send(ex, 404, "text/plain", new byte[0]);
            } else {
                WebStandIns.send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
            }
        } else if (!tokens.contains(token)) {
            JsonObject o = new JsonObject();
            o.addProperty("errno", -6);
            o.addProperty("error", "invalid_token");
            WebStandIns.json(ex, 401, o);
        } else if (host.equals("pan.baidu.com")) {
            baidu(ex, q);
        } else {
            oneDrive(ex, path);
        }
    }

    /** The sign-in page; its form sends the browser to redirect_uri with a code. */
    private void signIn(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String back = q.getOrDefault("redirect_uri", "http://localhost/");
        // Any non-blank user name signs in and the password is never checked, unlike the real
        // Baidu and Microsoft sign-in pages, which verify the account before issuing a code.
        if (!q.getOrDefault("user", "").trim().isEmpty()) {
            String code = UUID.randomUUID().toString().replace("-", "");
            codes.add(code);
            WebStandIns.redirect(ex, back + (back.contains("?") ? "&" : "?") + "code=" + code);
            return;
        }
        Map<String, String> hidden = new LinkedHashMap<>(q);
        hidden.remove("user");
        hidden.remove("password");
        WebStandIns.html(ex, "Sign in", WebStandIns.form(path, hidden, "Sign in to your net disk."));
    }

    private void token(HttpExchange ex, Map<String, String> q) throws IOException {
        String grant = q.getOrDefault("grant_type", "");
        // No client_id, client secret or redirect_uri is checked here, while the real token
        // endpoints require the client's credentials along with the code or refresh token.
        boolean ok = grant.equals("authorization_code") ? codes.remove(q.getOrDefault("code", ""))
                : grant.equals("refresh_token") && refresh.contains(q.getOrDefault("refresh_token", ""));
        JsonObject o = new JsonObject();
        if (!ok) {
            o.addProperty("error", "invalid_grant");
            o.addProperty("error_description", "unknown code or refresh token");
            WebStandIns.json(ex, 400, o);
            return;
        }
        String access = UUID.randomUUID().toString(), next = UUID.randomUUID().toString();
        tokens.add(access);
        refresh.add(next);
        o.addProperty("token_type", "Bearer");
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", next);
        // Access tokens are only removed by reset, so they do not lapse after the stated 3600
        // seconds as real tokens do.
        o.addProperty("expires_in", 3600);
        o.addProperty("scope", q.getOrDefault("scope", "basic netdisk"));
        WebStandIns.json(ex, 200, o);
    }

    private void baidu(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("errno", 0);
        o.addProperty("request_id", "1");
        JsonArray list = new JsonArray();
        switch (q.getOrDefault("method", "")) {
            case "uinfo":
                // Fixed account values are returned for every token, unlike the real uinfo call,
                // which reports the signed-in user's own account.
                o.addProperty("uk", 1);
                o.addProperty("vip_type", 0);
                o.addProperty("avatar_url", "");
                o.addProperty("netdisk_name", "netdisk user");
                o.addProperty("baidu_name", "netdisk user");
                WebStandIns.json(ex, 200, o);
                return;
            case "list":
                File dir = file(q.getOrDefault("dir", "/"));
                int start = Integer.parseInt(q.getOrDefault("start", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "1000"));
                File[] files = dir == null ? null : dir.listFiles();
                if (files == null) {
                    o.addProperty("errno", -9);
                    break;
                }
                Arrays.sort(files, Comparator.comparing(File::getName));
                for (int i = start; i < Math.min(files.length, start + limit); i++) {
                    JsonObject f = baiduFile(files[i], false);
                    f.addProperty("server_filename", files[i].getName());
                    list.add(f);
                }
                break;
            case "filemetas":
                for (String id : q.getOrDefault("fsids", "[]").replaceAll("[\\[\\]\\s]", "").split(",")) {
                    File f = byId(id);
                    if (f == null) continue;
                    JsonObject m = baiduFile(f, true);
                    m.addProperty("filename", f.getName());
                    list.add(m);
                }
                break;
            default:
                o.addProperty("errno", 2);
        }
        o.add("list", list);
        WebStandIns.json(ex, 200, o);
    }

    private JsonObject baiduFile(File f, boolean link) {
        String id = id(f), ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        JsonObject o = new JsonObject();
        o.addProperty("fs_id", Long.parseLong(id));
        o.addProperty("path", rel(f));
        o.addProperty("size", f.isDirectory() ? 0 : f.length());
        o.addProperty("isdir", f.isDirectory() ? 1 : 0);
        o.addProperty("category", f.isDirectory() ? 6 : ext.matches("wav|flac|mp3|m4a|ape|aac|dsf|dff|aiff?|wma") ? 2
                : ext.matches("jpe?g|png|gif|bmp") ? 3 : ext.matches("txt|pdf|docx?") ? 4 : 6);
        o.addProperty("owner_id", 1);
        o.addProperty("local_mtime", f.lastModified() / 1000);
        o.addProperty("local_ctime", f.lastModified() / 1000);
        o.addProperty("server_mtime", f.lastModified() / 1000);
        if (link && !f.isDirectory()) {
            o.addProperty("dlink", "https://d.pcs.baidu.com/file/" + id + "?fid=" + id);
            o.addProperty("date_taken", 0);
        }
        return o;
    }

    /** Graph's drive listing: /v1.0/me/drive/root/children or /v1.0/me/drive/root:/a/b:/children. */
    private void oneDrive(HttpExchange ex, String path) throws IOException {
        int i = path.indexOf("/drive/root");
        if (i < 0 || !path.endsWith("/children")) {
            JsonObject me = new JsonObject();
            me.addProperty("displayName", "netdisk user");
            WebStandIns.json(ex, path.endsWith("/me") ? 200 : 404, me);
            return;
        }
        String rest = path.substring(i + "/drive/root".length(), path.length() - "/children".length());
        String folder = rest.startsWith(":") ? rest.substring(1).replaceFirst(":$", "") : "/";
        File dir = file(folder);
        File[] files = dir == null ? null : dir.listFiles();
        JsonObject o = new JsonObject();
        if (files == null) {
            JsonObject err = new JsonObject();
            err.addProperty("code", "itemNotFound");
            o.add("error", err);
            WebStandIns.json(ex, 404, o);
            return;
        }
        Arrays.sort(files, Comparator.comparing(File::getName));
        JsonArray value = new JsonArray();
        for (File f : files) {
            JsonObject item = new JsonObject(), parent = new JsonObject(), kind = new JsonObject();
            item.addProperty("id", id(f));
            item.addProperty("name", f.getName());
            item.addProperty("size", f.isDirectory() ? 0 : f.length());
            String p = rel(f.getParentFile());
            parent.addProperty("driveId", "1");
            parent.addProperty("path", "/drive/root:" + (p.equals("/") ? "" : p));
            parent.addProperty("name", f.getParentFile().equals(root) ? "root" : f.getParentFile().getName());
            item.add("parentReference", parent);
            if (f.isDirectory()) {
                String[] children = f.list();
                kind.addProperty("childCount", children == null ? 0 : children.length);
                item.add("folder", kind);
            } else {
                kind.addProperty("mimeType", Files.probeContentType(f.toPath()));
                item.add("file", kind);
                item.addProperty("@microsoft.graph.downloadUrl", "https://graph.microsoft.com/download/" + id(f)
                        + "?name=" + URLEncoder.encode(f.getName(), StandardCharsets.UTF_8));
            }
            value.add(item);
        }
        o.add("value", value);
        WebStandIns.json(ex, 200, o);
    }

    private File file(String path) {
        File f = new File(root, path);
        try {
            return f.getCanonicalPath().startsWith(root.getCanonicalPath()) && f.exists() ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    private String rel(File f) {
        String p = root.toURI().relativize(f.toURI()).getPath().replaceFirst("/$", "");
        return "/" + p;
    }

    private String id(File f) {
        return String.valueOf((rel(f).hashCode() & 0x7fffffffL) + 1000);
    }

    private File byId(String id) throws IOException {
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(root.toPath())) {
            return s.map(java.nio.file.Path::toFile).filter(f -> id(f).equals(id)).findFirst().orElse(null);
        }
    }
}
