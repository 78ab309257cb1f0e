// Stand-in for the wrapper that util/loader/CallbackAdapter's provider builds around a dependency.
package wrapper

import dependency.Dependency

class DependencyWrapper(@JvmField val dependency: Dependency)
