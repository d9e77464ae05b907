/*
 * Draws the stalker with the vanilla player model layer and one fixed texture.
 */
package com.example.examplemod.client;

import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class StalkerRenderer extends HumanoidMobRenderer<StalkerEntity, HumanoidModel<StalkerEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/stalker.png");
    public StalkerRenderer(EntityRendererProvider.Context ctx) {
        // The model is baked from the player layer, so the stalker has a player's body shape; 0.5F
        // is the shadow radius in blocks.
        super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.5F);
    }
    
    @Override 
    public ResourceLocation getTextureLocation(StalkerEntity e) { 
        return TEXTURE;
    }
}
