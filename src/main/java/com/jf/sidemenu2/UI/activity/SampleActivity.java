/*
 * Shows a screen that slides in from the right and reacts to player events that arrive as
 * MessageToAll objects. onEventMainThread turns the known message strings into handler codes, and
 * for time updates it stores the playback position before queuing the message. The handler then
 * refreshes the music bar. onDestroy clears the handler queue so that no queued refresh runs after
 * the activity is gone.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.utile.ViewUtil;
import com.sollenex.protocol.CmdParam;

public class SampleActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "SourceActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter animation slides this screen in from the right, and finish() plays the
        // matching slide-out, so the two calls have to change together.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        setContentView(R.layout.activity_input_output);
        initView();
        initData();

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    private void initData() {

    }

    private void initView() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every queued refresh message, so the handler cannot touch the music bar after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Codes that onEventMainThread sends to the handler, one for each kind of refresh.
     */
    private final static int UPDATE_CONFIG_INFO = 0;
    private final static int UPDATE_PLAYING = 1;
    private final static int UPDATE_TIME = 2;
    private final static int UPDATE_PLAY_ALL_STATE = 3;

    /**
     * The playback position and total length. The msg_update_time_position event writes them just
     * before UPDATE_TIME is queued, and the handler reads them when that message runs.
     */
    private int currPlayTime = 0;
    private int total = 0;
    /**
     * The handler is built while the activity is constructed, so it binds to that thread's looper
     * and runs its messages one at a time, in the order they were sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PLAYING:
                    Log.i(TAG, "UPDATE_PLAYING");
                    setMusicBarPlayState();
                    break;
                case UPDATE_TIME:
                    setMusicBarSeekBarProgress(total, currPlayTime);
                    break;
                case UPDATE_PLAY_ALL_STATE:
                    Log.d(TAG, "RECV UPDATE_PLAY_ALL_STATE");
                    setMusicBarViewData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }


    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String msg = event.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        CmdParam cmd = event.getCmdParam();
        // Only these strings lead to any work; any other non-empty string is ignored.
        switch (msg) {
            case "msg_update_player_status":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_PLAYER_STATUS111");
                handler.sendEmptyMessage(UPDATE_PLAYING);
                break;
            case "msg_update_app_config":
                handler.sendEmptyMessage(UPDATE_CONFIG_INFO);
                break;
            case "update_owner_languger":
                // Relabels the whole content view right away, without going through the handler.
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                break;
            case "msg_update_time_position":
                // param_int1 holds the current position and param_int2 the total. For example, 30
                // and 240 lead the handler to call setMusicBarSeekBarProgress(240, 30).
                currPlayTime = cmd.param_int1;
                total = cmd.param_int2;
                handler.sendEmptyMessage(UPDATE_TIME);
                break;
            case "msg_update_song_change":
                Log.i(TAG, "ConstantServer.MSG_UPDATE_SONG_CHANGE");
                handler.sendEmptyMessage(UPDATE_PLAY_ALL_STATE);
                break;
            default:
                break;
        }
    }
}
