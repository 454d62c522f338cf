package com.jf.sidemenu2.UI.activity;

import static com.jf.sidemenu2.UI.activity.WebScreens.texts;
import static com.jf.sidemenu2.UI.activity.WebScreens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.sollenex.host.web.WebStandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G1, G2: a net disk signs in on its page and lists the stand-in's folder. */
@RunWith(RobolectricTestRunner.class)
public class NetDiskActivitiesTest {
    @BeforeClass
    public static void servers() {
        WebStandIns.start();
    }

    @Before
    public void connected() throws Exception {
        WebStandIns.reset();
        AppHarness.connectedMain(); // the folder pages need the device link
    }

    @After
    public void release() {
        AppHarness.release();
    }

    private static void signInAndList(Activity activity, String loginHost) throws Exception {
        WebView web = activity.findViewById(R.id.webview);
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(loginHost));
        String back = WebStandIns.signIn(shadowOf(web).getLastLoadedUrl(), "ann");
        assertTrue(back, back.startsWith("http://localhost/?code="));
        shadowOf(web).getWebViewClient().onPageFinished(web, back);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Morning Light.wav"));
        assertTrue(texts(root), texts(root).contains("Live"));
    }

    @Test
    public void baiduListsTheFolder() throws Exception {
        signInAndList(Robolectric.buildActivity(BaiduNetDiskActivity.class).setup().get(), "https://openapi.baidu.com/oauth/2.0/authorize");
    }

    @Test
    public void oneDriveListsTheFolder() throws Exception {
        signInAndList(Robolectric.buildActivity(OnedriveNetDiskActivity.class).setup().get(), "https://login.microsoftonline.com/common/oauth2/v2.0/authorize");
    }
}
