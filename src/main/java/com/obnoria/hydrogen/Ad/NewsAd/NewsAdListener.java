package com.obnoria.hydrogen.Ad.NewsAd;

import com.touchxd.newssdk.news.News;

/**
 * Callbacks forwarded by NewsAd. errorType is passed through from the SDK unchanged.
 */
public interface NewsAdListener {
    /**
     * 加载成功时回调（包含获取到资讯对象）
     */
    public void onNewsLoad(News newsList);

    /**
     * 奖励回调
     */
    public void onReward();

    /**
     * 需要重新渲染时回调
     */
    public void onNewsReload();

    /**
     * 错误回调
     *
     * @param code 错误代码
     * @param msg  错误内容
     */
    public void onError(int code, int errorType, String msg);
}
