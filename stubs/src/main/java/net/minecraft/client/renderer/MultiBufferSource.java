// Stand-in of the host for MultiBufferSource; the host draws nothing.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
