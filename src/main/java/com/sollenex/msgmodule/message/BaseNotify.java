/*
 * Notification fields tokenId and msg, left at Java defaults of 0 and null.
 */
package com.sollenex.msgmodule.message;

public class BaseNotify{
    public int tokenId;
    public String msg;
}
