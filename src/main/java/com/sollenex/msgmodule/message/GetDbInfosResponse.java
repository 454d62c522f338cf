/*
 * Response carrying a list of DbInfo records, null until assigned.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.DbInfo;

import java.util.List;

public class GetDbInfosResponse extends BaseCmdResponse {
    public List<DbInfo> dbInfos;
}
