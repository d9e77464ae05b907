// Stand-in of the host for ClientboundStopSoundPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet<Object> {
    private final ResourceLocation name;
    private final SoundSource source;

    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {
        this.name = name;
        this.source = source;
    }

    /**
     * Readable text for the printout; Minecraft's packet has no such toString.
     */
    @Override
    public String toString() { return "stop sound " + name + " (" + source + ")"; }
}
