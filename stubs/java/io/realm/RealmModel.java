// Stand-in for Realm's RealmModel: marks a class whose objects a Realm stores.
package io.realm;

public interface RealmModel {
}
