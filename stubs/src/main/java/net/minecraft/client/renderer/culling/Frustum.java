// Stand-in of the host for Frustum; the host draws nothing.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
