package unnamed;

import android.app.Application;
import android.content.Context;

/** What the Application hands its start-up work to. */
public interface ApplicationHost {
    void init(Application app);

    Application getApplication();

    Context getApplicationContext();
}
