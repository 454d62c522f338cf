package com.sollenex.msgmodule.message;

/**
 * Request pairing a boolean enable flag with an int samplerate.
 */
public class ConfSetFixSamplerateRequest extends BaseCmdRequest {
    public boolean enable;
    public int samplerate;
}
