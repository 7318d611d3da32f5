package com.syvetor.answer.util

/**
 * Shares one nullable flag; observeFlag reads it once and skips null.
 */
object AnswerFlagHolder {


    var flag: Boolean? = null

    fun observeFlag(observer: (Boolean) -> Unit) {

        flag?.let(observer)
    }
}
