package app.settings

import com.zendavia.jedy_core_sdk.data.models.PlanType
import com.zendavia.jedy_core_sdk.data.models.Preferences

class SetUserStatusUpdate(private val userStatus: PlanType) :
    suspend (Preferences) -> Preferences {
    override suspend fun invoke(p1: Preferences): Preferences {
        // replaces only the user status of the copy
        return p1.copy(userStatus = userStatus)
    }
}
