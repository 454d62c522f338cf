package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.ScanParam;

import java.util.List;

public class ScanDisksRequest extends BaseCmdRequest {
    /**
     * The rule beside this field covers an empty list only. A null uuidList is a separate case.
     */
    public List<String> uuidList;  /* scan diskitem match uuidList, scan all if is empty */
    public ScanParam param;
}
