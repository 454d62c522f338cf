/*
 * Notification payload describing the input stream as sample rate, bit width and mode string.
 */
package com.sollenex.msgmodule.message;

public class NotifyInputSourceInfo extends BaseNotify {
    public int samplerate;	/* 输入采样率 */
    public int bits; /* 输入位宽 */
    public String audioMode;	/* 2.0stereo,5.1surrround */
}
