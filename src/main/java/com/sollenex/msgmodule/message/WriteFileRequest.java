package com.sollenex.msgmodule.message;

//此接口用于传输指定之前的文件到U盘或本地，
//如果U盘的文件长度小于当前现存文件，那么会已最短的形式且预留一个1M的16进制存储在U盘中，恢复操作会在线触发，
//UI不需要进行裁剪操作，由底层来处理
public class WriteFileRequest extends BaseCmdRequest {
    public String	 url;	/* file://absolute_path */
    /**
     * offset and length are long, so a span ending past 2147483647 bytes still fits.
     */
    public long offset; /*offset from the head of this file*/
    public long length; /*seek range from the head of this file*/
    public long size; /* file total size */
}
