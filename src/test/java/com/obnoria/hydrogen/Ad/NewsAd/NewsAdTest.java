/*
 * Checks NewsAd against the stub news SDK. A non-empty news id adds one view to the container and
 * passes the loaded news to the listener, while an empty id reaches the listener as an error
 * message and adds nothing.
 */
package com.obnoria.hydrogen.Ad.NewsAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.touchxd.newssdk.news.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsAdTest {
    private final List<Object> calls = new ArrayList<>();
    /**
     * Records loaded news and error messages in call order, so the test can tell which callback
     * fired.
     */
    private final NewsAdListener listener = new NewsAdListener() {
        public void onNewsLoad(News news) {
            calls.add(news);
        }

        public void onReward() {
        }

        public void onNewsReload() {
        }

        public void onError(int code, int errorType, String msg) {
            calls.add(msg);
        }
    };

    @Test
    public void createShowsTheNewsAndHandsOnTheKeptNews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        NewsAd newsAd = new NewsAd(activity, "n1", container, 60000);
        newsAd.create(listener);
        assertEquals(1, container.getChildCount());
        // The listener got the very object NewsAd keeps in its news field.
        assertSame(newsAd.news, calls.get(0));

        new NewsAd(activity, "", container, 60000).create(listener);
        assertEquals(String.class, calls.get(1).getClass());
        // Still one child: the error path adds no view to the shared container.
        assertEquals(1, container.getChildCount());
    }
}
