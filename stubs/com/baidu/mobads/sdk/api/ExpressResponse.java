package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Stand-in for the Baidu SDK's template (express) ad: render() builds its view, a panel with the
 * ad's title at the requested size; the view reports its exposure when it is attached to a window and
 * a click when it is clicked.
 */
public class ExpressResponse {
    static final int STYLE_FEED = 41;

    private final Context context;
    private final String adPlaceId;
    private final int width;
    private final int height;
    private ExpressInteractionListener listener;
    private TextView view;
    private boolean exposed;

    ExpressResponse(Context context, String adPlaceId, int width, int height) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.width = width;
        this.height = height;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        AdServing.post(() -> {
            view = AdServing.creative(context, adPlaceId);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!exposed && listener != null) {
                        exposed = true;
                        listener.onAdExposed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            if (listener != null) {
                listener.onAdRenderSuccess(view, width, height);
            }
        });
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return STYLE_FEED;
    }

    /** The SDK opens landing pages over this Activity; the stand-in opens none. */
    public void bindInteractionActivity(Activity activity) {
    }

    /** No bidding server: the ad has no price. */
    public String getECPMLevel() {
        return "";
    }

    /** The SDK tells its server the bid result; the stand-in has no server. */
    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onAdExposed();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);
    }
}
