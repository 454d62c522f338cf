/*
 * Debug command payload carrying the single url of the file to probe.
 */
package com.sollenex.msgmodule.message;

//调试时使用的方法，用来确定文件是否能正常播放，错误原因
public class ProbeParseFileRequest extends BaseCmdRequest {
    public String url;
}
