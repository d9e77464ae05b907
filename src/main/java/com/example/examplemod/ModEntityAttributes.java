/*
 * Supplies the default attribute sets for every entity type declared in ModEntities, pairing each
 * registered type with the attribute builder from its own class. Living entities need these
 * defaults before they can be created, so each type in ModEntities has an entry here.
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

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityAttributes {
    /**
     * EntityAttributeCreationEvent is posted on the mod bus during loading, after entity types are
     * registered, which is why the get() calls here are valid.
     */
    @SubscribeEvent
    public static void onAttributeCreation(EntityAttributeCreationEvent event) {
        // A type added to ModEntities without a matching put has no default attributes, and
        // creating it then fails.
        event.put(ModEntities.STALKER.get(), StalkerEntity.createAttributes().build());
        event.put(ModEntities.CREEPY_SHEEP.get(), CreepySheep.createAttributes().build());
        event.put(ModEntities.CREEPY_COW.get(), CreepyCow.createAttributes().build());
        event.put(ModEntities.CREEPY_CHICKEN.get(), CreepyChicken.createAttributes().build());
        event.put(ModEntities.CREEPY_PIG.get(), CreepyPig.createAttributes().build());
        event.put(ModEntities.CREEPY_ZOMBIE.get(), CreepyZombie.createAttributes().build());
        event.put(ModEntities.CREEPY_SKELETON.get(), CreepySkeleton.createAttributes().build());
        event.put(ModEntities.CREEPY_CREEPER.get(), CreepyCreeper.createAttributes().build());
        event.put(ModEntities.CREEPY_SPIDER.get(), CreepySpider.createAttributes().build());
        event.put(ModEntities.CREEPY_VILLAGER.get(), CreepyVillager.createAttributes().build());
    }
}
