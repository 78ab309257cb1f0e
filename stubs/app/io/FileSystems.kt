// Stand-in for the file system that AndroidX DataStore's internal file storage uses (see app/store).
package app.io

object FileSystems {
    @JvmField
    val SYSTEM = Any()
}
