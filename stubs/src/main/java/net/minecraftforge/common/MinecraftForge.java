// Stand-in of the host for MinecraftForge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus; the host makes a new one for every server it starts. */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
