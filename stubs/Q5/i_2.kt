// Stand-in for a marker interface under the obfuscated name that profile/ProfileInstallerHelper
// implements; it has no members.
package Q5

interface i_2
