// Stand-in for a loader's model source that app/mediation/AdBridge hands to a session.
package sources

class ModelSource
