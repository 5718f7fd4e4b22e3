/*
 * Stand-in for Realm's RealmResults (see Realm.java): the objects a query matched, in the order
 * they were stored.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
