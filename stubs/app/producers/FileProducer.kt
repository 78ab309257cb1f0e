// Stand-in for AndroidX DataStore's internal producer of the store's file (see app/store).
package app.producers

import android.content.Context

class FileProducer(val kind: Int, val context: Context, val owner: Any)
