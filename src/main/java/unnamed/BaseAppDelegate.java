/*
 * Holds the Application handed to init and returns it through final getters, so subclasses share
 * one field and can't change how it is read.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseAppDelegate implements ApplicationHost {
    /**
     * Null until init runs, so both getters return null if called before init.
     */
    protected Application mApplication;

    @Override
    public void init(Application app) {
        long currentTimeMillis = System.currentTimeMillis();
        this.mApplication = app;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909486L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = this.mApplication;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909486L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    public final Context getApplicationContext() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the Application object itself rather than its getApplicationContext(); this
        // works because Application is a Context.
        Application application = this.mApplication;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909486L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }
}
