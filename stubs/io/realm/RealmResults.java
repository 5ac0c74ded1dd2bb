package io.realm;

import java.util.ArrayList;

// Stand-in for Realm's RealmResults: the objects that a query found, in the order they were stored.
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    public E last() {
        return get(size() - 1);
    }
}
