// Stand-in for BRVAH's MultiItemEntity: an item that says which view type shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
