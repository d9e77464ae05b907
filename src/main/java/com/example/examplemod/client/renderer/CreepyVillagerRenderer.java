/*
 * Draws the creepy villager with the vanilla villager model and one mod texture.
 * getTextureLocation ignores the entity, so every instance shares that texture.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepyVillager;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyVillagerRenderer extends MobRenderer<CreepyVillager, VillagerModel<CreepyVillager>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/creepy_villager.png");

    public CreepyVillagerRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the vanilla villager layer, and 0.5 is the shadow radius.
        super(context, new VillagerModel<>(context.bakeLayer(ModelLayers.VILLAGER)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(CreepyVillager entity) {
        return TEXTURE;
    }
}
