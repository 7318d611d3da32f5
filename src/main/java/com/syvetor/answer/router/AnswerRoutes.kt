package com.syvetor.answer.router

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.syvetor.answer.home.VideoWebViewFragment

/**
 * The module's routes: what its lost @Route annotations registered with ARouter (path -> class).
 * It stands in for ARouter's build(path)...navigation() for these routes, for two reasons: the paths
 * are hidden strings, empty in this build, and ARouter throws on an empty path; and arouter-api 1.5.2
 * makes fragments only of the android.app and support-library kinds, not androidx.
 */
object AnswerRoutes {
    private val routes: Map<String, Class<out Fragment>> =
        mapOf(RouteConstants.ROUTE_ENTRY_1 to VideoWebViewFragment::class.java)

    fun build(path: String): Postcard = Postcard(routes[path])

    /** A route with its arguments; navigation() makes the fragment, or null for an unknown path. */
    class Postcard(private val destination: Class<out Fragment>?) {
        private val extras = Bundle()

        fun withString(key: String, value: String?): Postcard = apply { extras.putString(key, value) }

        fun withBoolean(key: String, value: Boolean): Postcard = apply { extras.putBoolean(key, value) }

        fun navigation(): Any? = destination?.getConstructor()?.newInstance()?.also { it.arguments = extras }
    }
}
