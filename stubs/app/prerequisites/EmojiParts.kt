// Stand-ins for emoji2's internal metadata repository and its load callback (see DeferredTask
// kind 1), which no served package exposes under these names.
package app.prerequisites

import android.graphics.Typeface

class MetadataRepo(val typeface: Typeface, val metadata: Any?)

interface ResultCallback {
    fun onLoaded(repo: MetadataRepo)

    fun onFailed(throwable: Throwable?)
}

/** An edit text's processor (emoji2's helper), and a WorkManager scheduler it may carry. */
class ProcessorHolder @JvmOverloads constructor(@JvmField val view: Any? = null) {
    @JvmField
    var scheduler: Any? = null
}

/** The controller that a Crashlytics settings continuation captured. */
class TaskHolder(@JvmField val controller: Any?)
