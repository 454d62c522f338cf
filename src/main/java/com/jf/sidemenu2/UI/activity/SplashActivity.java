/*
 * Launch screen that shows the app version and may ask for runtime permissions. After a one-second
 * delay it opens either MainActivity or WelcomeActivity. When DlnaTools already reports a share
 * folder, the permission step is skipped. Otherwise checkPermission either requests the missing
 * permissions or posts the delayed message itself. Every path that reaches navigation posts
 * message 2 to the handler, and only the handler picks the target, through getIsFirstStart. That
 * method compares the version stored under "app_version" with getVersion().
 */
package com.jf.sidemenu2.UI.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.utile.DlnaTools;
import com.jf.utile.SharePreferenceUtil;

public class SplashActivity extends AppCompatActivity {
    RelativeLayout re;
    TextView version_text;
    private String version;
    Context context;
    private SharedPreferences spreferences;
    private String ushare_dir;//分享的文件夹

    private static final int REQUEST_READWRITE_STORAGE = 1024;

    private static final String TAG = "SplashActivity";
    private View contentViewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "Tong cpu_abi = " + Build.CPU_ABI);

        context = SplashActivity.this;

        setContentView(R.layout.splash_layout);

        // Both calls need setContentView to have run first. A transparent status bar plus
        // fitsSystemWindows false lets the splash layout draw underneath the status bar.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);

        re = (RelativeLayout) findViewById(R.id.logo);
        version_text = (TextView) findViewById(R.id.info_version);
        version_text.setText("V" + getVersion());
        // A non-empty share folder sends startup straight to the delayed navigation message,
        // without any permission check.
        if (!TextUtils.isEmpty(DlnaTools.getShareDir(this))) {
            handler.sendEmptyMessageDelayed(2, 1000);
        } else {
            checkPermission();
        }
    }

    /**
     * On the first call, finds and caches the first child of the content frame, so setContentView
     * must already have run. Later calls reuse the cached view.
     */
    protected void setFitSystemWindow(boolean fitSystemWindow) {
        if (contentViewGroup == null) {
            contentViewGroup = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        }
        contentViewGroup.setFitsSystemWindows(fitSystemWindow);
    }

    /**
     * Clears translucent-status mode and lets the layout extend to full screen while keeping
     * stable insets. The window then paints the status bar background as transparent, so the
     * content shows through.
     */
    protected void setStatusBarFullTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Created while the activity is constructed, so it uses the main thread's looper. Only what ==
     * 2 is acted on. Both branches call finish, so Back cannot return to the splash.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (!getIsFirstStart()) {
                    Intent ins = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(ins);
                    finish();
                } else {
                    Intent ins = new Intent(SplashActivity.this, WelcomeActivity.class);
                    startActivity(ins);//跳转到欢迎界面
                    // Storing the current version here means the next launch of the same version
                    // no longer takes the version-mismatch branch of getIsFirstStart.
                    SharePreferenceUtil.setPrefString(SplashActivity.this, "app_version", getVersion());
                    finish();
                }


            }
        }
    };

    /**
     * Returns true when the stored "app_version" (default "0") differs from getVersion();
     * otherwise the "app_first_run" flag decides, defaulting to true. Example: stored "0" against
     * current "1.2" gives true; once "1.2" is stored, the result depends only on app_first_run.
     */
    private boolean getIsFirstStart() {
        if (!SharePreferenceUtil.getPrefString(SplashActivity.this, "app_version", "0").equals(getVersion())) {
            return true;
        } else {
            if (SharePreferenceUtil.getPrefBoolean(SplashActivity.this, "app_first_run", true)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is examined, and it only sets isEnableStoragePermission. Navigation
        // is scheduled whether or not permission was granted, so a denial or an empty result array
        // does not stop startup.
        if (requestCode == REQUEST_READWRITE_STORAGE) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SlidingApplication.isEnableStoragePermission = true;
                    spreferences = getSharedPreferences("sp", Context.MODE_PRIVATE);
                    handler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    spreferences = getSharedPreferences("sp", Context.MODE_PRIVATE);
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            } catch (Exception e) {
                Log.e(TAG, "onRequestPermissionsResult e:" + e);
            }

        }

    }

    /**
     * Checks eight permissions. If any is missing, all eight are requested in one call and the
     * answer arrives in onRequestPermissionsResult; otherwise the delayed navigation is posted
     * here. An exception is only logged, and then no navigation message is posted from this
     * method.
     */
    private void checkPermission() {
        try {
            int permission_READ_EXTERNAL_STORAGE = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission_WRITE_EXTERNAL_STORAGE = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission_ACCESS_COARSE_LOCATION = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int permission_ACCESS_FINE_LOCATION = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int permission_ACCESS_WIFI_STATE = PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE);
            int permission_BLUETOOTH_SCAN = PermissionChecker.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);
            int permission_BLUETOOTH_ADVERTISE = PermissionChecker.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE);
            int permission_BLUETOOTH_CONNECT = PermissionChecker.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);

            if (permission_READ_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED || permission_WRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED ||
                    permission_ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED || permission_ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED || permission_ACCESS_WIFI_STATE != PackageManager.PERMISSION_GRANTED
                    || permission_BLUETOOTH_SCAN != PackageManager.PERMISSION_GRANTED || permission_BLUETOOTH_ADVERTISE != PackageManager.PERMISSION_GRANTED || permission_BLUETOOTH_CONNECT != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE},
                        REQUEST_READWRITE_STORAGE);
            } else {
                spreferences = getSharedPreferences("sp", Context.MODE_PRIVATE);
                handler.sendEmptyMessageDelayed(2, 1000);
            }
        } catch (Exception e) {
            Log.e(TAG, "checkPermission e:" + e);
        }
    }

    /**
     * Reads this package's versionName and also stores it in the version field. On any failure it
     * returns the version_error string, and getIsFirstStart then compares against that text.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return this.getResources().getString(R.string.version_error);
        }
    }

    @Override
    protected void onDestroy() {
        // Recycles the logo's drawing-cache bitmap if one exists and resets the logo's background
        // to activity_bg before the base teardown.
        if (re.getDrawingCache() != null) {
            re.getDrawingCache().recycle();
        }
        re.setBackgroundColor(getResources().getColor(R.color.activity_bg));
        super.onDestroy();
    }

}
