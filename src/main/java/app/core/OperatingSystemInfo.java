package app.core;

public final class OperatingSystemInfo extends SourceRef.Meta.Entry {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    private OperatingSystemInfo(
            int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public int getPlatform() {
        return platform;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getBuildVersion() {
        return buildVersion;
    }

    @Override
    public boolean isJailbroken() {
        return jailbroken;
    }

    @Override
    public String toString() {
        return "OperatingSystem{"
                + "platform="
                + platform
                + ", "
                + "version="
                + version
                + ", "
                + "buildVersion="
                + buildVersion
                + ", "
                + "jailbroken="
                + jailbroken
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SourceRef.Meta.Entry) {
            SourceRef.Meta.Entry that = (SourceRef.Meta.Entry) o;
            return this.platform == that.getPlatform()
                    && this.version.equals(that.getVersion())
                    && this.buildVersion.equals(that.getBuildVersion())
                    && this.jailbroken == that.isJailbroken();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= platform;
        h$ *= 1000003;
        h$ ^= version.hashCode();
        h$ *= 1000003;
        h$ ^= buildVersion.hashCode();
        h$ *= 1000003;
        h$ ^= jailbroken ? 1231 : 1237;
        return h$;
    }
}
