/*
 * Instances come only from of(); equals and hashCode compare both fields null-safely, so equal
 * pairs count once in the registry's LinkedHashSet.
 */
package component;

import java.util.Objects;

/**
 * A component's name and version.
 */
public final class ComponentInfo {
    private final String name;
    private final String version;

    private ComponentInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static ComponentInfo of(String name, String version) {
        return new ComponentInfo(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and because the class is final no subclass can make
        // equality one-sided.
        if (!(o instanceof ComponentInfo)) {
            return false;
        }
        ComponentInfo other = (ComponentInfo) o;
        return Objects.equals(name, other.name) && Objects.equals(version, other.version);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(name, version);
    }
}
