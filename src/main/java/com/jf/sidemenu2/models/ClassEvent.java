/*
 * Event object carrying one public message string; toString prints it as msg: followed by the
 * value.
 */
package com.jf.sidemenu2.models;

public class ClassEvent {

    public String msg;

    @Override
    public String toString() {
        return "msg:" + msg ;
    }



}
