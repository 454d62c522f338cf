package com.sollenex.msgmodule.message;

//此接口用于传输指定之前的文件到U盘或本地
public class ReadFileRequest extends BaseCmdRequest {

    public String	 url;	/* read from url, file://absolute_path/filename*/
    /**
     * offset and length are long, so positions past 2147483647 bytes can be addressed.
     */
    public long offset; /*offset from the head of this file*/
    public long length; /*read bytes counter, length=0 specify read all */
    public long size;
}
