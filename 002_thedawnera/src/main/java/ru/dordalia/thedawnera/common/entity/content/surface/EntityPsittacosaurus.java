/*
 * Defines a sleeping animal that can be scared, attack, scream and gather crops when ordered. Four
 * actions are looked up by name in the constructor, and their effects fire at fixed frames in
 * onActionTick: frame 18 of the bush action harvests the block at cropPos, frame 7 of attack hits
 * the last target if in reach, and frame 10 of scream wakes others and plays a sound. The nested
 * CollectCrops goal finds crops or ripe berry bushes; on reaching one it stores the position in
 * cropPos and starts the bush action, which links goal and harvest frame. scaredTicks counts down
 * each tick and is exposed through the ScaredMob accessors.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalMoveToBlock;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSleepingAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.ScaredMob;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

public class EntityPsittacosaurus extends BaseSleepingAnimal<MobProperties> implements ScaredMob {

    public final ActionState actionAttack;
    public final ActionState actionScream;
    public final ActionState actionBush;
    public final ActionState actionEat;

    private BlockPos cropPos;
    private int scaredTicks;

    public EntityPsittacosaurus(EntityType<? extends BaseSleepingAnimal> animal, Level level) {
        super(animal, level);
        // A path cost of 0 for these two kinds of cells lets paths cross them as freely as open
        // ground.
        m_21441_(BlockPathTypes.DANGER_OTHER,0f);
        m_21441_(BlockPathTypes.DAMAGE_OTHER,0f);
        // Registers GATHERING as an accepted order; CollectCrops only runs for a tamed mob under
        // this order.
        addSpecificOrders(MobOrder.Specific.GATHERING);
        this.actionAttack = actionController.getActionByName("attack");
        this.actionScream = actionController.getActionByName("scream");
        this.actionBush = actionController.getActionByName("bush");
        this.actionEat = actionController.getActionByName("eat");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counts down to 0 and stops there, so it never goes negative.
        if (scaredTicks > 0) {
            scaredTicks--;
        }
    }

    public void m_7023_(Vec3 vec3) {
        // During scream, eat or bush, x and z of the input are zeroed and y kept, so the animal
        // stays in place.
        if (actionController.is(actionScream, actionEat, actionBush)) {
            vec3 = vec3.m_82542_(0.0, 1.0, 0.0);
        }
        super.m_7023_(vec3);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Immune to this one damage source
        if(source != this.m_269291_().m_269555_()){
            return super.m_6469_(source, amount);
        }
        return false;
    }

    @Override
    public void onActionBegin(ActionState action) {
        if(action == actionAttack){
            this.m_5496_(TDESoundEvents.PSITTACOSAURUS_ATTACK.get(),1f, m_6100_());
        }
        if(action == actionEat){
            this.m_5496_(TDESoundEvents.EAT_GRASS.get(),m_6121_(), m_6100_() * 1.5f);
        }
    }

    @Override
    public void onActionTick(ActionState action, int tick) {
        // cropPos is set only by CollectCrops and is never cleared here; the block is re-read at
        // frame 18, so a crop is broken via m_46953_ with true and this mob, and a berry bush is
        // picked only if its age property is above 1.
        if(actionController.isActionAt(actionBush,18) && cropPos != null){
            BlockState blockState = m_9236_().m_8055_(cropPos);
            Block cropBlock = blockState.m_60734_();
            if (cropBlock instanceof final CropBlock crop) {
                m_9236_().m_46953_(cropPos, true, this);
            } else if (cropBlock instanceof final SweetBerryBushBlock sweetBerryBush) {
                if (blockState.m_61143_(SweetBerryBushBlock.f_57244_) > 1) {
                    TDEUtils.pickSweetBerries(this, cropPos, blockState);
                }
            }
        }
        if(actionController.isActionAt(actionAttack,7)){
            LivingEntity lastTarget;
            // The last target is read once in the test; 1 damage applies only if it is not null
            // and m_217066_ accepts it.
            if((lastTarget = getLastAttackTarget()) != null && m_217066_(lastTarget)){
                EntityUtils.damageEntity(this,lastTarget,1);
            }
        }
        if(actionController.isActionAt(actionScream,10)){
            // Wakes others within 10, a wider radius than the dodo's 6, then plays the scream
            // sound.
            wakeUpOthers(10);
            this.m_5496_(TDESoundEvents.PSITTACOSAURUS_SCREAM.get(),1f, m_6100_());
        }
    }

    public void onActionEnd(ActionState action) {
        super.onActionEnd(action);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Silent while sleeping or resting.
        if (isSleepingOrResting()) return null;
        return TDESoundEvents.PSITTACOSAURUS_IDLE.get();
    }

    @Override
    public boolean canBeScared() {
        // Cannot be scared while m_5803_ is true or while it has a baby.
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

    @Override
    public double m_20204_() {
        return super.m_20204_();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource p_21239_) {
        return TDESoundEvents.PSITTACOSAURUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return TDESoundEvents.PSITTACOSAURUS_DEATH.get();
    }

    @Override
    public int m_8085_() {
        return 40;
    }

    @Override
    public int m_21529_() {
        return 40;
    }

    public static class Goals {
        public static class CollectCrops<T extends BaseAnimal> extends GoalMoveToBlock<T> {

            public CollectCrops(T mob, double speedModifier, int horizontalSearchRange, int verticalSearchRange, int interval, float acceptableDistance) {
                // Target filter: any crop block at any growth stage, or a berry bush whose age
                // property is above 1, the same test the harvest frame applies.
                super(mob, speedModifier, horizontalSearchRange, verticalSearchRange, interval, acceptableDistance, (blockPos, blockState) -> {
                    if (blockState.m_60734_() instanceof final CropBlock crop) {
                        return true;
                    } else if (blockState.m_60734_() instanceof final SweetBerryBushBlock sweetBerryBush) {
                        return blockState.m_61143_(SweetBerryBushBlock.f_57244_) > 1;
                    } else {
                        return false;
                    }
                });
            }

            @Override
            public boolean m_8036_() {
                // A tamed mob runs the goal only under the GATHERING order; an untamed one always
                // falls through to the parent check.
                if(mob.getSpecificOrderType() != MobOrder.Specific.GATHERING && mob.isTamed()) {
                    return false;
                }
                return super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                // Same order test for continuing, so changing a tamed mob's order away from
                // GATHERING stops the goal on its next check.
                if(mob.getSpecificOrderType() != MobOrder.Specific.GATHERING && mob.isTamed()) {
                    return false;
                }
                return super.m_8045_();
            }

            @Override
            public void achieveBlock(BlockPos blockPos) {
                // Only a psittacosaurus reacts; for any other BaseAnimal, reaching the block does
                // nothing.
                if (mob instanceof EntityPsittacosaurus entityPsittacosaurus) {
                    entityPsittacosaurus.cropPos = blockPos;
                    mob.actionController.playAction(entityPsittacosaurus.actionBush);
                }
            }

            public static class Builder extends GoalMoveToBlock.Builder {
                @Override
                public CollectCrops create(BaseAnimal mob) {
                    // Passes the builder's five configured values, converted to the types the
                    // constructor takes.
                    return new CollectCrops<>(mob, speedModifier.getDouble(), horizontalDistance.getInt(), verticalDistance.getInt(), interval.getInt(), acceptableDistance.getFloat());
                }
            }
        }
    }
}
