// Stand-in for a media player's state listener as app/mediation/AdBridge implements it.
package playback

interface PlaybackListener {
    fun onStateChanged(state: Int)
}
