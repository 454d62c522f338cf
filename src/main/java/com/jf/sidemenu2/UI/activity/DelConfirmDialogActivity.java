/*
 * Confirms deletion of a CD folder whose name and path come from the "name" and "path" Intent
 * extras. It reuses the dialog_wifi layout, relabelling its two buttons as OK and Cancel and its
 * text view as the question. Confirm calls mToolsUtil.delCdFloder and closes; Cancel just closes.
 * Back closes the dialog and brings up the home screen.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.widget.AppTextView;

public class DelConfirmDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = DelConfirmDialogActivity.class.getSimpleName();
    private WifiManager.WifiLock mLock = null;
    AppTextView btnCancel, btnConfirm;
    AppTextView tvInfo;
    private SlidingApplication application;
    String curCDPath;
    String curCDName;
    public static final int WIFI_AP_STATE_ENABLING = 12;
    public static final int WIFI_AP_STATE_ENABLED = 13;
    public static final int WIFI_AP_STATE_FAILED = 14;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi);
        // Locks portrait on every API level except 26 (Oreo).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.i(TAG, "onCreate");
        application = SlidingApplication.getInstance();
        Intent intent = getIntent();
        // Missing extras leave these null, which then shows as "null" in the question text.
        curCDName = intent.getStringExtra("name");
        curCDPath = intent.getStringExtra("path");
        Log.i(TAG, "Del cd name = " + curCDName);
        Log.i(TAG, "Del cd path = " + curCDPath);
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Layout ids are reused: tv_switch_lan acts as confirm and tv_exit_app as cancel, which is
        // how onClick tells them apart.
        btnConfirm = findViewById(R.id.tv_switch_lan);
        btnConfirm.setText(getString(R.string.ok));
        btnCancel = findViewById(R.id.tv_exit_app);
        btnCancel.setText(getString(R.string.cancel));
        tvInfo = findViewById(R.id.tv_wifi);
        tvInfo.setText(getString(R.string.delcd_confirm) + " " + curCDName + " ?");
    }

    private void setListener() {
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super closes the dialog; the ACTION_MAIN intent with CATEGORY_HOME then brings the
        // launcher to the front.
        super.onBackPressed();
        // 模拟HOME到桌面
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lock is released only when it exists and is still held.
        if (mLock != null && mLock.isHeld()) {
            mLock.release();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch_lan:
                Log.i(TAG, "comfirm del!");
                // The screen closes right after the delete call, whatever its outcome.
                application.mToolsUtil.delCdFloder(this, curCDName, curCDPath);
                finish();
                break;
            case R.id.tv_exit_app:
                Log.i(TAG, "cancel del!");
                finish();
                break;
        }
    }
}
