// Stand-in for Pangle's video preload thread (app/mediation/AdBridge starts it); it has no queue
// here and ends at once.
package preloading

class PreloadThread : Thread()
