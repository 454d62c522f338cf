/*
 * Request holding a name string with offset and number ints.
 */
package com.sollenex.msgmodule.message;

public class GetDbCategorieSongsRequest extends BaseCmdRequest {
    public String name;
    public int offset;
    public int number;
}
