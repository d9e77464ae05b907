// Stand-in of the host for ServerLevel: the one overworld, its time,
// weather and entity ticks.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public void log(String line) { server.print(line); }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(e -> (ServerPlayer) e).toList();
    }

    public void setDayTime(long time) { dayTime = time; }

    /**
     * The two durations are only logged, so rain and thunder stay until set again; the game's
     * level counts them down.
     */
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        log("weather rain " + raining + " thunder " + thundering + " (clear " + clearTime + ", weather " + weatherTime + ")");
    }

    /** Time advances, then every entity ticks; removed entities leave. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : List.copyOf(entities)) {
            if (!e.isRemoved()) e.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
