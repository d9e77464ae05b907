// Stand-in of the host for ServerGamePacketListenerImpl: prints packets.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    /**
     * Only prints the packet; no client receives it.
     */
    public void send(Packet<?> packet) { server.print("packet to " + player.getGameProfile().getName() + ": " + packet); }
}
