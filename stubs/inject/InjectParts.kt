// Stand-ins for a dependency-injection provider and instance holder (javax.inject Provider, dagger
// InstanceFactory) under the names util/loader/CallbackAdapter uses.
package inject

interface InstanceProvider {
    fun get(): Any?
}

class InstanceHolder(@JvmField val instance: Any?)
