package com.syvetor.answer.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.syvetor.answer.util.AnswerSettings;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quiz module's business service as ComponentHub hands it out. */
@RunWith(RobolectricTestRunner.class)
public class AnswerMainBusinessServiceTest {

    @Test
    public void parsesItsConfigIntoAnswerSettings() throws Exception {
        IMainBusinessService service = ComponentHub.INSTANCE.getProviders().getBusinessProvider();
        // the config's keys are hidden (empty): the module's object and its three values share one key
        service.parseConfig(new JSONObject("{\"\":{\"\":\"7,9\"}}"));
        assertEquals("7,9", AnswerSettings.Companion.getInstance().getFirstValue());
        assertEquals("7,9", AnswerSettings.Companion.getInstance().getThirdValue());
        service.parseConfig(null);
        assertEquals("7,9", AnswerSettings.Companion.getInstance().getSecondValue());
        // the channel check is off unless the app's settings turn it on
        assertFalse(service.isChannelMatched());
    }
}
