/*
 * Command payload wrapping one Equalizer object whose settings are to be applied.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.Equalizer;

public class SetEqualizerRequest extends BaseCmdRequest {
    public Equalizer eq;
}
