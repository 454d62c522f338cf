/*
 * Command response carrying the equalizer list as a List of Equalizer objects.
 */
package com.sollenex.msgmodule.message;

import com.sollenex.msgmodule.data.Equalizer;

import java.util.List;

public class ListEqualizersResponse extends BaseCmdResponse {
    public List<Equalizer> list;
}
