// Stand-in for the dependency that util/loader/CallbackAdapter's provider hands out, wrapped.
package dependency

open class Dependency
