package com.pelmetor.search;

import com.pelmetor.AppTest;
import com.pelmetor.common.api.models.WaitListedWork;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Request a work that is not in the catalogue, from search. */
public class RequestWorkTest extends AppTest {

    private void openLighthouse() throws Exception {
        tv.steps("type:@id/search_text=lost;wait:1");
        SearchTest.open(tv, "The Lost Lighthouse");
        assertEquals(RequestWorkActivity.class, tv.top().getClass());
    }

    private List<WaitListedWork> waitList() {
        return component().getPelmeTorAPI().getWaitListedWorks().toBlocking().first().results;
    }

    @Test
    public void requestReachesTheStandInAndStaysRequestedOnReopening() throws Exception {
        signIn();
        SearchTest.search(tv);
        openLighthouse();
        assertTrue(tv.screen(), tv.screen().contains("@id/request_btn \"Request\""));
        assertTrue(tv.screen(), tv.screen().contains("@id/request_desc \"Request this movie\""));
        tv.steps("click:@id/request_btn;wait:1");
        assertEquals(1, waitList().size());
        assertEquals(901, waitList().get(0).work);
        assertTrue(tv.screen(), tv.screen().contains("@id/request_btn \"Requested\""));
        assertTrue(tv.screen(), tv.screen().contains("@id/request_desc \"You requested this movie\""));
        assertFalse(tv.find("@id/request_btn").isEnabled());
        tv.steps("back");
        assertTrue(tv.screen(), tv.screen().contains("@id/movie_poster_watched_tv \"Requested\""));
        SearchTest.open(tv, "The Lost Lighthouse");
        assertTrue(tv.screen(), tv.screen().contains("@id/request_btn \"Requested\""));
        assertFalse(tv.find("@id/request_btn").isEnabled());
    }

    @Test
    public void failedRequestShowsTheErrorAndLeavesTheButtonToTryAgain() throws Exception {
        signIn();
        SearchTest.search(tv);
        openLighthouse();
        backend.stop();
        tv.steps("click:@id/request_btn;wait:1");
        assertTrue(tv.screen(), tv.screen().contains("No connection to the server"));
        assertTrue(tv.find("@id/request_btn").isEnabled());
        backend = com.pelmetor.Tv.backend();
        signIn();
        tv.steps("back;click:@id/request_btn;wait:1");
        assertTrue(tv.screen(), tv.screen().contains("@id/request_btn \"Requested\""));
        assertEquals(1, waitList().size());
    }
}
