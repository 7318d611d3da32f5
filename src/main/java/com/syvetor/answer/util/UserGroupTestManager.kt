/*
 * Lazily created singleton that holds three optional group strings and reports whether the running
 * app's version code appears in each. Every isIn… query goes through the String? extension, which
 * turns the current version code into a string, splits the group string on a decoded pattern and
 * looks for an exact match. The group fields are plain mutable vars, so they must be set before a
 * query can return true.
 */
package com.syvetor.answer.util

import com.syvetor.basis.utils.AppContext
import unnamed.DeviceUtils
import unnamed.StringDecoder

class UserGroupTestManager private constructor(){

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first accesses to instance
         * still build only one object.
         */
        private val lazyInstance: Lazy<UserGroupTestManager> = lazy {
            UserGroupTestManager()
        }

        val instance: UserGroupTestManager by lazyInstance
    }

    var primaryGroup: String? = null
    var secondaryGroup: String? = null
    var extraGroup: String? = null

    fun isInPrimaryGroup(): Boolean {
        return primaryGroup.isInGroup()
    }

    fun isInSecondaryGroup(): Boolean {
        return secondaryGroup.isInGroup()
    }

    fun isInExtraGroup(): Boolean {
        return extraGroup.isInGroup()
    }

    /**
     * Null or empty yields false; otherwise a piece must equal the version code as a whole string,
     * so for version code 101, pieces "100" and "101" give true while a lone "1010" gives false.
     */
    fun String?.isInGroup(): Boolean {
        return when {
            isNullOrEmpty() -> false
            else -> "${DeviceUtils.getVersionCode(AppContext.getContext())}"
                .let { appVersion ->
                    try {
                        // Trailing empty pieces are dropped, and any exception while building the
                        // pattern or splitting makes the result false.
                        val groups = this.split(Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                            .dropLastWhile { it.isEmpty() }
                        groups.any {
                            appVersion == it
                        }
                    } catch (e: Exception) {
                        false
                    }
                }
        }
    }
}
