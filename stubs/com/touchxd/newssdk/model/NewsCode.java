package com.touchxd.newssdk.model;

/**
 * Stand-in for the news SDK's load request: the news id, and how long loaded news stays valid.
 */
public class NewsCode {
    private static long validDuration;
    private final String newsId;

    private NewsCode(String newsId) {
        this.newsId = newsId;
    }

    public static void setValidDuration(long duration) {
        validDuration = duration;
    }

    public String getNewsId() {
        return newsId;
    }

    public static class Builder {
        private String newsId;

        public Builder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public NewsCode build() {
            return new NewsCode(newsId);
        }
    }
}
