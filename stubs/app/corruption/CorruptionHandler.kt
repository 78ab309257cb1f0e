// Stand-in for AndroidX DataStore's internal corruption handler type (see app/store).
package app.corruption

open class CorruptionHandler
