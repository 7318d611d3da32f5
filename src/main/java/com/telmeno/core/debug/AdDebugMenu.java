/*
 * Builds an in-app debug panel for ad testing with four entries. Three are edit entries that take
 * a typed string: one starts a splash test, one loads and shows a scene ad through an AdWorker,
 * and one opens a feed test dialog. The fourth is a copy entry that shows the current worker's ad
 * info. The constructor only creates the entries, and show2 later attaches them to one DebugModel
 * and displays it. The adWorker field is shared state: the ad-load entry writes it, and the copy
 * entry and the load callbacks read it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugToolsBuilder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdEventLogger;
import unnamed.Logger;

/**
 * Debug menu with entries for testing splash, feed and scene ads.
 */
class AdDebugMenu {

    /**
     * Used as the Context for every toast and for launching the feed dialog, so the menu holds a
     * strong reference to it for its own lifetime.
     */
    private Activity activity;
    private DebugModelItem splashTestItem;
    private DebugModelItem adLoadItem;
    private DebugModelItem feedTestItem;
    /**
     * Final and assigned last in the constructor, yet the ad-load callbacks already refer to it;
     * that works because those callbacks only run after a load is triggered, by which time
     * construction has finished.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;
    /**
     * Stays null until the ad-load entry first accepts input; each later input replaces it, so the
     * copy entry always reads whichever worker was created most recently.
     */
    private AdWorker adWorker;

    AdDebugMenu(Activity activity) {

        this.activity = activity;

        // Splash entry: the edited text goes unchanged to SplashTestActivity.start, using the
        // Context the debug tool passes in rather than the stored activity.
        splashTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String defaultValue() {
                // Each method here records a start time and computes the elapsed milliseconds just
                // before returning; it prints only when that value exceeds the fixed constant,
                // otherwise the timing has no visible effect.
                final long startTime = System.currentTimeMillis();
                {
                    // The default value and the title are both produced by StringDecoder.decode.
                    final String returnString = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908908L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return returnString;
                }
            }

            @Override
            public boolean onChangeValue(Context context, String changeString) {
                // The returned flag tells the edit item whether the input was accepted: true when
                // start returns normally, false when it throws, after the stack trace is printed.
                final long startTime = System.currentTimeMillis();
                try{
                    SplashTestActivity.start(context,changeString);
                }catch (Exception e){
                    e.printStackTrace();
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908908L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return false;
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908908L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }

            @Override
            public String showTitle() {
                final long startTime = System.currentTimeMillis();
                {
                    final String returnString = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908908L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return returnString;
                }
            }

        });

        // Ad-load entry: the edited text becomes a SceneAdRequest, and all further progress is
        // reported through the AdEventLogger callbacks below.
        adLoadItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String defaultValue() {
                final long startTime = System.currentTimeMillis();
                {
                    final String returnString = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908909L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return returnString;
                }
            }

            @Override
            public boolean onChangeValue(Context context, String changeString) {
                final long startTime = System.currentTimeMillis();
                try{
                    // The worker is stored in the field before load() is called, so both
                    // onAdLoaded and the copy entry can reach it through adWorker.
                    adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(changeString), null, new AdEventLogger(){
                        @Override
                        public void onAdLoaded() {
                            final long startTime = System.currentTimeMillis();
                            // super runs first so the base logger still sees the event, then the
                            // ad is shown on whatever activity is topmost, which is not
                            // necessarily the menu's activity.
                            super.onAdLoaded();
                            adWorker.show(ActivityUtils.getTopActivity());
                            // Refreshes the copy entry so it re-reads adWorker.getAdInfo() now
                            // that an ad is loaded.
                            copyItem.getUpdateListener().update();
                            final long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280908909L){
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            final long startTime = System.currentTimeMillis();
                            // A show failure only raises a toast; unlike the load paths, it does
                            // not refresh the copy entry.
                            super.onAdShowFailed();
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{},
                                    new byte[]{}), Toast.LENGTH_SHORT).show();
                            final long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280908909L){
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {
                            final long startTime = System.currentTimeMillis();
                            super.onAdFailed(s);
                            // The failure reason s is appended to the toast text, and the copy
                            // entry is refreshed so it shows the worker's info after the failed
                            // attempt.
                            Toast.makeText(activity,StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + s, Toast.LENGTH_SHORT).show();
                            copyItem.getUpdateListener().update();
                            final long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280908909L){
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                        }

                        @Override
                        public void onStimulateFail(ErrorInfo errorInfo) {
                            final long startTime = System.currentTimeMillis();
                            // errorInfo must be non-null, because its toString() result is written
                            // both to the debug log and to the toast.
                            super.onStimulateFail(errorInfo);
                            Logger.logDebug(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + errorInfo.toString() );

                            Toast.makeText(activity,StringDecoder.decode(new byte[]{},
                                    new byte[]{}) +errorInfo.toString(), Toast.LENGTH_SHORT).show();


                            final long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280908909L){
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                        }
                    });
                    // Returning true below means only that creating the worker and calling load()
                    // did not throw; whether an ad actually arrives is reported only through the
                    // callbacks.
                    adWorker.load();
                }catch (Exception e){
                    e.printStackTrace();
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908909L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return false;
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908909L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }

            @Override
            public String showTitle() {
                final long startTime = System.currentTimeMillis();
                {
                    final String returnString = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908909L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return returnString;
                }
            }

        });


        // Feed entry: unlike the splash entry, it launches FeedTestDialogActivity with the stored
        // activity and ignores the Context argument.
        feedTestItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String defaultValue() {
                final long startTime = System.currentTimeMillis();
                {
                    final String returnString = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908909L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return returnString;
                }
            }

            @Override
            public boolean onChangeValue(Context context, String changeString) {
                final long startTime = System.currentTimeMillis();
                try{
                    // Any exception from the launch is caught, so a bad input makes onChangeValue
                    // return false instead of crashing the debug tool.
                    FeedTestDialogActivity.start(activity,changeString);
                }catch (Exception e){
                    e.printStackTrace();
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908909L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return false;
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908909L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }

            @Override
            public String showTitle() {
                final long startTime = System.currentTimeMillis();
                {
                    final String returnString = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908909L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return returnString;
                }
            }

        });
        // Copy entry: it has no change handler, and its displayed value is computed again each
        // time the tool asks for it.
        copyItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                final long startTime = System.currentTimeMillis();
                // Example: before any ad-load input, adWorker is null and the entry shows "".
                // After onAdLoaded calls update(), the entry shows whatever getAdInfo() returns
                // for that worker.
                if (adWorker != null) {
                    final String returnString = adWorker.getAdInfo();
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908909L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return returnString;
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908909L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return "";
            }

            @Override
            public String showTitle() {
                final long startTime = System.currentTimeMillis();
                {
                    final String returnString = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908909L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return returnString;
                }
            }

        });
    }


    /**
     * Must be called after construction so all four entries exist; the panel is built on the
     * application context, not the stored activity.
     */
    public void show2() {
        final long startTime = System.currentTimeMillis();
        // Entries are appended in the order splash, feed, ad-load, copy, which sets their order in
        // the panel and differs from the order they were created in; the model title comes from
        // StringDecoder.decode.
        DebugToolsBuilder.with(Utils.getApp()).addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{},
                new byte[]{})).appendItem(splashTestItem).appendItem(feedTestItem)
                .appendItem(adLoadItem).appendItem(copyItem)).show();
        // The same elapsed-time check as in the entries runs after show() returns and prints only
        // above the constant.
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280908909L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
