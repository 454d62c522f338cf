/*
 * Shows a WebView that opens the address saved under "onedriveloginurl" and checks every finished
 * page against the redirect prefix. What follows the prefix goes to onCode, which exchanges it
 * through OneDriveApi only once. The success callback saves the access and refresh tokens, posts
 * the success event and closes the page.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityNetdiskLoginBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.OneDriveApi.OneDriveApi;
import com.sollenex.OneDriveApi.TokenInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * OneDrive sign-in page. The web page redirects to the redirect URI with a code once the user signs
 * in; the code is exchanged for tokens, which are stored under the keys the net-disk screens read,
 * and "msg_onedrive_login_success" tells the caller.
 */
public class OneDriveLoginActivity extends BaseActivity {
    private static final String TAG = "OneDriveLoginActivity";
    private static final String REDIRECT = "http://localhost/?code=";

    private ActivityNetdiskLoginBinding binding;
    private boolean codeTaken = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNetdiskLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "onPageFinished, url = " + url);
                // Because the prefix ends with the code parameter, substring keeps everything
                // after it: the prefix followed by "xyz" gives the code "xyz". Any other page is
                // only logged.
                if (url.startsWith(REDIRECT)) {
                    onCode(url.substring(REDIRECT.length()));
                }
            }
        });
        binding.webview.loadUrl(SharePreferenceUtil.getPrefString(this, "onedriveloginurl", ""));
    }

    /**
     * One redirect may report twice; only the first code is exchanged.
     */
    private void onCode(String code) {
        if (TextUtils.isEmpty(code) || codeTaken) {
            return;
        }
        // Set before the request is sent, so a repeat report for the same redirect, arriving while
        // the exchange is still running, is dropped.
        codeTaken = true;
        OneDriveApi.getInstance().getAccessToken(code, new MyCallback<TokenInfo>() {
            @Override
            public void onSuccess(TokenInfo tokenInfo) {
                // The key names must match exactly what the net-disk screens read, or those
                // screens will not find the saved tokens.
                SharePreferenceUtil.setPrefString(OneDriveLoginActivity.this, "onedrivenetdiskaccesstoken", tokenInfo.getAccess_token());
                SharePreferenceUtil.setPrefString(OneDriveLoginActivity.this, "onedrivenetdiskfreshtoken", tokenInfo.getRefresh_token());
                EventBus.getDefault().post(new MessageToAll("msg_onedrive_login_success", null));
                // Runs after the tokens are saved and the event posted, so whoever handles the
                // event can already read them.
                finish();
            }
        });
    }
}
