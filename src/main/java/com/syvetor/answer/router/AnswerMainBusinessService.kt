/*
 * Answers the main-business service hooks for the answer module, where most hooks are empty or
 * return fixed values. The working paths read settings and external stores: a channel match gated
 * by AppSettings, parsing of remote JSON into the three AnswerSettings values, a permission check
 * that runs through AnswerCheckPermissionActivity, routing to a home fragment chosen by package
 * mode, and consuming the current RecordStore record into AnswerFlagHolder. These settings objects
 * are singletons, so values written by parseConfig are the ones AnswerSettings checks later.
 */
package com.syvetor.answer.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.answer.debug.AnswerDebugMenu
import com.syvetor.answer.permission.AnswerCheckPermissionActivity
import com.syvetor.answer.util.AnswerFlagHolder
import com.syvetor.answer.util.AnswerSettings
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.syh.bean.ReturnPackageInfo
import com.syvetor.basis.utils.ActivityHelper
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppSettings
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.debugtools.model.DebugModel

import org.json.JSONObject

import unnamed.AppConfig
import unnamed.ChannelReader
import unnamed.EntryPackageInfo
import unnamed.MainBusinessInfo
import unnamed.PermissionCheckCallback
import unnamed.RecordStore

class AnswerMainBusinessService : SensorMainBusinessService() {

    /**
     * Starts false and changes only through enable and disable.
     */
    private var flagEnabled = false

    override fun init(context: Context?) {

    }


    override fun disable() {
        flagEnabled = false
    }

    override fun enable() {
        flagEnabled = true
    }

    override fun getDebugModel(): DebugModel {
        return AnswerDebugMenu.buildDebugModel()
    }

    override fun applyFullScreen(activity: Activity) {
        // ActivityHelper.setup runs on the activity before the status bar is hidden.
        ActivityHelper.setup(activity)
        BarUtils.setStatusBarVisibility(activity,false)
    }

    override fun applyTransparentStatusBar(activity: Activity) {
        // The bar is made visible first and then transparent, so the activity gets a shown but
        // see-through status bar.
        BarUtils.setStatusBarVisibility(activity,true)
        BarUtils.transparentStatusBar(activity)
    }


    //配置的渠道列表包含指定渠道，且当前渠道就是该渠道时返回 true
    override fun isChannelMatched(): Boolean {
        // When the channel check setting is off the answer is false at once; otherwise the decoded
        // channel name must both be in AppConfig.CHANNELS and equal the channel ChannelReader
        // reports for the application.
        return if (AppSettings.getInstance().isChannelCheckEnabled()) {
            return AppConfig.CHANNELS
                    .contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == ChannelReader.getChannel(
                    AppContext.getApplication()
            )
        } else {
            false
        }
    }


    override fun isHidden(): Boolean {
        return false
    }

    override fun loadSettings() {
    }

    override fun isTestMode(): Boolean {
        return false
    }

    override fun setEnable(enable: Boolean) {

    }

    override fun isLocked(): Boolean {
        return false
    }

    override fun onNewIntent(activity: Activity?, intent: Intent?) {}



    override fun isSupported(value: String?): Boolean {
        return false
    }

    override fun getEnableState(): Boolean? {
        return null
    }

    override fun parseConfig(data: JSONObject?) {

        // A null config, or one without the nested object under the decoded key, leaves all three
        // values as they were. A present object with a missing field writes an empty string, which
        // isValueValid treats as no match.
        if (data!=null) {
           data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { jo->
               AnswerSettings.getInstance().firstValue = jo.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),"")
               AnswerSettings.getInstance().secondValue = jo.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),"")
               AnswerSettings.getInstance().thirdValue = jo.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),"")
           }
        }
    }

    override fun release() {}

    override fun createFragment(packageInfo: EntryPackageInfo?): LayoutBaseFragment? = null

    override fun onCreate(activity: Activity?, bundle: Bundle?) = Unit

    override fun checkReTask(activity: Activity?, reTask: Runnable?, notReTask: Runnable?) = Unit

    override fun refresh() {}


    override fun checkPermission(callback: PermissionCheckCallback?) {

        //如果需要权限，则取权限
        //判断权限
        if (AnswerCheckPermissionActivity.needRequestPermission(AppContext.getApplication())) {
            callback?.onPermissionRequired()

            AnswerCheckPermissionActivity.requestPermission(
                AnswerMainBusinessServicePermissionCallback(
                    callback
                )
            )
        } else {
            // No request is made in this branch; a null callback means nobody is told.
            callback?.onPermissionNotRequired()
        }

    }

    override fun onPageStop(activity: Activity?) {
    }


    override fun onReturnPackage(returnPackage: ReturnPackageInfo?) {

    }

    override fun getBusinessInfo(): MainBusinessInfo? {
        return null
    }

    override fun onPageStart(activity: Activity?) {
    }

    override fun addHomeFragment(activity: Activity?, packageInfo: EntryPackageInfo?, fragmentHost: IMainBusinessService.FragmentHost?) {
        // First-package mode takes firstPackage and the other mode takes secondPackage; a null
        // packageInfo or package is sent as an empty string. Each branch builds a decoded route
        // with that package string and a true boolean extra.
        if (AppSettings.getInstance().isFirstPackageMode()) {

            val realPackage = packageInfo?.firstPackage ?: ""
            (AnswerRoutes.build(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , realPackage)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , true)
                .navigation() as? LayoutBaseFragment)?.apply {
                // The fragment is added only when navigation returns a LayoutBaseFragment and a
                // host was given; otherwise nothing happens.
                fragmentHost?.let {
                    it.addFragment(this)
                }
            }
        } else {
            val realPackage = packageInfo?.secondPackage ?: ""
            (AnswerRoutes.build(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , realPackage)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()) , true)
                .navigation() as? LayoutBaseFragment)?.apply {
                fragmentHost?.let {
                    it.addFragment(this)
                }
            }
        }
    }

    override fun consumeRecord(activity: Activity?) {

        val record = RecordStore.current()



        // A missing record counts as 0, so only a record with count of at least 1 sets the flag to
        // false; otherwise the flag keeps its value.
        if (record?.count ?: 0 > 0 ){

            AnswerFlagHolder.flag = false
        }

        // The store is cleared whether or not the flag changed.
        RecordStore.clear()


    }

    override fun isReady(): Boolean {
        return true
    }


}
