/*
 * Font-size setting screen: a six-position slider rescales three sample text views live. Leaving
 * with a changed position asks for confirmation before saving the position and restarting the app.
 * The saved position lives under "currentIndex" in the preferences helper (default 1). initData
 * uses that index to derive base sizes from the samples, and setTextSize multiplies those bases by
 * the slider's factor. The close icon and the Back key follow the same rule: an unchanged index
 * just finishes, a changed one shows the dialog, whose OK button calls refresh.
 */
package com.jf.sidemenu2.UI.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.databinding.ActivityTextsizeSettingBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.CustomDialog;
import com.jf.sidemenu2.widget.fontsliderbar.FontSliderBar;
import com.jf.utile.DisplayUtils;
import com.jf.utile.RestartAPPTool;
import com.jf.utile.ViewUtil;

public class TextSizeSettingActivity extends BaseActivity {

    private static final String TAG = "TextSizeSettingActivity";
    private ActivityTextsizeSettingBinding binding;
    private float textsize1;
    private float textsize2;
    private float textsize3;
    private float textSizef;
    private int currentIndex;
    private CustomDialog customDialog;
    private TextView tvOk;
    private TextView tvCancel;
    private boolean isClickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(this);

        binding = ActivityTextsizeSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.inTitleLayout.tvSettingTitle.setText(R.string.settings_text_size);
        initData();
    }

    private void initData() {
        // The dialog is built once here and reused. Cancel only dismisses it, leaving the new
        // slider position unsaved.
        View dialogview = getLayoutInflater().inflate(R.layout.custom_dialog_layout, null);
        customDialog = new CustomDialog(this, dialogview);
        customDialog.setCancelable(true);
        TextView tv_content = (TextView) dialogview.findViewById(R.id.tv_content);
        tv_content.setText(R.string.text_size_setting_tip);
        tvCancel = (TextView) dialogview.findViewById(R.id.tv_cancel);
        tvOk = (TextView) dialogview.findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        currentIndex = application.getPreferencesHelper().getValueInt("currentIndex", 1);
        // Divides out the saved scale to get base pixel sizes. For example, index 1 gives a factor
        // of 1.06, so a sample currently at 21.2px gets a 20px base.
        textSizef = (currentIndex) * 0.06f + 1;
        textsize1 = binding.tvChatcontent.getTextSize() / textSizef;
        textsize2 = binding.tvChatcontent1.getTextSize() / textSizef;
        textsize3 = binding.tvChatcontent3.getTextSize() / textSizef;
        // Six ticks give the indices 0 to 5.
        binding.fontSliderBar.setTickCount(6);
        binding.fontSliderBar.setTickHeight(DisplayUtils.convertDip2Px(this, 15));
        binding.fontSliderBar.setBarColor(Color.GRAY);
        binding.fontSliderBar.setTextColor(Color.BLACK);
        binding.fontSliderBar.setTextPadding(DisplayUtils.convertDip2Px(this, 10));
        binding.fontSliderBar.setTextSize(DisplayUtils.convertDip2Px(this, 14));
        binding.fontSliderBar.setThumbRadius(DisplayUtils.convertDip2Px(this, 10));
        binding.fontSliderBar.setThumbColorNormal(Color.GRAY);
        binding.fontSliderBar.setThumbColorPressed(Color.GRAY);
        binding.fontSliderBar.setOnSliderBarChangeListener(new FontSliderBar.OnSliderBarChangeListener() {
            @Override
            public void onIndexChanged(FontSliderBar view, int index) {
                if (index > 5) {
                    return;
                }
                // The factor steps by 0.1 per tick: index 0 gives 0.9, 1 gives 1.0 and 5 gives
                // 1.4. Indices above 5 are ignored.
                float size = 1 + (index - 1) * 0.1f;
                setTextSize(size);
            }
        });
        // Places the thumb at the saved index before applay, so the slider and currentIndex start
        // out equal and leaving at once just finishes.
        binding.fontSliderBar.setThumbIndex(currentIndex);
        binding.fontSliderBar.withAnimation(false);
        binding.fontSliderBar.applay();
        binding.inTitleLayout.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.fontSliderBar.getCurrentIndex() != currentIndex) {
                    if (customDialog != null) {
                        customDialog.show();
                    }
                } else {
                    finish();
                }

            }
        });
    }

    /**
     * The bases are in pixels. Each is scaled, converted to sp and passed to TextView.setTextSize,
     * whose single-argument form takes sp.
     */
    private void setTextSize(float size) {
        binding.tvChatcontent.setTextSize(DisplayUtils.px2sp(this, textsize1 * size));
        binding.tvChatcontent1.setTextSize(DisplayUtils.px2sp(this, textsize2 * size));
        binding.tvChatcontent3.setTextSize(DisplayUtils.px2sp(this, textsize3 * size));
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "----=====onResume()=====-----");
        if (binding != null) {
            // Runs before super.onResume and is skipped while the binding is null.
            application.mToolsUtil.changeFixWindow(binding.llParent);
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. When the slider has moved, the dialog is shown instead of
        // leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentIndex != binding.fontSliderBar.getCurrentIndex()) {
                if (customDialog != null) {
                    customDialog.show();
                }
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Persists the slider's index first, then restarts the app through RestartAPPTool.
     */
    private void refresh() {
        application.getPreferencesHelper().setValue("currentIndex", binding.fontSliderBar.getCurrentIndex());
        appExit(application);
    }

    public void appExit(Context context) {
        RestartAPPTool.restartAPP(context);
    }

    @Override
    public void onEventMainThread(MessageToAll event) {
        super.onEventMainThread(event);
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) return;
        switch (message) {
            // Re-applies the language to the whole view tree, then sets the title text again.
            case "update_owner_languger":
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                binding.inTitleLayout.tvSettingTitle.setText(R.string.settings_text_size);
                break;
        }
    }

}
