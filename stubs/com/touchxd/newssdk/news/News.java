package com.touchxd.newssdk.news;

/**
 * Stand-in for the news SDK's loaded news object; the app only passes it on.
 */
public class News {
}
