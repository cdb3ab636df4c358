// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.MobBucketItem (with Forge's supplier constructor): a bucket
// holding water and a mob. Using it on a block places the water and releases the mob (restored from the bucket tag, named
// by the bucket's name).
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Extends Item here; Minecraft's MobBucketItem extends BucketItem.
 */
public class MobBucketItem extends Item {
    private final Supplier<? extends EntityType<?>> entityTypeSupplier;
    private final Supplier<? extends Fluid> fluidSupplier;
    private final Supplier<? extends SoundEvent> emptySoundSupplier;

    public MobBucketItem(Supplier<? extends EntityType<?>> entityType, Supplier<? extends Fluid> fluid, Supplier<? extends SoundEvent> emptySound, Properties properties) {
        super(properties);
        this.entityTypeSupplier = entityType;
        this.fluidSupplier = fluid;
        this.emptySoundSupplier = emptySound;
    }

    public EntityType<?> getFishType() { return entityTypeSupplier.get(); }

    public Fluid getFluid() { return fluidSupplier.get(); }

    protected SoundEvent getEmptySound() { return emptySoundSupplier.get(); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20252_(1.0F).m_82490_(5.0));
        BlockHitResult hit = level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        if (hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19098_(stack);
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        // Minecraft's bucket instead keeps the hit block as the target when that block can hold
        // the fluid.
        BlockPos target = state.m_247087_() ? pos : pos.m_121945_(hit.m_82434_());
        if (!m_142073_(player, level, target)) return InteractionResultHolder.m_19100_(stack);
        m_142131_(player, level, stack, target);
        if (player.m_150110_().f_35937_) return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        return InteractionResultHolder.m_19092_(new ItemStack(Items.f_42446_), level.f_46443_);
    }

    /** Places the bucket's fluid at pos if the block there can be replaced. */
    public boolean m_142073_(Player player, Level level, BlockPos pos) {
        // Only air or replaceable blocks take the fluid here; Minecraft's bucket also waterlogs
        // blocks that hold fluid and evaporates water in ultra-warm dimensions.
        if (!(getFluid() instanceof FlowingFluid fluid)) return false;
        BlockState there = level.m_8055_(pos);
        if (!there.m_60795_() && !there.m_247087_()) return false;
        level.m_7731_(pos, fluid.m_76068_(false).m_76188_(), 11);
        return true;
    }

    /** Releases the mob kept in the bucket at pos. */
    public void m_142131_(Player player, Level level, ItemStack stack, BlockPos pos) {
        if (level instanceof ServerLevel server) {
            Entity entity = getFishType().m_20615_(server);
            if (entity == null) return;
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
            if (stack.m_41788_()) entity.m_6593_(stack.m_41786_());
            if (entity instanceof Mob mob) mob.m_6518_(server, server.m_6436_(pos), MobSpawnType.BUCKET, null, stack.m_41783_());
            if (entity instanceof Bucketable bucketable) {
                bucketable.m_142278_(stack.m_41784_());
                bucketable.m_27497_(true);
            }
            server.m_7967_(entity);
            level.m_5594_(player, pos, getEmptySound(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        }
    }
}
