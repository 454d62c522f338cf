// Stand-in for the yanzhenjie SwipeRecyclerView's SwipeMenuCreator: fills the left and right menus
// of one row.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
