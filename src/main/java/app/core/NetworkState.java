/*
 * A holder of four connectivity flags with value equality over all of them and a readable
 * toString.
 */
package app.core;

public class NetworkState {

    public boolean connected;

    public boolean validated;

    public boolean metered;

    public boolean notRoaming;


    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NetworkState)){
            return false;
        }

        NetworkState rhs = (NetworkState)obj;
        return !(connected != rhs.connected ||
                validated != rhs.validated ||
                metered != rhs.metered ||
                notRoaming != rhs.notRoaming);
    }

    @Override
    public int hashCode() {
        // Each flag sets its own hex digit (1, 16, 256, 4096), so the 16 combinations hash to
        // distinct values. For example, connected and metered alone give 257.
        int result = (connected ? 1 : 0);
        result += (validated ? 16 : 0);
        result += (metered ? 256 : 0);
        result += (notRoaming ? 4096 : 0);
        return result;
    }

    @Override
    public String toString() {
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]",
                connected , validated , metered , notRoaming);
    }
}
