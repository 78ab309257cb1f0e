// Stand-in for Vungle's HTTP call type that app/task/TaskRunnable (kinds 9 and 10) passes on.
package app.http

class HttpCall(@JvmField val url: String)
