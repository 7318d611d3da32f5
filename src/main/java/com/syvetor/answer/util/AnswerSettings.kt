/*
 * Keeps three remotely set code lists in a lazily created singleton and reports whether the
 * current user's code appears in one of them. AnswerMainBusinessService.parseConfig writes the
 * values, and the three validity checks read them through isValueValid.
 */
package com.syvetor.answer.util

import android.text.TextUtils

import com.syvetor.vipgift.StringDecoder

import unnamed.UserGroupCodec

/**
 * 开关 工具类
 */
class AnswerSettings private constructor() {
    companion object {
        private val lazyInstance: AnswerSettings by lazy {
            AnswerSettings()

        }

        fun getInstance(): AnswerSettings {
            return lazyInstance
        }
    }

    fun isFirstValueValid(): Boolean {
        return isValueValid(firstValue)
    }

    fun isSecondValueValid(): Boolean {
        return isValueValid(secondValue)
    }

    fun isThirdValueValid(): Boolean {
        return isValueValid(thirdValue)
    }


    //拆分后的任一编码与当前用户编码相同时返回 true
    fun isValueValid(settingName: String?): Boolean {
        // Null and empty strings both return false before the user code is read.
        if(settingName != null) {
            if (TextUtils.isEmpty(settingName)) return false
            // The user code is compared in its string form, so a piece must match it exactly,
            // without trimming.
            val currentUserId = UserGroupCodec.currentUserCode().toString()
            try {
                // The split drops trailing empty pieces, so codes A and B joined by the separator
                // with a trailing separator give just A and B. Any exception while splitting
                // returns false.
                val codes: Array<String> = settingName.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (code in codes) {
                    if (currentUserId == code) {
                        return true
                    }
                }
            } catch (e: java.lang.Exception) {
                return false
            }
        }
        return false
    }
    
    var firstValue: String? = null
    var secondValue: String? = null
    var thirdValue: String? = null
}
