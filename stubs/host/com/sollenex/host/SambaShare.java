/*
 * The constructor writes each track as a FLAC file under a temporary folder and lets all users
 * read it. It writes the samba configuration and user map there, then sets the password by feeding
 * it to smbpasswd on standard input. It then starts smbd in the foreground and polls port 445
 * every 100 ms. It gives up after about fifty failed tries, or as soon as smbd exits, and puts
 * smbd's output in the error message.
 */
package com.sollenex.host;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A real SMB share on this machine for the SMB jobs: Debian's samba (smbd, which has to be
 * installed and may need root for port 445) serves the share "Music" on 127.0.0.1 under an own
 * configuration in a temporary folder, speaking SMB1 as jcifs 1.3 needs. One user, whose name is
 * mapped to the system account "nobody"; no guest access. start() also makes the libdsm stand-in
 * discover the host "localhost" (system property dsm.stub.hosts); close() stops smbd.
 */
public final class SambaShare implements Closeable {
    public static final String USER = "listener";
    public static final String PASSWORD = "harbour42";
    private final File dir;
    private final Process smbd;

    /** tracks: folder/name pairs, e.g. "Jazz/Blue Pier.flac" (FLAC files with that title). */
    public static SambaShare start(String... tracks) throws Exception {
        return new SambaShare(tracks);
    }

    private SambaShare(String[] tracks) throws Exception {
        dir = Files.createTempDirectory("smb").toFile();
        File share = new File(dir, "share");
        for (String t : tracks) {
            File f = new File(share, t);
            f.getParentFile().mkdirs();
            String name = f.getName();
            Files.write(f.toPath(), DlnaServerStandIn.flac(name.substring(0, name.lastIndexOf('.'))));
        }
        open(dir);
        for (String d : new String[]{"private", "lock", "state", "cache", "pid"}) new File(dir, d).mkdirs();
        Files.write(new File(dir, "users.map").toPath(), ("nobody = " + USER + "\n").getBytes(StandardCharsets.UTF_8));
        String d = dir.getPath();
        String conf = "[global]\n netbios name = MEDIA-PC\n server role = standalone server\n server min protocol = NT1\n ntlm auth = yes\n"
                + " map to guest = Never\n restrict anonymous = 2\n username map = " + d + "/users.map\n interfaces = lo\n bind interfaces only = yes\n"
                + " smb ports = 445\n disable netbios = yes\n private dir = " + d + "/private\n lock directory = " + d + "/lock\n"
                + " state directory = " + d + "/state\n cache directory = " + d + "/cache\n pid directory = " + d + "/pid\n"
                + " log file = " + d + "/log.smbd\n passdb backend = tdbsam:" + d + "/private/passdb.tdb\n load printers = no\n disable spoolss = yes\n"
                + "[Music]\n path = " + share.getPath() + "\n read only = yes\n";
        File confFile = new File(dir, "smb.conf");
        Files.write(confFile.toPath(), conf.getBytes(StandardCharsets.UTF_8));
        Process pw = new ProcessBuilder("smbpasswd", "-c", confFile.getPath(), "-s", "-a", "nobody").redirectErrorStream(true).start();
        pw.getOutputStream().write((PASSWORD + "\n" + PASSWORD + "\n").getBytes(StandardCharsets.UTF_8));
        pw.getOutputStream().close();
        if (pw.waitFor() != 0) throw new IOException("smbpasswd: " + new String(pw.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        smbd = new ProcessBuilder("smbd", "-F", "-s", confFile.getPath()).redirectErrorStream(true)
                .redirectOutput(new File(dir, "smbd.out")).start();
        for (int i = 0; ; i++) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress("127.0.0.1", 445), 200);
                break;
            } catch (IOException e) {
                if (i > 50 || !smbd.isAlive()) throw new IOException("smbd did not start: " + new String(Files.readAllBytes(new File(dir, "smbd.out").toPath())));
                Thread.sleep(100);
            }
        }
        System.setProperty("dsm.stub.hosts", "localhost");
    }

    /** Lets the account smbd serves as read the files. */
    private static void open(File f) {
        f.setReadable(true, false);
        f.setExecutable(f.isDirectory(), false);
        File[] children = f.listFiles();
        if (children != null) for (File c : children) open(c);
    }

    @Override
    public void close() {
        System.clearProperty("dsm.stub.hosts");
        smbd.destroy();
        try {
            smbd.waitFor();
        } catch (InterruptedException ignored) {
        }
    }
}
