package com.jf.dream;

/**
 * An entry of a folder sort list.
 */
public class FolderItem {
}
