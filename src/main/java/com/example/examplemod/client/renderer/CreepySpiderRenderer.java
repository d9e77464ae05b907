/*
 * Draws the creepy spider with the vanilla spider model and one mod texture. getTextureLocation
 * ignores the entity, so every instance shares that texture.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepySpider;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepySpiderRenderer extends MobRenderer<CreepySpider, SpiderModel<CreepySpider>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/creepy_spider.png");

    public CreepySpiderRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the vanilla spider layer, and 0.8 is the shadow radius, the
        // widest of these renderers.
        super(context, new SpiderModel<>(context.bakeLayer(ModelLayers.SPIDER)), 0.8F);
    }

    @Override
    public ResourceLocation getTextureLocation(CreepySpider entity) {
        return TEXTURE;
    }
}
