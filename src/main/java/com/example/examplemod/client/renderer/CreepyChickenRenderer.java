/*
 * Draws the creepy chicken with the vanilla chicken model and one mod texture. Forge builds it
 * from the render context, and getTextureLocation hands back the same texture for every instance.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepyChicken;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyChickenRenderer extends MobRenderer<CreepyChicken, ChickenModel<CreepyChicken>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/creepy_chicken.png");

    public CreepyChickenRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the vanilla chicken layer, and 0.3 is the shadow radius.
        super(context, new ChickenModel<>(context.bakeLayer(ModelLayers.CHICKEN)), 0.3F);
    }

    @Override
    public ResourceLocation getTextureLocation(CreepyChicken entity) {
        return TEXTURE;
    }
}
