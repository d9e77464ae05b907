/*
 * Draws nothing for any entity type it is bound to. shouldRender returns false, so the renderer is
 * skipped before drawing, and render is empty in any case.
 */
package com.example.examplemod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class NoRender<T extends Entity> extends EntityRenderer<T> {
    public NoRender(EntityRendererProvider.Context ctx) { 
        super(ctx); 
    }
    
    @Override 
    public ResourceLocation getTextureLocation(final T entity) { 
        // Required by the abstract base; the path is never drawn from, since no rendering takes
        // place.
        return ResourceLocation.withDefaultNamespace("textures/misc/empty.png");
    }
    
    // Disable all rendering
    @Override
    public void render(T entity, float entityYaw, float partialTick, 
                      PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Do nothing
    }
    
    // Never render this entity
    @Override
    public boolean shouldRender(T entity, Frustum frustum, 
                               double camX, double camY, double camZ) {
        // Returning false for every frustum and camera position keeps the entity out of each
        // frame's draw list.
        return false;
    }
}
