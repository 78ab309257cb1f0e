// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass under the name
// app/mediation/AdBridge uses: a proxy of the support-library interface over the handler.
package reflection

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object BoundaryReflection {
    @JvmStatic
    fun castToSupportClass(type: Class<*>, handler: InvocationHandler?): Any? =
        handler?.let { Proxy.newProxyInstance(type.classLoader, arrayOf(type), it) }
}
