package app.core;

/** An ad channel named in the placement config ("cn"), with the platform it loads from. */
public enum ChannelKey {
    AM(AdPlatform.AM),
    FB(AdPlatform.FB),
    APL(AdPlatform.APL);

    public final AdPlatform platform;

    ChannelKey(AdPlatform platform) {
        this.platform = platform;
    }
}
