// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity: id, type, level, position, rotation, motion, box, synched data, tags, riding, NBT.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.fluids.FluidType;

/**
 * Holds an entity's position, rotation, motion, flags, riding links and saved data in fields and
 * synched data, with movement, fluids, fire, damage and saving kept much simpler than in the
 * game's class, as the members note.
 */
public abstract class Entity extends CapabilityProvider<Entity> {
    protected static final AtomicInteger f_19843_ = new AtomicInteger();
    protected static final EntityDataAccessor<Byte> f_19805_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> DATA_AIR_SUPPLY_ID = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_SILENT = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final int FLAG_ONFIRE = 0;
    private static final int FLAG_SHIFT_KEY_DOWN = 1;
    private static final int FLAG_SPRINTING = 3;
    private static final int FLAG_INVISIBLE = 5;

    private final EntityType<?> type;
    private int id = f_19843_.incrementAndGet();
    private Level level;
    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected UUID f_19820_ = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private float eyeHeight;
    public float f_19857_;
    public float f_19858_;
    public float f_19859_;
    public float f_19860_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public int f_19797_;
    public int f_19802_;
    public float f_19789_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19812_;
    private boolean onGround;
    protected boolean f_19798_;
    private float maxUpStep = 0.6F;
    private boolean invulnerable;
    private boolean noPhysics;
    @Nullable
    private RemovalReason removalReason;
    private final Set<String> tags = new HashSet<>();
    private ImmutableList<Entity> passengers = ImmutableList.of();
    @Nullable
    private Entity vehicle;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private int remainingFireTicks;
    private Pose pose = Pose.STANDING;

    private boolean addedToWorld;
    @Nullable
    private java.util.Collection<ItemEntity> captureDrops;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(f_19805_, (byte) 0);
        this.f_19804_.m_135372_(DATA_AIR_SUPPLY_ID, m_6062_());
        this.f_19804_.m_135372_(DATA_SILENT, false);
        this.f_19804_.m_135372_(DATA_NO_GRAVITY, false);
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
        // Eye height is always 0.85 of the height here, in m_6210_ too, where the game asks the
        // entity for its eye height per pose.
        this.eyeHeight = dimensions.f_20378_ * 0.85F;
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public void m_7350_(EntityDataAccessor<?> accessor) {
    }

    // ---- identity
    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.f_19820_ = uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return f_19820_;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    public boolean m_7306_(Entity entity) {
        return this == entity;
    }

    // ---- position
    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20227_(double scale) {
        return position.f_82480_ + (double) m_20206_() * scale;
    }

    public double m_20188_() {
        return position.f_82480_ + (double) eyeHeight;
    }

    public float m_20192_() {
        return eyeHeight;
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public Vec3 m_20299_(float partialTick) {
        double x = f_19854_ + (m_20185_() - f_19854_) * partialTick;
        double y = f_19855_ + (m_20186_() - f_19855_) * partialTick + eyeHeight;
        double z = f_19856_ + (m_20189_() - f_19856_) * partialTick;
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return blockPosition;
    }

    public BlockPos m_20097_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_ - 0.2, position.f_82481_);
    }

    public BlockState m_20075_() {
        return level.m_8055_(m_20097_());
    }

    public int m_146903_() {
        return blockPosition.m_123341_();
    }

    public int m_146904_() {
        return blockPosition.m_123342_();
    }

    public int m_146907_() {
        return blockPosition.m_123343_();
    }

    public double m_20208_(double scale) {
        return m_20185_() + (double) m_20205_() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public double m_20187_() {
        return m_20227_(f_19796_.m_188500_());
    }

    public double m_20262_(double scale) {
        return m_20189_() + (double) m_20205_() * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public void m_20343_(double x, double y, double z) {
        // Only the fields change; the level is not told of the move as it is in the game.
        if (position.f_82479_ != x || position.f_82480_ != y || position.f_82481_ != z) {
            position = new Vec3(x, y, z);
            blockPosition = BlockPos.m_274561_(x, y, z);
        }
    }

    public void m_6034_(double x, double y, double z) {
        m_20343_(x, y, z);
        m_20011_(dimensions.m_20384_(position));
    }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
        m_146922_(yaw);
        m_146926_(pitch);
        f_19859_ = yaw;
        f_19860_ = pitch;
    }

    public void m_20035_(BlockPos pos, float yaw, float pitch) {
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yaw, pitch);
    }

    public void m_6021_(double x, double y, double z) {
        // Moves on either side and leaves passengers where they are, while the game teleports only
        // on a server level and brings the passengers along.
        m_7678_(x, y, z, m_146908_(), m_146909_());
    }

    public void m_146867_() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19790_ = f_19854_;
        f_19791_ = f_19855_;
        f_19792_ = f_19856_;
        f_19859_ = f_19857_;
        f_19860_ = f_19858_;
    }

    // ---- rotation
    public float m_146908_() {
        return f_19857_;
    }

    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) {
            this.f_19857_ = yRot;
        }
    }

    public float m_146909_() {
        return f_19858_;
    }

    public void m_146926_(float pitch) {
        if (Float.isFinite(pitch)) {
            this.f_19858_ = pitch;
        }
    }

    protected void m_19915_(float yaw, float pitch) {
        m_146922_(yaw % 360.0F);
        m_146926_(pitch % 360.0F);
    }

    /** Mouse turning: deltas scaled by 0.15, pitch kept within ±90. */
    public void m_19884_(double yawDelta, double pitchDelta) {
        float dPitch = (float) pitchDelta * 0.15F;
        float dYaw = (float) yawDelta * 0.15F;
        m_146926_(Math.max(-90.0F, Math.min(90.0F, m_146909_() + dPitch)));
        m_146922_(m_146908_() + dYaw);
        f_19860_ = Math.max(-90.0F, Math.min(90.0F, f_19860_ + dPitch));
        f_19859_ += dYaw;
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    public Vec3 m_20154_() {
        return m_20171_(f_19858_, f_19857_);
    }

    /**
     * The partial tick is ignored, so no rotation between ticks is blended as the game does.
     */
    public Vec3 m_20252_(float partialTick) {
        return m_20171_(f_19858_, f_19857_);
    }

    protected final Vec3 m_20171_(float pitch, float yaw) {
        float f = pitch * ((float) Math.PI / 180F);
        float f1 = -yaw * ((float) Math.PI / 180F);
        float f2 = (float) Math.cos(f1);
        float f3 = (float) Math.sin(f1);
        float f4 = (float) Math.cos(f);
        float f5 = (float) Math.sin(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }

    // ---- motion
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
        f_19812_ = true;
    }

    public void m_7334_(Entity other) {
        if (!m_20365_(other) && !other.noPhysics && !noPhysics) {
            double dx = other.m_20185_() - m_20185_();
            double dz = other.m_20189_() - m_20189_();
            double max = Math.max(Math.abs(dx), Math.abs(dz));
            if (max >= 0.01) {
                max = Math.sqrt(max);
                dx /= max;
                dz /= max;
                double scale = Math.min(1.0, 1.0 / max);
                dx *= scale * 0.05;
                dz *= scale * 0.05;
                if (!m_20160_()) {
                    m_5997_(-dx, 0.0, -dz);
                }
                if (!other.m_20160_()) {
                    other.m_5997_(dx, 0.0, dz);
                }
            }
        }
    }

    public void m_19920_(float amount, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7) {
            return;
        }
        Vec3 v = (len > 1.0 ? input.m_82541_() : input).m_82490_(amount);
        float sin = (float) Math.sin(f_19857_ * ((float) Math.PI / 180F));
        float cos = (float) Math.cos(f_19857_ * ((float) Math.PI / 180F));
        m_20256_(deltaMovement.m_82549_(new Vec3(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin)));
    }

    /** No collision: the entity moves by the vector and stands on the top of a solid block below it. */
    public void m_6478_(MoverType type, Vec3 move) {
        if (noPhysics) {
            m_6034_(m_20185_() + move.f_82479_, m_20186_() + move.f_82480_, m_20189_() + move.f_82481_);
            return;
        }
        double x = m_20185_() + move.f_82479_;
        double y = m_20186_() + move.f_82480_;
        double z = m_20189_() + move.f_82481_;
        boolean ground = false;
        // Only downward moves test blocks here: an upward move passes through ceilings, and there
        // is no box collision or step-up by m_274421_ as in the game.
        if (move.f_82480_ <= 0.0) {
            // the first solid block between the old feet and the new ones stops the fall
            for (int by = (int) Math.floor(m_20186_() - 1.0E-4); by >= (int) Math.floor(y - 1.0E-4); by--) {
                BlockPos below = BlockPos.m_274561_(x, by, z);
                if (isSolidGround(below)) {
                    double top = below.m_123342_() + 1.0;
                    if (y < top) {
                        y = top;
                    }
                    ground = y - top < 1.0E-3;
                    break;
                }
            }
        }
        f_19863_ = move.f_82480_ != 0.0 && ground;
        double feet = y + 1.0E-4;
        f_19862_ = isWall(x, feet, z);
        if (f_19862_) {
            // a wall where the feet would go: the move slides along it on one axis, or is cancelled; the motion stops on the
            // blocked axes
            boolean alongX = !isWall(x, feet, m_20189_());
            boolean alongZ = !alongX && !isWall(m_20185_(), feet, z);
            if (!alongX) x = m_20185_();
            if (!alongZ) z = m_20189_();
            m_20334_(alongX ? deltaMovement.f_82479_ : 0.0, deltaMovement.f_82480_, alongZ ? deltaMovement.f_82481_ : 0.0);
        }
        double moved = y - m_20186_();
        m_6034_(x, y, z);
        m_6853_(ground);
        if (ground && deltaMovement.f_82480_ < 0.0) {
            m_20334_(deltaMovement.f_82479_, 0.0, deltaMovement.f_82481_);
        }
        // the block under the feet takes a landing, and is stepped on while on the ground
        BlockPos on = BlockPos.m_274561_(x, y - 0.2, z);
        BlockState onState = level.m_8055_(on);
        m_7840_(moved, ground, onState, on);
        if (ground) {
            onState.m_60734_().m_141947_(level, on, onState, this);
        }
    }

    /** Keeps the fall distance while dropping; on landing the block below takes the fall. */
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (f_19789_ > 0.0F) {
                state.m_60734_().m_142072_(level, state, pos, this, f_19789_);
            }
            f_19789_ = 0.0F;
        } else if (y < 0.0) {
            f_19789_ -= (float) y;
        }
    }

    /** No fall damage for a plain entity. */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Nothing is passed on to passengers here, while the game lets each passenger take the
        // fall too.
        return false;
    }

    /** A solid block whose collision shape holds the point. */
    private boolean isWall(double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        return isSolidGround(pos) && level.m_8055_(pos).m_60812_(level, pos).m_83299_().stream().anyMatch(box -> box.m_82338_(pos).m_82393_(x, y, z));
    }

    private boolean isSolidGround(BlockPos pos) {
        return level.m_8055_(pos).m_280296_();
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public float m_274421_() {
        return maxUpStep;
    }

    public boolean m_20068_() {
        return f_19804_.m_135370_(DATA_NO_GRAVITY);
    }

    public void m_20242_(boolean noGravity) {
        f_19804_.m_135381_(DATA_NO_GRAVITY, noGravity);
    }

    // ---- size
    public AABB m_20191_() {
        return bb;
    }

    public void m_20011_(AABB bb) {
        this.bb = bb;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    public void m_6210_() {
        EntityDimensions newDimensions = m_6972_(pose);
        this.dimensions = newDimensions;
        this.eyeHeight = newDimensions.f_20378_ * 0.85F;
        m_20011_(newDimensions.m_20384_(position));
    }

    public float m_20205_() {
        return dimensions.f_20377_;
    }

    public float m_20206_() {
        return dimensions.f_20378_;
    }

    public void m_20124_(Pose pose) {
        // The pose lives in a plain field, not synched data as in the game, so clients never see
        // it change.
        this.pose = pose;
        m_6210_();
    }

    public double m_20204_() {
        return (double) eyeHeight < 0.4 ? 0.0 : 0.4;
    }

    // ---- distances
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- ticking
    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
        m_146867_();
        ++f_19797_;
        if (f_19802_ > 0) {
            --f_19802_;
        }
        m_20073_();
        // Fire only counts down here, with no burn damage, no faster countdown when immune and no
        // putting out in water, all of which the game does.
        if (remainingFireTicks > 0) {
            --remainingFireTicks;
        }
        // The void line is fixed at -128 here; the game uses the level's lowest build height minus
        // 64.
        if (m_20186_() < -128.0) {
            m_6088_();
        }
        // The vehicle places its passengers on its own tick here, on top of m_6083_; the game does
        // it only from each passenger's ride tick.
        for (Entity passenger : passengers) {
            m_7332_(passenger);
        }
    }

    protected void m_6088_() {
        m_146870_();
    }

    /** Sets the in-water flag from the fluid at the entity's block; true when in water. */
    protected boolean m_20073_() {
        boolean wasInWater = f_19798_;
        // Reads only the fluid in the block at the entity's position and applies no current, where
        // the game measures fluid over the whole box.
        f_19798_ = level.m_6425_(blockPosition).m_205070_(FluidTags.f_13131_);
        if (f_19798_) {
            f_19789_ = 0.0F;
        }
        if (f_19798_ && !wasInWater) {
            m_5841_();
        }
        return f_19798_;
    }

    protected void m_5841_() {
    }

    public boolean m_20069_() {
        return f_19798_;
    }

    public boolean m_20072_() {
        // Bubble columns count as water in the game but not here, and m_20071_ likewise.
        return m_20069_();
    }

    public boolean m_20070_() {
        // Rain is tested only at the feet block; the game also tests the block at the top of the
        // box.
        return m_20069_() || level.m_46758_(blockPosition);
    }

    public boolean m_20071_() {
        return m_20070_();
    }

    /** How deep the entity stands in the fluid of that tag (0 when not in it). */
    public double m_204036_(net.minecraft.tags.TagKey<net.minecraft.world.level.material.Fluid> fluid) {
        BlockPos feet = blockPosition;
        double depth = 0.0;
        // Each fluid block counts as full height, for at most three blocks: feet at y 64.0 in
        // water at 64 and 65 gives 66 - 64 = 2.
        for (int y = feet.m_123342_(); y < feet.m_123342_() + 3 && level.m_6425_(new BlockPos(feet.m_123341_(), y, feet.m_123343_())).m_205070_(fluid); y++) {
            depth = (double) (y + 1) - m_20186_();
        }
        return Math.max(0.0, depth);
    }

    public boolean m_203117_() {
        return false;
    }

    public boolean m_20077_() {
        return level.m_6425_(blockPosition).m_205070_(FluidTags.f_13132_);
    }

    // ---- air
    public int m_6062_() {
        return 300;
    }

    public int m_20146_() {
        return f_19804_.m_135370_(DATA_AIR_SUPPLY_ID);
    }

    public void m_20301_(int air) {
        f_19804_.m_135381_(DATA_AIR_SUPPLY_ID, air);
    }

    // ---- flags
    protected boolean m_20291_(int flag) {
        return (f_19804_.m_135370_(f_19805_) & 1 << flag) != 0;
    }

    protected void m_20115_(int flag, boolean set) {
        byte b = f_19804_.m_135370_(f_19805_);
        f_19804_.m_135381_(f_19805_, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
    }

    public boolean m_6144_() {
        return m_20291_(FLAG_SHIFT_KEY_DOWN);
    }

    public void m_20260_(boolean down) {
        m_20115_(FLAG_SHIFT_KEY_DOWN, down);
    }

    public boolean m_20161_() {
        return m_6144_();
    }

    public boolean m_6047_() {
        return m_6144_();
    }

    public boolean m_20142_() {
        return m_20291_(FLAG_SPRINTING);
    }

    public void m_6858_(boolean sprinting) {
        m_20115_(FLAG_SPRINTING, sprinting);
    }

    public boolean m_20145_() {
        return m_20291_(FLAG_INVISIBLE);
    }

    /** isCurrentlyGlowing (shared flag 6) */
    public boolean m_142038_() {
        return m_20291_(6);
    }

    /** setGlowingTag */
    public void m_146915_(boolean glowing) {
        m_20115_(6, glowing);
    }

    public boolean m_20067_() {
        return f_19804_.m_135370_(DATA_SILENT);
    }

    public void m_20225_(boolean silent) {
        f_19804_.m_135381_(DATA_SILENT, silent);
    }

    public boolean m_6060_() {
        // Ignores fire immunity and the synched on-fire flag, both of which the game consults.
        return remainingFireTicks > 0;
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_6673_(DamageSource source) {
        // Invulnerability yields only to a creative player's attack here; the game also lets
        // damage types tagged to bypass invulnerability through.
        return m_213877_() || invulnerable && !(source.m_7639_() instanceof Player p && p.m_150110_().f_35937_);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // Returns true whenever the source can hurt, while the game's base class always returns
        // false here.
        return !m_6673_(source);
    }

    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    // ---- removal
    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    /**
     * Only the reason and riding links change; the level is not told of the removal as it is in
     * the game.
     */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        if (reason.m_146965_()) {
            m_8127_();
        }
        m_20153_();
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_213651_(java.util.function.BiConsumer<net.minecraft.world.level.gameevent.DynamicGameEventListener<?>, net.minecraft.server.level.ServerLevel> consumer) {
    }

    @Nullable
    public net.minecraft.server.MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    /** Turns to face the point from the given anchor (feet or eyes). */
    public void m_7618_(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor.m_90377_(this);
        double dx = target.f_82479_ - from.f_82479_;
        double dy = target.f_82480_ - from.f_82480_;
        double dz = target.f_82481_ - from.f_82481_;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        m_146926_(net.minecraft.util.Mth.m_14177_((float) (-(Math.atan2(dy, horizontal) * (180F / Math.PI)))));
        m_146922_(net.minecraft.util.Mth.m_14177_((float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F));
        m_5616_(m_146908_());
        f_19860_ = m_146909_();
        f_19859_ = m_146908_();
    }

    public boolean m_142391_() {
        return true;
    }

    // ---- interaction
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void m_6123_(Player player) {
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_7307_(Entity other) {
        return false;
    }

    /** No scoreboard teams in the stand-in world. */
    @Nullable
    public net.minecraft.world.scores.Team m_5647_() {
        return null;
    }

    public boolean m_20177_(Player player) {
        return m_20145_();
    }

    public float m_6143_() {
        return 0.0F;
    }

    public boolean m_5829_() {
        return false;
    }

    public boolean m_7337_(Entity other) {
        return other.m_5829_() && !m_20365_(other);
    }

    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    @Nullable
    public ItemStack m_142340_() {
        return null;
    }

    public SlotAccess m_141942_(int slot) {
        return SlotAccess.f_147290_;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!m_20067_()) {
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
        }
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public void m_216990_(SoundEvent sound) {
        m_5496_(sound, 1.0F, 1.0F);
    }

    public net.minecraft.sounds.SoundSource m_5720_() {
        return net.minecraft.sounds.SoundSource.NEUTRAL;
    }

    @Nullable
    public ItemEntity m_19998_(ItemLike item) {
        return m_19983_(new ItemStack(item));
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        return m_5552_(stack, 0.0F);
    }

    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        item.m_32061_();
        if (captureDrops != null) captureDrops.add(item);
        else level.m_7967_(item);
        return item;
    }

    /** Forge: while a collection is set, dropped items go into it instead of the level; hands back the previous one. */
    @Nullable
    public java.util.Collection<ItemEntity> captureDrops(@Nullable java.util.Collection<ItemEntity> value) {
        java.util.Collection<ItemEntity> old = captureDrops;
        captureDrops = value;
        return old;
    }

    // ---- names
    @Nullable
    public Component m_7770_() {
        return customName;
    }

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    public Component m_7755_() {
        return customName != null ? customName : m_6095_().m_20676_();
    }

    public Component m_5446_() {
        return m_7755_();
    }

    // ---- passengers
    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    public List<Entity> m_20197_() {
        return passengers;
    }

    @Nullable
    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean m_146898_() {
        return passengers.size() == 1 && passengers.get(0) instanceof Player;
    }

    public boolean m_20363_(Entity entity) {
        return passengers.contains(entity);
    }

    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    public Entity m_20201_() {
        Entity e = this;
        while (e.m_20159_()) {
            e = e.m_20202_();
        }
        return e;
    }

    public boolean m_20365_(Entity other) {
        return m_20201_() == other.m_20201_();
    }

    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    public boolean m_20329_(Entity vehicle) {
        return m_7998_(vehicle, false);
    }

    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        for (Entity e = vehicle; e.vehicle != null; e = e.vehicle) {
            if (e.vehicle == this) {
                return false;
            }
        }
        // No sneak test or boarding cooldown limits mounting here as in the game; the vehicle need
        // only be alive.
        if (!force && (!vehicle.m_7310_(this) || !vehicle.m_6084_())) {
            return false;
        }
        if (m_20159_()) {
            m_8127_();
        }
        m_20124_(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.m_20348_(this);
        return true;
    }

    protected boolean m_7310_(Entity passenger) {
        return passengers.isEmpty();
    }

    protected void m_20348_(Entity passenger) {
        List<Entity> list = new ArrayList<>(passengers);
        // Always appends and places the rider at once, where the game puts a player passenger
        // first on the server unless the first is already a player.
        list.add(passenger);
        passengers = ImmutableList.copyOf(list);
        m_7332_(passenger);
    }

    protected void m_20351_(Entity passenger) {
        List<Entity> list = new ArrayList<>(passengers);
        list.remove(passenger);
        passengers = ImmutableList.copyOf(list);
    }

    public void m_6038_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.m_20351_(this);
        }
    }

    public void m_8127_() {
        m_6038_();
    }

    public void m_20153_() {
        for (Entity passenger : List.copyOf(passengers)) {
            passenger.m_8127_();
        }
    }

    public void m_7332_(Entity passenger) {
        m_19956_(passenger, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, MoveFunction move) {
        if (m_20363_(passenger)) {
            double y = m_20186_() + m_6048_() + passenger.m_6049_();
            move.m_20372_(passenger, m_20185_(), y, m_20189_());
        }
    }

    public double m_6048_() {
        return (double) dimensions.f_20378_ * 0.75;
    }

    public double m_6049_() {
        return 0.0;
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        return new Vec3(m_20185_(), m_20191_().f_82292_, m_20189_());
    }

    public Vec3 m_20994_(double mountHeight, boolean sideways, Vec3 offset) {
        return offset;
    }

    public boolean m_264410_() {
        return true;
    }

    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (m_20159_()) {
            m_20202_().m_7332_(this);
        }
    }

    // ---- saving
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", newDoubleList(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", newDoubleList(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.m_128566_(f_19857_));
        rotation.add(FloatTag.m_128566_(f_19858_));
        tag.m_128365_("Rotation", rotation);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128376_("Air", (short) m_20146_());
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", f_19820_);
        if (customName != null) {
            // The name is saved as plain text and read back as a literal, while the game stores
            // JSON, so a name saved by the game loads as its JSON text.
            tag.m_128359_("CustomName", customName.getString());
        }
        if (customNameVisible) {
            tag.m_128379_("CustomNameVisible", true);
        }
        if (m_20067_()) {
            tag.m_128379_("Silent", true);
        }
        if (m_20068_()) {
            tag.m_128379_("NoGravity", true);
        }
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String t : tags) {
                list.add(net.minecraft.nbt.StringTag.m_129297_(t));
            }
            tag.m_128365_("Tags", list);
        }
        m_7380_(tag);
        return tag;
    }

    public boolean m_20223_(CompoundTag tag) {
        // A passenger is saved here too, though the game's save refuses passengers, and any
        // removed entity is refused, even one unloaded to a chunk that the game would still save.
        if (m_213877_()) {
            return false;
        }
        tag.m_128359_("id", EntityType.m_20613_(type).toString());
        m_20240_(tag);
        return true;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", Tag.f_178198_);
        ListTag motion = tag.m_128437_("Motion", Tag.f_178198_);
        ListTag rotation = tag.m_128437_("Rotation", Tag.f_178197_);
        if (motion.size() == 3) {
            // Motion is taken as stored; the game zeroes any component whose size is above 10.
            m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        }
        if (pos.size() == 3) {
            m_7678_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2), m_146908_(), m_146909_());
        }
        if (rotation.size() == 2) {
            m_146922_(rotation.m_128775_(0));
            m_146926_(rotation.m_128775_(1));
            f_19859_ = m_146908_();
            f_19860_ = m_146909_();
        }
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128448_("Fire");
        if (tag.m_128441_("Air")) {
            m_20301_(tag.m_128448_("Air"));
        }
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) {
            f_19820_ = tag.m_128342_("UUID");
        }
        if (tag.m_128425_("CustomName", 8)) {
            customName = Component.m_237113_(tag.m_128461_("CustomName"));
        }
        customNameVisible = tag.m_128471_("CustomNameVisible");
        m_20225_(tag.m_128471_("Silent"));
        m_20242_(tag.m_128471_("NoGravity"));
        if (tag.m_128425_("Tags", 9)) {
            tags.clear();
            ListTag list = tag.m_128437_("Tags", 8);
            for (int i = 0; i < list.size(); i++) {
                // All stored tags are read, while the game reads at most 1024.
                tags.add(list.m_128778_(i));
            }
        }
        m_7378_(tag);
    }

    protected ListTag newDoubleList(double... values) {
        ListTag list = new ListTag();
        for (double v : values) {
            list.add(DoubleTag.m_128500_(v));
        }
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + m_20185_() + ", y=" + m_20186_() + ", z=" + m_20189_() + "]";
    }

    // ---- Forge's additions (IForgeEntity)
    public void onAddedToWorld() {
        addedToWorld = true;
    }

    public void onRemovedFromWorld() {
        addedToWorld = false;
    }

    public final boolean isAddedToWorld() {
        return addedToWorld;
    }

    public float getStepHeight() {
        // The Forge step-height attribute of living entities is not added here.
        return m_274421_();
    }

    public boolean shouldRiderSit() {
        return true;
    }

    public boolean canBeRiddenUnderFluidType(FluidType type, Entity rider) {
        return true;
    }

    public boolean isInFluidType() {
        return m_20069_() || m_20077_();
    }

    /** Tests the predicate with water's fluid type and depth while the entity is in water. */
    public boolean isInFluidType(java.util.function.BiPredicate<FluidType, Double> predicate) {
        return m_20069_() && predicate.test(net.minecraftforge.common.ForgeMod.WATER_TYPE.get(), m_204036_(FluidTags.f_13131_));
    }

    public boolean canSwimInFluidType(FluidType type) {
        return true;
    }

    public boolean isMultipartEntity() {
        return false;
    }

    @Nullable
    public PartEntity<?>[] getParts() {
        return null;
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED(true),
        DISCARDED(true),
        UNLOADED_TO_CHUNK(false),
        UNLOADED_WITH_PLAYER(false),
        CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) {
            this.destroy = destroy;
        }

        public boolean m_146965_() {
            return destroy;
        }
    }
}
