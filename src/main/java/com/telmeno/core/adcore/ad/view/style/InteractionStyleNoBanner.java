/*
 * Shows a native ad in a layout with no banner image. getBannerIV returns null and
 * initBannerRender is overridden to do nothing, so no banner render is set up. The other getters
 * map the base render's slots to views in the layout. setNativeDate lets the base class bind the
 * ad, then fills a second, smaller set of views from the same ad.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.BaseNativeAd;
import unnamed.ImageLoaderHelper;

public class InteractionStyleNoBanner extends BaseInteractionRender {

	public InteractionStyleNoBanner(Context context, ViewGroup container) {
        super(context, container);
    }

	@Override
	public ImageView getIconIV() {
		return (ImageView) mAdContainer.findViewById(R.id.icon);
	}

	@Override
	public View getCloseBtn() {
		return mAdContainer.findViewById(R.id.iv_close);
	}

	@Override
	public TextView getAdTitleTV() {
		return (TextView)mAdContainer.findViewById(R.id.title);
	}

	@Override
	public TextView getDesTV() {
		return (TextView)mAdContainer.findViewById(R.id.sub_title);
	}

	@Override
	public ImageView getBannerIV() {
		return null;
	}

	@Override
	public TextView getCountdownTV() {
		return (TextView)mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
	}

	@Override
	public ImageView getAdTagIV() {
		return null;
	}

    @Override
    public TextView getBtnTV() {
        return (TextView)mAdContainer.findViewById(R.id.tv_view);
    }

    @Override
	public View getClickView() {
		return mAdContainer.findViewById(R.id.bottom_container);
	}

	@Override
	public int getAdContainerLayout() {
		return R.layout.ssdk_interction_style_6;
	}

	@Override
	public ViewGroup getBannerContainer() {
		return (ViewGroup)mAdContainer.findViewById(R.id.fl_empty_ad_container);
	}

	/**
	 * Left empty on purpose, so the base class's banner setup does not run for this layout.
	 */
	@Override
	protected void initBannerRender() {
	}

	@Override
    public void setNativeDate(BaseNativeAd<?> ad) {
		super.setNativeDate(ad);
		// The extra views are filled only for a non-null ad. The casts assume the layout holds
		// these ids with these view types.
		if(ad != null) {
			// The small icon is loaded through the shared ImageLoader instance with the helper's
			// display options. title_2 and sub_title_2 show the same title and description as the
			// main slots.
			ImageLoader.getInstance().displayImage(ad.getAdIconUrl(), (ImageView) mAdContainer.findViewById(R.id.iv_app_icon_small), ImageLoaderHelper.getDisplayOptions());
			((TextView) mAdContainer.findViewById(R.id.title_2)).setText(ad.getAdTitle());
			((TextView) mAdContainer.findViewById(R.id.sub_title_2)).setText(ad.getAdDescription());
		}
	}
}
