/*
 * Response with a path string, total and offset ints, and a list of strings.
 */
package com.sollenex.msgmodule.message;

import java.util.List;

public class GetSubDirResponse extends BaseCmdResponse {
    public String path;
    public int total;
    public int offset;
    public List<String> list;
}
