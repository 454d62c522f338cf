/*
 * Request with a dirPath string plus offset and number ints.
 */
package com.sollenex.msgmodule.message;

public class GetSubDirRequest extends BaseCmdRequest {
    public String dirPath;
    public int offset;
    public int number;
}
