/*
 * Shared response fields; tokenId starts at 0, and msg and status start as empty strings.
 */
package com.sollenex.msgmodule.message;

public class BaseCmdResponse{
    public int tokenId=0;
    public String msg="";
    public String status="";
}
