/*
 * Request adding one int samplerate field to the base request fields.
 */
package com.sollenex.msgmodule.message;

public class ConfSetDspResamplerateRequest extends BaseCmdRequest {
    public int samplerate;
}
