package org.fourthline.cling.model.types;

/**
 * Stand-in for Cling's ServiceType: a service's type name (for example "AVTransport").
 */
public class ServiceType {

    private final String type;

    public ServiceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // Type name only; Cling also compares namespace and version.
        return o instanceof ServiceType && type.equals(((ServiceType) o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
