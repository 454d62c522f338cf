package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.Equalizer;

import java.util.List;

public class NotifyEqualizerNamesChanged extends BaseNotify {
    /*  get: Extend channelName and halt except of bypass three fixed items  */
    public List<Equalizer> eqList;
}
