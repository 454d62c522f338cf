/*
 * Shared request fields; tokenId starts at 0 and msg starts as an empty string.
 */
package com.sollenex.msgmodule.message;

public class BaseCmdRequest{
    public int tokenId=0;
    public String msg="";
}
