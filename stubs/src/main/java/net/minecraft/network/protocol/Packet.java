// Stand-in of the host for Packet; the host prints packets.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
