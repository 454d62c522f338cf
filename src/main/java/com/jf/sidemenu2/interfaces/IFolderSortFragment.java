/*
 * View callback receiving the loaded folder order as a LinkedList of FolderItem.
 */
package com.jf.sidemenu2.interfaces;

import com.jf.dream.FolderItem;

import java.util.LinkedList;

public interface  IFolderSortFragment {

    void loadFolderSort(LinkedList<FolderItem> folder_sort);
}
