// Stand-in of the host for ModelPart: a baked layer, no geometry.
package net.minecraft.client.model.geom;

public final class ModelPart {
}
