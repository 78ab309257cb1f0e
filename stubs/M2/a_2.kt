// Stand-in for Crashlytics' FileLogStore under the obfuscated name that
// profile/ProfileInstallerHelper implements (its no-op log store part).
package M2

interface a_2 {
    /** closeLogFile */
    fun a()

    /** getLogAsString */
    fun d(): String?

    /** writeToLog */
    fun f(value: Long, text: String)
}
