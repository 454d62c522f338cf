/*
 * Notification payload carrying one SysConfig object with the changed system settings.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SysConfig;

//当系统配置发生变化之后产生此通知。
//1.系统背光
public class NotifySystemChanged extends BaseNotify {
    public SysConfig	config;
}
