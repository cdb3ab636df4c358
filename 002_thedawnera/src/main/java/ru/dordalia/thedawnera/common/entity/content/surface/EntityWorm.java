/*
 * Each tick runs the base animal logic and then the random dig trigger, which can start "dig" only
 * while canDig holds. While the dig action is running, travel input keeps only its vertical part
 * and the head does not turn. When that action ends, the server removes the entity. The spawn rule
 * and canDig both depend on the same block tag.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.RandomTickAction;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.misc.TDETags;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

/**
 * A worm crawling on soft ground. Every 200 ticks on a #dawnera:worm_produce block it has a 25%
 * chance to dig in ("dig"), standing still; when the dig ends it is gone. An empty hand picks it up
 * as a worm item.
 */
public class EntityWorm extends BaseAnimal<MobProperties> {

    public final ActionState actionDig;

    /**
     * The predicate calls canDig on each check, so the ground, water and already-digging rules
     * below decide whether the trigger may fire.
     */
    private RandomTickAction randomDigAction = new RandomTickAction("dig", 200, 25, entity -> canDig());

    public EntityWorm(EntityType<? extends BaseAnimal> type, Level level) {
        super(type, level);
        // actionController is usable once super returns; isDigging and onActionEnd compare against
        // this exact instance, so the controller must hold an action named "dig".
        this.actionDig = actionController.getActionByName("dig");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs after super so the dig check sees this tick's ground and water state.
        randomDigAction.tick(this);
    }

    public boolean canDig() {
        // The worm must be on the ground, out of water, not already digging, and standing on a
        // block in the worm-produce tag; the isDigging check keeps a running dig from being
        // restarted.
        return m_20096_() && !m_20069_() && !isDigging() && m_20075_().m_204336_(TDETags.Blocks.WORM_PRODUCE);
    }

    public boolean isDigging() {
        return actionController.is(actionDig);
    }

    @Override
    public void m_7023_(Vec3 vec3) {
        if (isDigging()) {
            // Multiplying by (0, 1, 0) zeroes x and z, so the worm stays in place but still falls.
            vec3 = vec3.m_82542_(0.0, 1.0, 0.0);
        }
        super.m_7023_(vec3);
    }

    @Override
    public void onActionEnd(ActionState state) {
        // Having dug in, the worm has left the surface.
        if (state == actionDig && !m_9236_().f_46443_) {
            // Removal happens only on the server; the client-side copy goes away through the
            // server's removal.
            m_146870_();
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Anything held in the hand skips pickup and falls through to the base interaction.
        if (player.m_21120_(hand).m_41619_()) {
            // The item is given and the worm removed only on the server, but SUCCESS is returned
            // on both sides so the client also treats the click as handled.
            if (!m_9236_().f_46443_) {
                TDEUtils.giveItem(new ItemStack(TDEItems.WORM.get()), player);
                m_146870_();
            }
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public boolean canLook() {
        // While digging the head stays fixed whatever the base class allows.
        return !isDigging() && super.canLook();
    }

    /**
     * Empty override: the worm makes no step sound.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // Hurt and death use the same sound.
        return SoundEvents.f_12386_;
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12386_;
    }

    /**
     * Worms come up only onto #dawnera:worm_produce ground that has open space above it.
     */
    public static boolean checkWormSpawnRules(EntityType worm, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The tag is tested on the block below the spawn position and the spawn position itself
        // must be an empty block; spawnType and random are not used.
        return level.m_8055_(pos.m_7495_()).m_204336_(TDETags.Blocks.WORM_PRODUCE) && level.m_46859_(pos);
    }
}
