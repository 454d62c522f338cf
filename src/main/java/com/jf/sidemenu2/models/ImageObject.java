/*
 * Holds an image width and height as public mutable int fields.
 */
package com.jf.sidemenu2.models;

public class ImageObject {
    public int width;
    public int height;

    public ImageObject(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
