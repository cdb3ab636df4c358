/*
 * Defines an amphibious water animal that can be carried in a bucket and that only picks targets
 * while it has the amphibian madness effect. Its state lives in three synced values: a moistness
 * counter, a byte whose lowest bit is the mad flag, and a from-bucket flag. They are registered in
 * m_8097_, saved and loaded under NBT keys, and copied to and from bucket items. m_8119_ ties them
 * together: it sets or clears the mad flag from the effect, drains or refills moistness, and heals
 * or hurts the mob. ReturnToWater reads moistness to send the mob back to water.
 */
package ru.dordalia.thedawnera.common.entity.content.water;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.client.SmoothValue;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.AmphibiousMobMoveController;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.WaterMobLookControl;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalMoveToBlock;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.particle.BloodParticleOptions;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class EntityDiplocaulus extends BaseWaterAnimal<MobProperties> implements Bucketable {

    /**
     * Synced byte used as a bit set; only bit 0, the mad flag, is read or written, through setMad
     * and isMad.
     */
    private static final EntityDataAccessor<Byte> MAD = SynchedEntityData.m_135353_(EntityDiplocaulus.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> FROM_BUCKET = SynchedEntityData.m_135353_(EntityDiplocaulus.class, EntityDataSerializers.f_135035_);
    /**
     * Eased value that m_8119_ moves toward 1.0 while mad and toward 0.0 otherwise, advancing it
     * by 0.1f on each call.
     */
    public SmoothValue<Double> madness = SmoothValue.valDouble(InterpolationType.CATMULLROM, 0.0);
    /**
     * Synced moistness counter; it starts at 2000 and is drained by one per update while the mob
     * is out of water.
     */
    private static final EntityDataAccessor<Integer> MOISTNESS_LEVEL = SynchedEntityData.m_135353_(EntityDiplocaulus.class, EntityDataSerializers.f_135028_);

    public ActionState actionAttack;
    public ActionState actionAttackInWater;
    public ActionState actionEat;
    public ActionState actionEatInWater;
    public ActionState actionScream;

    /**
     * The action names looked up here must exist in actionController, because onActionBegin and
     * onActionTick compare incoming states against these fields.
     */
    public EntityDiplocaulus(EntityType<? extends BaseAnimal> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookController(this, 40);
        this.actionAttack = this.actionController.getActionByName("attack1");
        this.actionAttackInWater = this.actionController.getActionByName("attack2");
        this.actionEat = this.actionController.getActionByName("eat1");
        this.actionEatInWater = this.actionController.getActionByName("eat2");
        this.actionScream = this.actionController.getActionByName("scream");
        this.f_21342_ = new AmphibiousMobMoveController(this, 0.3F, 3.0F, 1.25F, 0.9F);
    }

    @Override
    protected void m_8099_() {
        // Priority 0 puts the return-to-water goal ahead of any goal added with a higher number.
        this.f_21345_.m_25352_(0, new Goals.ReturnToWater(this, 0.6F));
        // Targets are only picked while this mob itself is under amphibian madness
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, true, (entity) -> this.m_21023_(TDEMobEffects.AMPHIBIAN_MADNESS.get())));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Villager.class, true, (entity) -> this.m_21023_(TDEMobEffects.AMPHIBIAN_MADNESS.get())));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The Bucketable helper's result is used when present; otherwise the interaction falls
        // back to the parent's result.
        return Bucketable.m_148828_(player, hand, this).orElse(super.m_6071_(player, hand));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new AmphibiousPathNavigation(this, level);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficultyInstance, MobSpawnType type, @Nullable SpawnGroupData groupData, @Nullable CompoundTag compoundTag) {
        // Fills m_20301_ with m_6062_(), which is 2000, before the parent finishes spawn setup.
        this.m_20301_(this.m_6062_());
        return super.m_6518_(level, difficultyInstance, type, groupData, compoundTag);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The defaults here are what a loaded tag keeps when m_7378_ finds a key missing:
        // moistness 2000, not mad, and not from a bucket.
        this.f_19804_.m_135372_(MOISTNESS_LEVEL, 2000);
        this.f_19804_.m_135372_(MAD, (byte)0);
        this.f_19804_.m_135372_(FROM_BUCKET, false);
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128405_("Moistness", getMoistnessLevel());
        compoundTag.m_128379_("IsMad", isMad());
        compoundTag.m_128379_("FromBucket", this.m_27487_());
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // Each key is applied only if present, so a tag lacking one leaves the value registered in
        // m_8097_.
        if (compoundTag.m_128441_("Moistness"))
            setMoisntessLevel(compoundTag.m_128451_("Moistness"));
        if (compoundTag.m_128441_("IsMad"))
            setMad(compoundTag.m_128471_("IsMad"));
        if (compoundTag.m_128441_("FromBucket"))
            this.m_27497_(compoundTag.m_128471_("FromBucket"));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The flag is read before any change, so the branches below act only when the effect and
        // the stored flag disagree.
        boolean wasMad = isMad();
        // Healing needs all three conditions at once; for example, with f_19797_ at 80 and
        // moistness at 600 it heals, but with moistness at 450 it does not.
        if (this.f_19797_ % 40 == 0 && getMoistnessLevel() > 500 && this.m_20146_() > 200) {
            this.m_5634_(1.0F);
        }
        if (this.m_21023_(TDEMobEffects.AMPHIBIAN_MADNESS.get())) {
            // The flag is only written when f_19797_'s level has f_46443_ false, and the synced
            // value then reaches the other side.
            if (!wasMad && !this.m_9236_().f_46443_) {
                setMad(true);
            }
        } else {
            if (wasMad && !this.m_9236_().f_46443_) {
                setMad(false);
                // Clearing the target on the mad-to-calm change stops the mob from chasing
                // whatever it locked onto while mad.
                this.m_6710_(null);
            }
            // This moistness branch runs only when the madness effect is absent, so moistness is
            // frozen while the mob is mad.
            if (this.m_21525_()) {
                this.m_20301_(this.m_6062_());
            } else if(this.m_20071_()) {
                setMoisntessLevel(2000);
            }else {
                // There is no lower clamp: starting from 2000 it reaches 0 after 2000 calls, then
                // keeps going negative, and 1.0 damage is dealt on every call from then on.
                setMoisntessLevel(getMoistnessLevel() - 1);
                if (getMoistnessLevel() <= 0) {
                    this.m_6469_(this.m_269291_().m_269483_(), 1.0F);
                }
            }
        }
        // Particles and easing follow the synced flag, not the effect itself, so both sides render
        // from the same value.
        if (isMad()) {
            // Particles are spawned on every second value of f_19797_, at a random point within
            // 0.5 of the mob horizontally.
            if (this.f_19797_ % 2 == 0) {
                this.m_9236_().m_7106_(new BloodParticleOptions(new Color(0.5f,0,0,1.0f).toVec3().m_252839_(), 1.0f), this.m_20208_(0.5), this.m_20186_(), this.m_20262_(0.5), 0, 0, 0);
            }
            this.madness.setTo(1.0);
        } else {
            this.madness.setTo(0.0);
        }
        this.madness.update(0.1f);
    }

    @Override
    public void onActionBegin(ActionState state) {
        // The eat sound uses pitch m_6100_() multiplied by 1.5; the scream uses the mob's normal
        // volume and pitch.
        if (state == this.actionEat || state == this.actionEatInWater)
            this.m_5496_(TDESoundEvents.EAT_SHORT.get(), 1.0f, this.m_6100_() * 1.5f);
        if(state == this.actionScream)
            this.m_5496_(TDESoundEvents.DIPLOCAULUS_SCREAM.get(), this.m_6121_(), this.m_6100_());
    }

    @Override
    public void onActionTick(ActionState state, int ticks) {
        // The state argument is ignored; damage fires whenever either attack action reaches tick
        // 5, one hit per attack.
        if (this.actionController.isActionAt(this.actionAttack, 5) || this.actionController.isActionAt(this.actionAttackInWater, 5)) {
            LivingEntity lastTarget = this.getLastAttackTarget();
            if (lastTarget != null && this.m_217066_(lastTarget)) {
                // Prey that the mob's ration says can be eaten takes double damage, 2.0F against
                // 1.0F for other targets.
                float multiplier = this.getMobRation().canBeEaten(this, lastTarget) ? 2.0F : 1.0F;
                EntityUtils.damageEntity(this, lastTarget, multiplier);
            }
        }
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int lootingLevel, boolean hitByPlayer) {
        super.m_7472_(damageSource, lootingLevel, hitByPlayer);
        // The extra drop is added after the parent's drops and only when doWithChance returns true
        // for 3.
        if (RandomUtils.doWithChance(this.f_19796_, 3)) {
            this.m_19998_(TDEItems.DIPLORANG.get());
        }
    }

    @Override
    public boolean m_147207_(MobEffectInstance effectInstance, @Nullable Entity entity) {
        // Refuses effect f_19614_ only when the source is a Witch; the same effect from any other
        // source goes to the parent.
        if(entity instanceof Witch && effectInstance.m_19544_() == MobEffects.f_19614_)
            return false;
        return super.m_147207_(effectInstance, entity);
    }

    @Override
    public boolean applyInstantEffect(MobEffect mobEffect, Entity source, Entity owner, LivingEntity livingEntity) {
        // Mirrors the check above for instant effects, refusing f_19602_ when its owner is a
        // Witch.
        if(owner instanceof Witch && mobEffect == MobEffects.f_19602_){
            return false;
        }
        return super.applyInstantEffect(mobEffect, source, owner, livingEntity);
    }

    public void setMad(boolean value) {
        // Reads the current byte so that bits other than bit 0 survive; for example, 3 & -2 gives
        // 2 and 2 | 1 gives 3.
        byte b0 = this.f_19804_.m_135370_(MAD);
        if (value) {
            b0 = (byte) (b0 | 1);
        } else {
            b0 = (byte) (b0 & -2);
        }
        this.f_19804_.m_135381_(MAD, b0);
    }

    public boolean isMad() {
        return (this.f_19804_.m_135370_(MAD) & 1) != 0;
    }

    public int getMoistnessLevel() {
        return this.f_19804_.m_135370_(MOISTNESS_LEVEL);
    }

    public void setMoisntessLevel(int level) {
        this.f_19804_.m_135381_(MOISTNESS_LEVEL, level);
    }

    @Override
    public int m_6062_() {
        // Returns the same 2000 used as the default and refill value for moistness.
        return 2000;
    }

    @Override
    public boolean m_6040_() {
        return false;
    }

    @Override
    protected void handleAirSupply(int airTick) {
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return TDESoundEvents.DIPLOCAULUS_IDLE.get();
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return TDESoundEvents.DIPLOCAULUS_HURT.get();
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return TDESoundEvents.DIPLOCAULUS_DEATH.get();
    }

    public boolean m_27487_() {
        return this.f_19804_.m_135370_(FROM_BUCKET);
    }

    public void m_27497_(boolean value) {
        this.f_19804_.m_135381_(FROM_BUCKET, value);
    }

    public void m_6872_(ItemStack itemStack) {
        // Bucketable's helper writes its own data first, then Age, IsMad and the base mob fields
        // are added to the same stack tag.
        Bucketable.m_148822_(this, itemStack);
        CompoundTag compoundtag = itemStack.m_41784_();
        compoundtag.m_128405_("Age", this.m_146764_());
        compoundtag.m_128379_("IsMad", this.isMad());
        this.writeBaseMob(compoundtag);
    }

    public void m_142278_(CompoundTag compoundTag) {
        Bucketable.m_148825_(this, compoundTag);
        // Age is read without a presence check, so a bucket tag lacking it sets the age to 0, the
        // default for a missing int.
        this.m_146762_(compoundTag.m_128451_("Age"));
        // IsMad is applied only if present; otherwise the mob keeps its current flag.
        if (compoundTag.m_128441_("IsMad")) {
            setMad(compoundTag.m_128471_("IsMad"));
        }
        this.readBaseMob(compoundTag);
    }

    public ItemStack m_28282_() {
        return new ItemStack(TDEItems.DIPLOCAULUS_BUCKET.get());
    }

    public SoundEvent m_142623_() {
        return SoundEvents.f_11782_;
    }

    /**
     * Outside water, the parent's look behaviour is replaced by this simpler version; in water the
     * parent handles it unchanged.
     */
    public class LookController extends WaterMobLookControl {
        /**
         * Keeps its own reference, typed as BaseWaterAnimal, so the overrides below can call that
         * type's methods.
         */
        private BaseWaterAnimal mob;

        public LookController(BaseWaterAnimal mob, int max) {
            super(mob, max);
            this.mob = mob;
        }

        @Override
        public void m_8128_() {
            if (this.mob.m_20069_()) {
                super.m_8128_();
            } else {
                if (this.m_8106_()) {
                    this.mob.m_146926_(0.0F);
                }
                // While f_186068_ is positive it counts down and turns the mob toward the wanted
                // angles, using limits f_24938_ and f_24939_.
                if (this.f_186068_ > 0) {
                    --this.f_186068_;
                    this.m_180896_().ifPresent((value) -> {
                        this.mob.f_20885_ = this.m_24956_(this.mob.f_20885_, value, this.f_24938_);
                    });
                    this.m_180897_().ifPresent((value) -> {
                        this.mob.m_146926_(this.m_24956_(this.mob.m_146909_(), value, this.f_24939_));
                    });
                } else {
                    // Once the countdown ends, f_20885_ eases back toward f_20883_, with 10.0F
                    // passed as the limit.
                    this.mob.f_20885_ = this.m_24956_(this.mob.f_20885_, this.mob.f_20883_, 10.0F);
                }
                this.m_142586_();
            }
        }
    }

    public static class Goals{
        public static class ReturnToWater extends GoalMoveToBlock<EntityDiplocaulus>{

            private final EntityDiplocaulus diplocaulus;

            public ReturnToWater(EntityDiplocaulus diplocaulus, double speedModifier) {
                // Only block states for which m_60713_ matches Blocks.f_49990_ count as a
                // destination.
                super(diplocaulus, speedModifier, 24, 2, 20, 0.5f, (pos, state) -> {
                    return state.m_60713_(Blocks.f_49990_);
                });
                this.diplocaulus = diplocaulus;
            }

            @Override
            public boolean m_8045_() {
                if(this.diplocaulus.m_20069_()){
                    return false;
                }
                return this.diplocaulus.getMoistnessLevel() <= 400;
            }

            @Override
            public boolean m_8036_() {
                if(this.diplocaulus.m_20069_()){
                    return false;
                }
                if(this.diplocaulus.getMoistnessLevel() <= 400){
                    return super.m_8036_();
                }
                return false;
            }

            @Override
            public boolean shouldRecalculatePath() {
                // A path is rebuilt only when tryTicks is a multiple of 160, including 0.
                return this.tryTicks % 160 == 0;
            }
        }
    }

}
