// Stand-ins for the internals of AndroidX DataStore (core and preferences) that the project's copy
// of the preferences DataStore delegate (app/datastore) builds its store from, which no served
// package exposes: the corruption handler, the file system, the file producer and its wrapper,
// the defaults, the file storage, the settings transform, the legacy migration, the store and the
// facade the delegate hands out. Each keeps what it is built with; none reads or writes a file.
package app.store

class DataStoreImpl(val storage: Any, val migrations: List<*>, val corruptionHandler: Any, val scope: Any)

class LegacyPreferencesMigration(val migrations: List<*>, val completion: Any?)
