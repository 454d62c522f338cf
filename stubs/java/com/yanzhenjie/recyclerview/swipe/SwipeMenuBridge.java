// Stand-in for the yanzhenjie SwipeRecyclerView's SwipeMenuBridge: which menu item of which row was
// tapped; closeMenu closes that row's menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView.SwipeRow row;
    private final int direction;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView.SwipeRow row, int direction, int position, int adapterPosition) {
        this.row = row;
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public void closeMenu() {
        row.closeMenu();
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return direction;
    }

    /** Index of the item in its menu. */
    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
