package com.example.examplemod.client;

import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Global fog manager that adjusts the fog distance depending on whether a stalker
 * is chasing the player. While a stalker chases, fog rolls in making the world feel smaller.
 */
@Mod.EventBusSubscriber(modid = "examplemod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientFog {

    // Base fog distances (measured in blocks)
    private static final int RENDER_DISTANCE_CHUNKS = 8; // Default render distance
    private static final float FOG_START_BLOCKS = 8.0f; // Blocks where fog starts
    private static final float FOG_END_MULT = 0.85f; // Fog end as percentage of render distance

    // Darkness effects
    private static int darknessLevel = 0; // 0 = no darkness, increases when stalker chases
    /**
     * Darkness moves one step per client tick, so full fog takes 20 ticks to build and 20 to
     * clear.
     */
    private static final int MAX_DARKNESS = 20; // Max darkness level (in ticks)

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, otherwise the level would change twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        var mc = Minecraft.getInstance();
        // There is no level or player on menus or while loading.
        if (mc.level == null || mc.player == null) return;

        // Check if any stalker is currently chasing the player
        boolean stalkerChasing = mc.level.getEntitiesOfClass(
                StalkerEntity.class,
                mc.player.getBoundingBox().inflate(200.0)
        ).stream().anyMatch(s -> s.isChasing());

        // Increase darkness when stalker is chasing, decrease when not chasing
        if (stalkerChasing) {
            // Keeps darknessLevel within 0..MAX_DARKNESS.
            if (darknessLevel < MAX_DARKNESS) darknessLevel++;
        } else {
            if (darknessLevel > 0) darknessLevel--;
        }
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        var mc = Minecraft.getInstance();
        if (mc.level == null) return;
        // With no chase the game's own fog stays (render distance, water, lava, blindness).
        if (darknessLevel == 0) return;

        // Fixed base of 8 chunks, 128 blocks, though a shorter render distance's fog still wins
        // below; fogEnd is 128 * 0.85 = 108.8.
        float renderEnd = RENDER_DISTANCE_CHUNKS * 16.0f;
        float fogEnd = renderEnd * FOG_END_MULT;

        // Apply darkness effect: shrink the visible area. Intensity runs 0..1; at the maximum
        // fogStart = 8 * 0.1 = 0.8 and fogEnd = 108.8 * 0.3 = 32.64.
        float intensity = darknessLevel / (float) MAX_DARKNESS;
        // Gradually reduce visible distance
        float fogStart = FOG_START_BLOCKS * (1.0f - intensity * 0.9f); // Fog starts very close
        fogEnd = fogEnd * (1.0f - intensity * 0.7f); // View distance cut to ~30% at max

        // Apply fog overrides, never farther than the game's own fog (water, lava, blindness)
        event.setNearPlaneDistance(Math.min(fogStart, event.getNearPlaneDistance()));
        event.setFarPlaneDistance(Math.min(fogEnd, event.getFarPlaneDistance()));
        // Forge only applies the new plane distances when the event is cancelled.
        event.setCanceled(true);
    }
}
