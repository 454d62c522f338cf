/*
 * Builds an equalizer screen of one amplitude slider and ten band sliders, each echoing its
 * position as a signed decibel label, plus one button that opens EqualizerDefaultActivity and one
 * that shows a SaveEqualizerPopupWindow. setContentView creates the binding and initView wires
 * every control through it, so initView depends on setContentView having run first. Slider moves
 * only change labels and log lines; no slider value leaves the fragment. Events reaching
 * onEventMainThread stop after the empty-message check, and onDestroyView clears the handler queue
 * and detaches the root view.
 */
package com.jf.sidemenu2.UI.fragments.inner.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jf.sidemenu2.R;
import com.jf.sidemenu2.UI.activity.EqualizerDefaultActivity;
import com.jf.sidemenu2.UI.view.SaveEqualizerPopupWindow;
import com.jf.sidemenu2.context.BaseFragment;
import com.jf.sidemenu2.databinding.TabQsEqFragmentBinding;
import com.jf.sidemenu2.models.MessageToAll;
import com.jf.sidemenu2.widget.CenterSeekBar;

/**
 * Acts as the click listener for btnCustom and btnSave. Apart from setContentView, initView,
 * onClick, onDestroyView and onEventMainThread, the overrides do nothing beyond logging or calling
 * super.
 */
public class TabQSEQFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TabQSEQFragment";

    /**
     * Holds the layout inflated in setContentView. Every listener and label update goes through
     * it, so it must be set before initView runs, and it is read again each time a slider listener
     * fires.
     */
    private TabQsEqFragmentBinding binding;

    private static final int UPDATE_SONG_LIST = 1;
    private static final int FRESH_DATA_LIST = 2;

    boolean mIsScroll = false;
    /**
     * Replaced by a new popup on every Save click, so only the most recent one stays referenced.
     */
    private SaveEqualizerPopupWindow saveEqualizerPopupWindow;

    /**
     * All pending messages and callbacks on this handler are discarded in onDestroyView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
        }
    };

    @Override
    protected Object setContentView() {
        Log.i(TAG, "setContentView()");

        // Inflates with the fragment's own inflater and no parent, so no container supplies layout
        // params here; the root is returned as the content view.
        binding = TabQsEqFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View v) {
        Log.i(TAG, "onBindView");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {

        Log.i(TAG, "initView()");

        // Both buttons share this fragment as their listener; onClick tells them apart by view id.
        binding.btnCustom.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);

        // Centre mode is switched on before the listener is attached, the same order used for all
        // ten band sliders below.
        binding.sbAmp.setCenterModeEnable(true);
        binding.sbAmp.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                // Only logs the final position; the label is kept current by onProgress.
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                // The cast applies before the division, so this is float division: progress 5
                // gives 2.5, where integer division would give 2. Each progress step is half a
                // decibel on the label.
                float dbValue = (float)progress/2;
                // Only values strictly above zero get an explicit plus sign: 5 shows "+2.5", while
                // 0 takes the else branch and shows "0.0".
                if (dbValue > 0) {
                    binding.tvEndAmp.setText("+" + Float.toString(dbValue));
                }
                else {
                    // Zero and negative values print exactly as Float.toString gives them;
                    // progress -3 shows "-1.5", with the minus sign supplied by the conversion.
                    binding.tvEndAmp.setText(Float.toString(dbValue));
                }
            }
        });

        // Each band slider repeats the amplitude slider's pattern with its own label: sb1hz writes
        // to tvEnd1, sb2hz to tvEnd2, and so on up to sb10hz and tvEnd10.
        binding.sb1hz.setCenterModeEnable(true);
        binding.sb1hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                // Same half-step scale as the amplitude slider: progress 1 shows "+0.5" in tvEnd1.
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd1.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd1.setText(Float.toString(dbValue));
                }
            }
        });

        binding.sb2hz.setCenterModeEnable(true);
        binding.sb2hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                // Progress 12 becomes 6.0 and shows "+6.0" in tvEnd2.
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd2.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd2.setText(Float.toString(dbValue));
                }
            }
        });

        binding.sb3hz.setCenterModeEnable(true);
        binding.sb3hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                // Progress -7 gives -3.5, and the else branch shows "-3.5" in tvEnd3.
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd3.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd3.setText(Float.toString(dbValue));
                }
            }
        });

        binding.sb4hz.setCenterModeEnable(true);
        binding.sb4hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                // Progress 0 gives 0.0, which fails the strict check and shows "0.0" with no sign.
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd4.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd4.setText(Float.toString(dbValue));
                }
            }
        });

        binding.sb5hz.setCenterModeEnable(true);
        binding.sb5hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd5.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd5.setText(Float.toString(dbValue));
                }
            }
        });

        binding.sb6hz.setCenterModeEnable(true);
        binding.sb6hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd6.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd6.setText(Float.toString(dbValue));
                }
            }
        });

        binding.sb7hz.setCenterModeEnable(true);
        binding.sb7hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd7.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd7.setText(Float.toString(dbValue));
                }
            }
        });

        binding.sb8hz.setCenterModeEnable(true);
        binding.sb8hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd8.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd8.setText(Float.toString(dbValue));
                }
            }
        });

        binding.sb9hz.setCenterModeEnable(true);
        binding.sb9hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd9.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd9.setText(Float.toString(dbValue));
                }
            }
        });

        // This is the last band. The eleven listeners share no code, so any change to the
        // half-step scale or the sign rule has to be made in each one.
        binding.sb10hz.setCenterModeEnable(true);
        binding.sb10hz.setOnSeekBarChangeListener(new CenterSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onFinished(int progress) {
                Log.i(TAG,"onFinished SeekBarChange progress = " + progress);
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG," SeekBarChange progress = " + progress);
                float dbValue = (float)progress/2;
                if (dbValue > 0) {
                    binding.tvEnd10.setText("+" + Float.toString(dbValue));
                }
                else {
                    binding.tvEnd10.setText(Float.toString(dbValue));
                }
            }
        });
    }

    @Override
    protected void initListener() {

        Log.i(TAG, "initListener()");

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than the two buttons falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.btn_custom:
                Log.i(TAG, "Click custom");

                // The intent carries no extras, so slider positions are not passed along.
                Intent intent = new Intent(getContext(), EqualizerDefaultActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_save:
                Log.i(TAG, "Click save");

                // A fresh popup is built from the current context on each click and stored in
                // saveEqualizerPopupWindow.
                saveEqualizerPopupWindow = new SaveEqualizerPopupWindow(getContext());
                // Anchored to the activity's decor view at the bottom with zero offsets.
                // getActivity() must return non-null here, so this relies on the fragment being
                // attached when the button is clicked.
                saveEqualizerPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0,0);

                break;
            default:
                break;
        }
    }

    public void onViewClicked() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView() ");

        // Passing null removes every pending message and callback regardless of token, so nothing
        // queued runs after the view is gone.
        handler.removeCallbacksAndMessages(null);

        // Detaches the cached root from its parent, cast on the assumption that the parent is a
        // ViewGroup, then clears the reference. A View can have only one parent, so a root left
        // attached could not be added to another container.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }



    /**
     * get event from other module ,update view is neccesary
     */
    @Override
    public void onEventMainThread(MessageToAll messageToAll) {
        super.onEventMainThread(messageToAll);
        String message = messageToAll.getMessage();
        // Null or empty messages end here; a non-empty one also gets no further handling in this
        // fragment.
        if (TextUtils.isEmpty(message)) return;
    }

}
