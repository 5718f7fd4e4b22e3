/*
 * Stand-in for Realm's RealmObject (see Realm.java): the base class of stored model classes,
 * which need a no-argument constructor.
 */
package io.realm;

public abstract class RealmObject {
}
