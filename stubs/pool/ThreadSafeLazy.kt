// Stand-in for an unidentified holder that app/support/WrapperAdapter (mode 2) builds around a
// shared timeout: it keeps the value it is given.
package pool

class ThreadSafeLazy(@JvmField val value: Any?)
