/*
 * Request with categories and filterStr plus offset and number ints, all unset by default.
 */
package com.sollenex.msgmodule.message;

// 根据categorie查找歌曲
public class FindDbSongRequest extends BaseCmdRequest {
    public int categories;
    public String filterStr;
    public int offset;
    public int number;
}
