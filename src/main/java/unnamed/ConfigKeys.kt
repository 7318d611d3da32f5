/*
 * Holds four string constants decoded once on first use; @JvmField exposes them to Java as static
 * fields.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object ConfigKeys {
    @JvmField
    val sceneKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val modeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val urlKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val tagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
