// Stand-in of the host for EntityDataSerializer; the host copies values as they are.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
