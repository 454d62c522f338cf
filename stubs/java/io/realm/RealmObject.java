// Stand-in for Realm's RealmObject: the base of stored classes. A stored (managed) object knows its
// store, so it can delete itself.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore realm$store;

    public final void deleteFromRealm() {
        if (realm$store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm$store.deleteObject(this);
    }
}
