/*
 * Command payload holding one integer offset for the forward media step.
 */
package com.sollenex.msgmodule.message;

public class MediaForwardRequest extends BaseCmdRequest {
    public int offset;  /*offset value,*/
}
