package com.sollenex.msgmodule.message;

public class SearchSongsRequest extends BaseCmdRequest {
    public String filterStr;  /* album,artist,title,genre*/
    /**
     * The rule beside this field covers an empty path only. A null path is a separate case.
     */
    public String path; /* disk path, empty means all disks */
}
