/*
 * Holds one decoded preference key, exposed as a static field.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object PrefsKeys {
    @JvmField
    val prefKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}
