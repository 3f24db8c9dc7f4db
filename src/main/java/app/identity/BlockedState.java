/*
 * LicenseStatus variant that carries no data. Every BlockedState equals every other, all of them
 * share one constant hash code, and toString returns a fixed blocked message.
 */
package app.identity;

public final class BlockedState extends LicenseStatus {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlockedState)) {
            return false;
        }
        ((BlockedState) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return -1060652830;
    }

    @Override
    public final String toString() {
        return "Blocked(reason=Device blocked by administrator)";
    }
}
