package app.events

/** The ad revenue and click reporter under the name the banner listener uses. */
typealias PaidEventReporter = app.revenue.PaidEventReporter
