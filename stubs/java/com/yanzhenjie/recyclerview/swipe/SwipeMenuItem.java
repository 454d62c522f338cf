// Stand-in for the yanzhenjie SwipeRecyclerView's SwipeMenuItem: size and image of a menu button.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private Drawable image;
    private int width = -2;
    private int height = -2;

    /**
     * Context is ignored; the library's item keeps it to load resources by id.
     */
    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setImage(Drawable image) {
        this.image = image;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public Drawable getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
