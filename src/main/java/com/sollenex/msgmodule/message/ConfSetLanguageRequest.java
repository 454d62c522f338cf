package com.sollenex.msgmodule.message;

/**
 * Request adding one int language field to the base request.
 */
public class ConfSetLanguageRequest extends BaseCmdRequest {
    public int language;
}
