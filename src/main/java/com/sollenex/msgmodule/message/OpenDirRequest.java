/*
 * Command payload naming one directory path whose contents should be listed.
 */
package com.sollenex.msgmodule.message;

//转到指定目录，进行扫描，返回这个目录下的文件和目录列表，UI可以以扫描后的目录结构形式呈现，支持快速切换
//列表被要求按名称排序
public class OpenDirRequest extends BaseCmdRequest {
    public String dirPath;
}
