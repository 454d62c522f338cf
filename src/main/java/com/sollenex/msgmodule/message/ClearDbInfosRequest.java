/*
 * Request carrying a list of DbInfo records; the list starts null.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.DbInfo;

import java.util.List;

public class ClearDbInfosRequest extends BaseCmdRequest {
    public List<DbInfo> dbInfos;
}
