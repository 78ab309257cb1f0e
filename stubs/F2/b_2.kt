// Stand-in for datatransport's Clock under the obfuscated name that
// profile/ProfileInstallerHelper implements.
package F2

interface b_2 {
    /** getTime */
    fun c(): Long
}
