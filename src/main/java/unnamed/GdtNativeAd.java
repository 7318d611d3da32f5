/*
 * Wraps one SDK unified native ad so the shared BaseNativeAd flow can read its title, text, images
 * and video view and attach it to a host layout. The host calls createAdView, which makes a
 * MediaView only for pattern type 2, and then binds views. onBindViews attaches the ad to a
 * NativeAdContainer, either one found among the host container's ancestors or a new one it injects
 * with a small proxy view. It also routes the SDK's exposure, click and error callbacks to
 * notifyShown, notifyClicked and the statistics reporter. Most methods also time themselves and
 * print the elapsed milliseconds above a fixed threshold, which never changes what they return.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the SDK data in the inherited adData field and the video view in mediaView, which
 * createAdView fills and onBindViews reads.
 */
public class GdtNativeAd extends BaseNativeAd<NativeUnifiedADData> {

    /**
     * Placement tags kept only to label the error reports sent from onADError.
     */
    private final String pageTag;
    private final String moduleTag;
    private final String slotTag;
    /**
     * May be null from construction; onBindViews then builds a default with VideoOption.Builder
     * and keeps it in this field for later binds.
     */
    private VideoOption videoOption;

    /**
     * Created lazily by createAdView for pattern type 2 ads and reused; onBindViews binds video
     * playback only when this is non-null.
     */
    private MediaView mediaView;

    /**
     * Side length in pixels of the proxy view added to an injected NativeAdContainer, converted
     * once from 15 dp when the class loads.
     */
    private static final int dotSize = DensityConverter.dpToPx(15.0F);

    /**
     * Delegates with no video options, so a default VideoOption is built at bind time if a
     * MediaView gets bound.
     */
    public GdtNativeAd(NativeUnifiedADData adData, String pageTag, String moduleTag, String slotTag, IAdListener listener) {
        this(adData,null, pageTag, moduleTag, slotTag,listener);

    }

    public GdtNativeAd(NativeUnifiedADData adData, VideoOption videoOption, String pageTag, String moduleTag, String slotTag, IAdListener listener) {
        // The base class receives the ad data and listener; adData and the notify methods used
        // below come from it.
        super(adData, listener);
        this.pageTag = pageTag;
        this.moduleTag = moduleTag;
        this.slotTag = slotTag;
        this.videoOption = videoOption;
    }

    @Override
    protected void onBindView(ViewGroup clickableAdContainer, View view ) {
        long startTime = System.currentTimeMillis();

        // bind through the list variant only when the base class does not declare it
        boolean has2Module = false;
        try {
            // getDeclaredMethod sees only methods declared directly on BaseNativeAd, not inherited
            // ones; when it throws, the stack trace is printed and has2Module stays false so the
            // fallback below runs.
            BaseNativeAd.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class,List.class);
            has2Module = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Fallback wraps the single view in a one-element list and delegates, so both bind entry
        // points share the same binding logic.
        if(!has2Module) {
            Logger.logWarning(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(view);
            onBindViews(clickableAdContainer, clickableViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // Timing check repeated throughout the class: elapsed wall-clock milliseconds are compared
        // with a fixed constant and printed with a decoded suffix only when above it; the method's
        // result is unaffected.
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup clickableAdContainer, List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        // A null container or a null or empty view list binds nothing: the method returns before
        // touching the SDK data or any listeners.
        if(clickableAdContainer == null || clickableViews == null || clickableViews.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1693280909126L)
            {
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Context context = clickableAdContainer.getContext();

        // An SDK container already present among up to six ancestors is reused, and then the
        // host's own views are registered as the clickable views.
        NativeAdContainer nativeAdContainer = findAdContainer2(clickableAdContainer);
        List<View> boundViews;
        if (null == nativeAdContainer) {
            // No container found: inject one that fills clickableAdContainer (-1 is the
            // match-parent layout value) and register only a tiny proxy view with the SDK, because
            // the host's views sit outside this new container.
            nativeAdContainer = new NativeAdContainer(context);
            clickableAdContainer.addView(nativeAdContainer, -1, -1);

            // add a clickable view to register all clicks to trigger ad click
            View clickableView = new View(context);
            boundViews = new ArrayList<>();
            boundViews.add(clickableView);
            nativeAdContainer.addView(clickableView, dotSize, dotSize);

            View finalClickableView = clickableView;
            // Only the first host view gets a listener; a tap there clicks the proxy so the SDK
            // sees a click on a registered view. Any other views in the list are not wired in this
            // branch.
            clickableViews.get(0).setOnClickListener(v-> performTrackedClick(finalClickableView, v));
        } else {
            boundViews = clickableViews;
        }

        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickableViews.size());
        // Runs after the container choice, so the SDK registers either the one-element proxy list
        // or the host's list.
        adData.bindAdToView(context, nativeAdContainer, null, boundViews);
        // SDK callbacks feed the base class: exposure calls notifyShown and click calls
        // notifyClicked, while status changes are only timed.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                notifyShown();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693280909126L)
                {
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                notifyClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693280909126L)
                {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Message is the error code, then a decoded separator, then the error text; for
                // code 6000 the message starts with 6000 followed by the separator.
                String msg = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // Reported with type 1 and the tags given at construction, through the statistics
                // manager obtained with the context from AdConfig.
                StatisticsManager.getInstance(AdConfig.getContext()).reportAdError(1, pageTag, moduleTag, slotTag, msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693280909126L)
                {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693280909126L)
                {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });


        // mediaView is set only by createAdView, so a bind that runs before createAdView leaves a
        // video ad without playback binding.
        if (mediaView != null) {
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            // Each playback callback below is only timed; none of them reach the base class or the
            // statistics reporter.
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1693280909126L)
                    {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs from the host view's click listener: performClick on the proxy drives the SDK's click
     * handling for a registered view, then the original view is passed to the Sensors Data
     * auto-track helper.
     */
    private static void performTrackedClick(View clickableView, View originView) {
        long startTime = System.currentTimeMillis();
        clickableView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(originView);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks up from the container's parent, checking at most six ancestors because i runs 0
     * through 5. Example: with the SDK container as grandparent, i=0 sees the parent and moves up,
     * and i=1 finds and returns it. Returns null when nothing matches.
     */
    private NativeAdContainer findAdContainer2(ViewGroup clickableAdContainer) {
        long startTime = System.currentTimeMillis();
        ViewParent parent = clickableAdContainer.getParent();
        int deep = 5;
        for (int i = 0; i <= deep; ++i) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer tmp = (NativeAdContainer)parent;
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1693280909126L)
                {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return tmp;
            } else if (parent == null) {
                // Top of the view hierarchy reached before six steps, so there is nothing further
                // to check.
                break;
            }
            parent = parent.getParent();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void prepare() {
        long startTime = System.currentTimeMillis();
        // Releases the SDK ad data; any exception thrown by destroy is caught and ignored, so
        // prepare always returns normally.
        if(adData != null){
            try {
                adData.destroy();
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        // The app name from the compliance info wins when present and non-empty; otherwise the SDK
        // title is returned. getAppMiitInfo is called again for each use rather than held in a
        // local.
        if (adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {
            String endString = adData.getAppMiitInfo().getAppName();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1693280909126L)
            {
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return endString;

        }
        String endString = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endString;
    }

    @Override
    public String getAdDescription() {
        long startTime = System.currentTimeMillis();
        String endString = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endString;
    }

    @Override
    public String getAdIconUrl() {
        long startTime = System.currentTimeMillis();
        String endString = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endString;
    }

    @Override
    public List<String> getAdImageUrls() {
        long startTime = System.currentTimeMillis();
        // extraKeys, inherited from the base class, caches the result on first call; later calls
        // return the same list instance, so a caller's edits persist. A non-empty image list is
        // copied; otherwise the single image URL is added, giving a one-element list.
        if(null == extraKeys){
            extraKeys = new ArrayList<>();
            List<String> imgs = adData.getImgList();
            if( imgs != null && !imgs.isEmpty()) {
                extraKeys.addAll(imgs);
            }else{
                extraKeys.add(adData.getImgUrl());
            }
        }
        List<String> endList = extraKeys;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endList;
    }

    @Override
    public String getAdButtonText() {
        long startTime = System.currentTimeMillis();
        // Button text is a fixed decoded string, the same for every ad regardless of adData.
        String endString = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endString;
    }

    @Override
    public boolean isVideoAd() {
        long startTime = System.currentTimeMillis();
        boolean endBoolean = adData.isAppAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endBoolean;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String endString = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endString;
    }

    @Override
    public String getAdPlatform() {
        long startTime = System.currentTimeMillis();
        // Platform label is likewise a fixed decoded string that does not depend on adData.
        String endString = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endString;
    }

    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        // pattern type 2 is a video ad
        if (adData.getAdPatternType() == 2) {
            // Built once with the context from AdConfig and reused on later calls; this same
            // instance is the one onBindViews later binds video to.
            if(mediaView == null){
                mediaView = new MediaView(AdConfig.getContext());
            }
            MediaView endMediaView = mediaView;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1693280909126L)
            {
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return endMediaView;
        }
        // Any other pattern type gets no custom view, and mediaView stays null so onBindViews
        // skips video binding.
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1693280909126L)
        {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
