/*
 * Request with a name string plus offset and number ints.
 */
package com.sollenex.msgmodule.message;

public class GetDbCategorieAlbumsRequest extends BaseCmdRequest {
    public String name;
    public int offset;
    public int number;
}
