/*
 * Draws CreepySkeleton with the vanilla skeleton model and a texture from the mod's own namespace.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepySkeleton;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepySkeletonRenderer extends HumanoidMobRenderer<CreepySkeleton, SkeletonModel<CreepySkeleton>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/creepy_skeleton.png");

    public CreepySkeletonRenderer(EntityRendererProvider.Context context) {
        // Baking from the vanilla skeleton layer gives the skeleton's thin limbs; 0.5F is the
        // shadow radius in blocks.
        super(context, new SkeletonModel<>(context.bakeLayer(ModelLayers.SKELETON)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(CreepySkeleton entity) {
        // One shared texture for every instance, whatever its state.
        return TEXTURE;
    }
}
