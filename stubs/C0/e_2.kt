// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback under the
// obfuscated name that profile/ProfileInstallerHelper implements.
package C0

import java.io.Serializable

interface e_2 {
    /** onResultReceived */
    fun b(code: Int, data: Serializable?)

    /** onDiagnosticReceived, for the compressed-profile diagnostic */
    fun e()
}
