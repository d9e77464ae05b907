// Stand-in of the host for CommandSourceStack: a player or the console.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;
    private final String textName;

    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel, String textName) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public Entity getEntity() { return entity; }

    /**
     * Ignores allowLogging, so nothing is broadcast to operators as the game does.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { server.print(textName + ": " + message.get().getString()); }

    public void sendFailure(Component message) { server.print(textName + " failed: " + message.getString()); }
}
