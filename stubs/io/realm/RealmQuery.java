package io.realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Stand-in for Realm's RealmQuery: filters the stored objects of one class by field values.
public class RealmQuery<E extends RealmObject> {
    private final List<E> mCandidates;

    RealmQuery(List<E> candidates) {
        mCandidates = new ArrayList<>(candidates);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        for (Iterator<E> it = mCandidates.iterator(); it.hasNext(); ) {
            // A null value throws here; Realm's equalTo matches null fields instead.
            if (!value.equals(Realm.readField(it.next(), fieldName))) {
                it.remove();
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        results.addAll(mCandidates);
        return results;
    }
}
