package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jf.sidemenu2.AppHarness;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsJobsTest {
    @After
    public void release() {
        AppHarness.release();
    }

    @Test
    public void explore() throws Exception {
        MainActivity m = AppHarness.connectedMain();
        m.findViewById(R.id.rl_my_favourite).performClick();
        MyFavouriteActivity f = AppHarness.next(m);
        WebScreens.waitFor(() -> WebScreens.texts(f.getWindow().getDecorView()).contains("Night Ferry"));
        System.out.println("FAV:\n" + AppHarness.screen(f.getWindow().getDecorView()));
        m.findViewById(R.id.rl_my_history).performClick();
        MyHistoryActivity h = AppHarness.next(m);
        WebScreens.waitFor(() -> true);
        System.out.println("HIST:\n" + AppHarness.screen(h.getWindow().getDecorView()));
        m.findViewById(R.id.rl_my_sheet).performClick();
        MySheetActivity s = AppHarness.next(m);
        WebScreens.waitFor(() -> WebScreens.texts(s.getWindow().getDecorView()).contains("Evening"));
        System.out.println("SHEETS:\n" + AppHarness.screen(s.getWindow().getDecorView()));
    }
}
