package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/** An interstitial card: a native ad card with a countdown. */
public interface IInteractionAdRender extends INativeAdRender {

    TextView getCountdownTV();

    void renderCountdownTime(int leftSecond);
}
