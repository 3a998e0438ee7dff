/*
 * Immutable value holding a loaded binary image's base address, size, name and uuid, with value
 * equality against any BinaryImageBase through its getters.
 */
package app.core;

public final class BinaryImage extends SourceRef.Session.Event.Application.Execution.BinaryImageBase {
    public final long baseAddress;
    public final String name;
    public final long size;
    public final String uuid;

    public BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public long getBaseAddress() {
        return this.baseAddress;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public String toString() {
        return ViewLogUtils.appendAndFinish(ViewLogUtils.createStringBuilder("BinaryImage{baseAddress=").append(this.baseAddress).append(", size=").append(this.size).append(", name=").append(this.name).append(", uuid="), this.uuid, "}");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the base type's getters, so an instance equals any other implementation
        // with the same four values; uuid is compared null-safely, and two null uuids count as
        // equal.
        if (obj instanceof SourceRef.Session.Event.Application.Execution.BinaryImageBase) {
            SourceRef.Session.Event.Application.Execution.BinaryImageBase other = (SourceRef.Session.Event.Application.Execution.BinaryImageBase) obj;
            if (this.baseAddress == other.getBaseAddress() && this.size == other.getSize() && this.name.equals(other.getName())) {
                String ownUuid = this.uuid;
                String otherUuid = other.getUuid();
                if (ownUuid == null) {
                    if (otherUuid == null) {
                        return true;
                    }
                } else if (ownUuid.equals(otherUuid)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long base = this.baseAddress;
        long length = this.size;
        // Each long is folded to an int by XORing its high and low halves, so 0x1_00000002 gives 1
        // ^ 2 = 3. Each field is then mixed in by XOR followed by multiplying by 1000003, which
        // keeps hashCode consistent with equals.
        int hashCode = ((((((int) (base ^ (base >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((length >>> 32) ^ length))) * 1000003 ^ this.name.hashCode()) * 1000003;
        String uuidValue = this.uuid;
        // A null uuid contributes 0, which matches equals treating two null uuids as equal.
        return (uuidValue == null ? 0 : uuidValue.hashCode()) ^ hashCode;
    }
}
