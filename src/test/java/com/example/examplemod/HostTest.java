package com.example.examplemod;

import java.util.List;

import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Starts the stand-in host with the mod, as the launcher does, for the tests that extend it. */
abstract class HostTest {
    MinecraftServer server = new MinecraftServer(7);
    ServerLevel level = server.overworld();
    ServerPlayer dev = level.players().get(0);

    <T extends Entity> List<T> all(Class<T> type) {
        return level.getAllEntities().stream().filter(e -> type.isInstance(e) && !e.isRemoved()).map(type::cast).toList();
    }

    List<StalkerEntity> stalkers() { return all(StalkerEntity.class); }

    boolean printed(String line) { return server.printed.contains(line); }

    void ticks(int n) { server.runCommand("tick step " + n); }

    /** A stalker made by the mod's own type, with its mode set, added to the level at x 64 z. */
    StalkerEntity stalker(StalkerEntity.Mode mode, double x, double z) {
        StalkerEntity s = ModEntities.STALKER.get().create(level);
        s.setMode(mode);
        s.moveTo(x, 64, z, 0, 0);
        level.addFreshEntity(s);
        return s;
    }

    /** The yaw that faces from one point to another: 0 looks along +Z. */
    static float yaw(double x, double z, double atX, double atZ) {
        return (float) Math.toDegrees(Math.atan2(atZ - z, atX - x)) - 90;
    }

    static float yawTo(Entity from, Entity to) { return yaw(from.getX(), from.getZ(), to.getX(), to.getZ()); }

    /** Dev stands at x 64 z and looks level at the given point. */
    void standAndFace(double x, double z, double atX, double atZ) {
        server.runCommand("tp " + x + " 64 " + z + " " + yaw(x, z, atX, atZ) + " 0");
    }

    long count(String prefix) { return server.printed.stream().filter(l -> l.startsWith(prefix)).count(); }
}
