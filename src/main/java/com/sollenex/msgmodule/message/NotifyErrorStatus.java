/*
 * Standalone payload class, declared without a base class, carrying one ErrorStatus object.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.ErrorStatus;

//通道时序异常时上报，UI应当检查
public class NotifyErrorStatus {
    public ErrorStatus	errStatus;
}
