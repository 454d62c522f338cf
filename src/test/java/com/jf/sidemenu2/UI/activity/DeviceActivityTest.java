package com.jf.sidemenu2.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.host.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** A3: the scan screen lists the player that discovery finds and connects the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void listsTheFoundPlayerAndConnectsTheTappedOne() throws Exception {
        try (DeviceStandIn device = DeviceStandIn.start()) {
            DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();
            RecyclerView found = activity.findViewById(R.id.rv_nolink);
            waitFor(() -> found.getAdapter().getItemCount() == 1 && found.findViewHolderForAdapterPosition(0) != null);
            android.view.View row = found.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(device.name(), ((TextView) row.findViewById(R.id.ms_friend_name)).getText().toString());

            row.findViewById(R.id.rl_device).performClick();
            waitFor(activity::isFinishing);
            assertTrue(SlidingApplication.getInstance().clientOpen);
            assertEquals(device.name(), SharePreferenceUtil.getPrefString(activity, "preDeviceName", ""));
            assertEquals("127.0.0.1", SharePreferenceUtil.getPrefString(activity, "preDeviceIp", ""));
        }
    }
}
