// Stand-in for the result type that app/task/TaskRunnable (kind 16) hands to a consumer.
package app.results

class ConsumerResult(@JvmField val value: Any?)
