package com.touchxd.newssdk.news;

/**
 * Stand-in for the news SDK's load callbacks.
 */
public interface NewsListener {
    void onNewsLoad(News news);

    void onReward();

    void onError(int code, int errorType, String msg);

    void onNewsReload();
}
