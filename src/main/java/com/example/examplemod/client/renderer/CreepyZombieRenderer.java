/*
 * Draws CreepyZombie with the vanilla zombie model and a texture from the mod's own namespace.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepyZombie;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyZombieRenderer extends HumanoidMobRenderer<CreepyZombie, ZombieModel<CreepyZombie>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/creepy_zombie.png");

    public CreepyZombieRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the vanilla zombie layer, keeping the zombie's shape; 0.5F is
        // the shadow radius in blocks.
        super(context, new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(CreepyZombie entity) {
        // Every instance gets the same texture whatever its state.
        return TEXTURE;
    }
}
