/*
 * Holds a name and an age, both with defaults, and `toString` joins them with decoded text pieces.
 */
package com.syvetor.answer.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class AnswerTestBean(val name: String = "", val age: Int = 0) {
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + name +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + age + ")"
    }
}
