/*
 * Defines a dodo, a sleeping animal with two named actions, "scream" and "eat", looked up from the
 * action controller in the constructor. While either action plays, horizontal movement input is
 * dropped so the bird stands still but keeps vertical motion. Starting the eat action plays a
 * raised-pitch grass sound. Starting the scream action plays a sound, calls wakeUpOthers(6) and
 * sends every other nearby dodo pathing toward the screamer. A static spawn check limits spawns to
 * positions below a level-derived height that also pass two library tests.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.TurtleEggBlock;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSleepingAnimal;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class EntityDodo extends BaseSleepingAnimal<MobProperties> {

    public final ActionState actionScream;
    public final ActionState actionEat;

    public EntityDodo(EntityType<? extends BaseSleepingAnimal> animal, Level level) {
        super(animal, level);
        this.actionScream = actionController.getActionByName("scream");
        this.actionEat = actionController.getActionByName("eat");
    }

    public void m_8107_(){
        super.m_8107_();
    }

    public void m_7023_(Vec3 vec3) {
        // Multiplies x and z by zero and keeps y, so input (0.3, -0.08, 0.2) becomes (0, -0.08, 0)
        // and the dodo can still fall while eating or screaming.
        if (actionController.is(actionEat, actionScream)) {
            vec3 = vec3.m_82542_(0.0, 1.0, 0.0);
        }
        super.m_7023_(vec3);
    }

    @Override
    public void onActionBegin(ActionState action) {
        if (action == actionEat) {
            // Pitch is the m_6100_ value times 1.4, so a base of 1.0 gives 1.4.
            this.m_5496_(TDESoundEvents.EAT_GRASS.get(),1f, m_6100_() * 1.4f);
        }

        if (action == actionScream) {
            this.m_5496_(TDESoundEvents.DODO_SCREAM.get(),1f, m_6100_());
            wakeUpOthers(6);
            // The search box is this dodo's bounding box grown by 7 on x and z and 4 on y; the
            // screamer itself is in the result, so UUIDs are compared to skip it.
            for (EntityDodo dodo : m_9236_().m_45976_(EntityDodo.class, m_20191_().m_82377_(7D, 4f, 7D))) {
                if (!dodo.m_20148_().equals(m_20148_())) {
                    // The neighbour's navigation is stopped, then given a path built toward this
                    // dodo with 0 as the second argument, followed at speed 0.8.
                    dodo.m_21573_().m_26573_();
                    dodo.m_21573_().m_26536_(dodo.m_21573_().m_6570_(this, 0), 0.8);
                }
            }
        }
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        if (m_5803_()) return null;
        return TDESoundEvents.DODO_IDLE.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource p_21239_) {
        return TDESoundEvents.DODO_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return TDESoundEvents.DODO_DEATH.get();
    }

    @Override
    public int m_8085_() {
        return 45;
    }

    @Override
    public int m_21529_() {
        return 10;
    }

    public static boolean checkDodoSpawnRules(EntityType<EntityDodo> entityType, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // All three tests must pass: y below m_5736_ plus 4 (with 63 the highest allowed y is 66),
        // TurtleEggBlock.m_57762_ true at pos, and m_186209_ true at pos.
        return pos.m_123342_() < worldIn.m_5736_() + 4 && TurtleEggBlock.m_57762_(worldIn, pos) && m_186209_(worldIn, pos);
    }
}
