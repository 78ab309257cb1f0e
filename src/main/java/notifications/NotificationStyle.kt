package notifications

/** The small icon and the accent colour of a notification. */
data class NotificationStyle(val icon: Int, val color: Int)
