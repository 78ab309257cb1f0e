// Stand-in for a media player's progress callback as app/mediation/AdBridge implements it.
package callbacks

interface MediaCallback {
    fun onProgress(progress: Int, duration: Float)

    fun onIndexChanged(index: Int)
}
