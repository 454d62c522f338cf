/*
 * Presents a dialog for choosing a WiFi network and entering its password, then hands both to a
 * caller-supplied listener. It works against a WiFiConfigurationActivity: the expand control asks
 * that activity to request the network list, the adapter and item clicks read the activity's
 * realWifiList by position, and freshWifiList redraws the rows once that list changes. All views
 * are built in the constructor through init, so the setters and freshWifiList can be used right
 * after construction. The SSID field is prefilled from the currently connected network, and the
 * configure button validates SSID and password before calling back and dismissing.
 */
package com.jf.sidemenu2.UI.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.WiFiConfigurationActivity;
import com.jf.sidemenu2.adapters.ScanWiFiAdapter;
import com.jf.sidemenu2.interfaces.OnRecyclerItemClickListener;
import com.jf.sidemenu2.widget.AppTextView;
import com.sollenex.blue.WifiItem;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WiFiSelectDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "WiFiSelectDialog";

    private AppTextView tvBtName;
    private EditText tvWifiSsid;
    private EditText etPassword;
    private AppTextView tvConfiguration;
    private ImageView ivExpand;
    private RelativeLayout rl_btnExpand;
    private Context context;
    /**
     * Source of realWifiList and mCurBlueTootth; the dialog reads that list by position for both
     * the adapter rows and item clicks.
     */
    private WiFiConfigurationActivity wiFiConfigurationActivity;
    private ScanWiFiAdapter mWiFiAdapter;
    private RelativeLayout rlWifis;
    private RecyclerView rv_WiFis;
    private OnClickListener onClickListener;
    private GridLayoutManager gridLayoutManager;
    private ProgressBar pb_wifi;
    public WiFiSelectDialog(Context context, WiFiConfigurationActivity wiFiConfigurationActivity) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.wiFiConfigurationActivity = wiFiConfigurationActivity;
        Log.i(TAG,"-----WiFiSelectDialog()-----");
        // Views are inflated here rather than in onCreate, so every view field is set once
        // construction returns.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,"-----onCreate()-----");
    }

    private void init() {
        Log.i(TAG,"-----init()-----");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.wifi_config_dialog, null);
        setContentView(layout);

        tvBtName = (AppTextView) layout.findViewById(R.id.tv_bluetooth_name);
        tvWifiSsid = (EditText) layout.findViewById(R.id.tv_wifi_ssid);

        tvConfiguration = (AppTextView) layout.findViewById(R.id.tv_config_wifi);
        tvConfiguration.setOnClickListener(this);

        ivExpand = (ImageView) layout.findViewById(R.id.iv_expand);
        rl_btnExpand = (RelativeLayout) layout.findViewById(R.id.btn_expand);
        ivExpand.setOnClickListener(this);
        rl_btnExpand.setOnClickListener(this);

        etPassword = (EditText) layout.findViewById(R.id.et_wifi_paw);
        etPassword.requestFocus(); //密码输入框自动获得焦点
        rlWifis = (RelativeLayout) layout.findViewById(R.id.rl_wifis);
        pb_wifi = (ProgressBar) layout.findViewById(R.id.progressbar);
        rv_WiFis = (RecyclerView) layout.findViewById(R.id.rv_wifis);

        // A one-column grid, so each scanned network takes its own row.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        mWiFiAdapter = new ScanWiFiAdapter(getContext(), gridLayoutManager, false);

        rv_WiFis.setLayoutManager(gridLayoutManager);
        rv_WiFis.setNestedScrollingEnabled(false);
        rv_WiFis.setAdapter(mWiFiAdapter);
        mWiFiAdapter.setRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                Log.i(TAG,"on click  position = " + position);
                    // Positions past the end of the current list are ignored, e.g. with three
                    // networks a click at position 3 returns without change.
                    if (position >= wiFiConfigurationActivity.realWifiList.size()) return;
                    WifiItem wifiItem = wiFiConfigurationActivity.realWifiList.get(position);
                    if (wifiItem != null) {
                        tvWifiSsid.setText(wifiItem.getSsid());
                        rlWifis.setVisibility(View.GONE);
                    }
            }
        });

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        // The connected SSID is shown only when WiFi is on and a non-empty SSID is reported;
        // otherwise the literal text "WiFi SSID" is put into the field.
        if(wifi.isWifiEnabled() && wifiInfo != null && (!wifiInfo.getSSID().isEmpty())) {
            Log.i(TAG,"initwifi---> " + removeQuote(wifiInfo.getSSID().toString()));
            // getSSID can return the name wrapped in double quotes, so "\"Home\"" is shown as
            // "Home".
            tvWifiSsid.setText(removeQuote(wifiInfo.getSSID().toString()));
        } else {
            tvWifiSsid.setText("WiFi SSID");
        }

        if (wiFiConfigurationActivity != null) {
            tvBtName.setText(wiFiConfigurationActivity.mCurBlueTootth);
        }
        setCanceledOnTouchOutside(false);

        Window dialogWindow = getWindow();
        // context must be an Activity or this cast throws ClassCastException.
        Activity activity = ((Activity) context);
        activity.getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // API 26 and up uses the overlay type only with permission; below API 23 TYPE_SYSTEM_ALERT
        // is set without a check; API 23 to 25 gets it only with permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (commonROMPermissionCheck(context)) {
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || commonROMPermissionCheck(context)) {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
    }

    public void freshWifiList() {
        // Does nothing until an activity was supplied; an empty list hides the rows and shows the
        // progress bar, which stays until a refresh finds at least one network.
        if (mWiFiAdapter != null && wiFiConfigurationActivity != null) {
            if (wiFiConfigurationActivity.realWifiList.size() > 0) {
                rv_WiFis.setVisibility(View.VISIBLE);
                pb_wifi.setVisibility(View.GONE);
            } else {
                rv_WiFis.setVisibility(View.GONE);
                pb_wifi.setVisibility(View.VISIBLE);
            }
            mWiFiAdapter.setData(wiFiConfigurationActivity.realWifiList);
            mWiFiAdapter.notifyDataSetChanged();
        }
    }

    private boolean commonROMPermissionCheck(Context context) {
        // Defaults to true, so any exception from the reflective lookup or call leaves the check
        // reporting permission as granted.
        Boolean result = true;
        try {
            Class clazz = Settings.class;
            Method  canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
            Settings.canDrawOverlays(context);
            result = (Boolean) canDrawOverlays.invoke(null, context);
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored, the expand toggle included.
        if (onClickListener != null) {
            if (v.getId() == R.id.tv_config_wifi) {
                // Both values are trimmed before checking and before the callback, so "  abc12345
                // " is verified and passed on as "abc12345".
                String ssid = tvWifiSsid.getText().toString().trim();
                String pwd = etPassword.getText().toString().trim();
                if (ssid == null || ssid.isEmpty()) {
                    Toast.makeText(context, context.getString(R.string.select_wifi_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!verifyWifiPwd(pwd)) {
                    Toast.makeText(context, context.getString(R.string.invaild_paw), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener gets the view, SSID and password only after both checks pass; the
                // dialog then closes.
                onClickListener.onConfiguration(v, ssid, pwd);
                dismiss();
            } else if (v.getId() == R.id.iv_expand || v.getId() == R.id.btn_expand) {
                Log.i(TAG,"show wifi list");
                // Each opening of the list sends a new list request; the rows or spinner shown now
                // reflect the list the activity already holds, and freshWifiList can be called to
                // update them.
                if (rlWifis.getVisibility() == View.GONE) {
                    Log.i(TAG,"get ssid: list !");
                    rlWifis.setVisibility(View.VISIBLE);
                    if (wiFiConfigurationActivity != null) {
                        wiFiConfigurationActivity.sendGetWifiListCmd();
                        if (wiFiConfigurationActivity.realWifiList.size() > 0) {
                            rv_WiFis.setVisibility(View.VISIBLE);
                            pb_wifi.setVisibility(View.GONE);
                        } else {
                            rv_WiFis.setVisibility(View.GONE);
                            pb_wifi.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    rlWifis.setVisibility(View.GONE);
                }


            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onConfiguration(View v, String ssid, String password);
    }

    /**
     * 去除字符串引号
     */
    private String removeQuote(String quotedString) {
        // Null and empty strings are returned unchanged; a leading and a trailing quote are
        // removed independently, so "\"Home\"" gives "Home" and a lone "\"" gives "".
        if (!TextUtils.isEmpty(quotedString)) {
            if (quotedString.startsWith("\"")) {
                quotedString = quotedString.substring(1);
            }
            if (quotedString.endsWith("\"")) {
                quotedString = quotedString.substring(0, quotedString.length()-1);
            }
        }
        return quotedString;
    }

    /**
     * 校验wifi的密码
     */
    public boolean verifyWifiPwd(String pwd) {
        // Null and empty passwords are rejected before the pattern is compiled.
        if(TextUtils.isEmpty(pwd)) {
            return false;
        }

        // Accepts 8 to 63 characters, each a printable ASCII character (space included) or one of
        // the listed full-width symbols. "abc12345" passes, while "abc1234" (7 characters) fails.
        Pattern compile = Pattern.compile("^([\\x20-\\x7E]|[`~!@#$%^&*()+=_|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]){8,63}$");
        Matcher matcher = compile.matcher(pwd);
        return matcher.matches();
    }
}
