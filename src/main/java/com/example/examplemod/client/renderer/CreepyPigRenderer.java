/*
 * Draws the creepy pig with the vanilla pig model and one mod texture. The same texture is used
 * for every pig, whatever its state.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepyPig;

import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyPigRenderer extends MobRenderer<CreepyPig, PigModel<CreepyPig>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/creepy_pig.png");

    public CreepyPigRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the vanilla pig layer, and 0.7 is the shadow radius.
        super(context, new PigModel<>(context.bakeLayer(ModelLayers.PIG)), 0.7F);
    }

    @Override
    public ResourceLocation getTextureLocation(CreepyPig entity) {
        return TEXTURE;
    }
}
