package com.syvetor.answer.router

import com.syvetor.answer.permission.AnswerCheckPermissionActivity
import unnamed.PermissionCheckCallback

/** Ends the business service's permission check when the statement screen closes, allowed or not. */
class AnswerMainBusinessServicePermissionCallback(private val callback: PermissionCheckCallback?) :
    AnswerCheckPermissionActivity.PermissionCallback {

    override fun onAllowed() {
        callback?.onPermissionNotRequired()
    }

    override fun onRejected() {
        callback?.onPermissionNotRequired()
    }
}
