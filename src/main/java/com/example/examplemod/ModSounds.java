/*
 * Declares the stalker's chase music and hit sound as sound events in a deferred register under
 * the examplemod namespace.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Entries exist only after SOUND_EVENTS is registered on the mod event bus;
     * createVariableRangeEvent makes each sound's hearing range grow with its volume.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "examplemod");

    // Main chase music
    public static final RegistryObject<SoundEvent> STALKER_CHASE = SOUND_EVENTS.register("stalker_chase",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("examplemod", "stalker_chase")));

    // Hit stinger
    public static final RegistryObject<SoundEvent> STALKER_HIT = SOUND_EVENTS.register("stalker_hit",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("examplemod", "stalker_hit")));
}
