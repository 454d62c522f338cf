/*
 * Receives a key and a value each time an Observable notifies it.
 */
package com.jf.sidemenu2.interfaces;

/**
 * 观察者
 */

public interface Observer {
    void update(String key, Object obj);
}
