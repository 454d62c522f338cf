/*
 * Equalizer screen with two collapsible sections, default and custom. Tapping a section's header
 * row shows or hides its list and swaps its arrow icon. The close icon finishes the screen with a
 * slide-out that mirrors the slide-in. The EventBus message "msg_update_dspsamp_value" is passed
 * to the handler as INIT_RESOURCE, and the handler is cleared when the screen is destroyed.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityEqualizerDefaultBinding;
import com.jf.sidemenu2.models.MessageToAll;

public class EqualizerDefaultActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "EqualizerDefaultActivity";
    /**
     * The message code posted by onEventMainThread and matched in the handler.
     */
    private static final int INIT_RESOURCE = 1;

    private ActivityEqualizerDefaultBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the reverse animation in finish, so the screen slides in from the right and
        // back out.
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);

        EdgeToEdge.enable(this);
        binding = ActivityEqualizerDefaultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.inTitleLayout.tvSettingTitle.setText(getString(R.string.eq_default));
        binding.inTitleLayout.ivClose.setOnClickListener(this);
        binding.rlCustom.setOnClickListener(this);
        binding.rlDefault.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes pending messages so that no handler work runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;


            case R.id.rl_default:
                // Only GONE counts as collapsed, so a list that is INVISIBLE is treated as open
                // and is hidden on tap. The arrow shows arrow_down while the list is expanded and
                // arrow_up while it is collapsed.
                if (binding.lvDefault.getVisibility() == View.GONE) {
                    binding.ivDefaultHide.setImageResource(R.mipmap.arrow_down);
                    binding.lvDefault.setVisibility(View.VISIBLE);
                } else {
                    binding.ivDefaultHide.setImageResource(R.mipmap.arrow_up);
                    binding.lvDefault.setVisibility(View.GONE);
                }
                break;

            case R.id.rl_custom:
                // Same toggle as the default section, applied to the custom list and its arrow.
                if (binding.lvCustom.getVisibility() == View.GONE) {
                    binding.ivCustomHide.setImageResource(R.mipmap.arrow_down);
                    binding.lvCustom.setVisibility(View.VISIBLE);
                } else {
                    binding.ivCustomHide.setImageResource(R.mipmap.arrow_up);
                    binding.lvCustom.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll message) {
        super.onEventMainThread(message);

        String strMsgShow = message.getMessage();
        if (TextUtils.isEmpty(strMsgShow))
            return;
        // Messages other than "msg_update_dspsamp_value" are ignored, as are empty ones.
        switch (strMsgShow) {
            case "msg_update_dspsamp_value":
                handler.sendEmptyMessage(INIT_RESOURCE);
                break;
        }
    }

    /**
     * Created on the main thread during construction, so the work posted from the event runs
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case INIT_RESOURCE:
                    break;
            }
        }
    };
}
