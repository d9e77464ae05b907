// Stand-in of the host for SyncedDataHolder.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
}
