// Stand-in for a loader's options that app/mediation/AdBridge hands to a session.
package options

class LoadOptions
