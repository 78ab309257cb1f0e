// Stand-in for AndroidX DataStore's internal wrapper of a file producer (see app/store).
package app.mediation

class ProducerWrapper(val producer: Any, val kind: Int)
