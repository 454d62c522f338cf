/*
 * Shows a side sheet for the streaming service named in StreamActivity.streamPlatform ("Qobuz",
 * "TIDAL" or "HIGHRESAUDIO"), with the host activity's account title and status, a five-row audio
 * quality picker and a logout button. Quality is an index from 0 (low) to 4 (hi-res), kept in
 * shared preferences under a separate key for each service. Each row click writes its index, and
 * initQuality then redraws the check marks from the stored value. Logout passes through a confirm
 * dialog to the service's logout call. On success it removes that service's songs from the app's
 * current playlist and sends the host back to its login view. On failure it re-posts the attempt
 * through the handler every 200 ms until a call succeeds or the view is destroyed.
 */
package com.jf.sidemenu2.UI.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.StreamActivity;
import com.jf.sidemenu2.callback.MyCallback;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.widget.AppTextView;
import com.jf.sidemenu2.widget.BaseRightSheetDialogFragment;
import com.jf.sidemenu2.widget.BaseTextDialog;
import com.jf.utile.SharePreferenceUtil;
import com.sollenex.AirableApi.AirableApi;
import com.sollenex.AirableApi.been.LogoutInfo;
import com.sollenex.msgmodule.data.SongInfo;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TidalAccountDialogFragment extends BaseRightSheetDialogFragment implements View.OnClickListener {
    private static final String TAG = "TidalAccountDialogFragm";
    /**
     * Message code for a delayed logout retry, and the only code handleMessage acts on.
     */
    private static final int RELOGOUT_ACCOUNT = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * retries run there. Each message calls logoutAccount again, and its failure branch posts the
     * next message. This makes a retry loop that only a successful logout or onDestroyView ends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == RELOGOUT_ACCOUNT) {
                Log.i(TAG, "RECV RELOGOUT_ACCOUNT MSG");
                logoutAccount();
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_stream_tidal_accout;
    }

    ImageView ivClose;
    TextView tvTitle;
    RelativeLayout rlTitle;

    ImageView ivAccount;
    TextView tvAccountId;
    TextView tvAccountType;
    RelativeLayout rlAccount;

    AppTextView tvLow;
    ImageView ivLow;
    RelativeLayout rlQualityLow;

    AppTextView tvMedium;
    ImageView ivMedium;
    RelativeLayout rlQualityMedium;

    AppTextView tvHigh;
    ImageView ivHigh;
    RelativeLayout rlQualityHigh;

    AppTextView tvLossless;
    ImageView ivLossless;
    RelativeLayout rlQualityLossless;

    AppTextView tvHires;
    ImageView ivHires;
    RelativeLayout rlQualityHires;
    LinearLayout llQualitySelect;

    TextView tvTidalLogout;

    /**
     * Host activity, cast in initData; it supplies the account details and backLoginView. It stays
     * null if the fragment had no activity at that point, and then a successful logout neither
     * dismisses the sheet nor returns to the login view.
     */
    private StreamActivity streamTidalActivity;

    /**
     * Looks up every widget in the inflated root. All later code dereferences these fields, so
     * this must run before anything else in initData. An id absent from the layout leaves its
     * field null, which fails at the field's first use.
     */
    private void initView() {
        ivClose = mRootView.findViewById(R.id.iv_close);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        rlTitle = mRootView.findViewById(R.id.rl_title);

        ivAccount = mRootView.findViewById(R.id.iv_account);
        tvAccountId = mRootView.findViewById(R.id.tv_account_id);
        tvAccountType = mRootView.findViewById(R.id.tv_account_type);
        rlAccount = mRootView.findViewById(R.id.rl_account);

        tvLow = mRootView.findViewById(R.id.tv_low);
        ivLow = mRootView.findViewById(R.id.iv_low);
        rlQualityLow = mRootView.findViewById(R.id.rl_quality_low);

        tvMedium = mRootView.findViewById(R.id.tv_medium);
        ivMedium = mRootView.findViewById(R.id.iv_medium);
        rlQualityMedium = mRootView.findViewById(R.id.rl_quality_medium);

        tvHigh = mRootView.findViewById(R.id.tv_high);
        ivHigh = mRootView.findViewById(R.id.iv_high);
        rlQualityHigh = mRootView.findViewById(R.id.rl_quality_high);

        tvLossless = mRootView.findViewById(R.id.tv_lossless);
        ivLossless = mRootView.findViewById(R.id.iv_lossless);
        rlQualityLossless = mRootView.findViewById(R.id.rl_quality_lossless);

        tvHires = mRootView.findViewById(R.id.tv_hires);
        ivHires = mRootView.findViewById(R.id.iv_hires);
        rlQualityHires = mRootView.findViewById(R.id.rl_quality_hires);
        llQualitySelect = mRootView.findViewById(R.id.ll_quality_select);

        tvTidalLogout = mRootView.findViewById(R.id.tv_tidal_logout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initView();
        // The cast throws ClassCastException if the sheet is attached to any other activity type.
        if (getActivity() != null) {
            streamTidalActivity = ((StreamActivity) getActivity());
        }
        // The account id text is set only when a user object exists. The type line joins the
        // account title and status with one space, so a title "Premium" and a status "active" give
        // "Premium active".
        if (streamTidalActivity != null && streamTidalActivity.getPlatformAccount() != null) {
            if (streamTidalActivity.getPlatformAccount().getUser() != null) {
                tvAccountId.setText(streamTidalActivity.getPlatformAccount().getUser().getTitle());
            }
            tvAccountType.setText(streamTidalActivity.getPlatformAccount().getTitle() + " " + streamTidalActivity.getPlatformAccount().getStatus());
        }
        // The stored quality is drawn before any row gets a click listener.
        initQuality();

        ivClose.setOnClickListener(this);
        rlQualityLow.setOnClickListener(this);
        rlQualityMedium.setOnClickListener(this);
        rlQualityHigh.setOnClickListener(this);
        rlQualityLossless.setOnClickListener(this);
        rlQualityHires.setOnClickListener(this);
        tvTidalLogout.setOnClickListener(this);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Removes any earlier instance of this fragment before showing it, so repeated show calls
        // do not add it twice. Any exception, such as a commit after the host has saved its state,
        // is printed and swallowed, and the sheet is then simply not shown.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current service's stored index (default 0) and marks one row with the select icon
     * and the others with select_del. For TIDAL with tidalaudioquality set to 3, only the lossless
     * row is checked. An unrecognised platform matches no key, so the value stays 0 and Low
     * appears chosen. A stored value outside 0 to 4 matches no case and leaves the icons as they
     * were. A null streamPlatform makes the String switch throw NullPointerException.
     */
    private void initQuality() {
        int currentQuality = 0;
        switch (StreamActivity.streamPlatform) {
            case "Qobuz":
                currentQuality = SharePreferenceUtil.getPrefInt(application, "qobuzaudioquality", 0);
                break;
            case "TIDAL":
                currentQuality = SharePreferenceUtil.getPrefInt(application, "tidalaudioquality", 0);
                break;
            case "HIGHRESAUDIO":
                currentQuality = SharePreferenceUtil.getPrefInt(application, "highresaudioquality", 0);
                break;
        }
        Log.i(TAG, "tidal current quality = " + currentQuality);
        switch (currentQuality) {
            case 0:
                ivLow.setImageResource(R.mipmap.select);
                ivMedium.setImageResource(R.mipmap.select_del);
                ivHigh.setImageResource(R.mipmap.select_del);
                ivLossless.setImageResource(R.mipmap.select_del);
                ivHires.setImageResource(R.mipmap.select_del);
                break;

            case 1:
                ivLow.setImageResource(R.mipmap.select_del);
                ivMedium.setImageResource(R.mipmap.select);
                ivHigh.setImageResource(R.mipmap.select_del);
                ivLossless.setImageResource(R.mipmap.select_del);
                ivHires.setImageResource(R.mipmap.select_del);
                break;

            case 2:
                ivLow.setImageResource(R.mipmap.select_del);
                ivMedium.setImageResource(R.mipmap.select_del);
                ivHigh.setImageResource(R.mipmap.select);
                ivLossless.setImageResource(R.mipmap.select_del);
                ivHires.setImageResource(R.mipmap.select_del);
                break;

            case 3:
                ivLow.setImageResource(R.mipmap.select_del);
                ivMedium.setImageResource(R.mipmap.select_del);
                ivHigh.setImageResource(R.mipmap.select_del);
                ivLossless.setImageResource(R.mipmap.select);
                ivHires.setImageResource(R.mipmap.select_del);
                break;

            case 4:
                ivLow.setImageResource(R.mipmap.select_del);
                ivMedium.setImageResource(R.mipmap.select_del);
                ivHigh.setImageResource(R.mipmap.select_del);
                ivLossless.setImageResource(R.mipmap.select_del);
                ivHires.setImageResource(R.mipmap.select);
                break;
        }
    }

    /**
     * Created on the first logout click and reused after that, so its confirm listener is attached
     * only once.
     */
    private BaseTextDialog logoutDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rl_quality_low:
                Log.i(TAG, "You click low,,StreamActivity.streamPlatform = " + StreamActivity.streamPlatform);
                switch (StreamActivity.streamPlatform) {
                    case "Qobuz":
                        SharePreferenceUtil.setPrefInt(application, "qobuzaudioquality", 0);
                        break;
                    case "TIDAL":
                        SharePreferenceUtil.setPrefInt(application, "tidalaudioquality", 0);
                        break;
                    case "HIGHRESAUDIO":
                        SharePreferenceUtil.setPrefInt(application, "highresaudioquality", 0);
                        break;
                }

                initQuality();
                break;
            case R.id.rl_quality_medium:
                Log.i(TAG, "You click medium StreamActivity.streamPlatform = " + StreamActivity.streamPlatform);
                switch (StreamActivity.streamPlatform) {
                    case "Qobuz":
                        SharePreferenceUtil.setPrefInt(application, "qobuzaudioquality", 1);
                        break;
                    case "TIDAL":
                        SharePreferenceUtil.setPrefInt(application, "tidalaudioquality", 1);
                        break;
                    case "HIGHRESAUDIO":
                        SharePreferenceUtil.setPrefInt(application, "highresaudioquality", 1);
                        break;
                }

                initQuality();
                break;
            case R.id.rl_quality_high:
                Log.i(TAG, "You click high StreamActivity.streamPlatform = " + StreamActivity.streamPlatform);
                switch (StreamActivity.streamPlatform) {
                    case "Qobuz":
                        SharePreferenceUtil.setPrefInt(application, "qobuzaudioquality", 2);
                        break;
                    case "TIDAL":
                        SharePreferenceUtil.setPrefInt(application, "tidalaudioquality", 2);
                        break;
                    case "HIGHRESAUDIO":
                        SharePreferenceUtil.setPrefInt(application, "highresaudioquality", 2);
                        break;
                }

                initQuality();
                break;
            case R.id.rl_quality_lossless:
                Log.i(TAG, "You click lossless StreamActivity.streamPlatform =  " + StreamActivity.streamPlatform);
                switch (StreamActivity.streamPlatform) {
                    case "Qobuz":
                        SharePreferenceUtil.setPrefInt(application, "qobuzaudioquality", 3);
                        break;
                    case "TIDAL":
                        SharePreferenceUtil.setPrefInt(application, "tidalaudioquality", 3);
                        break;
                    case "HIGHRESAUDIO":
                        SharePreferenceUtil.setPrefInt(application, "highresaudioquality", 3);
                        break;
                }

                initQuality();
                break;
            case R.id.rl_quality_hires:
                Log.i(TAG, "You click hires StreamActivity.streamPlatform = " + StreamActivity.streamPlatform);
                switch (StreamActivity.streamPlatform) {
                    case "Qobuz":
                        SharePreferenceUtil.setPrefInt(application, "qobuzaudioquality", 4);
                        break;
                    case "TIDAL":
                        SharePreferenceUtil.setPrefInt(application, "tidalaudioquality", 4);
                        break;
                    case "HIGHRESAUDIO":
                        SharePreferenceUtil.setPrefInt(application, "highresaudioquality", 4);
                        break;
                }

                initQuality();
                break;
            case R.id.tv_tidal_logout:
                Log.i(TAG, "You click logout");
                // Only the confirm callback starts logoutAccount; nothing here reacts to any other
                // choice in the dialog.
                if (logoutDialog == null) {
                    logoutDialog = new BaseTextDialog(getActivity(), "Logout", getString(R.string.sure_exit_account));
                    logoutDialog.setOnDialogClickListener(new BaseTextDialog.OnDialogClickListener() {
                        @Override
                        public void onSureClickListener() {
                            logoutAccount();
                        }
                    });
                    logoutDialog.show();
                } else {
                    logoutDialog.show();
                }
                break;
        }
    }

    /**
     * Calls the logout endpoint of the current service. The three branches differ only in the API
     * method and in the path fragment used to pick songs. An unrecognised platform matches no
     * case, and nothing happens.
     */
    private void logoutAccount() {
        switch (StreamActivity.streamPlatform) {
            case "Qobuz":
                // On success, songs whose path contains "qobuz/" anywhere are collected from
                // SlidingApplication's current playlist and passed to removeFromCurrentPlaylist,
                // so tracks from other services stay queued. For example, a three-song playlist
                // with one Qobuz path sends a one-item list, and a playlist with no match sends an
                // empty list.
                AirableApi.getInstance().getQobuzInstance().qobuzLogout(new MyCallback<LogoutInfo>() {
                    @Override
                    public void onSuccess(LogoutInfo data) {
                        Log.i(TAG, "qobuzLogout Success!");
                        if (data != null) {
                            Log.i(TAG, "logout state = " + data.getStatus());
                        }
                        Log.i(TAG, "Current playlist size = " + SlidingApplication.getInstance().curPlaylist.size());
                        List<SongInfo> mSongList = new ArrayList<>();
                        for (SongInfo song : SlidingApplication.getInstance().curPlaylist) {
                            if (song.path.contains("qobuz/")) {
                                mSongList.add(song);
                            }
                        }
                        Log.i(TAG, "delete playlist size = " + mSongList.size());
                        MsgProtocol.getInstance().removeFromCurrentPlaylist(mSongList, null);
                        // The sheet is dismissed first, and then the host switches to its login
                        // view. Both steps are skipped when no host activity was captured.
                        if (streamTidalActivity != null) {
                            Log.i(TAG, "return login page!");
                            dismiss();
                            streamTidalActivity.backLoginView();
                        }
                    }

                    @Override
                    public void onFailure(Call<LogoutInfo> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Log.i(TAG, "qobuz Logout failed!");
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(RELOGOUT_ACCOUNT, 200);
                        }
                    }
                });
                break;
            case "TIDAL":
                // Same flow as the Qobuz branch, with songs matched on "tidal/" and the same 200
                // ms retry on failure.
                AirableApi.getInstance().getTidalInstance().tidalLogout(new MyCallback<LogoutInfo>() {

                    @Override
                    public void onSuccess(LogoutInfo data) {
                        Log.i(TAG, "tidalLogout Success!");
                        if (data != null) {
                            Log.i(TAG, "logout state = " + data.getStatus());
                        }

                        Log.i(TAG, "Current playlist size = " + SlidingApplication.getInstance().curPlaylist.size());
                        List<SongInfo> mSongList = new ArrayList<>();
                        for (SongInfo song : SlidingApplication.getInstance().curPlaylist) {
                            if (song.path.contains("tidal/")) {
                                mSongList.add(song);
                            }
                        }
                        Log.i(TAG, "delete playlist size = " + mSongList.size());
                        MsgProtocol.getInstance().removeFromCurrentPlaylist(mSongList, null);
                        if (streamTidalActivity != null) {
                            Log.i(TAG, "return login page!");
                            dismiss();
                            streamTidalActivity.backLoginView();
                        }
                    }

                    @Override
                    public void onFailure(Call<LogoutInfo> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Log.i(TAG, "tidalLogout failed!");
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(RELOGOUT_ACCOUNT, 200);
                        }
                    }
                });
                break;
            case "HIGHRESAUDIO":
                // Same flow again, matching songs on "highresaudio/".
                AirableApi.getInstance().getHighResAudioInstance().highresaudioLogout(new MyCallback<LogoutInfo>() {
                    @Override
                    public void onSuccess(LogoutInfo data) {
                        Log.i(TAG, "highresaudioLogout Success!");
                        if (data != null) {
                            Log.i(TAG, "logout state = " + data.getStatus());
                        }
                        Log.i(TAG, "Current playlist size = " + SlidingApplication.getInstance().curPlaylist.size());
                        List<SongInfo> mSongList = new ArrayList<>();
                        for (SongInfo song : SlidingApplication.getInstance().curPlaylist) {
                            if (song.path.contains("highresaudio/")) {
                                mSongList.add(song);
                            }
                        }
                        Log.i(TAG, "delete playlist size = " + mSongList.size());
                        MsgProtocol.getInstance().removeFromCurrentPlaylist(mSongList, null);

                        if (streamTidalActivity != null) {
                            Log.i(TAG, "return login page!");
                            dismiss();
                            streamTidalActivity.backLoginView();
                        }
                    }

                    @Override
                    public void onFailure(Call<LogoutInfo> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        Log.i(TAG, "highresaudio Logout failed!");
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(RELOGOUT_ACCOUNT, 200);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
