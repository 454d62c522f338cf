/*
 * Request holding only offset and number ints beyond the base fields.
 */
package com.sollenex.msgmodule.message;

public class GetDbCategoriesListRequest extends BaseCmdRequest {
    public int offset;
    public int number;
}
