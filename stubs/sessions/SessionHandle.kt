// Stand-in for a loader session over a model source and options (app/mediation/AdBridge).
package sessions

import options.LoadOptions
import sources.ModelSource

class SessionHandle(@JvmField val source: ModelSource, @JvmField val options: LoadOptions)
