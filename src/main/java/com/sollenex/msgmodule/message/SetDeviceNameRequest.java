/*
 * Command payload carrying the requested device name as one string.
 */
package com.sollenex.msgmodule.message;

//设置设备名称
public class SetDeviceNameRequest extends BaseCmdRequest {
    public String name;
}
