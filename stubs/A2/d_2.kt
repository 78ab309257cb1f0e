// Stand-in for datatransport's Priority under the obfuscated name that
// profile/ProfileInstallerHelper uses.
package A2

enum class d_2 { DEFAULT, VERY_LOW, HIGHEST }
