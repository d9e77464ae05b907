// Stand-in of the host for ModelLayers: the layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation PLAYER = main("player");
    public static final ModelLayerLocation ZOMBIE = main("zombie");
    public static final ModelLayerLocation SKELETON = main("skeleton");
    public static final ModelLayerLocation CREEPER = main("creeper");
    public static final ModelLayerLocation SPIDER = main("spider");
    public static final ModelLayerLocation VILLAGER = main("villager");
    public static final ModelLayerLocation SHEEP = main("sheep");
    public static final ModelLayerLocation COW = main("cow");
    public static final ModelLayerLocation CHICKEN = main("chicken");
    public static final ModelLayerLocation PIG = main("pig");

    /**
     * Builds the location only; Minecraft also records each layer in a set and throws on a
     * duplicate.
     */
    private static ModelLayerLocation main(String path) { return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(path), "main"); }
}
