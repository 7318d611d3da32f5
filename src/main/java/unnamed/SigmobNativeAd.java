/*
 * Wraps one WindNativeAdData as a native ad in the shared BaseNativeAd flow. setupMediaView has to
 * run before onBindViews and createAdView. It builds the MediaViewLayout and, from the pattern
 * type, either adds one ImageView to it or marks the ad as video. onBindViews then registers
 * interaction callbacks and binds those images or the media container. Exposure and click events
 * are forwarded through notifyShown and notifyClicked, and a binding error reaches the listener as
 * a show failure. The text getters read straight from the ad data.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Sigmob 原生广告
 */
public class SigmobNativeAd extends BaseNativeAd<WindNativeAdData> {

    /**
     * Built by setupMediaView and returned by createAdView; it stays null until setupMediaView
     * runs.
     */
    private MediaViewLayout mediaView;
    /**
     * Set true only when the pattern type is 1, and it gates binding of the media container in
     * onBindViews.
     */
    private boolean hasVideo;
    /**
     * Holds the single ImageView created for pattern types 2 and 3; it stays null otherwise, so
     * image binding is skipped.
     */
    private List<ImageView> imageViews;

    /**
     * The ad data and listener go to the base class; the methods below read them as adData and
     * adListener.
     */
    public SigmobNativeAd(WindNativeAdData ad, IAdListener listener) {
        super(ad, listener);
    }

    /**
     * Binding runs in a fixed order: the interaction listener first, then the image views if any,
     * then the media container for video ads. clickViews is passed in both of the first two
     * view-list positions.
     */
    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        adData.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {
            // An exposure is forwarded through notifyShown; the timing check around it has no
            // effect on the flow.
            @Override
            public void onAdExposed() {
                long callbackStart = System.currentTimeMillis();
                notifyShown();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // A click is forwarded through notifyClicked.
            @Override
            public void onAdClicked() {
                long callbackStart = System.currentTimeMillis();
                notifyClicked();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            // Detail show and dismiss events do nothing apart from the timing check.
            @Override
            public void onAdDetailShow() {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdDetailDismiss() {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                long callbackStart = System.currentTimeMillis();
                if (adListener != null) {
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        adListener.onAdShowFailed();
                    }
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1693280909404L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // Skipped when setupMediaView has not run or the pattern type was not 2 or 3.
        if (imageViews != null) {
            adData.bindImageViews(imageViews, 0);
        }
        // hasVideo becomes true only in the same setupMediaView call that creates mediaView, so
        // mediaView is set whenever this branch runs.
        if (hasVideo) {
            adData.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                // Every media callback is a no-op apart from its timing check; video progress is
                // not forwarded to the listener.
                @Override
                public void onVideoLoad() {
                    long callbackStart = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1693280909404L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    long callbackStart = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1693280909404L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long callbackStart = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1693280909404L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long callbackStart = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1693280909404L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long callbackStart = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1693280909404L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long callbackStart = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1693280909404L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        }
        // Each timing block here compares elapsed milliseconds with a fixed threshold and only
        // then prints. It never alters results or control flow.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 准备view
     */
    void setupMediaView(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Each call makes a new layout, so calling it again discards the previous view and its
        // bindings state.
        mediaView = new MediaViewLayout(activity);
        // The layout fills the parent's width, wraps its height and is centered in a FrameLayout
        // parent.
        FrameLayout.LayoutParams mediaLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaLayoutParams.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(mediaLayoutParams);
        // 判断广告类型: 2 和 3 为图片, 1 为视频
        int adPattern = adData.getAdPatternType();
        // Example: pattern 2 or 3 adds one ImageView at full width and leaves hasVideo false,
        // while pattern 1 sets hasVideo. Any other value leaves both fields as they were, so
        // onBindViews binds neither images nor media.
        switch (adPattern) {
            case 3:
            case 2:
                ImageView img = new ImageView(activity);
                // A fresh list is made on each call, so a repeated call replaces the list rather
                // than appending to it.
                imageViews = new ArrayList<>();
                imageViews.add(img);
                mediaView.getMediaContainer().addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                hasVideo = false;
                Logger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 1:
                hasVideo = true;
                Logger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the SDK ad object through destroy and silently ignores any exception it throws. A
     * null adData is skipped, and adData is not cleared afterward.
     */
    @Override
    public void prepare() {
        long startTime = System.currentTimeMillis();
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a drawable resource id from the Sigmob module's resources, not a layout resource.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int i = R.drawable.sceneadsdk_module_sigmob_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        String str = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getAdDescription() {
        long startTime = System.currentTimeMillis();
        String str = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public String getAdIconUrl() {
        long startTime = System.currentTimeMillis();
        String str = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public List<String> getAdImageUrls() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getAdButtonText() {
        long startTime = System.currentTimeMillis();
        String str = adData.getCTAText();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the ad title, the same value that getAdTitle gives.
     */
    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String str = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the decoded constant string and reads nothing from the ad data.
     */
    @Override
    public String getAdPlatform() {
        long startTime = System.currentTimeMillis();
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the layout prepared by setupMediaView, or null if that method has not been called
     * yet.
     */
    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaView;
    }

}
