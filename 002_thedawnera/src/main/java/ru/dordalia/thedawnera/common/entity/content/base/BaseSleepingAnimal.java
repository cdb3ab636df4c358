/*
 * Sleep and rest state machine for animals. actionController plays the short transitions down, up,
 * fall_asleep and wake_up, while stateController holds the lasting rest and sleep states.
 * onActionEnd chains them, so a sleeper goes sleep, wake_up, rest, up, none, and lying down goes
 * down, rest, fall_asleep, sleep. sleepActionCooldown gates each transition and is set by damage,
 * pushes and the wake paths. Tamed mobs obey orders: WAIT lies down and FOLLOW gets up.
 */
package ru.dordalia.thedawnera.common.entity.content.base;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.attack.GoalSenseNearestDanger;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;

public abstract class BaseSleepingAnimal<T extends MobProperties> extends BaseAnimal<T> {

    //Actions
    public ActionState actionDown;
    public ActionState actionStartSleeping;
    public ActionState actionWakeUp;
    public ActionState actionUp;
    public ActionState actionRest;
    public ActionState actionSleep;

    /**
     * Counts down by one per m_8119_ call; lieDownOrSleep and standOrWakeUp act only when it is 0
     * or less.
     */
    private int sleepActionCooldown = 0;

    protected BaseSleepingAnimal(EntityType<? extends BaseAnimal> type, Level level) {
        super(type, level);
        // Runs after super so both controllers exist; each name must match an action they define.
        actionDown = actionController.getActionByName("down");
        actionUp = actionController.getActionByName("up");
        actionStartSleeping = actionController.getActionByName("fall_asleep");
        actionWakeUp = actionController.getActionByName("wake_up");
        actionRest = stateController.getActionByName("rest");
        actionSleep = stateController.getActionByName("sleep");
    }

    @Override
    protected void m_8099_() {
        // Registers only GoalSenseNearestDanger at priority 0; the superclass version is not
        // called.
        this.f_21345_.m_25352_(0, new GoalSenseNearestDanger<>(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (isTamed()) {
            // The cooldown is cleared every call so WAIT can start lying down at once. Passing
            // false stops at rest instead of going on to sleep.
            if (getMovementOrderType() == MobOrder.Movement.WAIT) {
                sleepActionCooldown = 0;
                lieDownOrSleep(false);
            } else if (isSleepingOrResting() && getMovementOrderType() == MobOrder.Movement.FOLLOW) {
                sleepActionCooldown = 0;
                standOrWakeUp(true);
            }
        }
        // While the cooldown is running nothing else happens here. Once it ends and m_5803_() is
        // true, m_6710_(null) is called.
        if (sleepActionCooldown > 0) {
            sleepActionCooldown--;
        } else {
            if (m_5803_()) {
                m_6710_(null);
            }
        }
        // The schedule ticks only when canSleep() holds and m_9236_().f_46443_ is false.
        if (canSleep() && !m_9236_().f_46443_) {
            getProperties().getMobSchedule().tick(this);
        }
    }

    public void delaySleeping(int min, int max) {
        // The cooldown is drawn from min to max using the mob's own f_19796_.
        sleepActionCooldown = RandomUtils.randomInt(f_19796_, min, max);
    }

    public void wakeUpOthers(int radius) {
        // Each neighbour's cooldown is cleared so standOrWakeUp can act at once. The
        // delaySleeping(100, 200) that follows overwrites the 20–40 or 200–400 delay set inside
        // standOrWakeUp.
        for (BaseSleepingAnimal other : m_9236_().m_45976_(BaseSleepingAnimal.class, m_20191_().m_82400_(radius))) {
            other.sleepActionCooldown = 0;
            other.standOrWakeUp(true);
            other.delaySleeping(100, 200);
        }
    }

    /**
     * Advances one step per call. From no state it plays down, which leads to rest. From rest with
     * shouldSleep it plays fall_asleep, which leads to sleep. Going from standing to asleep
     * therefore needs two successful calls. Both steps need m_20096_() true and no action playing,
     * and both zero the velocity.
     */
    public boolean lieDownOrSleep(boolean shouldSleep) {
        if (isTamed() && getMovementOrderType() == MobOrder.Movement.FOLLOW) {
            return false;
        }
        if (sleepActionCooldown <= 0) {
            if (m_20096_() && actionController.isNoAction()) {
                if (stateController.isNoAction()) {
                    delaySleeping(20, 40);
                    m_20334_(0, 0, 0);
                    actionController.playAction(actionDown);
                    return true;
                } else if (stateController.is(actionRest) && shouldSleep) {
                    delaySleeping(20, 40);
                    m_20334_(0, 0, 0);
                    actionController.playAction(actionStartSleeping);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sleep always moves to wake_up, which leads back to rest, and gives a 20–40 cooldown. Rest
     * moves to up only when shouldStandUp is true, with a longer 200–400 cooldown. So passing
     * false only wakes a sleeper to rest.
     */
    public boolean standOrWakeUp(boolean shouldStandUp) {
        if (!stateController.isNoAction() && sleepActionCooldown <= 0 && actionController.isNoAction()) {
            if (stateController.is(actionSleep)) {
                delaySleeping(20, 40);
                m_20334_(0, 0, 0);
                actionController.playAction(actionWakeUp);
                return true;
            } else if (stateController.is(actionRest) && shouldStandUp) {
                delaySleeping(200, 400);
                m_20334_(0, 0, 0);
                actionController.playAction(actionUp);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // Both controllers are cleared at once, skipping the getting-up animations, before the
        // superclass handles the damage.
        delaySleeping(90, 120);
        if (isSleepingOrResting()) {
            stateController.setNoState();
            actionController.setNoState();
        }
        return super.m_6469_(damageSource, damage);
    }

    @Override
    public void m_7334_(Entity entity) {
        super.m_7334_(entity);
        // Only pushes from a different class disturb the mob; one of its own kind leaves it lying.
        if (entity.getClass() != getClass()) {
            standOrWakeUp(false);
            sleepActionCooldown = 100;
        }
    }

    @Override
    protected boolean m_20073_() {
        // Always returns false, whatever the superclass result.
        if (super.m_20073_()) {
            standOrWakeUp(true);
            sleepActionCooldown = 100;
        }
        return false;
    }

    @Override
    public void sensedExplosionOrLightning(BlockPos explosionOrLightningLoc) {
        standOrWakeUp(false);
    }

    @Override
    public void m_7023_(Vec3 vec) {
        if (isSleepingOrResting()) {
            // Zeroes x and z of the travel vector while sleeping or resting but keeps y, so the
            // mob can still fall.
            vec = vec.m_82542_(0, 1, 0);
        }
        super.m_7023_(vec);
    }

    @Override
    public void onActionEnd(ActionState action) {
        if (action == actionDown) {
            stateController.playAction(actionRest);
        } else if (action == actionUp) {
            stateController.setNoState();
        } else if (action == actionWakeUp) {
            stateController.playAction(actionRest);
        } else if (action == actionStartSleeping) {
            stateController.playAction(actionSleep);
        }
    }

    @Override
    public boolean canLook() {
        if (isSleepingOrResting()) {
            return false;
        }
        return super.canLook();
    }

    @Override
    public boolean isSleepingOrResting() {
        // Transitions count too, so this is true while lying down or getting up, not only in the
        // rest or sleep states.
        return actionController.is(actionUp, actionDown, actionWakeUp, actionStartSleeping) || stateController.is(actionSleep, actionRest);
    }

    @Override
    public boolean m_5803_() {
        return actionController.is(actionStartSleeping) || stateController.is(actionSleep);
    }

    @Override
    public boolean isResting() {
        return actionController.is(actionUp, actionDown, actionWakeUp) || stateController.is(actionRest);
    }

    public boolean canSleep() {
        // False when m_146898_() is true, or for a tamed mob under a FOLLOW order.
        return !m_146898_() && (!isTamed() || getMovementOrderType() != MobOrder.Movement.FOLLOW);
    }
}
