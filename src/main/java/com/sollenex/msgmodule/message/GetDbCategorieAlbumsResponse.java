/*
 * Response with a name, total and offset ints, and a CategoriesInfo list held in albums.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.CategoriesInfo;

import java.util.List;

public class GetDbCategorieAlbumsResponse extends BaseCmdResponse {
    public String name;
    public int total;
    public int offset;
    public List<CategoriesInfo> albums;
}
