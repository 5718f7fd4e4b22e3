/*
 * Stand-in for Realm's DynamicRealm (see Realm.java): the store a migration is handed. The
 * in-memory stores keep no schema, so there is nothing on it to change.
 */
package io.realm;

public class DynamicRealm {
}
