// Stand-ins for OMID's JSON rect factory and output-device status switch map under the names
// app/support/WrapperAdapter uses.
package output

import org.json.JSONObject

object EmptyJsonFactory {
    /** A JSON rect: x, y, width and height. */
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject = geometry.RectJsonFactory.create(x, y, width, height)
}

object OutputDeviceMapping {
    /** Status by device category ordinal: a connected television (ordinal 0) has its output. */
    @JvmField
    val statusOrdinals = intArrayOf(2, 1)
}
