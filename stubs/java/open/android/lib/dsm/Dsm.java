// Stand-in for the libdsm Java face (open.android.lib.dsm.Dsm): SMB host discovery, login, share
// list, tree connect and folder listing, answered in JSON as the library does. Discovery reports the
// hosts named by the system property dsm.stub.hosts ("NAME" or "NAME=host:port", separated by ',' or
// ';'); login and browsing go to that host for real over SMB with jcifs.
package open.android.lib.dsm;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class Dsm {
    public interface DiscoveryListener {
        void onEntryAdded(String json);

        void onEntryRemoved(String json);
    }

    private DiscoveryListener listener;
    private volatile Thread discovery;
    private String host;
    private NtlmPasswordAuthentication auth;
    private final Map<Integer, String> trees = new HashMap<>();
    private int nextTid;

    /** Configured hosts: discovery name -> "address[:port]". */
    static Map<String, String> hosts() {
        Map<String, String> out = new LinkedHashMap<>();
        String spec = System.getProperty("dsm.stub.hosts", "");
        for (String entry : spec.split("[,;]")) {
            entry = entry.trim();
            if (entry.isEmpty()) {
                continue;
            }
            int eq = entry.indexOf('=');
            out.put(eq < 0 ? entry : entry.substring(0, eq).trim(), eq < 0 ? entry : entry.substring(eq + 1).trim());
        }
        return out;
    }

    public void setDiscoveryListener(DiscoveryListener listener) {
        this.listener = listener;
    }

    /** Reports each configured host once, from a background thread, as {"name": ...}. */
    public void startDiscovery(int timeout) {
        // The timeout is ignored here, whereas libdsm uses it as the interval between discovery
        // broadcasts; no entry is ever reported as removed.
        Thread t = new Thread(() -> {
            for (String name : hosts().keySet()) {
                if (discovery != Thread.currentThread()) {
                    return;
                }
                JsonObject o = new JsonObject();
                o.addProperty("name", name);
                DiscoveryListener l = listener;
                if (l != null) {
                    l.onEntryAdded(o.toString());
                }
            }
        }, "dsm-discovery");
        discovery = t;
        t.start();
    }

    public void stopDiscovery() {
        discovery = null;
    }

    private String base() {
        String address = hosts().get(host);
        return "smb://" + (address != null ? address : host) + "/";
    }

    /** @return 0 when the host accepts the credentials (empty user: guest), -1 otherwise */
    public int login(String host, String user, String password) {
        this.host = host;
        auth = user == null || user.isEmpty() ? NtlmPasswordAuthentication.ANONYMOUS
                : new NtlmPasswordAuthentication(null, user, password);
        try {
            new SmbFile(base(), auth).list();
            return 0;
        } catch (Exception e) {
            auth = null;
            return -1;
        }
    }

    public void logout() {
        auth = null;
        trees.clear();
    }

    /** The shares of the logged-in host as a JSON array of names (hidden "$" shares left out). */
    public String getShareList() {
        if (auth == null) {
            return null;
        }
        try {
            JsonArray names = new JsonArray();
            for (String s : new SmbFile(base(), auth).list()) {
                String name = s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
                if (!name.endsWith("$")) {
                    names.add(name);
                }
            }
            return names.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** @return a tree id (>= 0), -100 when the share refuses the credentials, -1 on other failures */
    public int treeConnect(String share) {
        if (auth == null) {
            return -1;
        }
        try {
            SmbFile f = new SmbFile(base() + share + "/", auth);
            f.list();
            int tid = nextTid++;
            trees.put(tid, share);
            return tid;
        } catch (SmbAuthException e) {
            return -100;
        } catch (Exception e) {
            return -1;
        }
    }

    /** @return -1: no tree is connected any more */
    public int treeDisconnect(int tid) {
        trees.remove(tid);
        return -1;
    }

    /**
     * Lists a folder of a connected share. The pattern is a backslash path ending in "*", e.g.
     * "\\*" for the share's top or "\\Music\\*". Answers a JSON array of
     * {"name", "is_dir" ("1"/"0"), "size"}.
     */
    public String find(int tid, String pattern) {
        String share = trees.get(tid);
        if (share == null || auth == null) {
            return null;
        }
        String rel = pattern == null ? "" : pattern.replace('\\', '/');
        if (rel.endsWith("*")) {
            rel = rel.substring(0, rel.length() - 1);
        }
        while (rel.startsWith("/")) {
            rel = rel.substring(1);
        }
        if (!rel.isEmpty() && !rel.endsWith("/")) {
            rel += "/";
        }
        try {
            JsonArray out = new JsonArray();
            for (SmbFile f : new SmbFile(base() + share + "/" + rel, auth).listFiles()) {
                String name = f.getName();
                boolean dir = name.endsWith("/");
                JsonObject o = new JsonObject();
                o.addProperty("name", dir ? name.substring(0, name.length() - 1) : name);
                o.addProperty("is_dir", dir ? "1" : "0");
                o.addProperty("size", String.valueOf(dir ? 0 : f.length()));
                out.add(o);
            }
            return out.toString();
        } catch (SmbException | java.net.MalformedURLException e) {
            return null;
        }
    }
}
