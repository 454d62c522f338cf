/*
 * Shows quick settings as a tab bar (tl2) over a ViewPager, with pages chosen by
 * SlidingApplication.devModel. Model 3 gets ASRC, filter and gain pages, model 1 gets ASRC and
 * filter, and any other value gets ASRC only. Two listeners keep the tab bar and the pager
 * pointing at the same position. An msg_update_dspsamp_value event is forwarded to a Handler whose
 * INIT_RESOURCE case takes no action.
 */
package com.jf.sidemenu2.UI.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabQSASRCFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabQSEQFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabQSFilterFragment;
import com.jf.sidemenu2.UI.fragments.inner.fragments.TabQSGainFragment;
import com.jf.sidemenu2.adapters.MainPagerAdapter;
import com.jf.sidemenu2.context.BaseActivity;
import com.jf.sidemenu2.context.SlidingApplication;
import com.jf.sidemenu2.databinding.ActivityQuickSettingBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.models.TabEntity;
import com.sollenex.protocol.MsgProtocol;

import java.util.ArrayList;

public class QuickSettingActivity extends BaseActivity implements View.OnClickListener{
    private ActivityQuickSettingBinding binding;

    /**
     * These literals are overwritten with string resources in initView before any tab uses them.
     */
    private String[] mTitles = { "升频","滤波器", "增益"};
    private static String TAG = "QuickSettingActivity";

    private MainPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    private TabQSASRCFragment tabQSASRCFragment;
    private TabQSEQFragment tabQSEQFragment;
    private TabQSFilterFragment tabQSFilterFragment;
    private TabQSGainFragment tabQSGainFragment;

    /**
     * Indexed in parallel with mTitles: entry i supplies the unselected and selected icons for tab
     * i.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.quick_setting_asrc,
            R.mipmap.quick_setting_eq,
            R.mipmap.quick_setting_filter,
            R.mipmap.quick_setting_gain};
    private int[] mIconSelectIds = {
            R.mipmap.quick_setting_asrc_dn,
            R.mipmap.quick_setting_eq_dn,
            R.mipmap.quick_setting_filter_dn,
            R.mipmap.quick_setting_gain_dn};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.right_in, R.anim.right_silent);
        EdgeToEdge.enable(QuickSettingActivity.this);
        binding = ActivityQuickSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView(){
        // Localized titles replace the defaults first, since the tab entities built below copy
        // these values.
        mTitles[0] = getString(R.string.asrc);
        mTitles[1] = getString(R.string.filter);
        mTitles[2] = getString(R.string.gain);

        binding.inTitleLayout.ivClose.setOnClickListener(this);

        fragments = new ArrayList<>();
        tabQSASRCFragment = new TabQSASRCFragment();
        tabQSEQFragment = new TabQSEQFragment();
        tabQSFilterFragment = new TabQSFilterFragment();
        tabQSGainFragment = new TabQSGainFragment();
        // The ASRC page is always page 0; the later pages depend on the device model.
        fragments.add(tabQSASRCFragment);
        // Pages depend on the connected device model
        if (SlidingApplication.getInstance().devModel == 3){
            fragments.add(tabQSFilterFragment);
            fragments.add(tabQSGainFragment);
        }else if (SlidingApplication.getInstance().devModel == 1){
            fragments.add(tabQSFilterFragment);
        }

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Each branch adds as many tab entities as pages were added above (3, 2 or 1), so tab and
        // page positions line up.
        if (SlidingApplication.getInstance().devModel == 3){
            for (int i = 0; i < 3; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }
        }else if (SlidingApplication.getInstance().devModel == 1){
            for (int i = 0; i < 2; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }
        }else{
            mTabEntities.add(new TabEntity(mTitles[0], mIconSelectIds[0], mIconUnselectIds[0]));
        }

        binding.tl2.setTabData(mTabEntities);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "ViewPage position = " + position);
                // For model 3 every page position is mirrored to the tab bar; for other models
                // positions 2 and up are not passed to it.
                if (SlidingApplication.getInstance().devModel == 3){
                    binding.tl2.setCurrentTab(position);
                }else {
                    if (position >= 2){
                        Log.i(TAG, "ViewPage no pager!");
                        return;
                    }else {
                        binding.tl2.setCurrentTab(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.tl2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab click moves the pager, whose onPageSelected then sets the same tab again.
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.right_silent, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued INIT_RESOURCE messages once the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private static final int INIT_RESOURCE = 0X01;
    /**
     * Built on the main thread during construction, so it runs on the main looper.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_dsd512:
                // Sends a fixed resample rate of 22579200 with a null second argument.
                MsgProtocol.getInstance().configSetDspResamplerate(22579200,null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageToAll msg) {
        super.onEventMainThread(msg);
        String err_action = msg.getMessage();
        if (TextUtils.isEmpty(err_action))
        {
            return;
        }
        switch (err_action){
            case "msg_update_dspsamp_value":
                handler.sendEmptyMessage(INIT_RESOURCE);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "----onResume-------");
        // Re-applies the window fit to rlParent on each resume; the check guards against a missing
        // binding.
        if (binding != null) {
            application.mToolsUtil.changeFixWindow(binding.rlParent);
        }
    }

}
