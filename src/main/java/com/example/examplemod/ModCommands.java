/*
 * Registers three operator commands that spawn stalkers around the player who runs them by handing
 * that player and its server level to StalkerEvents. Each command acts only for a ServerPlayer
 * source; console and command block sources get a failure message and result 0. spawnwindowstalker
 * alone can report failure after calling StalkerEvents, when no window is found, while the other
 * two send success once their call returns.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModCommands {
    /**
     * Called with the server's command dispatcher while the command tree is being built, so the
     * literals below become top-level commands.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // Register spawnskystalker command
        dispatcher.register(
            Commands.literal("spawnskystalker")
                .requires(source -> source.hasPermission(2)) // Requires permission level 2 (operator)
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    // getEntity returns null for console and command block sources, so the
                    // instanceof check below also covers those and sends them the failure branch.
                    Entity sourceEntity = source.getEntity();
                    
                    if (sourceEntity instanceof ServerPlayer player) {
                        ServerLevel level = player.serverLevel();
                        StalkerEvents.forceSpawnSkyStalkers(level, player);
                        // The true flag also broadcasts the message to other operators and the
                        // server log; the returned 1 is the command's result count, which command
                        // blocks and execute store can read.
                        source.sendSuccess(() -> Component.literal("Spawned sky stalkers above you!"), true);
                        return 1;
                    } else {
                        source.sendFailure(Component.literal("Must be executed by a player!"));
                        return 0;
                    }
                })
        );
        
        // Register spawnwindowstalker command
        dispatcher.register(
            Commands.literal("spawnwindowstalker")
                .requires(source -> source.hasPermission(2)) // Requires permission level 2 (operator)
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    Entity sourceEntity = source.getEntity();
                    
                    if (sourceEntity instanceof ServerPlayer player) {
                        ServerLevel level = player.serverLevel();
                        // The boolean from forceSpawnWindowStalker alone decides which message and
                        // which result code, 1 or 0, the command gives.
                        boolean success = StalkerEvents.forceSpawnWindowStalker(level, player);
                        if (success) {
                            source.sendSuccess(() -> Component.literal("Spawned window stalker!"), true);
                            return 1;
                        } else {
                            source.sendFailure(Component.literal("No suitable window found nearby!"));
                            return 0;
                        }
                    } else {
                        source.sendFailure(Component.literal("Must be executed by a player!"));
                        return 0;
                    }
                })
        );

        // Register spawnstalker command
        dispatcher.register(
            Commands.literal("spawnstalker")
                .requires(source -> source.hasPermission(2)) // Requires permission level 2 (operator)
                .executes(ctx -> {
                    CommandSourceStack source = ctx.getSource();
                    Entity sourceEntity = source.getEntity();
                    
                    if (sourceEntity instanceof ServerPlayer player) {
                        ServerLevel level = player.serverLevel();
                        // Unlike the window command, this call returns nothing, so success is
                        // reported whenever a player ran it.
                        StalkerEvents.forceSpawnStalker(level, player);
                        source.sendSuccess(() -> Component.literal("Spawned stalker!"), true);
                        return 1;
                    } else {
                        source.sendFailure(Component.literal("Must be executed by a player!"));
                        return 0;
                    }
                })
        );
    }
}
