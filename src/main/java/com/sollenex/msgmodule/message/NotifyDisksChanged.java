/*
 * Notification payload carrying the current disk entries as a list of DiskItem objects.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.DiskItem;

import java.util.List;

// 当匹配规则的存储挂载信息发生变化的通知
public class NotifyDisksChanged extends BaseNotify {
    public List<DiskItem> list;
}
