/*
 * Identity mapping used as the transform when joining SKU names: each string is returned
 * unchanged.
 */
package app.billing

object SkuNameExtractor : Function1<String, String> {
    override fun invoke(p1: String): String {
        return p1
    }
}
