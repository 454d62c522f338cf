/*
 * Bottom sheet dialog that shows the DSP resample rate stored in the app-wide SlidingApplication
 * config as fourteen rate labels (ten PCM, four DSD) plus an enable switch. initData binds the
 * switch and labels from mRootView. It sets the switch from whether the stored rate is positive,
 * then calls initDSPResamplerate, which either resets and disables every label or colours the one
 * label whose rate equals the stored value. MessageToAll event strings arrive in onEventMainThread
 * and go either straight to initListData or, as message codes, through the fragment's Handler,
 * whose queue dismiss empties. show removes this fragment from the manager before the base class
 * adds it again.
 */
package com.jf.sidemenu2.UI.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.BaseBottomSheetDialogFragment;
import com.jf.sidemenu2.widget.RVNestedScrollView;

/**
 * Layout, peek height and view binding come in through the overridden getLayoutRes, getPeekHeight
 * and initData methods. The view fields stay null until initData runs, so any method that touches
 * a label must be called after it.
 */
public class AsrcBottomDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Log tag used by every Log call in this class.
     */
    private static String TAG = "AsrcBottomDialogFragment";

    /**
     * Message codes carried in the Handler's what field; they only need to differ from one
     * another. INIT_RESOURCE is posted when "msg_update_song_change" arrives.
     */
    private static final int INIT_RESOURCE = 1;
    /**
     * Posted when "msg_update_player_status" arrives.
     */
    private static final int UPDATE_ADAPTER = 2;
    private static final int INIT_REFRESH = 3;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * fragment. Messages posted from onEventMainThread are therefore delivered back on that
     * thread, in the order they were sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what holds one of the three codes above; any other value matches no case and
            // falls out of the switch.
            final int what = msg.what;
            switch (what) {
                case INIT_RESOURCE:
                    break;

                case UPDATE_ADAPTER:
                    break;

                case INIT_REFRESH:
                    break;

            }
        }
    };

    private RVNestedScrollView rsv;
    private ItemTouchHelper itemTouchHelper;
    private SlidingApplication application;
    private LinearLayout llHide;
    private TextView tvCommentNum;
    private Switch swEnable;
    /**
     * Fourteen rate labels, bound once in initData. Each rate value that initDSPResamplerate
     * recognises maps to exactly one of them, and that label alone gets highlight_color.
     */
    private TextView tvPcm44;
    private TextView tvPcm48;

    private TextView tvPcm88;
    private TextView tvPcm96;
    private TextView tvPcm176;
    private TextView tvPcm192;
    private TextView tvPcm352;
    private TextView tvPcm384;
    private TextView tvPcm705;
    private TextView tvPcm768;
    private TextView tvDsd64;
    private TextView tvDsd128;
    private TextView tvDsd256;
    private TextView tvDsd512;

    @Override
    protected int getLayoutRes() {
        // The layout inflated into mRootView must contain sw_enable and all fourteen tv_pcm and
        // tv_dsd ids. Otherwise findViewById returns null for the missing one and
        // initDSPResamplerate dereferences a null label.
        return R.layout.dialog_bottom_asrc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        application = SlidingApplication.getInstance();
        // Every label must be looked up before initDSPResamplerate runs at the end of this method,
        // since both of its branches touch all fourteen fields.
        swEnable = mRootView.findViewById(R.id.sw_enable);
        tvPcm44 = mRootView.findViewById(R.id.tv_pcm44);
        tvPcm48 = mRootView.findViewById(R.id.tv_pcm48);
        tvPcm88 = mRootView.findViewById(R.id.tv_pcm88);
        tvPcm96 = mRootView.findViewById(R.id.tv_pcm96);
        tvPcm176 = mRootView.findViewById(R.id.tv_pcm176);
        tvPcm192 = mRootView.findViewById(R.id.tv_pcm192);
        tvPcm352 = mRootView.findViewById(R.id.tv_pcm352);
        tvPcm384 = mRootView.findViewById(R.id.tv_pcm384);
        tvPcm705 = mRootView.findViewById(R.id.tv_pcm705);
        tvPcm768 = mRootView.findViewById(R.id.tv_pcm768);
        tvDsd64 = mRootView.findViewById(R.id.tv_dsd64);
        tvDsd128 = mRootView.findViewById(R.id.tv_dsd128);
        tvDsd256 = mRootView.findViewById(R.id.tv_dsd256);
        // Each id pairs one field with one label. Swapping two ids would highlight the wrong rate
        // without any error being raised.
        tvDsd512 = mRootView.findViewById(R.id.tv_dsd512);

        // The switch follows the same threshold as initDSPResamplerate: a rate above zero counts
        // as on. So 44100 checks it, while 0 or -1 leaves it unchecked.
        if (SlidingApplication.getInstance().sysConfig.dspResamplerate > 0) {
            swEnable.setChecked(true);
        } else {
            swEnable.setChecked(false);
        }

        // Runs after the switch is set, so the labels' colour and enabled state come from the same
        // stored rate the switch just reflected.
        initDSPResamplerate();
    }

    /**
     * Public so it can be called again after the stored rate changes; it rereads
     * sysConfig.dspResamplerate on every call instead of caching it. It needs initData to have
     * bound the views and the fragment to be attached, because every colour is resolved through
     * getActivity().
     */
    public void initDSPResamplerate() {

        // Read fresh from the application singleton, so the result tracks whatever value was last
        // written there.
        int dspResamplerate = SlidingApplication.getInstance().sysConfig.dspResamplerate;
        Log.d(TAG, "dspResamplerate = " + dspResamplerate);
        // Zero or any negative value means off: every label goes back to device_text_color and is
        // disabled.
        if (dspResamplerate <= 0) {
            clearButtonFocus();
            setButtonEnable(false);
        } else {
            // Only exact values match. A positive rate with no case, such as 32000, leaves every
            // label's colour as it was. This branch does not call setButtonEnable, so labels
            // disabled by an earlier call with a rate of 0 keep that state here.
            switch (dspResamplerate) {
                // Each case writes all fourteen colours, one highlight_color and thirteen
                // device_text_color. After any matched rate exactly one label is highlighted,
                // whatever was highlighted before.
                case 44100:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                // 48000 highlights tvPcm48 only; the neighbouring cases differ from this one
                // solely in which label receives highlight_color.
                case 48000:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                case 88200:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                // For example, 96000 highlights tvPcm96 and resets the other thirteen, including
                // tvPcm44 if it held the previous highlight.
                case 96000:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                case 176400:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                case 192000:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                case 352800:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                case 384000:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                case 705600:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                // Last PCM value handled here; 768000 highlights tvPcm768.
                case 768000:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                // From this case on the values select the four DSD labels: 2822400 highlights
                // tvDsd64, and every PCM label is reset to device_text_color.
                case 2822400:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                case 5644800:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                case 11289600:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.highlight_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
                    break;
                // Largest value handled; 22579200 highlights tvDsd512. Any larger positive value
                // matches no case and changes nothing.
                case 22579200:
                    tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
                    tvDsd512.setTextColor(getActivity().getColor(R.color.highlight_color));
                    break;
            }
        }
    }

    /**
     * Applies one enabled flag to all fourteen labels together, so this method never leaves them
     * partly enabled.
     */
    private void setButtonEnable(boolean enable) {
        tvPcm44.setEnabled(enable);
        tvPcm48.setEnabled(enable);
        tvPcm88.setEnabled(enable);
        tvPcm96.setEnabled(enable);
        tvPcm176.setEnabled(enable);
        tvPcm192.setEnabled(enable);
        tvPcm352.setEnabled(enable);
        tvPcm384.setEnabled(enable);
        tvPcm705.setEnabled(enable);
        tvPcm768.setEnabled(enable);
        tvDsd64.setEnabled(enable);
        tvDsd128.setEnabled(enable);
        tvDsd256.setEnabled(enable);
        tvDsd512.setEnabled(enable);
    }

    /**
     * Despite its name, this only sets all fourteen labels' text colour to device_text_color; it
     * changes neither view focus nor the enabled state.
     */
    private void clearButtonFocus() {
        tvPcm44.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvPcm48.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvPcm88.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvPcm96.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvPcm176.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvPcm192.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvPcm352.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvPcm384.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvPcm705.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvPcm768.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvDsd64.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvDsd128.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvDsd256.setTextColor(getActivity().getColor(R.color.device_text_color));
        tvDsd512.setTextColor(getActivity().getColor(R.color.device_text_color));
    }

    @Override
    protected int getPeekHeight() {
        // The sheet's collapsed height is 60% of the display height in pixels, truncated by the
        // int cast. A 2400 px tall display gives 1440, and 2340 gives 1404.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        return (int) (outMetrics.heightPixels * 0.6);
    }

    /**
     * Reached from onEventMainThread for both "song_list_type_current" and
     * "msg_update_current_play_list", and runs inside that call rather than through the Handler.
     */
    private void initListData() {
        Log.i(TAG, "initListData");

    }

    @Override
    public void dismiss() {
        if (handler != null) {
            // Passing null removes every pending callback and message of any what code. Nothing
            // queued by onEventMainThread is then handled after the dialog closes.
            handler.removeCallbacksAndMessages(null);
        }
        // The queue is emptied before the base dismiss runs.
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        // The base class sees every event first, including empty ones, before this override
        // filters them.
        super.onEventMainThread(event);

        // The event's string is read once and used for every comparison below.
        String message = event.getMessage();

        // TextUtils.isEmpty covers both null and the empty string, so either case returns before
        // any equals call.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // Messages are matched exactly and case-sensitively against literal strings. At most one
        // branch runs per event, and an unmatched string is ignored.
        if (message.equals("song_list_type_current")) {
            Log.i(TAG, "Constant.SONG_LIST_TYPE_CURRENT");
            // Runs synchronously inside the event callback, unlike the Handler-routed cases below.
            initListData();
        } else if (message.equals("msg_update_song_change")) {
            Log.i(TAG, "Constant.MSG_UPDATE_SONG_CHANGE");
            // A song change is posted as INIT_RESOURCE instead of being handled inline. It runs on
            // a later turn of the Handler's Looper and is dropped if dismiss empties the queue
            // first.
            handler.sendEmptyMessage(INIT_RESOURCE);
        } else if (message.equals("msg_update_player_status")) {
            // Player status updates go through the same queue under UPDATE_ADAPTER. Several quick
            // updates queue several separate messages, each handled in turn.
            handler.sendEmptyMessage(UPDATE_ADAPTER);
        } else if (message.equals("update_device_no_connect")) {

        } else if (message.equals("msg_update_current_play_list")) {
            Log.i(TAG, "Constant.MSG_UPDATE_CURRENT_PLAY_LIST");
            // Takes the same direct path as "song_list_type_current".
            initListData();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from either transaction is printed and swallowed, so the caller gets no
        // error and the dialog may simply not appear. One example is the IllegalStateException
        // thrown by committing after the activity has saved its state.
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            manager.beginTransaction().remove(this).commit();
            // commit() is asynchronous, so the remove and the add made by super.show are queued as
            // two transactions that execute in that order on the main thread.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
