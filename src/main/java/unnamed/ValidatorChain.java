/*
 * Validates a URL against a fixed handler chain that the static initializer builds once. The head
 * is a WithdrawUrlHandler, linked through setNext to GeneralDialogUrlHandler, WebPageUrlHandler
 * and finally HomeActivityUrlHandler, and validate hands each call to that head.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class ValidatorChain {

    private static ChainHandler chain;

    static {
        // The setNext calls fix the order of the handlers, so inserting a handler means relinking
        // its neighbours here.
        chain = new WithdrawUrlHandler();
        ChainHandler blHandler = new GeneralDialogUrlHandler();
        chain.setNext(blHandler);
        ChainHandler webPageHandler = new WebPageUrlHandler();
        blHandler.setNext(webPageHandler);
        webPageHandler.setNext(new HomeActivityUrlHandler());
    }

    public static boolean validate(Context context, String url) {
        long start = System.currentTimeMillis();
        // Only the head is called, and the result is whatever the chain returns for this context
        // and URL.
        boolean validate = chain.validate(context, url);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908861L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return validate;
    }

}
