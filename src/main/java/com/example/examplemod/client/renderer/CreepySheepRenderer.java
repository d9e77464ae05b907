package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepySheep;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepySheepRenderer extends MobRenderer<CreepySheep, QuadrupedModel<CreepySheep>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/creepy_sheep.png");

    public CreepySheepRenderer(EntityRendererProvider.Context context) {
        // SheepModel only takes a vanilla Sheep, so the sheep layer is baked into a plain quadruped
        // model with the sheep model's head offsets.
        super(context, new QuadrupedModel<CreepySheep>(context.bakeLayer(ModelLayers.SHEEP), false, 8.0F, 4.0F, 2.0F, 2.0F, 24) { }, 0.7F);
    }

    @Override
    public ResourceLocation getTextureLocation(CreepySheep entity) {
        return TEXTURE;
    }
}
