/*
 * Wraps Observable so that a single call sets the changed flag and then notifies every observer,
 * with or without a data object.
 */
package com.sollenex.dlna.model;

import java.util.Observable;

/**
 * An Observable whose owner can tell its observers in one call.
 */
public class CObservable extends Observable {
    public void notifyAllObservers() {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag again afterwards.
        setChanged();
        notifyObservers();
    }

    public void notifyAllObservers(Object data) {
        setChanged();
        notifyObservers(data);
    }
}
