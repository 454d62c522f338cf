/*
 * A modal loading dialog that spins an image and counts elapsed time in one-second ticks while it
 * is shown. show() starts the animation, posts the tick runnable on the image view and sends a
 * "removecallback" broadcast. dismiss() stops the ticks and resets the counter. When the count
 * reaches timeOut and the dialog is still showing, it closes itself. If isSendExit is set, it also
 * opens the home screen and ends the process. Back presses and touches are consumed, so the user
 * cannot close it.
 */
package com.jf.sidemenu2.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jf.sidemenu2.R;

/**
 * 等待dialog
 **/
public class MyDialogLoading extends Dialog {
    Context context;
    Handler libHandle = null;
    ImageView vLoading;
    Animation anim;
    /**
     * Receives the timeout result from mrun. A what of 1 starts the home screen as a new task and
     * then ends the whole process with System.exit. A what of 0 matches no branch, so the dialog
     * only closes.
     */
    Handler mhandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // 如果超时
            if (msg.what==1){
                //回到桌面
                Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mHomeIntent);
                // 然后从内存中彻底退出程序
                System.exit(0);
            }
        };
    };
    /**
     * In milliseconds; the default 300*1000 is 300000, which the 1000 ms ticks reach on the 300th
     * run.
     */
    int timeOut = 300*1000;  //超时时长
    boolean isSendExit = false;  //超时后是否退出程序
    /**
     * Runs on the UI thread through the image view. The first run comes from post in show(), and
     * later runs come from postDelayed every 1000 ms. With the default timeout, time goes 1000,
     * 2000 and so on until it reaches 300000, and only then does the chain stop reposting itself.
     */
    Runnable mrun = new Runnable() {
        @Override
        public void run() {
            time =time+1000;
            // 如果超时
            if(time>=timeOut){
                //如果还在显示中，说明超时
                if (isShowing()){
                    dismiss();
                    // 是否退出程序
                    if(isSendExit){
                        mhandler.sendEmptyMessage(1);
                    }else{
                        mhandler.sendEmptyMessage(0);
                    }
                }else{
                    // The dialog was already hidden, so only the counter is reset and no message
                    // is sent.
                    time = 0;
                }
            }else{
                vLoading.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Elapsed milliseconds. It is reset to 0 by dismiss() and when a timeout finds the dialog
     * hidden.
     */
    long time = 0;

    public MyDialogLoading(Context context) {
        super(context, R.style.MyDialogLoading);
        this.context = context;
    }

    public MyDialogLoading(Context context, Handler handler) {
        super(context, R.style.MyDialogLoading);
        this.context = context;
        libHandle = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //去标题，设置背景透明
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.PROGRESS_VISIBILITY_ON);
        // Window features must be requested before the content view is set, so these calls come
        // first.
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        //初始化动画、设置动画效果
        anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_repeat);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        //构造布局dialog
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        // vLoading is assigned only here. Dialog runs onCreate on the first show, so show() can
        // use it after super.show().
        vLoading = (ImageView) view.findViewById(R.id.iv_loading);
        vLoading.setImageResource(R.mipmap.running);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch returns true and is swallowed; together with
        // setCanceledOnTouchOutside(false), an outside tap does not close the dialog.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            System.out.println("MotionEvent.ACTION_DOWN:");

        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, and every other key returns false without reaching the default Dialog
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * 超时时长，单位是毫秒
     * @param timeOutTime
     */
    public void setTimeOut(int timeOutTime){
        // There is no range check; zero or a negative value makes the very first tick hit the
        // timeout.
        timeOut = timeOutTime;
    }

    /**
     * 如果超时，是直接关闭等待页面（false），还是关闭等待页面并退出程序（true）
     * @param isSend
     */
    public void setIsSendExit(boolean isSend){
        isSendExit = isSend;
    }

    public void show() {
        // This must run before vLoading is used, since the first call creates the view.
        super.show();
        vLoading.startAnimation(anim);
        vLoading.post(mrun);
        Intent removeintent = new Intent("removecallback");
        context.sendBroadcast(removeintent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (vLoading != null) {
            // The null check covers a dismiss before the first show, when onCreate has not run
            // yet. Removing mrun ends the tick chain, and resetting time makes the next show count
            // from zero.
            vLoading.removeCallbacks(mrun);
        }
        time = 0;
    }
}
