// Stand-in for a marker interface under the obfuscated name that profile/ProfileInstallerHelper
// implements; it has no members.
package Q3

interface d_2
