/*
 * Opens the debug tools menu after asking for a runtime permission through PermissionUtils.
 * start() sends the request; when permission is granted, the callback builds a DebugTool from six
 * models, four of them entries whose click actions open other debug panels, keeps it in a field
 * and shows it. When permission is denied only a toast is shown. The rationale handler always asks
 * the system to request the permission again.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.syvetor.basis.utils.ToastUtils2;
import com.telmeno.core.debugtools.DebugTool;
import com.telmeno.core.debugtools.DebugToolsBuilder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPermissionRequester {

	private final Activity activity;
	/**
	 * Assigned only in onGranted, so it stays null until a grant arrives and is replaced on each
	 * later grant.
	 */
	private DebugTool debugTool;

	public DebugPermissionRequester(Activity activity) {
		this.activity = activity;
	}


	public void start() {
		long startTime = System.currentTimeMillis();
		// The rationale, result callback and theme are all attached before request() is called,
		// because request() starts the permission flow that uses them.
		PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.rationale(DebugPermissionRequester::onRationale)
				.callback(new PermissionUtils.FullCallback() {
					@Override
					public void onGranted(List<String> permissionsGranted) {
						long grantedStart = System.currentTimeMillis();
						// Two prebuilt models from separate builders, added as whole sections
						// between the menu entries.
						DebugModel bundleInfoDebugModel = DebugModelFactory.buildDebugModel(activity);
						DebugModel bundleInfoDebugModel2 = DebugModelBuilder.buildDebugModel(activity);
						// Models appear in the order added: log switches, the two prebuilt models,
						// ad debug menu, debug info, ad source switches. Each entry's lambda runs
						// only when that entry is selected.
						debugTool = DebugToolsBuilder.with(AdConfig.getContext())
								.addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openLogSwitches()))
								.addModel(bundleInfoDebugModel).addModel(bundleInfoDebugModel2)
								.addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openAdDebugMenu()))
								.addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{
								}, new byte[]{}), () -> openDebugInfo())).addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{
						}, new byte[]{}), () -> openAdSourceSwitches()));
						debugTool.show();
						long elapsed = System.currentTimeMillis() - grantedStart;
						if (elapsed > 1693280908911L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
					}

					// Each opener below makes a new panel from the activity on every selection, so
					// nothing carries over between openings.
					private void openLogSwitches() {
						long openStart = System.currentTimeMillis();
						new DebugLogSwitches(activity).showLogSwitches();
						long elapsed = System.currentTimeMillis() - openStart;
						if (elapsed > 1693280908911L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
					}

					private void openAdDebugMenu() {
						long openStart = System.currentTimeMillis();
						new AdDebugMenu(activity).show2();
						long elapsed = System.currentTimeMillis() - openStart;
						if (elapsed > 1693280908911L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
					}

					private void openDebugInfo() {
						long openStart = System.currentTimeMillis();
						// DebugInfoPanel's constructor initialises the shared checker with this
						// activity before show() reads it.
						new DebugInfoPanel(activity).show();
						long elapsed = System.currentTimeMillis() - openStart;
						if (elapsed > 1693280908911L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
					}

					private void openAdSourceSwitches() {
						long openStart = System.currentTimeMillis();
						new AdSourceSwitches(activity).showAdSourceSwitches();
						long elapsed = System.currentTimeMillis() - openStart;
						if (elapsed > 1693280908911L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
					}

					// Both permanent and ordinary denial end here with the same toast, and no
					// debug tool is built.
					@Override
					public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
						long deniedStart = System.currentTimeMillis();
						ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
						long elapsed = System.currentTimeMillis() - deniedStart;
						if (elapsed > 1693280908911L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
					}
				})
				.theme(ScreenUtils::setFullScreen)
				.request();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1693280908911L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Calls again(true) without showing any explanation, so the permission request simply
	 * continues.
	 */
	private static void onRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
		long rationaleStart = System.currentTimeMillis();
		shouldRequest.again(true);
		long elapsed = System.currentTimeMillis() - rationaleStart;
		if (elapsed > 1693280908911L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

}
