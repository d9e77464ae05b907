// Stand-in of the host for Minecraft: the client view. Each tick it takes from
// the server what the real game sends (position, rotations, synched data), then posts the client events.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    /**
     * Fog starts from these fixed distances, unlike the game, which derives them from the render
     * distance.
     */
    private static final float DEFAULT_FOG_NEAR = 115.2f;
    private static final float DEFAULT_FOG_FAR = 128f;
    private static Minecraft instance;

    public ClientLevel level;
    public LocalPlayer player;
    private final MinecraftServer server;
    private final Map<Entity, Entity> copies = new HashMap<>();
    private float fogNear = DEFAULT_FOG_NEAR;
    private float fogFar = DEFAULT_FOG_FAR;

    public Minecraft(MinecraftServer server, long seed) {
        this.server = server;
        this.level = new ClientLevel(seed);
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public void tick() {
        for (Entity e : server.overworld().getAllEntities()) {
            if (e.isRemoved()) continue;
            Entity copy = copies.computeIfAbsent(e, this::createCopy);
            copy.moveTo(e.getX(), e.getY(), e.getZ(), e.getYRot(), e.getXRot());
            copy.setYHeadRot(e.getYHeadRot());
            copy.getEntityData().assignValues(e.getEntityData());
        }
        copies.entrySet().removeIf(c -> {
            if (!c.getKey().isRemoved()) return false;
            level.removeEntity(c.getValue());
            return true;
        });
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(DEFAULT_FOG_NEAR, DEFAULT_FOG_FAR);
        boolean applied = MinecraftForge.EVENT_BUS.post(fog);
        float near = applied ? fog.getNearPlaneDistance() : DEFAULT_FOG_NEAR;
        float far = applied ? fog.getFarPlaneDistance() : DEFAULT_FOG_FAR;
        if (near != fogNear || far != fogFar) server.print(String.format("fog near %.2f far %.2f", near, far));
        fogNear = near;
        fogFar = far;
    }

    private Entity createCopy(Entity e) {
        // Every server player becomes the local player here, the last one copied winning, unlike
        // the game, where other players are remote players.
        Entity copy = e instanceof ServerPlayer sp ? (player = new LocalPlayer(level, sp.getGameProfile())) : e.getType().create(level);
        copy.setId(e.getId());
        level.addEntity(copy);
        return copy;
    }

    /** Host: the fog planes now in use, near then far. */
    public float[] fogPlanes() { return new float[]{fogNear, fogFar}; }
}
