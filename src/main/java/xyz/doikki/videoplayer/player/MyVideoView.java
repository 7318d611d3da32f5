package xyz.doikki.videoplayer.player;

import android.content.Context;

/**
 * The app's video view on DKVideoPlayer: it plays a url (the cache proxy's) and remembers the url it
 * was asked for, so a caller can tell whether a clip is already loaded.
 */
public class MyVideoView<P extends AbstractPlayer> extends BaseVideoView<P> {
    private String currentUrl;

    public MyVideoView(Context context) {
        super(context);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /** Stops what plays and plays playUrl, standing for url. */
    public void play(String playUrl, String url) {
        currentUrl = url;
        release();
        setUrl(playUrl);
        start();
    }
}
