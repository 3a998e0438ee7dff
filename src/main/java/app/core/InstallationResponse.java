/*
 * Immutable value holder for an installation response. Its five fields are set once in the
 * constructor and exposed through Settings3 getters under other names: uri as description, fid as
 * filename, refreshToken as version, authToken as settings and responseCode as status. Equality
 * and hashing both cover all five fields.
 */
package app.core;

public final class InstallationResponse extends Settings3 {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final AuthToken authToken;
    public final Status responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthToken authToken,
                         Status responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public String getDescription() {
        return uri;
    }

    @Override
    public String getFilename() {
        return fid;
    }

    @Override
    public String getVersion() {
        return refreshToken;
    }

    @Override
    public AuthToken getSettings() {
        return authToken;
    }

    @Override
    public Status getStatus() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "InstallationResponse{"
                + "uri="
                + uri
                + ", "
                + "fid="
                + fid
                + ", "
                + "refreshToken="
                + refreshToken
                + ", "
                + "authToken="
                + authToken
                + ", "
                + "responseCode="
                + responseCode
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The identity check returns before any field is compared.
        if (o == this) {
            return true;
        }
        // Comparison goes through the getters rather than the fields, so any Settings3 whose
        // getters return equal values counts as equal; a pair of nulls counts as a match.
        if (o instanceof Settings3) {
            Settings3 that = (Settings3) o;
            return (uri == null
                    ? that.getDescription() == null
                    : uri.equals(that.getDescription()))
                    && (fid == null
                    ? that.getFilename() == null
                    : fid.equals(that.getFilename()))
                    && (refreshToken == null
                    ? that.getVersion() == null
                    : refreshToken.equals(that.getVersion()))
                    && (authToken == null
                    ? that.getSettings() == null
                    : authToken.equals(that.getSettings()))
                    && (responseCode == null
                    ? that.getStatus() == null
                    : responseCode.equals(that.getStatus()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by the odd constant 1000003 and then XORs in one field's hash, with
        // null contributing 0. Fields are mixed in the same order equals checks them.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (uri == null) ? 0 : uri.hashCode();
        h$ *= 1000003;
        h$ ^= (fid == null) ? 0 : fid.hashCode();
        h$ *= 1000003;
        h$ ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
        h$ *= 1000003;
        h$ ^= (authToken == null) ? 0 : authToken.hashCode();
        h$ *= 1000003;
        h$ ^= (responseCode == null) ? 0 : responseCode.hashCode();
        return h$;
    }
}
