// Stand-in for javax.inject's Provider (a dagger factory) under the obfuscated name that
// profile/ProfileInstallerHelper implements.
package C1

interface m_2 {
    fun get(): Any
}
