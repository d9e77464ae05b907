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
}
