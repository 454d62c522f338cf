/*
 * Loads folder order asynchronously, passing a LinkedList of FolderItem to
 * FindFolderSortResult.onSuccess; onStop is also declared.
 */
package com.jf.sidemenu2.interfaces;

import com.jf.dream.FolderItem;

import java.util.LinkedList;

public interface FolderSortDao {

    interface FindFolderSortResult {
        void onSuccess(LinkedList<FolderItem> folderSort);
    }

    void getFolderSort(FindFolderSortResult callback);

    void onStop();
}
