/*
 * Builds and shows a read-only debug screen of four text entries that describe the current state
 * reported by the shared DebugChecker and by StandardInfo. The constructor hands the activity to
 * the checker, and show() then wraps each text source in an ISettingCopy callback, turns each
 * callback into a DebugModelItem, groups the items into one DebugModel and passes it to
 * DebugToolsBuilder for display. The text is built inside the defaultValue callbacks, so it
 * reflects the checker's items at the moment the tool asks for it, not at the moment show() runs.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.DebugCheckItem;
import com.telmeno.core.debug.check.DebugChecker;
import com.telmeno.core.debugtools.DebugToolsBuilder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;

class DebugInfoPanel {

	/**
	 * A process-wide singleton: every defaultValue callback below reads its lists, so anything
	 * another caller did to it is visible here too.
	 */
	private final DebugChecker checker = DebugChecker.getInstance();

	/**
	 * Initialising here ensures the checker has the activity before show() can ask it for check or
	 * status items.
	 */
	public DebugInfoPanel(Activity activity) {
		checker.init(activity);
	}

	void show() {
		long startTime = System.currentTimeMillis();
		// First entry: every check item, one per line.
		DebugModelItem item = new DebugModelItemCopyFac()
				.create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
					@Override
					public String showTitle() {
						long titleStart = System.currentTimeMillis();
						String s = StringDecoder.decode(new byte[]{}, new byte[]{}
						);
						long elapsed = System.currentTimeMillis() - titleStart;
						if (elapsed > 1693280908910L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
						return s;
					}

					@Override
					public String defaultValue() {
						long valueStart = System.currentTimeMillis();
						StringBuilder sb = new StringBuilder();
						// Each item becomes "\n" plus either its value alone, when the name is
						// null or empty, or the name, a decoded separator and the value.
						for (DebugCheckItem item : checker.getCheckItems()) {
							if (TextUtils.isEmpty(item.name)) {
								sb.append('\n').append(item.value);
							} else {
								sb.append('\n').append(item.name).append(StringDecoder.decode(new byte[]{
								}, new byte[]{})).append(item.value);
							}
						}
						// trim() drops the leading newline added before the first item; for items
						// ("A","1") and ("","x") the builder holds "\nA<sep>1\nx" and the result
						// is "A<sep>1\nx". With no items the result is an empty string.
						String s = sb.toString().trim();
						long elapsed = System.currentTimeMillis() - valueStart;
						if (elapsed > 1693280908910L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
						return s;
					}
				});
		// Second entry: the text from StandardInfo.getInfo(), passed through unchanged.
		DebugModelItem item1 = new DebugModelItemCopyFac()
				.create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
					@Override
					public String showTitle() {
						long titleStart = System.currentTimeMillis();
						String s = StringDecoder.decode(
								new byte[]{}, new byte[]{}
						);
						long elapsed = System.currentTimeMillis() - titleStart;
						if (elapsed > 1693280908910L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
						return s;
					}

					@Override
					public String defaultValue() {
						long valueStart = System.currentTimeMillis();
						String s = StandardInfo.getInfo();
						long elapsed = System.currentTimeMillis() - valueStart;
						if (elapsed > 1693280908910L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
						return s;
					}
				});
		// Third entry: the status items marked with the sentinel code, formatted the same way as
		// the check items.
		DebugModelItem item2 = new DebugModelItemCopyFac()
				.create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
					@Override
					public String showTitle() {
						long titleStart = System.currentTimeMillis();
						String s = StringDecoder.decode(
								new byte[]{}, new byte[]{});
						long elapsed = System.currentTimeMillis() - titleStart;
						if (elapsed > 1693280908910L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
						return s;
					}

					@Override
					public String defaultValue() {
						long valueStart = System.currentTimeMillis();
						StringBuilder sb = new StringBuilder();
						// Only items whose code is Integer.MIN_VALUE
						for (DebugCheckItem item : checker.getStatusItems()) {
							if (item.code != Integer.MIN_VALUE)
								continue;
							if (TextUtils.isEmpty(item.name)) {
								sb.append('\n').append(item.value);
							} else {
								sb.append('\n').append(item.name).append(StringDecoder.decode(new byte[]{
								}, new byte[]{})).append(item.value);
							}
						}
						String s = sb.toString().trim();
						long elapsed = System.currentTimeMillis() - valueStart;
						if (elapsed > 1693280908910L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
						return s;
					}
				});
		// Fourth entry: the remaining status items, so together with the third entry each status
		// item is listed exactly once.
		DebugModelItem item3 = new DebugModelItemCopyFac()
				.create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
					@Override
					public String showTitle() {
						long titleStart = System.currentTimeMillis();
						String s = StringDecoder.decode(
								new byte[]{}, new byte[]{});
						long elapsed = System.currentTimeMillis() - titleStart;
						if (elapsed > 1693280908910L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
						return s;
					}

					@Override
					public String defaultValue() {
						long valueStart = System.currentTimeMillis();
						StringBuilder sb = new StringBuilder();
						// Only items with a code other than Integer.MIN_VALUE
						for (DebugCheckItem item : checker.getStatusItems()) {
							if (item.code == Integer.MIN_VALUE)
								continue;
							if (TextUtils.isEmpty(item.name)) {
								sb.append('\n').append(item.value);
							} else {
								sb.append('\n').append(item.name).append(StringDecoder.decode(new byte[]{
								}, new byte[]{})).append(item.value);
							}
						}
						String s = sb.toString().trim();
						long elapsed = System.currentTimeMillis() - valueStart;
						if (elapsed > 1693280908910L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{
							}, new byte[]{}));
						return s;
					}
				});
		// The four items are appended in this order, which is the order they appear on screen; the
		// application context is used, not the activity.
		DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{
		}, new byte[]{}))
				.appendItem(item).appendItem(item1).appendItem(item2).appendItem(item3);
		DebugToolsBuilder.with(Utils.getApp()).addModel(model).show();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1693280908910L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

}
