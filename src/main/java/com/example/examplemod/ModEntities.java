/*
 * Declares every custom entity type of the mod in one deferred register: the stalker plus creepy
 * replacements for nine vanilla mobs. Each entry is built lazily by its supplier once register
 * attaches ENTITIES to the mod bus. RegistryObject.get() is only valid after that, and both
 * ModEntityAttributes and the spawn replacement rely on it.
 */
package com.example.examplemod;

import com.example.examplemod.entity.CreepyChicken;
import com.example.examplemod.entity.CreepyCow;
import com.example.examplemod.entity.CreepyCreeper;
import com.example.examplemod.entity.CreepyPig;
import com.example.examplemod.entity.CreepySheep;
import com.example.examplemod.entity.CreepySkeleton;
import com.example.examplemod.entity.CreepySpider;
import com.example.examplemod.entity.CreepyVillager;
import com.example.examplemod.entity.CreepyZombie;
import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Tied to the vanilla entity type registry under the examplemod namespace, so each name below
     * becomes an id such as examplemod:creepy_cow.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "examplemod");

    // Main Stalker entity
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER =
            ENTITIES.register("stalker", () -> EntityType.Builder
                    .of(StalkerEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .clientTrackingRange(128)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "stalker").toString()));
    
    // Creepy animals
    public static final RegistryObject<EntityType<CreepySheep>> CREEPY_SHEEP =
            ENTITIES.register("creepy_sheep", () -> EntityType.Builder
                    .of(CreepySheep::new, MobCategory.CREATURE)
                    .sized(0.9f, 1.3f)
                    .clientTrackingRange(64)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "creepy_sheep").toString()));
    
    /**
     * sized takes hitbox width and then height in blocks; each creepy mob uses the same size as
     * its vanilla counterpart, so a replacement fits wherever the original spawned.
     */
    public static final RegistryObject<EntityType<CreepyCow>> CREEPY_COW =
            ENTITIES.register("creepy_cow", () -> EntityType.Builder
                    .of(CreepyCow::new, MobCategory.CREATURE)
                    .sized(0.9f, 1.4f)
                    .clientTrackingRange(64)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "creepy_cow").toString()));
    
    /**
     * clientTrackingRange is counted in chunks and is still bounded by the server's view distance;
     * the stalker's 128 is double the 64 that every creepy mob uses.
     */
    public static final RegistryObject<EntityType<CreepyChicken>> CREEPY_CHICKEN =
            ENTITIES.register("creepy_chicken", () -> EntityType.Builder
                    .of(CreepyChicken::new, MobCategory.CREATURE)
                    .sized(0.4f, 0.7f)
                    .clientTrackingRange(64)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "creepy_chicken").toString()));
    
    /**
     * CREATURE puts the creepy animals and the creepy villager in the passive category, so they
     * count toward that category's mob cap rather than the monster cap.
     */
    public static final RegistryObject<EntityType<CreepyPig>> CREEPY_PIG =
            ENTITIES.register("creepy_pig", () -> EntityType.Builder
                    .of(CreepyPig::new, MobCategory.CREATURE)
                    .sized(0.9f, 0.9f)
                    .clientTrackingRange(64)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "creepy_pig").toString()));

    // Creepy hostile mobs
    public static final RegistryObject<EntityType<CreepyZombie>> CREEPY_ZOMBIE =
            ENTITIES.register("creepy_zombie", () -> EntityType.Builder
                    .of(CreepyZombie::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .clientTrackingRange(64)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "creepy_zombie").toString()));

    /**
     * MONSTER puts the hostile replacements in the same category as the vanilla mobs they replace,
     * so they share that category's mob cap and despawn rules.
     */
    public static final RegistryObject<EntityType<CreepySkeleton>> CREEPY_SKELETON =
            ENTITIES.register("creepy_skeleton", () -> EntityType.Builder
                    .of(CreepySkeleton::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.99f)
                    .clientTrackingRange(64)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "creepy_skeleton").toString()));

    /**
     * The id passed to build repeats the registry name, so a renamed entry needs both strings
     * changed together.
     */
    public static final RegistryObject<EntityType<CreepyCreeper>> CREEPY_CREEPER =
            ENTITIES.register("creepy_creeper", () -> EntityType.Builder
                    .of(CreepyCreeper::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.7f)
                    .clientTrackingRange(64)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "creepy_creeper").toString()));

    /**
     * The spider is the only type here that is wider than it is tall, 1.4 by 0.9, matching the
     * vanilla spider.
     */
    public static final RegistryObject<EntityType<CreepySpider>> CREEPY_SPIDER =
            ENTITIES.register("creepy_spider", () -> EntityType.Builder
                    .of(CreepySpider::new, MobCategory.MONSTER)
                    .sized(1.4f, 0.9f)
                    .clientTrackingRange(64)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "creepy_spider").toString()));
    
    // Creepy villager
    public static final RegistryObject<EntityType<CreepyVillager>> CREEPY_VILLAGER =
            ENTITIES.register("creepy_villager", () -> EntityType.Builder
                    .of(CreepyVillager::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.95f)
                    .clientTrackingRange(64)
                    .build(ResourceLocation.fromNamespaceAndPath("examplemod", "creepy_villager").toString()));

    /**
     * Must be called once with the mod event bus while the mod is constructed; until then the
     * suppliers above have not run and get() on any of these fields fails.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
