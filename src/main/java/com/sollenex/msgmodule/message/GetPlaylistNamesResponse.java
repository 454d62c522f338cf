/*
 * Response carrying a list of strings, null until assigned.
 */
package com.sollenex.msgmodule.message;

import java.util.List;

public class GetPlaylistNamesResponse extends BaseCmdResponse {
    public List<String> list; // List of names
}
