// Stand-in for AndroidX DataStore's internal file storage (see app/store).
package app.storage

class FileStorage(val fileSystem: Any, val defaults: Any, val producer: Any)
