package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.ScanParam;

import java.util.List;

//按照指定目录进行扫描音乐文件，文件夹名称必须为完整的绝对路径，
//只要匹配成功，那么目录包含的文件夹都必须支持
public class ScanDiskFoldersRequest extends BaseCmdRequest {
    /**
     * Holds plain path strings and shares the ScanParam type with ScanDisksRequest.
     */
    public List<String> folderList;	/*disk folder list to be scaned, UI calculate which disk is removable */
    public ScanParam param;
}
