// Stand-in of the host for EntityType: a factory with a size, and the
// vanilla types the host can summon.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** Host: every vanilla type below, for summon. */
    public static final List<EntityType<?>> VANILLA = new ArrayList<>();

    public static final EntityType<Sheep> SHEEP = vanilla("sheep", Sheep::new, 0.9f, 1.3f);
    public static final EntityType<Cow> COW = vanilla("cow", Cow::new, 0.9f, 1.4f);
    public static final EntityType<MushroomCow> MOOSHROOM = vanilla("mooshroom", MushroomCow::new, 0.9f, 1.4f);
    public static final EntityType<Chicken> CHICKEN = vanilla("chicken", Chicken::new, 0.4f, 0.7f);
    public static final EntityType<Pig> PIG = vanilla("pig", Pig::new, 0.9f, 0.9f);
    public static final EntityType<Wolf> WOLF = vanilla("wolf", Wolf::new, 0.6f, 0.85f);
    public static final EntityType<Cat> CAT = vanilla("cat", Cat::new, 0.6f, 0.7f);
    public static final EntityType<Rabbit> RABBIT = vanilla("rabbit", Rabbit::new, 0.4f, 0.5f);
    public static final EntityType<Goat> GOAT = vanilla("goat", Goat::new, 0.9f, 1.3f);
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Zombie::new, 0.6f, 1.95f);
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = vanilla("zombie_villager", ZombieVillager::new, 0.6f, 1.95f);
    public static final EntityType<Skeleton> SKELETON = vanilla("skeleton", Skeleton::new, 0.6f, 1.99f);
    public static final EntityType<Creeper> CREEPER = vanilla("creeper", Creeper::new, 0.6f, 1.7f);
    public static final EntityType<Spider> SPIDER = vanilla("spider", Spider::new, 1.4f, 0.9f);
    public static final EntityType<CaveSpider> CAVE_SPIDER = vanilla("cave_spider", CaveSpider::new, 0.7f, 0.5f);
    public static final EntityType<Witch> WITCH = vanilla("witch", Witch::new, 0.6f, 1.95f);
    public static final EntityType<Villager> VILLAGER = vanilla("villager", Villager::new, 0.6f, 1.95f);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = vanilla("lightning_bolt", LightningBolt::new, 0f, 0f);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, 0.25f, 0.25f);
    /**
     * No factory, so create throws NullPointerException here; the game's player type gives null
     * from create.
     */
    public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6f, 1.8f);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, float height, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> vanilla(String path, EntityFactory<T> factory, float width, float height) {
        EntityType<T> type = new EntityType<>(factory, width, height, "minecraft:" + path);
        VANILLA.add(type);
        return type;
    }

    public T create(Level level) { return factory.create(this, level); }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    @Override
    public String toString() { return id; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
            private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
            }

        /**
         * The category is dropped; the game's type keeps it, for spawning among other uses.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Range ignored; the game's type keeps it for how far clients track the entity.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }

        /**
         * The given string becomes the type's id; the game takes a type's id from the registry it
         * is registered under.
         */
        public EntityType<T> build(String id) { return new EntityType<>(factory, width, height, id); }
    }
}
