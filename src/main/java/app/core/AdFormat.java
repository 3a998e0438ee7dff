/*
 * Six ad presentation styles, with ordinals following declaration order.
 */
package app.core;

/**
 * 广告的样式类型
 */
public enum AdFormat {
    NATIVE,
    INTERSTITIAL,
    BANNER,
    REWARDED,
    NATIVE_BANNER,
    APP_OPEN
}
