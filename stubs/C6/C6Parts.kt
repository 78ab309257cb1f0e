// Stand-ins for okhttp3's Response (with its builder) and Protocol under the obfuscated names
// that profile/ProfileInstallerHelper uses.
package C6

/** Response: its body (i) and a builder copying it (h()). */
class M_2(@JvmField val i: Any?) {
    /**
     * Copies only the body; okhttp's newBuilder copies every field.
     */
    fun h(): Builder = Builder(i)

    /** Response.Builder: the body (g) and build() (a()). */
    class Builder(@JvmField var g: Any?) {
        fun a(): M_2 = M_2(g)
    }
}

/** Protocol and its name (b). */
enum class E_2(@JvmField val b: String) {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2"),
}
