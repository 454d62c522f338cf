/*
 * Notification payload carrying one Equalizer object that holds the new values.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.Equalizer;

//当当前正在使用的均衡器数值发生变化的通知
public class NotifyEqualizerValueChanged extends BaseNotify {
    public Equalizer	value;
}
