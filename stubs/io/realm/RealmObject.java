package io.realm;

// Stand-in for Realm's RealmObject (Realm's native core can't load on the JVM): the base of the
// classes that the Realm stand-in stores.
public abstract class RealmObject {
}
