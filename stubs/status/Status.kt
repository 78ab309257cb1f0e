// Stand-in for an unidentified status type of the ad provider's combined flows that
// app/ads/AdLoadFailureHandler's emitFirstNonDefault picks from: a status and its default.
package status

interface Status

object DefaultStatus : Status
