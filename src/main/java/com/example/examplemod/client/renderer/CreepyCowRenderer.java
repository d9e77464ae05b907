/*
 * Draws the creepy cow with the vanilla cow model and one mod texture. The same texture is used
 * for every cow, whatever its state.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepyCow;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyCowRenderer extends MobRenderer<CreepyCow, CowModel<CreepyCow>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("examplemod", "textures/entity/creepy_cow.png");

    public CreepyCowRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the vanilla cow layer, and 0.7 is the shadow radius.
        super(context, new CowModel<>(context.bakeLayer(ModelLayers.COW)), 0.7F);
    }

    @Override
    public ResourceLocation getTextureLocation(CreepyCow entity) {
        return TEXTURE;
    }
}
