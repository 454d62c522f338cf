/*
 * Response with total and offset ints and a CategoriesInfo list, null until set.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.CategoriesInfo;

import java.util.List;

public class GetDbCategoriesListResponse extends BaseCmdResponse {
    public int total;
    public int offset;
    public List<CategoriesInfo> list;
}
