package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

class SetUserStatusUpdate(private val userStatus: T6.f_2) :
    suspend (Preferences) -> Preferences {
    /**
     * Passes userStatus positionally, so it lands in whichever property Preferences declares
     * first.
     */
    override suspend fun invoke(p1: Preferences): Preferences {
        // replaces only the first property of the copy
        return p1.copy(userStatus)
    }
}
