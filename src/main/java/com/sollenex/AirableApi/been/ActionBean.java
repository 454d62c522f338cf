/*
 * Serializable holder for optional delete, remove and insert action beans, each null until set.
 */
package com.sollenex.AirableApi.been;

import java.io.Serializable;

/**
 * Serializing also writes the nested beans, so any non-null one must be Serializable or writing
 * throws NotSerializableException.
 */
public class ActionBean implements Serializable {
    private DeleteActionBean delete;
    private RemoveActionBean remove;
    private InsertActionBean insert;
    public DeleteActionBean getDelete() {
        return delete;
    }

    public void setDelete(DeleteActionBean delete) {
        this.delete = delete;
    }

    public RemoveActionBean getRemove() {
        return remove;
    }

    public void setRemove(RemoveActionBean remove) {
        this.remove = remove;
    }

    public InsertActionBean getInsert() {
        return insert;
    }

    public void setInsert(InsertActionBean insert) {
        this.insert = insert;
    }
}
