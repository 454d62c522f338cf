/*
 * Runs the update check on a new thread that reads the installed versionName, fetches and parses
 * the update file and compares the two versions. It then returns to the UI thread to show the
 * offer dialog, a toast or nothing. showTip and auto are read on the UI thread once the result is
 * back, so they take effect if set before then. Confirming the offer opens a progress dialog while
 * a second thread streams the package into savePath and posts byte counts as it goes. When the
 * stream ends, the dialog closes and either install starts the installer or an error toast is
 * shown.
 */
package com.jf.utile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.view.CustomDialog;
import com.jf.sidemenu2.databinding.DialogDownloadBinding;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the app's update file for a newer version and offers it. The update file is XML:
 * {@code <update><version>2.0.8</version><url>http://.../app.apk</url><description>...</description></update>};
 * version is compared with the installed versionName part by part. A newer version is offered
 * in a dialog (with "never notify" when showTip is set); confirming downloads the package into
 * the save folder and opens the installer. With auto set, the check stays silent when there is
 * nothing new or it fails; otherwise it says so.
 */
public class Update {
    private static final String TAG = "Update";
    private final Activity activity;
    private final String updateUrl;
    private final String savePath;
    private boolean showTip;
    private boolean auto;

    public Update(Activity activity, String updateUrl, String savePath) {
        this.activity = activity;
        // The address is trimmed once here, so surrounding spaces never reach new URL in fetch.
        this.updateUrl = updateUrl.trim();
        this.savePath = savePath;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void checkUpdate() {
        new Thread(() -> {
            String[] info = null;
            // Both keep these values if the package lookup throws; fetch is then never called and
            // info stays null, which later shows version_error.
            String installed = "";
            try {
                PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                installed = pi.versionName;
                info = fetch(updateUrl);
            } catch (Exception e) {
                Log.e(TAG, "checkUpdate " + updateUrl + " : " + e);
            }
            final String[] result = info;
            // An offer needs a parsed version newer than the installed one: "2.0.8" against
            // "2.0.7" gives 1. A file without a version tag leaves result[0] null and counts as
            // nothing new.
            final boolean newer = result != null && result[0] != null && compareVersion(result[0], installed) > 0;
            activity.runOnUiThread(() -> {
                // A finishing activity gets neither dialog nor toast.
                if (activity.isFinishing()) {
                    return;
                }
                if (newer) {
                    showUpdateDialog(result[0], result[1], result[2]);
                } else if (!auto) {
                    // A null result means the check threw and shows version_error; a parsed file
                    // that is not newer shows latest_version, including one that lacked a version
                    // tag.
                    Toast.makeText(activity, result == null ? R.string.version_error : R.string.latest_version, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * version, url and description read from the update file.
     */
    static String[] fetch(String address) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // The stream closes before the connection is disconnected in finally; an HTTP error status
        // makes getInputStream throw, which checkUpdate catches.
        try (InputStream in = conn.getInputStream()) {
            return parse(in);
        } finally {
            conn.disconnect();
        }
    }

    static String[] parse(InputStream in) throws Exception {
        // The slots hold version, url and description in that order; an absent tag leaves its slot
        // null.
        String[] info = new String[3];
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        // Every start tag is examined at any depth, so a later element of the same name overwrites
        // an earlier one.
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "version":
                    info[0] = parser.nextText().trim();
                    break;
                case "url":
                    info[1] = parser.nextText().trim();
                    break;
                case "description":
                    info[2] = parser.nextText().trim();
                    break;
                default:
                    break;
            }
        }
        return info;
    }

    /**
     * Compares dotted versions part by part, numerically where both parts are numbers ("2.0.10" is
     * newer than "2.0.9"); a missing part counts as 0. Positive when a is newer than b.
     */
    static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // The shorter version is padded with "0", so "2.1" and "2.1.0" compare equal and "2.0"
            // is older than "2.0.1".
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            // Parsing as long makes "10" newer than "9"; a non-numeric part such as "1b" falls
            // back to String.compareTo, whose result is used only for its sign.
            if (x.matches("\\d+") && y.matches("\\d+")) {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } else {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private void showUpdateDialog(String version, String apkUrl, String description) {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle(activity.getString(R.string.new_version_detected));
        // Without a description, only the version is shown.
        dialog.setMessage(description == null ? version : version + "\n" + description);
        dialog.setConfirmText(activity.getString(R.string.update));
        dialog.setCancelText(activity.getString(R.string.cancel));
        // The never-notify button appears only when showTip is set.
        dialog.setBtnNeverNotifyVisibility(showTip ? View.VISIBLE : View.GONE);
        dialog.setOnClickListener(new CustomDialog.OnClickListener() {
            @Override
            public void onCancel(View view) {
            }

            @Override
            public void onConfirm(View view) {
                download(apkUrl, version);
            }

            @Override
            public void onNeverNotify(View view) {
                // Only stored here under "isnevernotify"; nothing in this class reads it back.
                SharePreferenceUtil.setPrefBoolean(activity, "isnevernotify", true);
            }
        });
        dialog.show();
    }

    private void download(String apkUrl, String version) {
        DialogDownloadBinding binding = DialogDownloadBinding.inflate(activity.getLayoutInflater());
        binding.tvTitle.setText(activity.getString(R.string.check_for_updates) + " " + version);
        Dialog progress = new Dialog(activity);
        progress.setContentView(binding.getRoot());
        // Not cancelable, so the dialog stays until the download thread finishes or fails.
        progress.setCancelable(false);
        progress.show();
        new Thread(() -> {
            // Version "2.0.8" gives update_2.0.8.apk in savePath; an earlier download of the same
            // version is overwritten because FileOutputStream truncates the file.
            File apk = new File(savePath, "update_" + version + ".apk");
            boolean ok = false;
            HttpURLConnection conn = null;
            try {
                File dir = apk.getParentFile();
                // Missing folders are created; if that does not work, opening the FileOutputStream
                // throws and the failure path runs.
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                conn = (HttpURLConnection) new URL(apkUrl).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // The length is -1 when the server sends none; the counters then still update but
                // the bar does not move.
                long total = conn.getContentLengthLong();
                long done = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        final long d = done;
                        activity.runOnUiThread(() -> {
                            binding.tvProgress.setText(String.valueOf(d));
                            binding.tvProgressTotal.setText(String.valueOf(total));
                            if (total > 0) {
                                // Computed in long before the cast, e.g. 4096 of 8192 bytes gives
                                // 50.
                                binding.progressBar.setProgress((int) (d * 100 / total));
                            }
                        });
                    }
                }
                // Set only after the loop has ended and both streams have closed without an
                // exception.
                ok = true;
            } catch (Exception e) {
                Log.e(TAG, "download " + apkUrl + " : " + e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            final boolean success = ok;
            activity.runOnUiThread(() -> {
                // The progress dialog is closed on both outcomes, before install or the error
                // toast.
                progress.dismiss();
                if (success) {
                    install(apk);
                } else {
                    Toast.makeText(activity, R.string.version_error, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 on a file: URI may not leave the app; the installer reads it through the
        // app's FileProvider, whose paths cover both save folders.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "com.jf.sidemenu2.fileprovider", apk)
                : Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start as its own task, and the read grant lets it open the
        // content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // If no activity can take the intent, the error is only logged.
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "install " + apk + " : " + e);
        }
    }
}
