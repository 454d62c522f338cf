/*
 * Request holding offset and number ints, 0 unless assigned.
 */
package com.sollenex.msgmodule.message;

public class GetDbSongsRequest extends BaseCmdRequest {
    public int offset;
    public int number;
}
