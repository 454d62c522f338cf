/*
 * Realm model of one music database of the device, with one row per name and the count, build time
 * and online flag stored beside it.
 */
package com.sollenex.protocol;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One music database of the device (a disk), stored with Realm: its name, song count, build time
 * and whether it is online (1) or not (0).
 */
public class DbInfoParam extends RealmObject {
    /**
     * As primary key, name must be unique; storing a second entry under the same name replaces or
     * clashes with the first, depending on the Realm call used.
     */
    @PrimaryKey
    public String name;
    public int count;
    public long dbtime;
    public int online;

    /**
     * The accessors read the public fields directly.
     */
    public String realmGet$name() {
        return name;
    }

    public int realmGet$count() {
        return count;
    }

    public long realmGet$dbtime() {
        return dbtime;
    }

    public int realmGet$online() {
        return online;
    }
}
