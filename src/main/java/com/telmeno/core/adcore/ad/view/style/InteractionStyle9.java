/*
 * Shows one native ad layout and keeps two endless animations running on it: a slow full-circle
 * spin on a light view and a fast pulse on the action button, both started in the constructor. The
 * getter overrides tell the base render which views in the layout fill each ad slot, and return
 * null for the title and banner image slots. The nested countdown render writes the remaining
 * seconds into the countdown text view and is installed by initCountdownRender. setNativeDate lets
 * the base class bind the ad first and then rewrites the button text.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.BaseNativeAd;
import unnamed.CountdownBase;

public class InteractionStyle9 extends BaseInteractionRender {
	private final TextView mAdBtn;
	
	public InteractionStyle9(Context context, ViewGroup container) {
		super(context, container);

		mAdBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);

		View foLightView = mAdContainer.findViewById(R.id.fo_light);
		// The pivot is the view's centre (0.5 of its own size on each axis), so it spins in place.
		// With a 6000 ms duration and a linear interpolator, it turns at a steady 60 degrees per
		// second.
		RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		//设置动画的time
		rotateAnimation.setDuration(6000);
		//设置动画的repeat次数
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		//设置动画的插值器
		rotateAnimation.setInterpolator(new LinearInterpolator());

		foLightView.startAnimation(rotateAnimation);




		// The button grows from 90% to 105% of its size around its centre. REVERSE with INFINITE
		// repeats shrinks it back each time, so it pulses forever with 200 ms per half cycle.
		ScaleAnimation scaleAnim = new ScaleAnimation( 0.9f, 1.05f, 0.9f, 1.05f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setRepeatMode(Animation.REVERSE);
		scaleAnim.setRepeatCount(Animation.INFINITE);
		scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		scaleAnim.setDuration(200);
		mAdBtn.setAnimation(scaleAnim);
		scaleAnim.start();
	}

	@Override
	public ImageView getIconIV() {
		return (ImageView)mAdContainer.findViewById(R.id.icon);
	}

	@Override
	public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
	}


	@Override
	public TextView getAdTitleTV() {
		return null;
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
		return (TextView)mAdContainer.findViewById(R.id.native_interction_countdown_text);
	}
	
	@Override
	public ImageView getAdTagIV() {
		return (ImageView)mAdContainer.findViewById(R.id.ad_tag);
	}

    @Override
    public TextView getBtnTV() {
        return mAdBtn;
    }

    @Override
	public View getClickView() {
		return mAdBtn;
	}
	
	@Override
	protected int getImageStyle() {
		return 1;
	}
	
	@Override
	public int getAdContainerLayout() {
		return R.layout.ssdk_interction_style_9;
	}

	@Override
	public ViewGroup getBannerContainer() {
		return (ViewGroup)mAdContainer.findViewById(R.id.advanced_view_container);
	}
	
	/**
	 * Being static, it holds no reference to the outer render. It only needs the text view it was
	 * built with.
	 */
	static public class CountdownTimeRender extends CountdownBase {

		CountdownTimeRender(TextView textView) {
			super(textView);
		}

		@Override
		public void render(int time) {
			TextView textView = getTextView(); 
			if (textView != null) {
				// A positive number of seconds is formatted into the text. Zero or a negative
				// value shows a fixed text instead.
				if (time > 0) {
					textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), time));
				} else {
					textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		}
	}
	
	@Override
	protected void initCountdownRender() {
		// getCountdownTV looks up the view afresh, so the render is bound to whatever view the
		// layout has at this point.
		setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
	}
	
	@Override
	public void setNativeDate(BaseNativeAd<?> ad) {
		super.setNativeDate(ad);
		String action = ad.getAdButtonText();
		// Only button texts longer than two characters are rewritten. Otherwise the button keeps
		// whatever the base class set.
		if (mAdBtn != null && action != null && action.length() > 2) {
			// The first decoded string is used as a regular expression for replaceAll.
			action = ad.getAdButtonText().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			// drop a trailing line break
			if (action.lastIndexOf("\n") == (action.length() - 1)) {
				// For example, "Open\n" has length 5 and its line break at index 4, so
				// substring(0, 4) leaves "Open".
				action = action.substring(0, action.length() - 1);
			}
			mAdBtn.setText(action);
		}
	}
}
