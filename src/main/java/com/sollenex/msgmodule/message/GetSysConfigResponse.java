/*
 * Response wrapping a single SysConfig object in the field config.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.SysConfig;

public class GetSysConfigResponse extends BaseCmdResponse {
    public SysConfig config;
}
