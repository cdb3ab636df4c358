/*
 * Defines a small sleeping animal that can be scared and is driven by three named actions fetched
 * from the inherited action controller. onActionBegin plays a sound when attack or eat starts, and
 * onActionTick fires the kick and the scream on fixed ticks. A scare counter is written through
 * the ScaredMob setter and counted down to zero by m_8119_.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSleepingAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.ScaredMob;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

/**
 * A fast, skittish herbivore. The kick ("attack") lands at tick 6, the scream wakes others at tick
 * 8, and once scared it stays scared for the ticks set by the panic goal, counting down each tick.
 */
public class EntityStruthiomimus extends BaseSleepingAnimal<MobProperties> implements ScaredMob {

    /**
     * Looked up once in the constructor. The callbacks compare them to the controller's actions by
     * identity (==), so they must be the very instances the controller hands back.
     */
    public final ActionState actionAttack;
    public final ActionState actionScream;
    public final ActionState actionEat;

    /**
     * m_8119_ stops decrementing at zero. A value of 3 set by setScaredTicks reads 2, 1, 0 over
     * three calls and then stays at 0.
     */
    private int scaredTicks;

    public EntityStruthiomimus(EntityType<? extends BaseSleepingAnimal> animal, Level level) {
        super(animal, level);
        this.actionAttack = actionController.getActionByName("attack");
        this.actionScream = actionController.getActionByName("scream");
        this.actionEat = actionController.getActionByName("eat");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (scaredTicks > 0) {
            scaredTicks--;
        }
    }

    @Override
    public void m_7023_(Vec3 vec3) {
        // As in the triceratops, while scream or eat plays, the vector is replaced by its
        // m_82542_(0.0, 1.0, 0.0) form before the parent sees it.
        if (actionController.is(actionScream, actionEat)) {
            vec3 = vec3.m_82542_(0.0, 1.0, 0.0);
        }
        super.m_7023_(vec3);
    }

    @Override
    public void onActionBegin(ActionState action) {
        if (action == actionAttack) {
            this.m_5496_(TDESoundEvents.STRUTHIOMIMUS_ATTACK.get(), 1f, m_6100_());
        }
        if (action == actionEat) {
            this.m_5496_(TDESoundEvents.EAT_GRASS.get(), m_6121_(), m_6100_() * 1.5f);
        }
    }

    @Override
    public void onActionTick(ActionState action, int tick) {
        // These checks ask the controller which action is at which tick, not the action and tick
        // arguments. The kick passes multiplier 1 to EntityUtils.damageEntity and reaches only the
        // last attack target, and only when m_217066_ accepts it.
        if (actionController.isActionAt(actionAttack, 6)) {
            LivingEntity lastTarget;
            if ((lastTarget = getLastAttackTarget()) != null && m_217066_(lastTarget)) {
                EntityUtils.damageEntity(this, lastTarget, 1);
            }
        }
        if (actionController.isActionAt(actionScream, 8)) {
            // wakeUpOthers gets 12 here, against 20 for the triceratops and 32 for the
            // tyrannosaurus.
            wakeUpOthers(12);
            this.m_5496_(TDESoundEvents.STRUTHIOMIMUS_SCREAM.get(), 1.5f, m_6100_());
        }
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        if (isSleepingOrResting()) return null;
        return TDESoundEvents.STRUTHIOMIMUS_IDLE.get();
    }

    @Override
    public boolean canBeScared() {
        // Refuses to be scared while m_5803_() is true or while it has a baby.
        return !m_5803_() && !hasBaby();
    }

    @Override
    public int getScaredTicks() {
        return scaredTicks;
    }

    @Override
    public void setScaredTicks(int ticks) {
        this.scaredTicks = ticks;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return TDESoundEvents.STRUTHIOMIMUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return TDESoundEvents.STRUTHIOMIMUS_DEATH.get();
    }

    @Override
    public int m_8085_() {
        return 40;
    }

    @Override
    public int m_21529_() {
        return 40;
    }
}
