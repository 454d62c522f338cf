/*
 * Carries a single int value that the constructor sets, stored as visible and exposed through
 * getMessage and setMessage.
 */
package com.jf.sidemenu2.models;

public class MessageEvent {
    private int visible;
    public MessageEvent(int visible) {
        this.visible = visible;
    }


    public int getMessage() {
        return visible;
    }
    public void setMessage(int visible) {
        this.visible = visible;
    }
}
