/*
 * On the client only, this binds each entity type in ModEntities to the constructor of the
 * renderer that draws it. The handler listens on the mod event bus for the renderer registration
 * event. Each RegistryObject.get() call needs its entity type to be registered by the time this
 * event fires.
 */
package com.example.examplemod.client;

import com.example.examplemod.ModEntities;
import com.example.examplemod.client.renderer.CreepyChickenRenderer;
import com.example.examplemod.client.renderer.CreepyCowRenderer;
import com.example.examplemod.client.renderer.CreepyCreeperRenderer;
import com.example.examplemod.client.renderer.CreepyPigRenderer;
import com.example.examplemod.client.renderer.CreepySheepRenderer;
import com.example.examplemod.client.renderer.CreepySkeletonRenderer;
import com.example.examplemod.client.renderer.CreepySpiderRenderer;
import com.example.examplemod.client.renderer.CreepyVillagerRenderer;
import com.example.examplemod.client.renderer.CreepyZombieRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "examplemod",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public class ModEntityRenderers {
    /**
     * Each call maps one entity type to a factory; the game calls the factory with a context
     * later, when it builds its renderers.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.CREEPY_SHEEP.get(), CreepySheepRenderer::new);
        event.registerEntityRenderer(ModEntities.CREEPY_COW.get(), CreepyCowRenderer::new);
        event.registerEntityRenderer(ModEntities.CREEPY_CHICKEN.get(), CreepyChickenRenderer::new);
        event.registerEntityRenderer(ModEntities.CREEPY_PIG.get(), CreepyPigRenderer::new);
        event.registerEntityRenderer(ModEntities.CREEPY_ZOMBIE.get(), CreepyZombieRenderer::new);
        event.registerEntityRenderer(ModEntities.CREEPY_SKELETON.get(), CreepySkeletonRenderer::new);
        event.registerEntityRenderer(ModEntities.CREEPY_CREEPER.get(), CreepyCreeperRenderer::new);
        event.registerEntityRenderer(ModEntities.CREEPY_SPIDER.get(), CreepySpiderRenderer::new);
        event.registerEntityRenderer(ModEntities.CREEPY_VILLAGER.get(), CreepyVillagerRenderer::new);
        // StalkerRenderer lives in this same package, so it needs no import, unlike the renderer
        // subpackage classes above.
        event.registerEntityRenderer(ModEntities.STALKER.get(), StalkerRenderer::new);
    }
}
