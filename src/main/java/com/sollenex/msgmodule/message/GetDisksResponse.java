/*
 * Response carrying a list of DiskItem entries, null until set.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.DiskItem;

import java.util.List;

public class GetDisksResponse extends BaseCmdResponse {
    public List<DiskItem> list;
}
