// Stand-in for Glide's engine Resource under the obfuscated name that
// profile/ProfileInstallerHelper uses: the resource's value.
package p1

interface w_2 {
    fun get(): Any
}
