/*
 * Callback that hands a filtered list of SongInfo to its implementer.
 */
package com.jf.sidemenu2.interfaces;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.ArrayList;

/**
 * 存放过滤后的列表的一个接口类
 */
public interface FilterListener {
    void getFilterData(ArrayList<SongInfo> list);
}
