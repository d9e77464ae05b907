// Stand-in of the host for Registry; the host keeps registries as maps.
package net.minecraft.core;

public interface Registry<T> {
}
