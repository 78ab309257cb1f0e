// Stand-ins for androidx.core's AccessibilityNodeProviderCompat implementations (API 26 and
// older) and node info, as app/mediation/AdBridge (kind 10) builds them around itself.
package accessibility

class NodeInfo

open class NodeProviderLegacy(@JvmField val compat: Any)

class NodeProviderApi26(compat: Any) : NodeProviderLegacy(compat)
