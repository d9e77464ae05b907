// Stand-in of the host for EntityRenderer: the host only asks
// a renderer for its texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) { }

    public abstract ResourceLocation getTextureLocation(T entity);

    /**
     * Always true here, unlike the game, which checks distance and the frustum.
     */
    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) { return true; }

    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) { }
}
