// Stand-in for a loader's session factory as app/mediation/AdBridge implements it.
package factories

interface SessionHandleFactory {
    fun newSessionHandle(): Any
}
