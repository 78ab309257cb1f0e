// Stand-in for okhttp's Route as app/mediation/AdBridge's failed-route set holds it.
package routing

data class ConnectionRoute(@JvmField val host: String, @JvmField val port: Int)
