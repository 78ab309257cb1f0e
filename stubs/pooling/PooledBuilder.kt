// Stand-in for a pooled builder that app/mediation/AdBridge (kind 29) hands out and takes back.
package pooling

class PooledBuilder {
    @JvmField
    val text = StringBuilder()
}
