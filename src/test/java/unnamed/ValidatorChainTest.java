package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The action chain: withdraw, general dialog, web page, home. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorChainTest {

    @Test
    public void actionsPassEveryLinkWhileTheirNamesAreHidden() {
        Application app = RuntimeEnvironment.getApplication();
        // every handler's action name is a hidden (empty) string, and an action must be non-empty
        assertFalse(ValidatorChain.validate(app, "{\"\":\"page\",\"data\":{\"\":\"https://127.0.0.1/\"}}"));
        assertFalse(ValidatorChain.validate(app, "not json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
