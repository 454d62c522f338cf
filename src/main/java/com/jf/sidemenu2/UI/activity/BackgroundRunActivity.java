/*
 * Settings screen with three rows, each of which starts a system settings intent, plus a close
 * button; onClick picks the action by view id. onResume reads the battery exemption every time the
 * screen shows, so the two tips follow any change the user made on a system page. Before Android 6
 * the battery and window rows are hidden and the app counts as exempt.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityBackgroundRunBinding;

/**
 * Leads to the system pages that let the app keep running with the screen off: the app's own
 * settings, the battery optimization exemption and the permission to show windows from the
 * background (needed for OnePxActivity).
 */
public class BackgroundRunActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BackgroundRunActivity";

    private ActivityBackgroundRunBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right. finish plays the matching slide-out, so the two animation
        // pairs must be changed together.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityBackgroundRunBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.inTitleLayout.tvSettingTitle.setText(R.string.settings_run_background);
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.rlBackgroundRun.setOnClickListener(this);
        binding.rlBatterySet.setOnClickListener(this);
        binding.rlScreenSetting.setOnClickListener(this);
        // The battery and window pages exist from Android 6 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.rlBatterySet.setVisibility(View.GONE);
            binding.rlScreenSetting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The exemption may have changed on the system page the user comes back from.
        boolean ignoring = isIgnoringBatteryOptimizations();
        // Exactly one tip is visible at a time: an exempt app shows the opened tip and hides the
        // not-opened one.
        binding.tvOpenPowerTip.setVisibility(ignoring ? View.VISIBLE : View.GONE);
        binding.tvNotOpenPowerTip.setVisibility(ignoring ? View.GONE : View.VISIBLE);
    }

    /**
     * Before Android 6 there is no battery optimization, so the app always counts as exempt.
     */
    private boolean isIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Reached only on Android 6 or later, where this PowerManager method exists.
        return powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.rl_background_run) {
            // Opens this app's own details page in system settings, addressed by a package URI.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)));
        } else if (id == R.id.rl_battery_set) {
            // An app that is already exempt gets the general exemption list, where the user can
            // change it. Otherwise the request dialog for this package is shown.
            if (isIgnoringBatteryOptimizations()) {
                startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
            } else {
                startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + getPackageName())));
            }
        } else if (id == R.id.rl_screen_setting) {
            // Opens the page where the user grants this package permission to draw over other
            // apps.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that this exit animation replaces the default one.
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }
}
