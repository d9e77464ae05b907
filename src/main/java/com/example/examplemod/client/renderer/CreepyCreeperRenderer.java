/*
 * Draws the creepy creeper with the vanilla creeper model and one mod texture. getTextureLocation
 * ignores the entity, so every instance shares that texture.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepyCreeper;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyCreeperRenderer extends MobRenderer<CreepyCreeper, CreeperModel<CreepyCreeper>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/creepy_creeper.png");

    public CreepyCreeperRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the vanilla creeper layer, and 0.5 is the shadow radius.
        super(context, new CreeperModel<>(context.bakeLayer(ModelLayers.CREEPER)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(CreepyCreeper entity) {
        return TEXTURE;
    }
}
