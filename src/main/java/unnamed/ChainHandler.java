package unnamed;

import android.content.Context;

/** A link of the action chain: handles an action (JSON) it knows, or hands it to the next link. */
public abstract class ChainHandler {
    private ChainHandler next;

    public void setNext(ChainHandler next) {
        this.next = next;
    }

    public abstract boolean canHandle(Context context, String url);

    public boolean validate(Context context, String url) {
        if (canHandle(context, url)) {
            return true;
        }
        return next != null && next.validate(context, url);
    }
}
