/*
 * A rider's charged bite is a small state machine spread over onInputHandle, tick, onActionEnd and
 * onActionTick, sharing chargeTicks, attackKeyDown and the synced CHARGED flag. Pressing attack
 * with no action running, no charge held and 10 energy plays "open". When "open" ends, a held key
 * with a rider present sets CHARGED; otherwise the jaw snaps. While charged, the server tick
 * counts chargeTicks up to 60. Releasing the key or losing the rider calls snap, which plays
 * "close", and tick 4 of "close" deals the scaled damage and resets the count.
 */
package ru.dordalia.thedawnera.common.entity.content.water;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

/**
 * Rideable marine reptile. Wild bites are "attack1" and "attack2" (tick 8), eating is "eat1" or
 * "eat2", and "roar" shakes screens. The rider's "attack" key charges a snap: holding it opens the
 * jaw ("open"), the jaw then stays open (charged), and releasing it snaps shut ("close"), hitting
 * harder the longer it was held, up to twice the damage after 60 ticks. "roar" plays the roar.
 * Sounds switch to their underwater variants in water.
 */
public class EntitySachicasaurus extends BaseRideableWaterAnimal<BaseRideableAnimal.Properties> implements KeyInputMob {

    /**
     * Synced entity data so clients see the charged state; its default is registered in
     * defineSynchedData below.
     */
    private static final EntityDataAccessor<Boolean> CHARGED = SynchedEntityData.m_135353_(EntitySachicasaurus.class, EntityDataSerializers.f_135035_);
    /**
     * Damage on the snap is 1 + chargeTicks / 60, so 30 ticks gives 1.5 and the cap of 60 gives
     * 2.0.
     */
    private static final int MAX_CHARGE_TICKS = 60;

    public final ActionState actionRoar = actionController.getActionByName("roar");
    public final ActionState actionAttack1 = actionController.getActionByName("attack1");
    public final ActionState actionAttack2 = actionController.getActionByName("attack2");
    public final ActionState actionOpen = actionController.getActionByName("open");
    public final ActionState actionClose = actionController.getActionByName("close");
    public final ActionState actionEat1 = actionController.getActionByName("eat1");
    public final ActionState actionEat2 = actionController.getActionByName("eat2");

    /**
     * Incremented only while CHARGED and capped at MAX_CHARGE_TICKS; reset when "open" starts and
     * after the snap hits.
     */
    private int chargeTicks;
    /**
     * Last attack key state from input; onActionEnd reads it to decide between holding the charge
     * and snapping.
     */
    private boolean attackKeyDown;

    public EntitySachicasaurus(EntityType<? extends BaseWaterAnimal> type, Level level) {
        super(type, level);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag tag) {
        // A newly spawned one starts with its full 2400 ticks of air.
        m_20301_(m_6062_());
        return super.m_6518_(level, difficultyInstance, spawnType, spawnGroupData, tag);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every new entity starts uncharged.
        this.f_19804_.m_135372_(CHARGED, false);
    }

    public boolean isCharged() {
        return this.f_19804_.m_135370_(CHARGED);
    }

    public void setCharged(boolean charged) {
        this.f_19804_.m_135381_(CHARGED, charged);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Charge bookkeeping runs only on the server and only while the jaw is held open.
        if (!m_9236_().f_46443_ && isCharged()) {
            // Losing the rider while charged snaps the jaw shut at once.
            if (m_6688_() == null) {
                // Cleared so a key state left over from the lost rider can't affect later charges.
                attackKeyDown = false;
                snap();
            } else if (chargeTicks < MAX_CHARGE_TICKS) {
                // Stopping at 60 keeps the snap multiplier at most 2.0.
                chargeTicks++;
            }
        }
    }

    @Override
    public void m_7023_(Vec3 motion) {
        if (actionController.is(actionRoar, actionEat1, actionEat2)) {
            // Roaring or eating keeps only vertical motion, so the animal stops in place.
            motion = motion.m_82542_(0, 1, 0);
        }
        super.m_7023_(motion);
    }

    @Override
    public void onInputHandle(InputKey inputKey) {
        // Input is ignored until tickControlled reaches 20.
        if (tickControlled < 20) {
            return;
        }
        if (inputKey.is("attack")) {
            attackKeyDown = inputKey.isDown();
            if (attackKeyDown) {
                // consumeEnergy comes last in the && chain, so energy is spent only when no action
                // is running and no charge is held.
                if (actionController.isNoAction() && !isCharged() && consumeEnergy(10)) {
                    chargeTicks = 0;
                    actionController.playAction(actionOpen);
                }
            } else if (isCharged()) {
                snap();
            }
        }
        // Same order as above: the roar costs 10 energy only when every other check passes, and it
        // can't start while charged.
        if (inputKey.is("roar") && inputKey.isDown() && actionController.isNoAction() && !isCharged() && consumeEnergy(10)) {
            actionController.playAction(actionRoar);
        }
    }

    private void snap() {
        // The flag is cleared before "close" plays, so the tick counter stops and a new charge can
        // begin.
        setCharged(false);
        actionController.playAction(actionClose);
    }

    @Override
    public void onActionBegin(ActionState state) {
        if (state == actionOpen) {
            m_5496_(TDESoundEvents.SACHICASAURUS_JAW_OPEN.get(), 1.5F, m_6100_());
        }
        if (state == actionClose) {
            m_5496_(TDESoundEvents.SACHICASAURUS_JAW_CLOSE.get(), 2.0F, m_6100_());
        }
        if (state == actionAttack1) {
            m_5496_(TDESoundEvents.SACHICASAURUS_ATTACK.get(), 1.5F, m_6100_());
        }
        if (state == actionAttack2) {
            m_5496_(TDESoundEvents.SACHICASAURUS_ATTACK_OTHER.get(), 1.5F, m_6100_());
        }
        if (state == actionRoar) {
            // The roar is the loudest sound here, at volume 3.0, and swaps to its underwater
            // variant in water.
            m_5496_(m_20069_() ? TDESoundEvents.SACHICASAURUS_ROAR_UNDERWATER.get() : TDESoundEvents.SACHICASAURUS_ROAR.get(), 3.0F, m_6100_());
        }
        if (state == actionEat1 || state == actionEat2) {
            m_5496_(TDESoundEvents.EAT_MEAT.get(), 1.0F, m_6100_() * 0.8f);
        }
    }

    @Override
    public void onActionTick(ActionState state, int ticks) {
        // Wild bites land on tick 8 of either attack and take the same ration-based multiplier as
        // the salmon's bite.
        if (actionController.isActionAt(actionAttack1, 8) || actionController.isActionAt(actionAttack2, 8)) {
            LivingEntity lastTarget = getLastAttackTarget();
            if (lastTarget != null && m_217066_(lastTarget)) {
                float multiplier = getMobRation() != null && getMobRation().canBeEaten(this, lastTarget) ? 2.0f : 1.0f;
                EntityUtils.damageEntity(this, lastTarget, multiplier);
            }
        }
        if (actionController.isActionAt(actionClose, 4)) {
            // Entities in front are hit first; then the remembered target takes the charge-scaled
            // hit, e.g. 45 charge ticks gives 1 + 45/60 = 1.75.
            TDEUtils.attackFrontEntities(this, 6);
            LivingEntity lastTarget = getLastAttackTarget();
            if (lastTarget != null && m_217066_(lastTarget)) {
                EntityUtils.damageEntity(this, lastTarget, 1.0f + (float) chargeTicks / MAX_CHARGE_TICKS);
            }
            // Reset here so the next snap starts from zero even without a new "open".
            chargeTicks = 0;
        }
        if (actionController.isActionAt(actionRoar, 10)) {
            // The screen shake comes on tick 10 of the roar.
            TDEUtils.shakeScreen(this, 12, 60, 1);
        }
    }

    @Override
    public void onActionEnd(ActionState state) {
        // A fully opened jaw stays open while the key is still held; otherwise it snaps at once.
        if (state == actionOpen && !m_9236_().f_46443_) {
            // Holding the charge needs both the key still down and a rider present.
            if (attackKeyDown && m_6688_() != null) {
                setCharged(true);
            } else {
                snap();
            }
        }
    }

    @Override
    public boolean canLook() {
        if (actionController.is(actionRoar, actionEat1, actionEat2)) {
            return false;
        }
        return super.canLook();
    }

    /**
     * It breathes air: 2400 ticks on land before it starts to suffocate.
     */
    @Override
    public int m_6062_() {
        return 2400;
    }

    @Override
    public int m_8100_() {
        return 300;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // The underwater sound variant is picked from the in-water state at the moment the sound
        // plays; hurt and death below do the same.
        return m_20069_() ? TDESoundEvents.SACHICASAURUS_IDLE_UNDERWATER.get() : TDESoundEvents.SACHICASAURUS_IDLE.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return m_20069_() ? TDESoundEvents.SACHICASAURUS_HURT_UNDERWATER.get() : TDESoundEvents.SACHICASAURUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return m_20069_() ? TDESoundEvents.SACHICASAURUS_DEATH_UNDERWATER.get() : TDESoundEvents.SACHICASAURUS_DEATH.get();
    }

    @Override
    public boolean shouldRiderSit() {
        // The rider does not use the sitting pose.
        return false;
    }
}
