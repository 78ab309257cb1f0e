// Stand-in for a loader's configuration (its model source and options) that
// app/mediation/AdBridge builds sessions from.
package loading

class LoaderConfig(@JvmField val source: Any?, @JvmField val options: Any?)
