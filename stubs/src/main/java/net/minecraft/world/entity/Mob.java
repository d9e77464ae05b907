// Stand-in of the host for Mob: goals, navigation and a target.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected PathNavigation navigation;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new PathNavigation(this, level);
        if (!level.isClientSide()) registerGoals();
    }

    protected void registerGoals() { }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    public PathNavigation getNavigation() { return navigation; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setBaby(boolean baby) { }

    protected SoundEvent getAmbientSound() { return null; }

    public boolean doHurtTarget(Entity target) {
        // No knockback or enchantment bonus, unlike Minecraft's doHurtTarget.
        return target.hurt(new DamageSource(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (level().isClientSide() || dead) return;
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // Removed at once; Minecraft keeps a dead mob for its 20-tick death animation.
        discard();
    }
}
