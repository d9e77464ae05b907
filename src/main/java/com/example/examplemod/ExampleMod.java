package com.example.examplemod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: hands the mod event bus to the deferred registers, so the entity types and
 * sound events resolve.
 */
@Mod("examplemod")
public class ExampleMod {
    public ExampleMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        ModEntities.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
    }
}
