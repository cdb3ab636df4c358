/*
 * Egg block that falls under gravity, stacks up to maxEggs, hatches after several stages and can
 * be trampled. Each instance makes its own hatch-stage property and, only when maxEggs is above 1,
 * an egg-count property; forceRegisterState then rebuilds the state definition around them through
 * addStates, which subclasses extend. Random ticks raise the stage up to maxHatchLevel and then
 * replace the block with one young mob per egg from the entityType supplier. Stepping, falling and
 * m_48792_ remove eggs one at a time through decreaseEggs.
 */
package ru.dordalia.thedawnera.common.block.eggs;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.block.BlockShapeBuilder;
import ru.dordalia.thedawnera.common.block.TDEBlockStateProperties;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.sound.TDESoundTypes;

public class TDEBlockEgg extends FallingBlock {

    /**
     * get() is called at every hatching and every trample check, so the entity type is looked up
     * only when it is used.
     */
    private Supplier<? extends EntityType<? extends AgeableMob>> entityType;
    private BlockShapeBuilder blockShapeBuilder;
    /**
     * Hatching progress. Random ticks raise it by one until it equals maxHatchLevel, and the next
     * successful roll then hatches the eggs.
     */
    protected IntegerProperty propertyHatchStage;
    /**
     * Null whenever maxEggs is 1 or less. Every read of it is guarded, and such a block is treated
     * as holding exactly one egg.
     */
    protected IntegerProperty propertyEggCount;
    private int maxHatchLevel;
    private int maxEggs;

    public TDEBlockEgg(Supplier<? extends EntityType<? extends AgeableMob>> entityType,
                      BlockShapeBuilder blockShapeBuilder,
                      int maxHatchLevel,
                      int maxEggs
    ) {
        this(
                BlockBehaviour.Properties.m_284310_()
                        .m_284180_(MapColor.f_283761_)
                        .m_280606_()
                        .m_60978_(0.5F)
                        .m_60918_(TDESoundTypes.EGG)
                        .m_60977_()
                        .m_60955_()
                        .m_278166_(PushReaction.DESTROY),
                entityType,
                blockShapeBuilder,
                maxHatchLevel,
                maxEggs
        );
    }

    public TDEBlockEgg(BlockBehaviour.Properties properties,
                      Supplier<? extends EntityType<? extends AgeableMob>> entityType,
                      BlockShapeBuilder blockShapeBuilder,
                      int maxHatchLevel,
                      int maxEggs
    ) {
        super(properties);
        this.entityType = entityType;
        this.blockShapeBuilder = blockShapeBuilder;
        this.maxHatchLevel = maxHatchLevel;
        this.maxEggs = maxEggs;
        // Both properties must exist before forceRegisterState runs, because addStates reads them;
        // the egg-count property is created only for blocks that can stack.
        this.propertyHatchStage = TDEBlockStateProperties.matchHatchProperty(maxHatchLevel);
        if (maxEggs > 1)
            this.propertyEggCount = TDEBlockStateProperties.matchEggProperty(maxEggs);
        forceRegisterState();
    }

    // Пересобираем определение состояний, так как свойства известны только после конструктора
    public void forceRegisterState() {
        // addStates is called here while the constructor is still running, so a subclass override
        // may use only static fields or fields assigned above; subclass instance fields are not
        // yet set at this point.
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.addStates(builder);
        this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
        // The first state of the new definition, after setupBlockState has seen it, becomes the
        // default through m_49959_.
        BlockState blockState = this.f_49792_.m_61090_();
        this.setupBlockState(blockState);
        this.m_49959_(blockState);
    }

    public void setupBlockState(BlockState blockState) {
        blockState.m_61124_(this.propertyHatchStage, 0);
        if (this.propertyEggCount != null)
            blockState.m_61124_(this.propertyEggCount, 1);
    }

    public void addStates(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(this.propertyHatchStage);
        // Uses the same maxEggs > 1 test that decides whether propertyEggCount is created, so the
        // property is registered exactly when it exists.
        if (maxEggs > 1)
            builder.m_61104_(this.propertyEggCount);
    }

    /**
     * The shape follows the egg count: a stack of n eggs uses blockShapeBuilder.getShape(n), and a
     * block without the count property always uses the first shape.
     */
    public VoxelShape m_5940_(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext collisionContext) {
        if (this.propertyEggCount != null) {
            return this.blockShapeBuilder.getShape(blockState.m_61143_(this.propertyEggCount));
        }

        return this.blockShapeBuilder.first();
    }

    @Override
    public void m_141947_(Level level, BlockPos blockPos, BlockState blockState, Entity entity) {
        // Only entities for which m_20161_ is false count here. The bound 100, against 3 for
        // falling, goes to the draw in destroyEgg, which must return 0 for an egg to be lost.
        if (!entity.m_20161_()) {
            this.destroyEgg(level, blockState, blockPos, entity, 100);
        }
        super.m_141947_(level, blockPos, blockState, entity);
    }

    @Override
    public void m_142072_(Level level, BlockState blockState, BlockPos blockPos, Entity entity, float fallDistance) {
        // Zombies never break eggs by falling on them. Every other entity still has to pass
        // canDestroyEgg inside destroyEgg.
        if (!(entity instanceof Zombie)) {
            this.destroyEgg(level, blockState, blockPos, entity, 3);
        }
        super.m_142072_(level, blockState, blockPos, entity, fallDistance);
    }

    private void destroyEgg(Level level, BlockState blockState, BlockPos blockPos, Entity entity, int chance) {
        // All four tests must pass: the entity may break eggs, f_46443_ is false,
        // m_188503_(chance) draws 0, and the state still belongs to this block, so a state that
        // has already been replaced is left alone.
        if (this.canDestroyEgg(level, entity) && !level.f_46443_ && level.f_46441_.m_188503_(chance) == 0 && blockState.m_60713_(this)) {
            this.decreaseEggs(level, blockPos, blockState);
        }
    }

    private boolean canDestroyEgg(Level level, Entity entity) {
        // Turtles, bats and mobs of the type this egg hatches into never break it, and neither do
        // non-living entities. A player always can; any other living entity can only when the
        // Forge mob-griefing event allows it.
        if (!(entity instanceof Turtle) && !(entity instanceof Bat) && !entity.m_6095_().equals(entityType.get())) {
            if (!(entity instanceof LivingEntity)) {
                return false;
            } else {
                return entity instanceof Player || ForgeEventFactory.getMobGriefingEvent(level, entity);
            }
        } else {
            return false;
        }
    }

    /**
     * Removes a single egg. With one egg left, or with no count property, the whole block goes
     * with the break sound. Otherwise the count drops by one, so 3 eggs become 2, with the hit
     * sound, a game event and a level event using the old state's id.
     */
    private void decreaseEggs(Level level, BlockPos blockPos, BlockState blockState) {
        int eggCount = this.propertyEggCount != null ? blockState.m_61143_(this.propertyEggCount) : 1;
        if (eggCount <= 1) {
            level.m_5594_(null, blockPos, TDESoundEvents.EGG_BREAK.get(), SoundSource.BLOCKS, 0.7F, 0.9F + level.f_46441_.m_188501_() * 0.2F);
            level.m_46961_(blockPos, false);
        } else {
            level.m_5594_(null, blockPos, TDESoundEvents.EGG_HIT.get(), SoundSource.BLOCKS, 0.7F, 0.9F + level.f_46441_.m_188501_() * 0.2F);
            level.m_7731_(blockPos, blockState.m_61124_(this.propertyEggCount, eggCount - 1), 2);
            level.m_220407_(GameEvent.f_157794_, blockPos, GameEvent.Context.m_223722_(blockState));
            level.m_46796_(2001, blockPos, Block.m_49956_(blockState));
        }

    }

    /**
     * m_213897_ runs first on every random tick, then RandomUtils.doWithChance is rolled with 25.
     * With maxHatchLevel 2, a fresh egg needs two successful rolls to go from stage 0 to 2 and a
     * third to hatch.
     */
    @Override
    public void m_213898_(BlockState blockState, ServerLevel level, BlockPos blockPos, RandomSource randomSource) {
        this.m_213897_(blockState, level, blockPos, randomSource);
        if (RandomUtils.doWithChance(randomSource, 25)) {
            int hatchStage = blockState.m_61143_(this.propertyHatchStage);
            if (hatchStage < this.maxHatchLevel) {
                level.m_7731_(blockPos, blockState.m_61124_(this.propertyHatchStage, hatchStage + 1), 2);
                level.m_5594_(null, blockPos, TDESoundEvents.EGG_HIT.get(), SoundSource.BLOCKS, 0.7F, 0.9F + level.f_46441_.m_188501_() * 0.2F);
            } else {
                level.m_7471_(blockPos, false);
                level.m_46796_(2001, blockPos, Block.m_49956_(blockState));
                // The count is read from the blockState parameter, taken before the removal above,
                // so every egg in the stack still gets a spawn attempt.
                int eggCount = this.propertyEggCount != null ? blockState.m_61143_(this.propertyEggCount) : 1;
                // A null from m_20615_ skips that egg. Each mob is placed at the block corner plus
                // 0.3 and up to 0.25 either way in x and z, which is 10.05 to 10.55 at block x 10,
                // and gets BREEDING as spawn type and -24000 via m_146762_.
                for (int i = 0; i < eggCount; ++i) {
                    AgeableMob ageablemob = this.entityType.get().m_20615_(level);
                    if (ageablemob != null) {
                        ageablemob.m_7678_(blockPos.m_123341_() + 0.3D + RandomUtils.randomFloat(-0.25f,0.25f), blockPos.m_123342_(), blockPos.m_123343_() + 0.3D + RandomUtils.randomFloat(-0.25f,0.25f), 0.0F, 0.0F);
                        ageablemob.m_6518_(level, level.m_6436_(blockPos), MobSpawnType.BREEDING, null, null);
                        ageablemob.m_146762_(-24000);
                        level.m_7967_(ageablemob);
                    }
                }
                level.m_5594_(null, blockPos, TDESoundEvents.EGG_BREAK.get(), SoundSource.BLOCKS, 0.7F, 0.9F + level.f_46441_.m_188501_() * 0.2F);
            }
        }
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Без частиц падающего блока
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state,level,pos,state,isMoving);
        if (!level.f_46443_) {
            level.m_46796_(2005, pos, 0);
        }
    }

    /**
     * When m_188503_(2) draws 0, one egg is removed through decreaseEggs, using the state passed
     * in.
     */
    public void m_48792_(Level level, BlockPos blockPos, BlockState blockState, BlockState blockStateFallOn, FallingBlockEntity fallingBlockEntity) {
        if (level.f_46441_.m_188503_(2) == 0) {
            this.decreaseEggs(level, blockPos, blockState);
        }
    }

    @Override
    public boolean m_6864_(BlockState blockState, BlockPlaceContext placeContext) {
        int eggCount = this.propertyEggCount != null ? blockState.m_61143_(this.propertyEggCount) : 1;
        return !placeContext.m_7078_() && placeContext.m_43722_().m_150930_(this.m_5456_()) && eggCount < this.maxEggs ? true : super.m_6864_(blockState, placeContext);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // When the target already holds this block with a count property, the new state is that
        // one plus one egg, capped at maxEggs. Otherwise the placement state comes from super.
        BlockState blockstate = context.m_43725_().m_8055_(context.m_8083_());
        return blockstate.m_60713_(this) && this.propertyEggCount != null ? blockstate.m_61124_(this.propertyEggCount, Math.min(this.maxEggs, blockstate.m_61143_(this.propertyEggCount) + 1)) : super.m_5573_(context);
    }

    public int getMaxHatchLevel() {
        return this.maxHatchLevel;
    }

    public int getMaxEggs() {
        return this.maxEggs;
    }

    public IntegerProperty getPropertyHatchStage() {
        return this.propertyHatchStage;
    }

    /**
     * Returns null for blocks built with maxEggs of 1 or less, as the field does.
     */
    public IntegerProperty getPropertyEggCount() {
        return this.propertyEggCount;
    }
}
