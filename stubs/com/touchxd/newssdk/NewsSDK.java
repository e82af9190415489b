package com.touchxd.newssdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.touchxd.newssdk.model.NewsCode;
import com.touchxd.newssdk.news.News;
import com.touchxd.newssdk.news.NewsListener;

/**
 * Plain stand-in for the news/ad SDK (no ad server here): it shows a plain view naming the news id
 * in the container and reports the load; an empty news id is an error.
 */
public class NewsSDK {
    public static void loadNews(Activity activity, ViewGroup container, NewsCode newsCode, NewsListener listener) {
        if (TextUtils.isEmpty(newsCode.getNewsId())) {
            listener.onError(-1, 0, "empty news id");
            return;
        }
        TextView view = new TextView(activity);
        view.setText("News " + newsCode.getNewsId());
        container.addView(view);
        listener.onNewsLoad(new News());
    }
}
