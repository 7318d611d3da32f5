/*
 * Renders test ads through the ad core's self-render cards and checks their texts, images, click
 * binding and closing. setUp hosts a FrameLayout in a plain Activity and builds an IAdListener
 * proxy that records the name of every method called on it into calls. It also writes two 8×8
 * single-colour PNGs whose file URIs serve as the icon and the image. A test either renders
 * through TestLoader, an AdLoader subclass, or asks NativeAdLayFactory for a card by style number
 * and binds it with show(). Images and click reports are awaited through await(), which runs the
 * main looper and sleeps until a condition holds or 10 s of real time pass.
 */
package com.telmeno.core.adcore.ad.view.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The ad render styles: the factory's choice of a card, and each family rendering an ad and binding its clicks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdRenderStylesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Listener method names in call order, filled by the proxy. Tests clear it or search it for
     * "onAdClicked" and "onAdClosed".
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout host;
    private IAdListener listener;
    private String icon;
    private String image;

    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        activity.setContentView(host);
        // The ternary only makes the lambda record the name and still return null. Every call on
        // the listener, whatever its method, lands in calls.
        listener = (IAdListener) Proxy.newProxyInstance(IAdListener.class.getClassLoader(), new Class<?>[]{IAdListener.class},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        icon = png("icon", Color.RED);
        image = png("image", Color.BLUE);
    }

    @Test
    public void loaderDrawsItsAdAsAFeedCardInTheBannerContainer() {
        // Style 0 with one image. The loader renders into its params' banner container, which the
        // constructor sets to host.
        TestLoader loader = new TestLoader(0, image);
        loader.renderNativeView();
        // The render object is found through the tag_native_render tag on the card's
        // advanced_view_container.
        INativeAdRender render = (INativeAdRender) host.getChildAt(0).findViewById(R.id.advanced_view_container).getTag(R.id.tag_native_render);
        assertTrue(render instanceof NativeAdStyle1);
        assertTexts(render, true);
        awaitImage(render.getIconIV());
        awaitImage((ImageView) render.getBannerContainer().getChildAt(0));
        assertEquals(View.GONE, render.getAdTagIV().getVisibility()); // no source tag on this ad

        // clickViews holds the views the card registered for clicks, and all five of these must be
        // among them.
        assertTrue(loader.ad.clickViews.containsAll(List.of(render.getBtnTV(), render.getBannerContainer(),
                render.getIconIV(), render.getAdTitleTV(), render.getDesTV())));
        assertClickReported(render.getBannerContainer());

        // Closing removes the card from host and reaches the proxy listener as onAdClosed through
        // the loader.
        render.getCloseBtn().performClick();
        assertEquals(0, host.getChildCount());
        assertTrue(calls.contains("onAdClosed"));
    }

    @Test
    public void loaderShowsAnInterstitialWithItsCountdownAndClose() {
        // Style 6 with one image, rendered as an interstitial, which shows a dialog rather than
        // adding to host.
        TestLoader loader = new TestLoader(6, image);
        loader.renderNativeInteraction(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView countdown = dialog.findViewById(R.id.native_interction_countdown_text);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("Ad title", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Ad description", ((TextView) dialog.findViewById(R.id.des)).getText().toString());
        ViewGroup banner = dialog.findViewById(R.id.banner_container_inner);
        awaitImage((ImageView) banner.getChildAt(0));
        assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) banner.getChildAt(0)).getScaleType());
        assertClickReported(dialog.findViewById(R.id.btn));

        // Seven seconds of looper time lets the countdown finish, after which its text is GONE and
        // the close button is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, countdown.getVisibility());
        dialog.findViewById(R.id.naive_interction_ad_close_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(calls.contains("onAdClosed"));
    }

    @Test
    public void adsWithoutImageOrMediaFallBackToTheNoBannerCards() {
        // This ad has an icon but no image. For it, native style 1 becomes
        // NativeAdStyleNoneBanner, passing false yields NativeAdStyle2, and interstitial style 9
        // becomes InteractionStyleNoBanner instead of the InteractionStyle5 that the factory table
        // gives with images.
        TestNativeAd ad = new TestNativeAd(listener, icon);
        INativeAdRender card = NativeAdLayFactory.getNativeAdRender(1, activity, host, ad);
        assertTrue(card instanceof NativeAdStyleNoneBanner);
        assertTrue(NativeAdLayFactory.getNativeAdRender(1, activity, host, ad, false) instanceof NativeAdStyle2);

        IInteractionAdRender render = NativeAdLayFactory.getInteractionRender(9, activity, host, ad);
        assertTrue(render instanceof InteractionStyleNoBanner);
        show(render, ad);
        // withTitle is false, so the default title view is not checked. This card's title is
        // checked in title_2 below.
        assertTexts(render, false);
        View card2 = render.getAdContainer();
        assertEquals("Ad title", ((TextView) card2.findViewById(R.id.title_2)).getText().toString());
        assertEquals("Ad description", ((TextView) card2.findViewById(R.id.sub_title_2)).getText().toString());
        awaitImage(card2.findViewById(R.id.iv_app_icon_small));
        awaitImage(render.getIconIV());
        assertClickReported(render.getClickView());
    }

    @Test
    public void splashCardShowsTheAdAndClosesItselfAfterThreeSeconds() {
        TestNativeAd ad = new TestNativeAd(listener, icon, image);
        SplashStyle render = new SplashStyle(activity, host);
        long shownAt = SystemClock.uptimeMillis();
        show(render, ad);
        assertTexts(render, true);
        assertEquals(View.VISIBLE, render.getClickView().getVisibility());
        assertClickReported(render.getClickView());
        awaitImage((ImageView) render.getBannerContainer().getChildAt(0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The close runs from a posted delay, so the test waits until host is empty before
        // checking the elapsed time.
        await(() -> host.getChildCount() == 0);
        // Robolectric's SystemClock advances with idleFor, so this proves at least 3000 ms of
        // looper time passed before the card left.
        assertTrue(SystemClock.uptimeMillis() - shownAt >= 3000);
        assertTrue(calls.contains("onAdClosed"));
    }

    @Test
    public void factoryMapsEveryStyleNumberToItsCardAndEachRenders() {
        Map<Integer, Class<?>> natives = Map.ofEntries(Map.entry(0, NativeAdStyle1.class), Map.entry(1, NativeAdStyle2.class),
                Map.entry(3, NativeAdStyle3.class), Map.entry(4, NativeAdStyle4.class), Map.entry(10, NativeAdStyle5.class),
                Map.entry(11, NativeAdStyle6.class), Map.entry(13, NativeAdStyle7.class), Map.entry(14, NativeAdStyle8.class),
                Map.entry(15, NativeAdStyleNoneBanner.class), Map.entry(21, NativeAdStyle10.class), Map.entry(23, NativeAdStyle11.class),
                Map.entry(34, NativeAdStyle12.class), Map.entry(35, NativeAdStyle13.class), Map.entry(36, NativeAdStyle14.class),
                Map.entry(37, NativeAdStyle15.class), Map.entry(38, NativeAdStyle16.class), Map.entry(39, NativeAdStyle17.class),
                Map.entry(40, NativeAdStyle18.class), Map.entry(41, NativeAdStyle19.class), Map.entry(42, NativeAdStyle20.class),
                Map.entry(43, NativeAdStyle21.class), Map.entry(44, NativeAdStyle22.class), Map.entry(45, NativeAdStyle23.class),
                Map.entry(46, NativeAdStyle24.class), Map.entry(47, NativeAdStyle25.class), Map.entry(48, NativeAdStyle26.class),
                Map.entry(49, NativeAdStyle27.class), Map.entry(55, NativeAdStyleLock2.class), Map.entry(56, NativeAdStyle28.class),
                Map.entry(57, NativeAdStyle29.class));
        Map<Integer, Class<?>> interstitials = Map.ofEntries(Map.entry(0, InteractionStyle1.class), Map.entry(6, InteractionStyle2.class),
                Map.entry(7, InteractionStyle3.class), Map.entry(8, InteractionStyle4.class), Map.entry(9, InteractionStyle5.class),
                Map.entry(16, InteractionStyleNoBanner.class), Map.entry(17, InteractionStyle7.class), Map.entry(18, InteractionStyle8.class),
                Map.entry(19, InteractionStyle9.class), Map.entry(20, InteractionStyle10.class), Map.entry(25, InteractionStyle11.class),
                Map.entry(26, InteractionStyle12.class), Map.entry(33, InteractionStyle13.class), Map.entry(50, InteractionStyle14.class));
        // Each style gets a fresh ad with an icon and two images, so cards that use several images
        // have them. A non-null clickViews after show() means the card bound its clicks through
        // the ad.
        for (Map.Entry<Integer, Class<?>> e : natives.entrySet()) {
            TestNativeAd ad = new TestNativeAd(listener, icon, image, image);
            INativeAdRender render = NativeAdLayFactory.getNativeAdRender(e.getKey(), activity, host, ad);
            assertSame("style " + e.getKey(), e.getValue(), render.getClass());
            show(render, ad);
            assertNotNull("style " + e.getKey(), ad.clickViews);
        }
        for (Map.Entry<Integer, Class<?>> e : interstitials.entrySet()) {
            TestNativeAd ad = new TestNativeAd(listener, icon, image, image);
            IInteractionAdRender render = NativeAdLayFactory.getInteractionRender(e.getKey(), activity, host, ad);
            assertSame("style " + e.getKey(), e.getValue(), render.getClass());
            show(render, ad);
            // Each interstitial card must also accept a countdown value of 1 without failing.
            render.renderCountdownTime(1);
            assertNotNull("style " + e.getKey(), ad.clickViews);
        }
        // style 4 shows several images only for an ad that has them
        assertSame(NativeAdStyle3.class, NativeAdLayFactory.getNativeAdRender(4, activity, host, new TestNativeAd(listener, icon, image)).getClass());
    }

    @Test
    public void multiImageCardHidesTheSlotsThatHaveNoImage() {
        TestNativeAd ad = new TestNativeAd(listener, icon, image, image);
        // The ad has two images, so strip child 1 gets the second image and child 2 has none. That
        // slot stays INVISIBLE rather than GONE.
        INativeAdRender render = show(NativeAdLayFactory.getNativeAdRender(4, activity, host, ad), ad);
        ViewGroup strip = render.getAdContainer().findViewById(R.id.multiple_img_container);
        awaitImage((ImageView) strip.getChildAt(1));
        assertEquals(View.INVISIBLE, strip.getChildAt(2).getVisibility());
        // show() returns the render it was given, and the card stores that same object on its
        // container under tag_native_render.
        assertSame(render, render.getAdContainer().getTag(R.id.tag_native_render));
    }

    @Test
    public void marqueeCardsShowTheirMarqueeOnlyWhenAskedTo() {
        // Styles 21 and 23 give NativeAdStyle10 and NativeAdStyle11 in the factory table. Each
        // must show and hide its marquee view on request.
        for (int style : new int[]{21, 23}) {
            TestNativeAd ad = new TestNativeAd(listener, icon, image);
            INativeAdRender render = show(NativeAdLayFactory.getNativeAdRender(style, activity, host, ad), ad);
            View marquee = render.getAdContainer().findViewById(R.id.adMarqueeView);
            render.setDisplayMarquee(true);
            assertEquals("style " + style, View.VISIBLE, marquee.getVisibility());
            render.setDisplayMarquee(false);
            assertEquals("style " + style, View.GONE, marquee.getVisibility());
        }
    }

    /** A network's self-render loader whose ad has loaded; the program's loaders draw their ads the same way. */
    private class TestLoader extends AdLoader {
        final TestNativeAd ad;

        TestLoader(int style, String... images) {
            // The loader gets no source, an empty config item, the test's listener and fresh
            // params. The params' banner container is then set to host, so renderNativeView draws
            // there.
            super(activity, null, new PositionConfigBean.PositionConfigItem(), listener, new AdWorkerParams(), "");
            params.setBannerContainer(host);
            adStyle = style;
            // The ad reports to the loader's adListener, so clicks and closes pass through the
            // loader before reaching the proxy.
            ad = new TestNativeAd(adListener, icon, images);
            nativeAdData = ad;
        }

        @Override
        protected void doShow(Activity activity) {
        }

        /**
         * Re-declaring the protected method in this package lets the test methods call it. It only
         * runs AdLoader's version.
         */
        @Override
        protected void renderNativeView() {
            super.renderNativeView();
        }

        @Override
        protected void renderNativeInteraction(Activity activity) {
            super.renderNativeInteraction(activity);
        }
    }

    /**
     * Removes any earlier card so host holds only this one, attaches its container, then binds the
     * ad with setNativeDate. It returns the same render so the caller keeps its static type.
     */
    private <R extends INativeAdRender> R show(R render, TestNativeAd ad) {
        host.removeAllViews();
        host.addView(render.getAdContainer());
        render.setNativeDate(ad);
        return render;
    }

    /**
     * Every card must show the test ad's description and the "Open" button text. The title is
     * checked only when the card uses the default title view.
     */
    private static void assertTexts(INativeAdRender render, boolean withTitle) {
        if (withTitle) {
            assertEquals("Ad title", render.getAdTitleTV().getText().toString());
        }
        assertEquals("Ad description", render.getDesTV().getText().toString());
        assertEquals("Open", render.getBtnTV().getText().toString());
    }

    private void assertClickReported(View view) {
        // Clearing first keeps an earlier click from satisfying the wait.
        calls.clear();
        view.performClick();
        await(() -> calls.contains("onAdClicked"));
    }

    private static void awaitImage(ImageView view) {
        await(() -> view.getDrawable() != null);
    }

    /**
     * Checks the condition before each wait and fails once 10 s of real time have passed. Between
     * checks it runs the due main-looper tasks and sleeps 10 ms so work on other threads can
     * finish. An interrupt becomes an AssertionError because the method declares no checked
     * exceptions.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("not done in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private String png(String name, int color) throws IOException {
        // An 8×8 bitmap filled with one colour is enough for an ImageView to get a non-null
        // drawable.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }
}
