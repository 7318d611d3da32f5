package com.syvetor.answer.view

import android.graphics.Color

/**
 * The quiz views' colours are hidden strings, empty in this build, and Color.parseColor throws on "",
 * so a view could not be made: an empty colour gives way to the fallback (the view's own colour or a
 * placeholder that still tells the states apart).
 */
internal fun parseColorOr(color: String, fallback: Int): Int =
    if (color.isEmpty()) fallback else Color.parseColor(color)
