/*
 * Subject side of the observer pair: registers Observers and broadcasts key/value updates.
 */
package com.jf.sidemenu2.interfaces;

/**
 * 被观察者
 */

public interface Observable {
    void addObserver(Observer obj);

    void removeObserver(Observer obj);

    void notifyObservers(String key, Object value);
}
