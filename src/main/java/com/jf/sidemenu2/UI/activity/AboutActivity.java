/*
 * Shows the app version, a fixed build date and, when both device records are present, the
 * connected device's model, CPU, RAM, ROM, IP address and id. It also lets the user start an
 * update check. onCreate calls getVersion before initView so the version is ready to display. The
 * update button calls checkUpdate, which hands the feed address and a download folder to Update. A
 * language-change event rewrites the title.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityAboutBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.Update;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AboutActivity";
    private ActivityAboutBinding binding;
    /**
     * Empty until getVersion succeeds, and stays empty if the lookup fails.
     */
    private String version = "";
    private static final String UPDATE_URL = "http://ota.update-server.example:2300/ota/mx1/mobile_player/update.xml";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before initView, which copies version into the text view.
        getVersion();
        initView();
    }

    private void initView() {
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.btUpdate.setOnClickListener(this);
        binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.settings_title_about));
        binding.tvAppVersionStr.setText(version);
        binding.tvAppDateStr.setText("2025-04-16");

        // Both records must be non-null. Otherwise the device fields keep whatever text the layout
        // gives them.
        if (application.deviceInfo != null && application.currDeviceInfo != null) {
            binding.tvmodelStr.setText(application.deviceInfo.model);
            binding.tvcpuStr.setText(application.deviceInfo.cpu);
            // RAM and ROM are whole numbers with a GB suffix added, so 4 shows as "4GB".
            binding.tvRamStr.setText(Integer.toString(application.deviceInfo.ram) + "GB");
            binding.tvRomStr.setText(Integer.toString(application.deviceInfo.rom) + "GB");
            binding.tvAddress.setText(application.currDeviceInfo.ip);
            binding.tvmxnumStr.setText(application.deviceInfo.did);
        }
    }

    /**
     * Returns versionName and stores it in the field. On failure it returns the version_error
     * string but does not store it, so the screen shows an empty version.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return this.version = version;
        } catch (Exception e) {
            e.printStackTrace();
            return getResources().getString(R.string.version_error);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 退出Activity从左到右的动画
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.bt_update) {
            // A manual check, with both the tip and auto flags passed as false.
            checkUpdate(false, false);
        }
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        switch (message) {
            case "update_owner_languger":
                // Reloads the title string so it appears in the newly chosen language.
                binding.inTitleLayout.tvSettingTitle.setText(getResources().getString(R.string.settings_title_about));
                break;
            default:
                break;
        }
    }

    public void checkUpdate(boolean isShowTip, boolean isAuto) {
        // Downloads go to an "update" folder under the external storage root path.
        Update update = new Update(this, UPDATE_URL, Environment.getExternalStorageDirectory().getPath() + "/update");
        update.setShowTip(isShowTip);
        update.setAuto(isAuto);
        update.checkUpdate();
    }
}
