/*
 * Notification payload carrying the device's new name as a single string.
 */
package com.sollenex.msgmodule.message;

//设备名称已经被修改。
public class NotifyDeviceNameChanged extends BaseNotify {
    public String name;
}
