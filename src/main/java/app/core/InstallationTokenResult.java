/*
 * Immutable token result that maps RecordSpec's getters onto its fields: getKey gives the token,
 * getTimestamp the expiration and getDuration the creation timestamp. Equality and hashing use
 * those same three values.
 */
package app.core;

public final class InstallationTokenResult extends RecordSpec {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    @Override
    public long getDuration() {
        return this.tokenCreationTimestamp;
    }

    @Override
    public String getKey() {
        return this.token;
    }

    @Override
    public long getTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public String toString() {
        StringBuilder sb = ViewLogUtils.newBuilderWith("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        sb.append(this.tokenCreationTimestamp);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RecordSpec) {
            RecordSpec recordSpec = (RecordSpec) obj;
            // Compares through RecordSpec getters, so any RecordSpec with an equal key, timestamp
            // and duration counts as equal.
            return this.token.equals(recordSpec.getKey()) && this.tokenExpirationTimestamp == recordSpec.getTimestamp() && this.tokenCreationTimestamp == recordSpec.getDuration();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        // Each long is folded to an int by XORing its two 32-bit halves, then mixed into the
        // running hash by XOR and multiplication by 1000003.
        int hash = (hashCode ^ ((int) (expiration ^ (expiration >>> 32)))) * 1000003;
        long creation = this.tokenCreationTimestamp;
        return hash ^ ((int) (creation ^ (creation >>> 32)));
    }
}
