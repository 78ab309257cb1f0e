// Stand-ins for OMID's JSON rect factory and output-device status switch map under the names
// app/mediation/AdBridge uses.
package omid

import org.json.JSONObject

object RectJsonFactory {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject = geometry.RectJsonFactory.create(x, y, width, height)
}

object OutputDeviceSwitchMap {
    @JvmField
    val mapping = output.OutputDeviceMapping.statusOrdinals
}
