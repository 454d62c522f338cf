/*
 * Shows a grid of streaming-source tiles and turns each tap into an action. Tiles for the in-app
 * platforms open StreamActivity with a "platform" extra, and three of them first require
 * SlidingApplication's clientOpen flag. Two tiles launch separate installed apps after a
 * confirmation dialog. Bus events arrive through onEventMainThread and are mapped to Handler
 * codes. Every handled code, like un-hiding the fragment, ends in initView.
 */
package com.jf.sidemenu2.UI.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.StreamActivity;
import com.jf.sidemenu2.UI.view.SureDialog;
import com.jf.sidemenu2.UI.view.TipsDialog;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.StreamingLayoutBinding;
import com.jf.sidemenu2.models.MessageToAll;

public class StreamingFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "StreamingFragment";
    /**
     * Handler message codes that onEventMainThread posts and handleMessage dispatches on; the two
     * external codes share one handling path through a case fall-through.
     */
    private static final int UPDATE_INIT_VIEW = 3;
    private static final int UPDATE_OUTPUT_EXTERNAL = 1;
    private static final int UPDATE_INPUT_EXTERNAL = 0;

    /**
     * Holds only the most recent tip dialog; showTipDlg replaces it on every call.
     */
    private TipsDialog tipsDialog;
    private StreamingLayoutBinding binding;
    /**
     * Shared by the two external-app tiles, so opening one confirmation replaces whichever was
     * built before.
     */
    private SureDialog sureDialog;

    @Override
    protected Object setContentView() {
        // initListener dereferences binding, so it relies on this having run first.
        binding = StreamingLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View contentView) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "hidden = " + hidden);
        // The hidden branch does nothing; only becoming visible again triggers initView.
        if (hidden) {

        } else {
            Log.i(TAG, " reload data.....");
            initView();
        }

    }

    @Override
    public void lazyLoad() {
    }

    @Override
    protected void initView() {
        Log.i(TAG, "------initView--------");

        // devModel is only logged, so initView currently refreshes nothing on screen even though
        // several paths call it to reload.
        Log.i(TAG, "Current device = " + SlidingApplication.getInstance().devModel);
    }

    @Override
    protected void initListener() {
        // Every tile routes to the single onClick below, which tells them apart by view id.
        binding.rlStreamTidal.setOnClickListener(this);
        binding.rlStreamQobuz.setOnClickListener(this);
        binding.rlStreamHighresaudio.setOnClickListener(this);
        binding.rlStreamInternetradio.setOnClickListener(this);
        binding.rlStreamQqmusic.setOnClickListener(this);
        binding.rlStreamNetease.setOnClickListener(this);
        binding.rlStreamBaidu.setOnClickListener(this);
        binding.rlStreamOnedrive.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_stream_tidal:
                Log.i(TAG, "you click tidal !");
                // With no open client the tip dialog is shown and the method returns, so no
                // StreamActivity starts for this tile or the next two.
                if (!SlidingApplication.getInstance().clientOpen) {
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                Intent tidal = new Intent(getActivity(), StreamActivity.class);
                // The extra's exact string is what StreamActivity receives to pick the platform,
                // so its spelling and case must stay as written.
                tidal.putExtra("platform", "TIDAL");
                startActivity(tidal);
                break;
            case R.id.rl_stream_qobuz:
                Log.i(TAG, "you click qobuz !");
                if (!SlidingApplication.getInstance().clientOpen) {
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                Intent qobuz = new Intent(getActivity(), StreamActivity.class);
                qobuz.putExtra("platform", "Qobuz");
                startActivity(qobuz);
                break;
            case R.id.rl_stream_highresaudio:
                Log.i(TAG, "you click highresaudio !");
                if (!SlidingApplication.getInstance().clientOpen) {
                    showTipDlg(getString(R.string.tip_connect_player));
                    return;
                }
                Intent highresaudio = new Intent(getActivity(), StreamActivity.class);
                highresaudio.putExtra("platform", "HIGHRESAUDIO");
                startActivity(highresaudio);
                break;
            case R.id.rl_stream_qqmusic:
                Log.i(TAG, "you click qqmusic !");
                // getLaunchIntentForPackage returns null when the package is not installed, which
                // selects the download-tip branch below.
                Intent qqmsic_intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.qqmusic");
                if (qqmsic_intent != null) {
                    // A confirmation still on screen is dismissed before the field is overwritten,
                    // so at most one confirmation built here is showing at a time.
                    if (sureDialog != null && sureDialog.isShowing()) {
                        sureDialog.dismiss();
                        sureDialog = null;
                    }
                    sureDialog = new SureDialog(getContext());
                    sureDialog.setTitle(getString(R.string.title_confirm));
                    sureDialog.setMessage(getString(R.string.sure_start_qqmusic));
                    sureDialog.setCancelText(getString(R.string.cancel));
                    sureDialog.setConfirmText(getString(R.string.ok));
                    sureDialog.setOnClickListener(new SureDialog.OnClickListener() {
                        @Override
                        public void onCancel(View v) {
                            Log.d(TAG, "Dlg onCancel");
                            // The callbacks read the sureDialog field rather than a captured
                            // local, so they act on whatever dialog the field holds when the
                            // button is pressed.
                            sureDialog.dismiss();
                        }

                        @Override
                        public void onConfirm(View v) {
                            sureDialog.dismiss();
                            // Dismissal happens before the launch, so the dialog is closed when
                            // the other app comes to the front.
                            startActivity(qqmsic_intent);
                        }
                    });
                    sureDialog.show();

                } else {
                    Log.i(TAG, " qqmusic activity is null!");
                    showTipDlg(getString(R.string.tips_dowload_qqmusic));
                }
                break;
            case R.id.rl_stream_netease:
                Log.i(TAG, "you click netease!");
                // Same flow as the tile above: a null intent means the app is missing, so a tip is
                // shown instead of a confirmation.
                Intent netease_intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.netease.cloudmusic");
                if (netease_intent != null) {
                    if (sureDialog != null && sureDialog.isShowing()) {
                        sureDialog.dismiss();
                        sureDialog = null;
                    }
                    sureDialog = new SureDialog(getContext());
                    sureDialog.setTitle(getString(R.string.title_confirm));
                    sureDialog.setMessage(getString(R.string.sure_start_netease));
                    sureDialog.setCancelText(getString(R.string.cancel));
                    sureDialog.setConfirmText(getString(R.string.ok));
                    sureDialog.setOnClickListener(new SureDialog.OnClickListener() {
                        @Override
                        public void onCancel(View v) {
                            Log.d(TAG, "Dlg onCancel");
                            sureDialog.dismiss();
                        }

                        @Override
                        public void onConfirm(View v) {
                            sureDialog.dismiss();
                            startActivity(netease_intent);
                        }
                    });
                    sureDialog.show();
                } else {
                    Log.i(TAG, " netease activity is null!");
                    showTipDlg(getString(R.string.tips_dowload_netease));
                }
                break;
            case R.id.rl_stream_internetradio:
                Log.i(TAG, "you click internetradio!");
                // Unlike the first three platform tiles, this one skips the clientOpen check and
                // always opens StreamActivity.
                Intent internetradio = new Intent(getActivity(), StreamActivity.class);
                internetradio.putExtra("platform", "internetradio");
                startActivity(internetradio);
                break;
            case R.id.rl_stream_baidu:
                // These two tiles only log and start nothing.
                Log.i(TAG, "you click baidu !");
                break;
            case R.id.rl_stream_onedrive:
                Log.i(TAG, "you click onedrive !");
                break;
        }
    }

    public void showTipDlg(String msg) {
        // The old reference is simply dropped, so each call builds and shows a fresh dialog with
        // the given message.
        if (tipsDialog != null) {
            tipsDialog = null;
        }
        tipsDialog = new TipsDialog(getContext());
        tipsDialog.setMessage(msg);
        tipsDialog.setTvTitle("Tips");
        tipsDialog.setConfirmText("Ok");
        // Neither callback changes state: cancel only logs and confirm is empty.
        tipsDialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onCancel(View v) {
                Log.d(TAG, "Dlg onCancel");
            }

            @Override
            public void onConfirm(View v) {

            }
        });
        tipsDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解除View的绑定
        if (null != view && null != view.getParent()) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The null checks skip the removal when the view was never created or never attached, and
        // clearing the field afterwards lets the destroyed view hierarchy be released.
        view = null;
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        // Super runs first so BaseFragment's own handling of the event is kept before this
        // fragment's dispatch.
        super.onEventMainThread(event);
        String str = event.getMessage();
        // A null or empty message returns early, because switching on a null String would throw.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Strings not listed here are ignored. Both device-change messages map to the same code.
        switch (str) {
            case "msg_update_input_external":
                handler.sendEmptyMessage(UPDATE_INPUT_EXTERNAL);
                break;
            case "msg_update_output_external":
                handler.sendEmptyMessage(UPDATE_OUTPUT_EXTERNAL);
                break;
            case "msg_update_device":
            case "msg_sound_card_change":
                handler.sendEmptyMessage(UPDATE_INIT_VIEW);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // There is no break here, so code 0 logs both lines and then runs the code 1 path.
                // For example, "msg_update_input_external" posts 0, prints the input and output
                // logs, then calls initView once.
                case UPDATE_INPUT_EXTERNAL:
                    Log.i(TAG, "RECV UPDATE_INPUT_EXTERNAL MSG ");
                case UPDATE_OUTPUT_EXTERNAL:
                    Log.i(TAG, "RECV UPDATE_OUTPUT_EXTERNAL MSG ");
                    initView();
                    break;
                case UPDATE_INIT_VIEW:
                    Log.i(TAG, "RECV UUPDATE_INIT_VIEW MSG ");
                    initView();
                    break;
            }
        }
    };
}
