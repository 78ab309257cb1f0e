/*
 * Holds an installation id and its auth token as a value type, where equality and hash both depend
 * on the two fields and either field may be null.
 */
package app.task

/** Installation id together with its auth token. */
class InstallationId(
    @JvmField val fid: String?,
    @JvmField val authToken: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InstallationId) {
            return false
        }
        val x: InstallationId = other
        if (this.fid != x.fid) {
            return false
        }
        if (this.authToken != x.authToken) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a null fid with a token hash of 7 gives 0 * 31 + 7 = 7.
        var i: Int = ((this.fid?.hashCode() ?: 0) * 31)
        val i2: Int = this.authToken?.hashCode() ?: 0
        return i + i2
    }

    override fun toString(): String {
        // The text label reads FirebaseInstallationId rather than the class name.
        val sb: StringBuilder = StringBuilder("FirebaseInstallationId(fid=").append(this.fid)
        sb.append(", authToken=").append(this.authToken).append(')')
        return sb.toString()
    }
}
