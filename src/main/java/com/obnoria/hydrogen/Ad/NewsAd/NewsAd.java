/*
 * Wraps one load from the news SDK. The constructor stores the activity, news id, container and
 * validity duration, and create() applies them to a new NewsCode and starts loading into the
 * container. Each SDK callback is forwarded to the caller's NewsAdListener, and is skipped when
 * that listener is null. The loaded News is kept in the news field.
 */
package com.obnoria.hydrogen.Ad.NewsAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.touchxd.newssdk.NewsSDK;
import com.touchxd.newssdk.model.NewsCode;
import com.touchxd.newssdk.news.News;
import com.touchxd.newssdk.news.NewsListener;

public class NewsAd {
    long valid_duration;
    NewsCode newsCode;
    ViewGroup content;
    News news;
    Activity mActivity;

    String newsId;

    public NewsAd(Activity activity, String newsid, ViewGroup container, long valid_duration) {
        this.content = container;
        this.valid_duration = valid_duration;
        this.newsId = newsid;
        this.mActivity = activity;

    }

    public void create(final NewsAdListener newsListener) {

        // A static setter on NewsCode, called before the code for this load is built.
        NewsCode.setValidDuration(valid_duration);
        newsCode = new NewsCode.Builder()
                .setNewsId(newsId)
                .build();


        NewsSDK.loadNews(mActivity, content, newsCode, new NewsListener() {
            @Override
            public void onNewsLoad(News news) {
                // Keeps the News reachable after the callback returns; nothing else in this class
                // reads it.
                NewsAd.this.news = news;

                if (newsListener != null) {
                    newsListener.onNewsLoad(NewsAd.this.news);
                }
            }

            @Override
            public void onReward() {
                if (newsListener != null) {
                    newsListener.onReward();
                }
            }

            @Override
            public void onError(int code, int errorType, String msg) {
                if (newsListener != null) {
                    newsListener.onError(code, errorType, msg);
                }
            }

            @Override
            public void onNewsReload() {
                if (newsListener != null) {
                    newsListener.onNewsReload();
                }
            }
        });
    }

}
