/*
 * Response wrapping a single Equalizer object in the field eq.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.Equalizer;

public class GetEqualizerResponse extends BaseCmdResponse {
    public Equalizer eq;
}
