/*
 * Server-side mob that watches the nearest player and, depending on its Mode, stares, hides,
 * chases or rushes, then removes itself. Each server tick, tick() writes its position into
 * GlobalMobStare's static fields and runs the three stare modes, which return early. Otherwise it
 * aims its head at the nearest player within 128 blocks, tracks whether that player is looking at
 * it and whether it can see the player, and hands off to the handler for its mode. Chase and rush
 * summon visual-only lightning, force a thunderstorm, loop a distance-scaled chase sound, break
 * glass, open doors and kill the player on contact. cleanUp stops the sound, resets the shared
 * stare state, restores the weather captured on the first tick and discards the entity.
 */
package com.example.examplemod.entity;

import com.example.examplemod.GlobalMobStare;
import com.example.examplemod.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class StalkerEntity extends Mob {

    /**
     * Largest angle, in degrees, between the player's look vector and the line to this mob's eyes
     * at which tick() counts the player as looking at it.
     */
    private static final double LOOK_CONE_DEGREES = 6.0;
    private static final double BASE_MOVE_SPEED = 0.42;
    /**
     * Speed multiplier passed to navigation moveTo while chasing or rushing.
     */
    private static final double NAV_SPEED = 1.35;
    /**
     * Contact distance, in blocks, at which a chasing or rushing stalker kills the player.
     */
    private static final float HIT_DISTANCE = 1.50f;
    private static final double RUSH_TRIGGER_DISTANCE = 10.0;
    /**
     * Beyond this distance tick() teleports the stalker behind the player, except while rushing,
     * in BEHIND mode or with advancedAI on.
     */
    private static final double FOLLOW_DISTANCE = 50.0;
    /**
     * Compared with the level's game time minus spawnTime, so setSpawnTime must receive the game
     * time at spawn.
     */
    private static final int DESPAWN_TICKS = 1000; // Advanced mode: despawn if not seen within this many ticks
    /**
     * Ticks between restarts of the chase sound in THUNDER_CHASE: 80 ticks, about four seconds at
     * 20 ticks per second.
     */
    private static final int CHASE_SOUND_INTERVAL = 80;

    private static final float VOLUME_MIN = 0.25f;  // Minimum volume
    private static final float VOLUME_MAX = 2.50f;  // Maximum volume
    /**
     * Distances are clamped to 2..50 blocks and mapped linearly onto volumes 2.5 down to 0.25 by
     * getDistanceVolume.
     */
    private static final double VOLUME_DIST_FAR = 50.0;
    private static final double VOLUME_DIST_NEAR = 2.0;

    /**
     * Chasing or rushing, handed to the client's copy so the client can read isChasing().
     */
    private static final EntityDataAccessor<Boolean> DATA_CHASING = SynchedEntityData.defineId(StalkerEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * tick() handles SKY_STARE, BED_STARE and WINDOW_STARE before anything else; HIDE,
     * THUNDER_CHASE, STATIC_RUSH and BEHIND go through the per-mode handlers.
     */
    public enum Mode { HIDE, THUNDER_CHASE, STATIC_RUSH, BEHIND, SKY_STARE, BED_STARE, WINDOW_STARE }

    /**
     * Used when setMode is never called.
     */
    private Mode mode = Mode.THUNDER_CHASE;

    /**
     * chasing is set only by THUNDER_CHASE and rushing only by STATIC_RUSH, and neither is ever
     * cleared; either one enables footsteps, the contact kill and BreakGlassGoal, and disables
     * handleAdvancedAI.
     */
    private boolean chasing = false;
    private boolean rushing = false;
    /**
     * Makes the thunder-chase start sequence run once.
     */
    private boolean triggeredThunder = false;
    /**
     * Keeps the contact kill to a single run.
     */
    private boolean hasHit = false;
    /**
     * Last tick's lookedAt value, kept so tick() can detect the first tick of a new look.
     */
    private boolean wasLookedAtLastTick = false;
    /**
     * Makes the first-tick weather capture and liquid check run once.
     */
    private boolean checkedSpawnPosition = false;
    /**
     * Lets stopChaseSound send a stop packet only when this entity started the chase sound.
     */
    private boolean chaseSoundPlaying = false;

    private int chaseSoundTimer = 0;
    private int footstepTimer = 0;
    /**
     * Weather captured on the first non-stare tick and put back by restoreWeather.
     */
    private boolean wasRaining = false;
    private boolean wasThundering = false;
    /**
     * Ticks since this mob last had line of sight to the player; obstacle breaking starts after 60
     * in THUNDER_CHASE and after 20 in BreakGlassGoal.
     */
    private int ticksSinceLastSeen = 0;
    private static final int BREAK_DELAY_TICKS = 60;

    private boolean skyStalker = false;
    private boolean bedStalker = false;
    private boolean windowStalker = false;
    /**
     * Turns on creeping up behind the player and despawning when never seen, and turns off the
     * far-distance teleport.
     */
    private boolean advancedAI = false;
    private long spawnTime = 0;
    /**
     * Set only when the player looks at the stalker inside the narrow 6-degree cone.
     */
    private boolean hasBeenSeen = false;
    private int ticksNotSeen = 0;

    public StalkerEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void setMode(Mode m) { this.mode = m; }
    public Mode getMode() { return mode; }

    public boolean isSkyStalker() { return skyStalker; }
    public void setSkyStalker(boolean v) { skyStalker = v; }

    public boolean isBedStalker() { return bedStalker; }

    public void setBedStalker(boolean v) { bedStalker = v; }

    public boolean isWindowStalker() { return windowStalker; }

    public void setWindowStalker(boolean v) { windowStalker = v; }

    public void setAdvancedAI(boolean v) { this.advancedAI = v; }

    public void setSpawnTime(long t) { this.spawnTime = t; }

    /**
     * Reads the synced value, so the client copy gets the same answer; it becomes true when a
     * chase or rush starts and is never set back.
     */
    public boolean isChasing() { return this.entityData.get(DATA_CHASING); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_CHASING, false);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new OpenDoorGoal(this, true));
        this.goalSelector.addGoal(2, new BreakGlassGoal(this));

        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                false
        ));
    }

    /**
     * The 128-block follow range matches the 128-block player search in tick().
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, BASE_MOVE_SPEED)
                .add(Attributes.FOLLOW_RANGE, 128.0);
    }

    @Override
    public void setRemainingFireTicks(int ticks) { /* no fire */ }

    @Override
    public boolean hurt(DamageSource source, float amount) { return false; }

    @Override
    public void tick() {
        super.tick();

        if (level() instanceof ServerLevel serverLevel) {
            this.clearFire();

            // keep GlobalMobStare's stalker position updated while stalker is alive
            GlobalMobStare.STALKER_X = this.getX();
            // Eye height rather than foot height is published.
            GlobalMobStare.STALKER_Y = this.getEyeY();
            GlobalMobStare.STALKER_Z = this.getZ();

            // Each stare mode returns before the weather capture, player search and kill check, so
            // a staring stalker never chases. Sky and bed stare clear the target and stop
            // navigation again after their handler; window stare relies on its handler alone.
            if (mode == Mode.SKY_STARE) {
                GlobalMobStare.ACTIVE = true;
                handleSkyStareMode(serverLevel);
                this.setTarget(null);
                this.getNavigation().stop();
                return;
            }

            if (mode == Mode.BED_STARE) {
                GlobalMobStare.ACTIVE = true;
                handleBedStareMode(serverLevel);
                this.setTarget(null);
                this.getNavigation().stop();
                return;
            }

            if (mode == Mode.WINDOW_STARE) {
                GlobalMobStare.ACTIVE = true;
                handleWindowStareMode(serverLevel);
                return;
            }

            // Weather is recorded so cleanUp can restore it. A stalker that starts in water, in a
            // liquid block or on top of one removes itself at once; the null player means no stop
            // packet is sent.
            if (!checkedSpawnPosition) {
                checkedSpawnPosition = true;
                wasRaining = serverLevel.isRaining();
                wasThundering = serverLevel.isThundering();

                BlockPos pos = this.blockPosition();
                if (this.isInWater() || this.level().getBlockState(pos).liquid() || this.level().getBlockState(pos.below()).liquid()) {
                    cleanUp(null, serverLevel);
                    return;
                }
            }

            GlobalMobStare.ACTIVE = true;

            // With no living player within 128 blocks the stalker only stops moving and stays
            // alive.
            Player p = level().getNearestPlayer(this, 128);
            if (p == null || !p.isAlive()) {
                getNavigation().stop();
                return;
            }

            // The timer fires on the 11th moving tick, and a step sound then has a 30% chance, so
            // a moving stalker averages one step about every 11 / 0.3 ≈ 37 ticks.
            if ((chasing || rushing) && getDeltaMovement().lengthSqr() > 0.001) {
                footstepTimer++;
                if (footstepTimer > 10) {
                    footstepTimer = 0;
                    if (serverLevel.random.nextFloat() < 0.3f) {
                        playFootstepSound(serverLevel);
                    }
                }
            }

            double distanceToPlayer = this.distanceTo(p);
            if (distanceToPlayer > FOLLOW_DISTANCE && !rushing && mode != Mode.BEHIND && !advancedAI) {
                followPlayerCloser(serverLevel, p);
            }

            double dx = p.getX() - this.getX();
            double dz = p.getZ() - this.getZ();
            double dy = p.getEyeY() - this.getEyeY();

            double horizontalDist = Math.sqrt(dx * dx + dz * dz);
            // atan2(dz, dx) minus 90 gives Minecraft yaw, where 0 faces +Z. A player straight
            // along +Z gives 90 - 90 = 0. Pitch is negative when the player is higher: 1 block up
            // at 1 block across gives -45.
            float headYaw = (float) (Mth.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
            float headPitch = (float) -(Mth.atan2(dy, horizontalDist) * (180F / Math.PI));

            this.setYHeadRot(headYaw);
            // Setting the previous-rotation copies to the same values makes the head snap to the
            // player instead of interpolating from the old angle.
            this.yHeadRotO = headYaw;
            this.setXRot(headPitch);
            this.xRotO = headPitch;

            // The look must fall within the 6-degree cone and the player must have line of sight.
            // lookStarted is true only on the first tick of a look, so triggers fire once per
            // glance.
            boolean lookedAt = isPlayerLookingAtMe(p, LOOK_CONE_DEGREES) && p.hasLineOfSight(this);
            boolean lookStarted = lookedAt && !wasLookedAtLastTick;
            wasLookedAtLastTick = lookedAt;

            if (lookedAt) {
                hasBeenSeen = true;
                ticksNotSeen = 0;
            } else {
                ticksNotSeen++;
            }

            // Sight from the stalker's side, used for the obstacle-breaking delay and the kill
            // check.
            boolean canSeePlayer = this.hasLineOfSight(p);
            if (canSeePlayer) {
                ticksSinceLastSeen = 0;
            } else {
                ticksSinceLastSeen++;
            }

            if (mode == Mode.HIDE) {
                handleHideMode(serverLevel, p, lookStarted);
            } else if (mode == Mode.THUNDER_CHASE) {
                handleThunderChaseMode(serverLevel, p, lookStarted, canSeePlayer);
            } else if (mode == Mode.STATIC_RUSH) {
                handleStaticRushMode(serverLevel, p, canSeePlayer, lookStarted);
            } else if (mode == Mode.BEHIND) {
                handleBehindMode(serverLevel, p, lookedAt);
            }

            // After the mode handlers, whose stop() would otherwise cancel the creep toward the
            // player's back.
            if (advancedAI && !chasing && !rushing) {
                handleAdvancedAI(serverLevel, p);
            }

            // Needs this mob's line of sight, distance at most 1.5 and an active chase or rush.
            // Health is set to zero directly rather than through damage, and cleanUp then discards
            // the stalker.
            if (!hasHit && canSeePlayer && distanceTo(p) <= HIT_DISTANCE && (chasing || rushing)) {
                level().playSound(null, this.blockPosition(), 
                    ModSounds.STALKER_HIT.get(), SoundSource.HOSTILE, 2.0f, 1.0f);
                p.setHealth(0.0f);
                hasHit = true;
                cleanUp(p, serverLevel);
            }
        }
    }

    /**
     * If the player has never looked at it within 1000 ticks of spawnTime, the stalker removes
     * itself. While the player faces anywhere within 90 degrees of it, it freezes. Otherwise it
     * walks at speed 0.8 to a point 8 blocks behind the player's flattened look: a player at (0,
     * 64, 0) facing +X gives (-8, 64, 0).
     */
    private void handleAdvancedAI(ServerLevel level, Player player) {
        long ticksAlive = level.getGameTime() - spawnTime;

        if (!hasBeenSeen && ticksAlive > DESPAWN_TICKS) {
            cleanUp(player, level);
            return;
        }

        boolean playerLooking = isPlayerLookingAtMe(player, 90.0);

        if (!playerLooking) {
            // Flattened so the target point stays level with the player. If the player looks
            // straight up or down the flattened vector is near zero, so +Z is used instead.
            Vec3 playerLook = player.getLookAngle().multiply(1, 0, 1).normalize();
            if (playerLook.lengthSqr() < 1e-6) playerLook = new Vec3(0, 0, 1);
            Vec3 behindPos = player.position().subtract(playerLook.scale(8));

            this.getNavigation().moveTo(behindPos.x, behindPos.y, behindPos.z, 0.8);
        } else {
            this.getNavigation().stop();
            this.setDeltaMovement(Vec3.ZERO);
        }
    }

    /**
     * Hangs motionless without gravity and turns head and body toward the nearest player within
     * 200 blocks.
     */
    private void handleSkyStareMode(ServerLevel level) {
        this.setNoGravity(true);
        this.setDeltaMovement(Vec3.ZERO);
        this.getNavigation().stop();
        this.setTarget(null);

        Player p = level().getNearestPlayer(this, 200);
        if (p == null) return;

        double dx = p.getX() - this.getX();
        double dz = p.getZ() - this.getZ();
        double dy = p.getEyeY() - this.getEyeY();

        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        // Below 0.1 blocks of horizontal separation the atan2 yaw is unstable, so the last facing
        // is kept.
        if (horizontalDist > 0.1) {
            float headYaw = (float) (Mth.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
            float headPitch = (float) -(Mth.atan2(dy, horizontalDist) * (180F / Math.PI));

            this.setYHeadRot(headYaw);
            this.yHeadRotO = headYaw;
            this.setXRot(headPitch);
            this.xRotO = headPitch;

            this.yBodyRot = headYaw;
            this.yBodyRotO = headYaw;
        }
    }

    /**
     * Faces the nearest player within 20 blocks and disappears once that player is no longer
     * sleeping; with nobody in range it just waits.
     */
    private void handleBedStareMode(ServerLevel level) {
        this.getNavigation().stop();
        this.setDeltaMovement(Vec3.ZERO);
        this.setTarget(null);

        Player p = level().getNearestPlayer(this, 20);
        if (p == null) return;

        double dx = p.getX() - this.getX();
        double dz = p.getZ() - this.getZ();
        double dy = p.getEyeY() - this.getEyeY();

        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        if (horizontalDist > 0.1) {
            float headYaw = (float) (Mth.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
            float headPitch = (float) -(Mth.atan2(dy, horizontalDist) * (180F / Math.PI));

            this.setYHeadRot(headYaw);
            this.yHeadRotO = headYaw;
            this.setXRot(headPitch);
            this.xRotO = headPitch;

            this.yBodyRot = headYaw;
            this.yBodyRotO = headYaw;
        }

        if (!p.isSleeping()) {
            GlobalMobStare.ACTIVE = false;
            this.discard();
        }
    }

    /**
     * Removed once the nearest player within 50 blocks comes inside 8 blocks and has line of sight
     * to it.
     */
    private void handleWindowStareMode(ServerLevel level) {
        this.getNavigation().stop();
        this.setDeltaMovement(Vec3.ZERO);
        this.setTarget(null);

        Player p = level().getNearestPlayer(this, 50);
        if (p == null) return;

        // Disappear when the player is close to the window
        if (this.distanceTo(p) < 8.0 && p.hasLineOfSight(this)) {
            GlobalMobStare.ACTIVE = false;
            this.discard();
            return;
        }
    }

    /**
     * Grass or stone step, 50/50, at volume 0.5 with pitch randomized between 0.9 and 1.1.
     */
    private void playFootstepSound(ServerLevel level) {
        if (level.random.nextFloat() < 0.5f) {
            level.playSound(null, this.blockPosition(), SoundEvents.GRASS_STEP, SoundSource.HOSTILE, 0.5f, 0.9f + level.random.nextFloat() * 0.2f);
        } else {
            level.playSound(null, this.blockPosition(), SoundEvents.STONE_STEP, SoundSource.HOSTILE, 0.5f, 0.9f + level.random.nextFloat() * 0.2f);
        }
    }

    /**
     * Targets a point 40 blocks behind the player's flattened look and uses the
     * MOTION_BLOCKING_NO_LEAVES heightmap for the surface height there. A player at (100, y, 100)
     * facing +Z gives column (100, 60). It teleports only if that block is air with a non-air
     * block below; otherwise it stays where it is.
     */
    private void followPlayerCloser(ServerLevel level, Player player) {
        Vec3 playerLook = player.getLookAngle().multiply(1, 0, 1).normalize();
        if (playerLook.lengthSqr() < 1e-6) playerLook = new Vec3(0, 0, 1);
        Vec3 behindPlayer = player.position().subtract(playerLook.scale(40));

        int x = Mth.floor(behindPlayer.x);
        int z = Mth.floor(behindPlayer.z);
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

        BlockPos teleportPos = new BlockPos(x, y, z);

        if (level.getBlockState(teleportPos).isAir() &&
                !level.getBlockState(teleportPos.below()).isAir()) {

            // Adding 0.5 centers the stalker on the block.
            this.teleportTo(teleportPos.getX() + 0.5, teleportPos.getY(), teleportPos.getZ() + 0.5);
            this.getNavigation().stop();
        }
    }

    /**
     * On the first tick of a glance it plays distant thunder and removes itself; otherwise it
     * stands still.
     */
    private void handleHideMode(ServerLevel level, Player player, boolean lookStarted) {
        if (lookStarted) {
            thunderFarAway(level, player);
            cleanUp(player, level);
            return;
        }

        this.getNavigation().stop();
        this.setDeltaMovement(Vec3.ZERO);
    }

    /**
     * The first glance triggers visual lightning, loud thunder, the chase sound and a storm, once
     * only. After that it paths to the player every tick, breaks obstacles after 60 ticks without
     * sight, and restarts the chase sound every 80 ticks at a volume based on the current
     * distance.
     */
    private void handleThunderChaseMode(ServerLevel level, Player player, boolean lookStarted, boolean canSeePlayer) {
        if (lookStarted && !triggeredThunder) {
            triggeredThunder = true;
            chasing = true;
            this.entityData.set(DATA_CHASING, true);

            lightningAtSelf(level);
            level.playSound(null, this.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 2.5f, 1.0f);

            playChaseSoundWithVolume(level, player);

            startThunderstorm(level);
        }

        if (chasing) {
            this.getNavigation().moveTo(player, NAV_SPEED);

            if (ticksSinceLastSeen > BREAK_DELAY_TICKS) {
                tryBreakObstacles(level, player);
            }

            chaseSoundTimer++;
            if (chaseSoundTimer >= CHASE_SOUND_INTERVAL) {
                chaseSoundTimer = 0;
                playChaseSoundWithVolume(level, player);
            }
        } else {
            this.getNavigation().stop();
            this.setDeltaMovement(Vec3.ZERO);
        }
    }

    /**
     * Unlike THUNDER_CHASE, the rush starts on distance alone, within 10 blocks, and plays the
     * chase sound once at a fixed volume 2.5 and pitch 1.2. A rushing stalker removes itself when
     * the player gets more than 60 blocks away.
     */
    private void handleStaticRushMode(ServerLevel level, Player player, boolean canSeePlayer, boolean lookStarted) {
        double distance = this.distanceTo(player);

        if (!rushing && distance <= RUSH_TRIGGER_DISTANCE) {
            rushing = true;
            this.entityData.set(DATA_CHASING, true);

            lightningAtSelf(level);
            level.playSound(null, this.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 3.0f, 1.0f);

            if (player instanceof ServerPlayer sp) {
                // Restart the chase loop from the beginning.
                sp.connection.send(new ClientboundStopSoundPacket(ModSounds.STALKER_CHASE.get().getLocation(), SoundSource.HOSTILE));
                level.playSound(null, player, ModSounds.STALKER_CHASE.get(), SoundSource.HOSTILE, 2.5f, 1.2f);
                chaseSoundPlaying = true;
            }

            startThunderstorm(level);
        }

        if (rushing) {
            this.getNavigation().moveTo(player, NAV_SPEED);

            if (hasHit || distance > 60) {
                cleanUp(player, level);
            }
        } else {
            this.getNavigation().stop();
            this.setDeltaMovement(Vec3.ZERO);
        }
    }

    /**
     * Disappears as soon as it is within 90 degrees of the player's view and the player has line
     * of sight; until then it stays frozen.
     */
    private void handleBehindMode(ServerLevel level, Player player, boolean lookedAt) {
        boolean inFieldOfView = isInPlayerFOV(player, 90.0);

        if (inFieldOfView && player.hasLineOfSight(this)) {
            GlobalMobStare.ACTIVE = false;
            this.discard();
            return;
        }

        this.getNavigation().stop();
        this.setDeltaMovement(Vec3.ZERO);
    }

    /**
     * Gives the angle between the look vector and the direction to this mob's eyes. The clamp
     * keeps rounding from pushing the dot product outside acos's domain. A 90-degree limit covers
     * the whole half-space in front of the player.
     */
    private boolean isInPlayerFOV(Player player, double fovDegrees) {
        Vec3 eyePos = player.getEyePosition();
        Vec3 toMe = this.getEyePosition().subtract(eyePos).normalize();
        Vec3 look = player.getLookAngle().normalize();

        double dot = Mth.clamp(look.dot(toMe), -1.0, 1.0);
        double angle = Math.toDegrees(Math.acos(dot));

        return angle <= fovDegrees;
    }

    /**
     * Samples 1 to 5 blocks toward the player, truncating each offset toward zero. For the
     * direction (0.6, 0, 0.8), step 1 gives (0, 0, 0), the own block, and step 2 gives (1, 0, 1).
     * Foot and head level are checked at each point. Blocks tagged IMPERMEABLE, or whose name
     * contains "glass", are destroyed without drops. Closed doors at foot level are opened.
     */
    private void tryBreakObstacles(ServerLevel level, Player player) {
        Vec3 toPlayer = player.position().subtract(this.position()).normalize();

        for (int i = 1; i <= 5; i++) {
            BlockPos checkPos = this.blockPosition().offset(
                    (int)(toPlayer.x * i),
                    (int)(toPlayer.y * i),
                    (int)(toPlayer.z * i)
            );

            for (int yOffset = 0; yOffset <= 1; yOffset++) {
                BlockPos targetPos = checkPos.offset(0, yOffset, 0);
                BlockState state = level.getBlockState(targetPos);
                Block block = state.getBlock();

                if (state.is(BlockTags.IMPERMEABLE) ||
                        block.toString().toLowerCase().contains("glass")) {
                    level.destroyBlock(targetPos, false);
                    level.playSound(null, targetPos, SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 1.0f, 1.0f);
                }

                if (yOffset == 0 && block instanceof DoorBlock) {
                    if (!state.getValue(DoorBlock.OPEN)) {
                        // Flag 3 notifies neighbors and sends the change to clients.
                        level.setBlock(targetPos, state.setValue(DoorBlock.OPEN, true), 3);
                        level.playSound(null, targetPos, SoundEvents.WOODEN_DOOR_OPEN, SoundSource.BLOCKS, 1.0f, 1.0f);

                        // Each door half has its own OPEN property, so the upper half is set
                        // explicitly when the lower one opens.
                        if (state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER) {
                            BlockPos upperPos = targetPos.above();
                            BlockState upperState = level.getBlockState(upperPos);
                            if (upperState.getBlock() instanceof DoorBlock) {
                                level.setBlock(upperPos, upperState.setValue(DoorBlock.OPEN, true), 3);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Active while a chase or rush is running and the stalker hasn't seen the player for more than
     * 20 ticks. It calls tryBreakObstacles on every 20th tick of its own ticking; breakTimer is
     * not reset between activations.
     */
    static class BreakGlassGoal extends Goal {
        private final StalkerEntity stalker;
        private int breakTimer = 0;

        public BreakGlassGoal(StalkerEntity stalker) {
            this.stalker = stalker;
        }

        @Override
        public boolean canUse() {
            return (stalker.chasing || stalker.rushing) && stalker.ticksSinceLastSeen > 20;
        }

        @Override
        public void tick() {
            breakTimer++;
            if (breakTimer < 20) return;

            breakTimer = 0;

            if (stalker.level() instanceof ServerLevel level) {
                Player p = level.getNearestPlayer(stalker, 128.0);
                if (p == null) return;

                stalker.tryBreakObstacles(level, p);
            }
        }
    }

    /**
     * The stop packet goes out before discard, while the player reference is still at hand; a null
     * player skips it. Weather is restored from the values captured on the first tick.
     */
    private void cleanUp(Player p, ServerLevel level) {
        stopChaseSound(p);
        GlobalMobStare.ACTIVE = false;
        GlobalMobStare.reset();
        restoreWeather(level);
        this.discard();
    }

    private void startThunderstorm(ServerLevel level) {
        // Zero clear time, 999999 ticks of weather, rain and thunder on; it lasts until
        // restoreWeather replaces it.
        level.setWeatherParameters(0, 999999, true, true);
    }

    /**
     * Puts back the rain and thunder seen at spawn for 6000 ticks (five minutes); if neither was
     * active, it sets clear weather for 6000 ticks.
     */
    private void restoreWeather(ServerLevel level) {
        if (wasRaining && wasThundering) {
            level.setWeatherParameters(0, 6000, true, true);
        } else if (wasThundering) {
            level.setWeatherParameters(0, 6000, false, true);
        } else if (wasRaining) {
            level.setWeatherParameters(0, 6000, true, false);
        } else {
            level.setWeatherParameters(6000, 0, false, false);
        }
    }

    /**
     * Stops any running copy first so the loop restarts from the beginning, then plays it on the
     * player entity at a distance-based volume.
     */
    private void playChaseSoundWithVolume(ServerLevel level, Player player) {
        if (player instanceof ServerPlayer sp) {
            sp.connection.send(new ClientboundStopSoundPacket(ModSounds.STALKER_CHASE.get().getLocation(), SoundSource.HOSTILE));

            // Calculate volume based on distance (0.25 to 2.5)
            float volume = getDistanceVolume(player);

            level.playSound(null, player,
                    ModSounds.STALKER_CHASE.get(),
                    SoundSource.HOSTILE, volume, 1.0f);

            chaseSoundPlaying = true;
        }
    }

    /**
     * At 26 blocks, t = (26 - 2) / 48 = 0.5 and the volume is 2.5 - 0.5 × 2.25 = 1.375. At 2
     * blocks or less it is 2.5; at 50 or more it is 0.25.
     */
    private float getDistanceVolume(Player player) {
        double dist = this.distanceTo(player);

        // Clamp distance between min and max
        dist = Mth.clamp(dist, VOLUME_DIST_NEAR, VOLUME_DIST_FAR);

        // Lineare Interpolation: je näher, desto lauter (invertiert)
        float t = (float) ((dist - VOLUME_DIST_NEAR) / (VOLUME_DIST_FAR - VOLUME_DIST_NEAR));
        return VOLUME_MAX - t * (VOLUME_MAX - VOLUME_MIN);
    }

    /**
     * Does nothing unless this entity started the sound and the player is a server player.
     */
    private void stopChaseSound(Player player) {
        if (chaseSoundPlaying && player instanceof ServerPlayer sp) {
            sp.connection.send(new ClientboundStopSoundPacket(ModSounds.STALKER_CHASE.get().getLocation(), SoundSource.HOSTILE));
            chaseSoundPlaying = false;
        }
    }

    /**
     * A visual-only bolt sets no fire and does no damage. create can return null, so the spawn is
     * skipped in that case.
     */
    private void lightningAtSelf(ServerLevel level) {
        LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
        if (bolt != null) {
            bolt.moveTo(this.getX(), this.getY(), this.getZ());
            bolt.setVisualOnly(true);
            level.addFreshEntity(bolt);
        }
    }

    private void thunderFarAway(ServerLevel level, Player player) {
        // Very low volume and pitch at the player's own position make the thunder sound far away.
        level.playSound(null, player.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 0.12f, 0.7f);
    }

    /**
     * Same angle test as isInPlayerFOV: tick() passes the narrow 6-degree cone, and
     * handleAdvancedAI passes 90 degrees, the whole front half-space.
     */
    private boolean isPlayerLookingAtMe(Player player, double coneDegrees) {
        Vec3 eyePos = player.getEyePosition();
        Vec3 toMe = this.getEyePosition().subtract(eyePos).normalize();
        Vec3 look = player.getLookAngle().normalize();

        double dot = Mth.clamp(look.dot(toMe), -1.0, 1.0);
        double angle = Math.toDegrees(Math.acos(dot));

        return angle <= coneDegrees;
    }
}
