/*
 * Holds the flight, stuck-state and pickup logic shared by arrow-like projectiles. Subclasses
 * supply the pickup item and react to hits in m_5790_ and m_8060_; the in-ground flag, life
 * counter and pierce collections here are the state those handlers and the tick share. Two synced
 * bytes carry the no-physics and crossbow bits and the pierce level, so both sides read the same
 * values, and m_7380_ and m_7378_ save them with the rest under fixed keys. Each tick either
 * handles the stuck state and returns, or traces blocks and then entities along one step of
 * motion, calls the hit handlers, and only then moves, turns and applies drag and gravity.
 */
package ru.dordalia.thedawnera.common.entity.content.projectile;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Base for thrown things that fly like arrows: each tick they look for a block and an entity on
 * the way to the next position, hand the hit to m_5790_/m_8060_, move by their motion, slow down
 * (more in water) and fall by getGravityModifier. Stuck in a block they wait until the block they
 * are in is no longer the one they hit and no block touches them (then fall) or until they
 * despawn after 1200 ticks, and a player touching them picks them up according to pickup.
 */
public abstract class BaseArrowLike extends Projectile {

    /**
     * Bit 1: no physics; bit 2: shot from a crossbow.
     */
    private static final EntityDataAccessor<Byte> ID_FLAGS = SynchedEntityData.m_135353_(BaseArrowLike.class, EntityDataSerializers.f_135027_);
    /**
     * Saved as an int but cast back to a byte on load, so a stored value outside -128..127 wraps.
     */
    private static final EntityDataAccessor<Byte> PIERCE_LEVEL = SynchedEntityData.m_135353_(BaseArrowLike.class, EntityDataSerializers.f_135027_);
    /**
     * Bit masks into ID_FLAGS; setFlag sets or clears one without touching the other.
     */
    private static final int FLAG_NO_PHYSICS = 1;
    private static final int FLAG_CROSSBOW = 2;

    /**
     * Read by tryPickup and saved by ordinal, so reordering the constants changes how saved
     * projectiles load.
     */
    public Pickup pickup = Pickup.DISALLOWED;
    /**
     * While true the tick skips flight entirely and only checks whether to fall or to despawn;
     * startFalling clears it.
     */
    protected boolean inGround;
    /**
     * Counts ticks spent stuck; every flying tick resets it to 0.
     */
    protected int inGroundTime;
    /**
     * Saved as a float, so it reloads with float precision; a tag without "Damage" keeps this 2.0.
     */
    protected double baseDamage = 2.0D;
    protected int knockback;
    @Nullable
    protected IntOpenHashSet piercingIgnoreEntityIds;
    @Nullable
    protected List<Entity> piercedAndKilledEntities;
    @Nullable
    protected BlockState lastState;
    @Nullable
    protected SoundEvent hitGroundEvent;
    /**
     * Counted up by tickDespawn while stuck on the server; reset by m_6686_ and startFalling.
     */
    private int life;

    protected BaseArrowLike(EntityType<? extends BaseArrowLike> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        // Both start at zero: physics on, not from a crossbow, pierce level 0.
        this.f_19804_.m_135372_(ID_FLAGS, (byte) 0);
        this.f_19804_.m_135372_(PIERCE_LEVEL, (byte) 0);
    }

    @Override
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        super.m_6686_(x, y, z, velocity, inaccuracy);
        // Re-aiming restarts the despawn count.
        this.life = 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // This branch returns early, so a stuck projectile is never moved, turned or pulled down
        // here.
        if (inGround) {
            inGroundTime++;
            // The block it is in is not the one it hit and no block touches it: it drops out.
            if (lastState != null && m_9236_().m_8055_(m_20183_()) != lastState && m_9236_().m_45772_(new AABB(m_20182_(), m_20182_()).m_82400_(0.06))) {
                startFalling();
            } else if (!m_9236_().f_46443_) {
                tickDespawn();
            }
            return;
        }
        inGroundTime = 0;
        Vec3 position = m_20182_();
        // Where one full step of motion would take it; the block trace runs from here to there and
        // ignores fluids.
        Vec3 next = position.m_82549_(m_20184_());
        if (!isNoPhysics()) {
            HitResult hit = m_9236_().m_45547_(new ClipContext(position, next, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (hit.m_6662_() != HitResult.Type.MISS) {
                // The end is pulled back to the block hit, so an entity behind the block is not
                // found by the entity search.
                next = hit.m_82450_();
            }
            EntityHitResult entityHit = findHitEntity(position, next);
            if (entityHit != null) {
                // An entity on the way wins over the block hit.
                hit = entityHit;
            }
            if (hit instanceof EntityHitResult entityHitResult) {
                m_5790_(entityHitResult);
                this.f_19812_ = true;
            } else if (hit instanceof BlockHitResult blockHitResult && hit.m_6662_() != HitResult.Type.MISS) {
                m_8060_(blockHitResult);
                this.f_19812_ = true;
            }
            // If a handler removed it or stuck it, it does not also move this tick.
            if (!m_6084_() || inGround) {
                return;
            }
        }
        Vec3 motion = m_20184_();
        // The position is set directly by the whole motion, with no collision of its own beyond
        // the traces above.
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        // It faces its flight direction.
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.f_19859_ = m_146908_();
        this.f_19860_ = m_146909_();
        // Yaw is atan2(x, z) in degrees, e.g. motion (1, 0, 0) gives 90; pitch is atan2(y,
        // horizontal), e.g. straight down gives -90.
        m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180.0 / Math.PI)));
        m_146926_((float) (Mth.m_14136_(motion.f_82480_, horizontal) * (180.0 / Math.PI)));
        // Drag comes before gravity: a speed of 2.0 becomes 1.98 in air or 1.2 with the default
        // water inertia, then 0.05 is taken from the vertical part.
        float inertia = m_20069_() ? getWaterInertia() : 0.99F;
        motion = motion.m_82490_(inertia);
        if (!isNoPhysics()) {
            // A no-physics projectile keeps drag but gets no gravity and no hit checks.
            motion = motion.m_82520_(0.0, -getGravityModifier(), 0.0);
        }
        m_20256_(motion);
    }

    /**
     * The first living entity, other than the thrower and those already pierced, on the way from
     * start to end.
     */
    @Nullable
    protected EntityHitResult findHitEntity(Vec3 start, Vec3 end) {
        // The search box is the bounding box swept by one tick of motion and grown by 1 on every
        // side; canHitEntity filters what is in it.
        return ProjectileUtil.m_37304_(m_9236_(), this, start, end, m_20191_().m_82369_(m_20184_()).m_82400_(1.0), this::canHitEntity);
    }

    protected boolean canHitEntity(Entity entity) {
        // Only living entities that are alive and are not the one returned by m_19749_.
        if (!(entity instanceof LivingEntity) || !entity.m_6084_() || entity == m_19749_()) {
            return false;
        }
        return piercingIgnoreEntityIds == null || !piercingIgnoreEntityIds.contains(entity.m_19879_());
    }

    @Override
    public void m_6123_(Player player) {
        // Server side only, and only while stuck or with no physics, so a projectile in flight
        // cannot be picked up.
        if (!m_9236_().f_46443_ && (inGround || isNoPhysics())) {
            if (tryPickup(player)) {
                m_146870_();
            }
        }
    }

    protected boolean tryPickup(Player player) {
        switch (pickup) {
            case ALLOWED:
                // Removed only if the inventory accepts the item; otherwise it stays where it is.
                return player.m_150109_().m_36054_(getPickupItem());
            case CREATIVE_ONLY:
                // Removed without giving any item, only when the player's f_35937_ ability flag is
                // set.
                return player.m_150110_().f_35937_;
            default:
                return false;
        }
    }

    public void tickDespawn() {
        life++;
        // The 1200th counted tick removes it, which is 60 seconds at 20 ticks per second.
        if (life >= 1200) {
            m_146870_();
        }
    }

    /**
     * Lets go of the block: it is no longer in the ground and gets a small random motion.
     */
    public void startFalling() {
        this.inGround = false;
        // Restarts the despawn count for the next time it sticks.
        this.life = 0;
        Vec3 motion = m_20184_();
        // Each axis of the current motion is scaled by its own random factor in [0, 0.2), e.g. (0,
        // -0.5, 0) becomes at most (0, -0.1, 0); zero motion stays zero.
        m_20256_(motion.m_82542_(f_19796_.m_188501_() * 0.2F, f_19796_.m_188501_() * 0.2F, f_19796_.m_188501_() * 0.2F));
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    protected void doPostHurtEffects(LivingEntity target) {
    }

    protected DamageSource getDamageSource(Entity projectile, Entity owner) {
        return m_269291_().m_269390_(projectile, owner);
    }

    /**
     * The item that ALLOWED pickup tries to put in the player's inventory.
     */
    protected abstract ItemStack getPickupItem();

    protected float getWaterInertia() {
        return 0.6F;
    }

    public float getGravityModifier() {
        return 0.05F;
    }

    /**
     * Either collection may be null and is then skipped.
     */
    public void resetPiercedEntities() {
        if (piercedAndKilledEntities != null) {
            piercedAndKilledEntities.clear();
        }
        if (piercingIgnoreEntityIds != null) {
            piercingIgnoreEntityIds.clear();
        }
    }

    public byte getPierceLevel() {
        return this.f_19804_.m_135370_(PIERCE_LEVEL);
    }

    public void setPierceLevel(byte level) {
        this.f_19804_.m_135381_(PIERCE_LEVEL, level);
    }

    public boolean isNoPhysics() {
        return (this.f_19804_.m_135370_(ID_FLAGS) & FLAG_NO_PHYSICS) != 0;
    }

    public void setNoPhysics(boolean noPhysics) {
        setFlag(FLAG_NO_PHYSICS, noPhysics);
    }

    public boolean isShotFromCrossbow() {
        return (this.f_19804_.m_135370_(ID_FLAGS) & FLAG_CROSSBOW) != 0;
    }

    public void setShotFromCrossbow(boolean shotFromCrossbow) {
        setFlag(FLAG_CROSSBOW, shotFromCrossbow);
    }

    private void setFlag(int flag, boolean value) {
        byte flags = this.f_19804_.m_135370_(ID_FLAGS);
        // Read-modify-write of the shared byte, e.g. flags 3 with the crossbow bit cleared gives
        // 1.
        this.f_19804_.m_135381_(ID_FLAGS, (byte) (value ? flags | flag : flags & ~flag));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Life", life);
        tag.m_128379_("InGround", inGround);
        tag.m_128405_("Pickup", pickup.ordinal());
        tag.m_128350_("Damage", (float) baseDamage);
        tag.m_128405_("PierceLevel", getPierceLevel());
        tag.m_128379_("ShotFromCrossbow", isShotFromCrossbow());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.life = tag.m_128451_("Life");
        this.inGround = tag.m_128471_("InGround");
        this.pickup = Pickup.byOrdinal(tag.m_128451_("Pickup"));
        // Without the key the field keeps its current value.
        if (tag.m_128441_("Damage")) {
            this.baseDamage = tag.m_128457_("Damage");
        }
        setPierceLevel((byte) tag.m_128451_("PierceLevel"));
        setShotFromCrossbow(tag.m_128471_("ShotFromCrossbow"));
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY;

        /**
         * Unknown ordinals read back as DISALLOWED.
         */
        public static Pickup byOrdinal(int ordinal) {
            // A bad ordinal from a damaged tag falls back instead of throwing.
            if (ordinal < 0 || ordinal >= values().length) {
                return DISALLOWED;
            }
            return values()[ordinal];
        }
    }
}
