// Stand-in of the host for DefaultAttributes: the vanilla
// attributes, plus those that EntityAttributeCreationEvent puts for mod types.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;

public class DefaultAttributes {
    /** Host: where the EntityAttributeCreationEvent puts the mod's types. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        animal(EntityType.SHEEP, 8, 0.23);
        animal(EntityType.COW, 10, 0.2);
        animal(EntityType.MOOSHROOM, 10, 0.2);
        animal(EntityType.CHICKEN, 4, 0.25);
        animal(EntityType.PIG, 10, 0.25);
        // Health and speed only; Minecraft's wolf also has 4 attack damage.
        animal(EntityType.WOLF, 8, 0.3);
        animal(EntityType.CAT, 10, 0.3);
        animal(EntityType.RABBIT, 3, 0.3);
        animal(EntityType.GOAT, 10, 0.2);
        animal(EntityType.VILLAGER, 20, 0.5);
        SUPPLIERS.put(EntityType.ZOMBIE, Zombie.createAttributes().build());
        SUPPLIERS.put(EntityType.ZOMBIE_VILLAGER, Zombie.createAttributes().build());
        SUPPLIERS.put(EntityType.SKELETON, Skeleton.createAttributes().build());
        SUPPLIERS.put(EntityType.CREEPER, Creeper.createAttributes().build());
        SUPPLIERS.put(EntityType.SPIDER, Spider.createAttributes().build());
        SUPPLIERS.put(EntityType.CAVE_SPIDER, Spider.createAttributes().add(Attributes.MAX_HEALTH, 12).build());
        SUPPLIERS.put(EntityType.WITCH, Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 26).add(Attributes.MOVEMENT_SPEED, 0.25).build());
        // Minecraft's player also has attack speed and luck, among others.
        SUPPLIERS.put(EntityType.PLAYER, LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.MOVEMENT_SPEED, 0.1).build());
    }

    private static void animal(EntityType<? extends Mob> type, double health, double speed) {
        SUPPLIERS.put(type, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, health).add(Attributes.MOVEMENT_SPEED, speed).build());
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("Entity type " + type + " has no attributes");
        return supplier;
    }
}
