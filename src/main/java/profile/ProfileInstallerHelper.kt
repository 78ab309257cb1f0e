/*
 * Groups unrelated helpers behind one class that implements many interfaces. The companion holds
 * stateless functions: protocol-list filtering and length-prefixed encoding, Base64, hex and UTF-8
 * conversion into Q6.j_2, an HTTP end-to-end header test, a two-point Path builder and a VM name
 * check. The instance overrides log profile-install result codes, build a priority-to-settings
 * map, and complete a Task with true. They also write a GIF drawable's buffer to a file. Apart
 * from kind, instances hold no state, and get() creates a fresh instance with kind 19.
 */
package profile

import android.graphics.Path
import android.util.Log
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.EOFException
import java.io.File
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import C6.E_2
import C6.M_2
import L6.l
import Q5.i_2
import n1.k_2
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.util.ByteBufferUtil
import javax.inject.Provider

public class ProfileInstallerHelper(val kind: Int) : k_2, C0.e_2,
    Provider<Any>,
    i_2,
    F2.b_2,
    M2.a_2, SuccessContinuation<Void, Boolean>, Q3.d_2 {

    companion object {
        @JvmStatic
        fun stripBody(m: M_2?): M_2? {
            // A null input, or one whose i is null, comes back unchanged; otherwise the value is
            // rebuilt through h() and a() with g set to null.
            if (m == null || m.i == null) return m
            return m.h().apply { g = null }.a()
        }

        @JvmStatic
        fun toProtocolNames(protocols: List<E_2>): ArrayList<String> {
            val httpProtocols: ArrayList<E_2> = ArrayList()
            for (p: E_2 in protocols) {
                // Entries equal to HTTP_1_0 are dropped and the rest keep their order; each
                // survivor is then mapped to its b field.
                if (p != E_2.HTTP_1_0) {
                    httpProtocols.add(p)
                }
            }

            val names = ArrayList<String>(httpProtocols.size)
            for (p in httpProtocols) {
                names.add(p.b)
            }
            return names
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<E_2>): ByteArray {
            val result = Q6.g_2()
            for (protocolName: String in toProtocolNames(protocols)) {
                // Each name is written as its char count followed by the name, so the prefix
                // counts UTF-16 chars, not encoded bytes.
                result.w(protocolName.length)
                result.C(protocolName)
            }
            return result.readByteArray(result.c)
        }

        @JvmStatic
        fun decodeBase64(str: String): Q6.j_2? {
            val map = Q6.a_2.a

            // Trailing '=', CR, LF, space and tab are trimmed so padding never reaches the loop;
            // an all-padding string gives limit 0 and an empty result.
            var limit = str.length
            while (limit > 0) {
                val c = str[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // Six bits per kept char gives the upper bound on output size; whitespace inside the
            // text makes it too large, and the trim at the end handles that.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var j = 0
            var byteCount = 0
            var bitString = 0

            for (i in 0..<limit) {
                val c2 = str[i]
                // A-Z map to 0-25, a-z to 26-51 and digits to 52-61, and both the standard and
                // URL-safe symbols are accepted for 62 and 63.
                val bits = if (c2 in 'A'..'Z') {
                    c2.code - 65
                } else if (c2 in 'a'..'z') {
                    c2.code - 71
                } else if (c2 in '0'..'9') {
                    c2.code + 4
                } else if (c2 == '+' || c2 == '-') {
                    62
                } else if (c2 == '/' || c2 == '_') {
                    63
                } else if (c2 == '\n' || c2 == '\r' || c2 == ' ' || c2 == '\t') {
                    // Whitespace inside the text is skipped without counting toward byteCount; any
                    // other char fails the whole decode with null.
                    continue
                } else {
                    return null
                }

                bitString = (bitString shl 6) or bits
                byteCount++
                if (byteCount % 4 == 0) {
                    out[j++] = (bitString shr 16).toByte()
                    out[j++] = (bitString shr 8).toByte()
                    out[j++] = bitString.toByte()
                }
            }

            val remainder = byteCount % 4
            // A single leftover symbol carries only six bits, too few for a byte, so the input is
            // rejected.
            if (remainder == 1) {
                return null
            }

            when (remainder) {
                2 -> {
                    // Two leftover symbols hold 12 bits, giving one byte; for "QQ", bitString is
                    // 16 shl 6 or 16 = 1040, and (1040 shl 12) shr 16 = 65.
                    out[j++] = ((bitString shl 12) shr 16).toByte()
                }

                3 -> {
                    // Three leftover symbols hold 18 bits; six more shifts align them to 24 bits
                    // so the top two bytes are taken as for a full group.
                    bitString = bitString shl 6
                    out[j++] = (bitString shr 16).toByte()
                    out[j++] = (bitString shr 8).toByte()
                }
            }

            // When whitespace was skipped, fewer bytes were written than allocated, so the array
            // is cut down to j.
            if (j != out.size) {
                val trimmed = Arrays.copyOf(out, j)
                return Q6.j_2(trimmed)
            }
            return Q6.j_2(out)
        }

        @JvmStatic
        fun decodeHex(str: String): Q6.j_2 {
            // Odd lengths throw; each pair of chars becomes one byte, with the first char's
            // R6.b_2.a value shifted left four and ORed with the second's.
            if (str.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: ".plus(str))
            } else {
                val result = ByteArray(str.length / 2)
                val length: Int = result.size

                for (i in 0 until length) {
                    val index = i * 2
                    result[i] = (R6.b_2.a(str[index]) shl 4 or R6.b_2.a(str[index + 1])).toByte()
                }

                return Q6.j_2(result)
            }
        }


        @JvmStatic
        fun encodeUtf8(str: String): Q6.j_2 {
            val byteArray: ByteArray = str.toByteArray(Charsets.UTF_8)
            val result: Q6.j_2 = Q6.j_2(byteArray)
            // The source string is kept in d next to its UTF-8 bytes.
            result.d = str
            return result
        }

        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            // Builds a path holding a single segment from (x1, y1) to (x2, y2).
            val str = Path()
            str.moveTo(x1, y1)
            str.lineTo(x2, y2)
            return str
        }

        @JvmStatic
        fun isDalvikVm(): Boolean {
            // If the property is unset, null compares unequal, so the method returns false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun isEndToEndHeader(name: String): Boolean {
            // Returns false for the eight hop-by-hop header names, compared case-insensitively,
            // and true for any other name, the empty one included.
            return !name.equals("Connection", ignoreCase = true) && !name.equals(
                "Keep-Alive", ignoreCase = true
            ) && !name.equals(
                "Proxy-Authenticate", ignoreCase = true
            ) && !name.equals(
                "Proxy-Authorization", ignoreCase = true
            ) && !name.equals(
                "TE", ignoreCase = true
            ) && !name.equals(
                "Trailers", ignoreCase = true
            ) && !name.equals(
                "Transfer-Encoding", ignoreCase = true
            ) && !name.equals(
                "Upgrade", ignoreCase = true
            )
        }

        @JvmStatic
        fun toByteString(bytes: ByteArray): Q6.j_2 {
            l.h(bytes.size, 0, bytes.size)
            // copyOfRange gives the result its own array, so later writes to bytes do not reach
            // it.
            return Q6.j_2(bytes.copyOfRange(0, bytes.size))
        }
    }

    private fun consume(o: Any) {
    }

    override fun a() {}

    override fun b(code: Int, data: Serializable?) {

        // Maps install result codes to their names; any code not listed here yields an empty
        // message.
        val resultMessage = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 go to the error log with data passed as the Throwable; every other code
        // is a debug log.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", resultMessage, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultMessage)
        }
    }

    override fun d(): String? {
        return null
    }

    override fun c(): Long {
        // Reports wall-clock time in milliseconds, not a monotonic clock.
        return System.currentTimeMillis()
    }

    override fun f(value: Long, text: String) {
    }

    override fun e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun get(): Any {
        val tmpMap = HashMap<A2.d_2, J2.c_2>()
        // DEFAULT and HIGHEST get the empty constraint set and differ only in their first value,
        // 30000 against 1000.
        tmpMap.put(A2.d_2.DEFAULT, J2.c_2(30000L, 86400000L, Collections.EMPTY_SET))
        tmpMap.put(A2.d_2.HIGHEST, J2.c_2(1000L, 86400000L, Collections.EMPTY_SET))

        val onlyIdleConstraints: Set<J2.e_2> = Collections.unmodifiableSet(
            HashSet(
                Arrays.asList(
                    J2.e_2.DEVICE_IDLE
                )
            )
        )
        // VERY_LOW alone is limited to the DEVICE_IDLE constraint.
        tmpMap.put(A2.d_2.VERY_LOW, J2.c_2(86400000L, 86400000L, onlyIdleConstraints))

        // If A2.d_2 has values beyond the three configured keys, get() throws instead of returning
        // an incomplete map.
        if (tmpMap.keys.size < A2.d_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        } else {
            val newMap = HashMap<Any, Any>()
            // The result pairs a new instance with kind 19 with the map.
            return J2.b_2(ProfileInstallerHelper(19), tmpMap)
        }
    }

    override fun h(options: n1.h_2): Int {
        // Returns 1 for every options value.
        return 1
    }

    override fun then(result: Void?): Task<Boolean> {
        // Ignores the Void result and completes immediately with true.
        return Tasks.forResult(true)
    }


    override fun j(
        data: Any?,
        file: File?,
        options: n1.h_2?
    ): Boolean {
        // data must be a Resource whose get() returns an A1.c_2, or the casts throw.
        val drawable: A1.c_2 = (data as Resource<*>).get() as A1.c_2 // get GifDrawable

        // Get the gif byte buffer and save it.
        return try {
            // asReadOnlyBuffer gives an independent position and limit, so writing the file leaves
            // the source buffer's position where it was.
            val inBuffer = (drawable.b.b as A1.i_2).a.d.asReadOnlyBuffer()
            ByteBufferUtil.toFile(inBuffer, file!!)
            true
        } catch (e: java.io.IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

}
