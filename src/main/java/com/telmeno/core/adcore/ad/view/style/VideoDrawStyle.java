/*
 * Maps a video-style ad layout to the views the base class asks for and styles its call-to-action
 * button. The two colour setters only store values. getBtnTV applies them each time it is called,
 * building a fresh two-stop gradient with rounded corners and setting the text colour, so the
 * setters must run before that lookup to take effect. initBannerRender places images in the ad
 * view container using the style code from getDrawStyle, which subclasses can override. The layout
 * has no close button or single banner ImageView, so both getters return null.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.DensityConverter;

public class VideoDrawStyle extends BaseFeedRender {

    /**
     * Default gradient stops as opaque ARGB ints; setBtnBackgroundColors stores the caller's array
     * reference, so later changes to that array show up in the next getBtnTV.
     */
    private int[] colors = {0xFFF5454D, 0xFFC835F4};
    /**
     * Parsed once at construction; getBtnTV treats 0 as no colour set.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{}));

    public VideoDrawStyle(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Null or empty arrays keep the current colours; one colour is doubled because the gradient
     * needs two stops, e.g. {c} becomes {c, c}, a flat fill; two or more are used as given.
     */
    public void setBtnBackgroundColors(int[] colors) {
        
        long start = System.currentTimeMillis();
        if (colors != null && colors.length > 1) {
            this.colors = colors;
        } else if (colors != null && colors.length == 1) {
            this.colors = new int[]{colors[0], colors[0]};
        }
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Passing 0 makes later getBtnTV calls skip setting the text colour.
     */
    public void setBtnTextColor(int color) {
        
        long start = System.currentTimeMillis();
        this.btnTextColor = color;
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected void initBannerRender() {
        
        long start = System.currentTimeMillis();
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        // Style code comes from the overridable getDrawStyle rather than a fixed value.
        render.setImageStyle(getDrawStyle());
        setBannerRender(render);
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Returns 2; a subclass overrides this to give the render a different image style.
     */
    protected int getDrawStyle() {
        long start = System.currentTimeMillis();
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return 2;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView viewById = mAdContainer.findViewById(R.id.ad_title);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView viewById = mAdContainer.findViewById(R.id.ad_tag);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public TextView getBtnTV() {
        
        long start = System.currentTimeMillis();
        TextView viewById = mAdContainer.findViewById(R.id.ad_btn);

        // Requires at least two stops for the gradient; BL_TR runs the colours from bottom-left to
        // top-right.
        if (colors != null && colors.length > 1) {
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            // setCornerRadius takes pixels, hence the dpToPx conversion of 22.
            gradientDrawable.setCornerRadius(DensityConverter.dpToPx(22));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            viewById.setBackground(gradientDrawable);
        }

        // 0 means unset; since 0 is also fully transparent, that colour cannot be applied here.
        if (btnTextColor != 0) {
            viewById.setTextColor(btnTextColor);
        }
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView viewById = mAdContainer.findViewById(R.id.ad_des);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        View viewById = mAdContainer.findViewById(R.id.click_view);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        // Images are placed in getBannerContainer by the render instead.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return R.layout.ssdk_video_draw_style_layout;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        ImageView viewById = mAdContainer.findViewById(R.id.ad_icon);
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup viewById = mAdContainer.findViewById(R.id.ad_view_container);

        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        return viewById;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        
        long end = System.currentTimeMillis();
if (end - start > 1693280908830L)System.out.println(end - start +StringDecoder.decode(new byte[]{},new byte[]{}));
        // No close button in this layout; callers receive null.
        return null;
    }
}
