// Stand-in for OMID's JSON rect factory under the name app/support/WrapperAdapter uses.
package geometry

import org.json.JSONObject

object RectJsonFactory {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject().put("x", x).put("y", y).put("width", width).put("height", height)
}
