/*
 * Models a thrown boomerang-style projectile that flies out, turns back, and is caught by a player
 * who throws it. The throwing constructor reads enchantment levels from the thrown stack into
 * three synced flags, the air cutter level and the pierce level. m_8119_ uses those values to
 * decide when the flight reverses, and whether to steer toward the player or toward the start
 * point. The hit handlers feed into that same return state: entity hits trigger it through
 * setShouldReturn, and block hits mark the entity as grounded. Catching the projectile puts the
 * stored stack back in the player's inventory.
 */
package ru.dordalia.thedawnera.common.entity.content.projectile;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModel;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.enchantment.TDEEnchantments;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.misc.TDEDamageTypes;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class EntityThrownDiplorang extends BaseArrowLike implements Animated {

    /**
     * Three synced booleans shared with clients. m_8097_ sets them all to false, and the throwing
     * constructor overwrites them from the stack.
     */
    private static final EntityDataAccessor<Boolean> HAS_FOIL = SynchedEntityData.m_135353_(EntityThrownDiplorang.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SHOULD_RETURN = SynchedEntityData.m_135353_(EntityThrownDiplorang.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DEVOTED = SynchedEntityData.m_135353_(EntityThrownDiplorang.class, EntityDataSerializers.f_135035_);

    private ItemStack itemStack = new ItemStack(TDEItems.DIPLORANG.get());
    private int airCutterLevel = 0;
    @OnlyIn(Dist.CLIENT)
    private Animator animator;
    /**
     * Only the throwing constructor sets this, and m_7380_ does not save it, so it stays null
     * after loading from a tag.
     */
    private Vec3 originalPos;

    public EntityThrownDiplorang(EntityType<? extends BaseArrowLike> type, Level level) {
        super(type, level);
    }

    /**
     * Spawns at the shooter's x and z, 0.25 below m_20188_(), and records that spot as the point a
     * non-devoted boomerang flies back to.
     */
    public EntityThrownDiplorang(Level world, LivingEntity shooter, ItemStack thrownStack) {
        super(TDEEntities.DIPLORANG.get(), world);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.25D, shooter.m_20189_());
        originalPos = m_20182_();
        this.itemStack = thrownStack;
        f_19804_.m_135381_(HAS_FOIL, thrownStack.m_41790_());
        f_19804_.m_135381_(SHOULD_RETURN, false);
        f_19804_.m_135381_(DEVOTED, EnchantmentHelper.getTagEnchantmentLevel(TDEEnchantments.DEVOTED.get(), thrownStack) > 0);
        this.airCutterLevel = EnchantmentHelper.getTagEnchantmentLevel(TDEEnchantments.AIR_CUTTER.get(), thrownStack);
        // The pierce level is the PENETRATION enchantment level cast to byte; m_5790_ compares it
        // against the number of entities already hit.
        this.setPierceLevel((byte) EnchantmentHelper.getTagEnchantmentLevel(TDEEnchantments.PENETRATION.get(), thrownStack));
        if (shooter instanceof Player){
            // Only player throwers get ALLOWED pickup, which also exempts the entity from
            // tickDespawn.
            this.pickup = Pickup.ALLOWED;
        }
    }

    @Override
    public void m_37251_(Entity shooter, float rotationPitch, float rotationYaw, float pitchOffset, float velocity, float inaccuracy) {
        // Adds a random yaw offset of up to ±5 degrees before the direction is built.
        rotationYaw += RandomUtils.randomFloat(-5,5);
        // The direction vector is built from the jittered yaw and pitch. The shooter's motion is
        // then added on top; its vertical part is dropped when m_20096_() is true for the shooter.
        float f = -Mth.m_14031_(rotationYaw * ((float)Math.PI / 180F)) * Mth.m_14089_(rotationPitch * ((float)Math.PI / 180F));
        float f1 = -Mth.m_14031_((rotationPitch + pitchOffset) * ((float)Math.PI / 180F));
        float f2 = Mth.m_14089_(rotationYaw * ((float)Math.PI / 180F)) * Mth.m_14089_(rotationPitch * ((float)Math.PI / 180F));
        this.m_6686_(f, f1, f2, velocity, inaccuracy);
        Vec3 vec3 = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(vec3.f_82479_, shooter.m_20096_() ? 0.0D : vec3.f_82480_, vec3.f_82481_));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(HAS_FOIL, false);
        this.f_19804_.m_135372_(SHOULD_RETURN, false);
        this.f_19804_.m_135372_(DEVOTED, false);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The stack is read only when a compound (tag type 10) exists under that key; otherwise
        // the default diplorang stack stays. HAS_FOIL and SHOULD_RETURN are not stored, so they
        // are false after loading.
        if (tag.m_128425_("ItemStack", 10)) {
            this.itemStack = ItemStack.m_41712_(tag.m_128469_("ItemStack"));
        }
        this.airCutterLevel = tag.m_128451_("AirCutterLevel");
        this.f_19804_.m_135381_(DEVOTED, tag.m_128471_("IsDevoted"));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("ItemStack", this.itemStack.m_41739_(new CompoundTag()));
        tag.m_128379_("IsDevoted", f_19804_.m_135370_(DEVOTED));
        tag.m_128405_("AirCutterLevel", airCutterLevel);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The return logic runs only when the owner is a Player; any other owner leaves the
        // projectile to the base behaviour.
        Player shooter = this.m_19749_() instanceof Player player ? player : null;
        if (shooter != null){
            boolean devoted = f_19804_.m_135370_(DEVOTED);
            // Plays the throw sound on every fifth count of f_19797_ while airborne.
            if (isFlying() && f_19797_ % 5 == 0){
                m_5496_(TDESoundEvents.BOOMERANG_THROW.get(), 1.0f, RandomUtils.randomFloat(0.9f,1.1f));
            }
            if (inGround || m_20096_()) {
                // A devoted boomerang stuck in a block creeps toward the shooter's m_146892_() by
                // 0.5 per call, plus a 0.1 lift.
                if (devoted && inGround){
                    Vec3 motion = shooter.m_146892_().m_82546_(m_20182_()).m_82541_().m_82490_(0.5D);
                    this.m_20343_(m_20185_() + motion.f_82479_, m_20186_() + 0.1f + motion.f_82480_, m_20189_() + motion.f_82481_);
                }
            } else {
                // Return threshold grows by 5 per air cutter level: level 0 turns back once
                // f_19797_ passes 10, level 2 once it passes 20.
                if (this.f_19797_ > (10 + (airCutterLevel * 5)) && !isShouldReturn()) {
                    setShouldReturn(true);
                }
                if (isShouldReturn()) {
                    if (devoted){
                        // Devoted returns re-aim every call at the shooter's mid-height at speed
                        // 0.5, so the path follows a moving player.
                        Vec3 vec3 = shooter.m_20182_().m_82520_(0.0D, (double)shooter.m_20206_() / 2.0D, 0.0D).m_82546_(m_20182_());
                        this.f_19812_ = true;
                        this.m_20256_(vec3.m_82541_().m_82490_(0.5D));
                    }
                    // Catch radius: the distance check is compared with (2 × own width)² plus the
                    // shooter's width. With widths of 0.5 and 0.6 that gives 1.0 + 0.6 = 1.6. A
                    // dead shooter, or a failed pickup, makes it fall instead.
                    if (this.m_20275_(shooter.m_20185_(), shooter.m_20186_() + (double)shooter.m_20206_() / 2.0D, shooter.m_20189_()) < (double)((this.m_20205_() * 2.0F) * (this.m_20205_() * 2.0F)) + shooter.m_20205_()) {
                        if (!shooter.m_21224_()) {
                            if (this.tryPickup(shooter)) {
                                m_146870_();
                            } else {
                                startFalling();
                            }
                        }else{
                            startFalling();
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates unchanged to the base lookup.
     */
    @Nullable
    @Override
    protected EntityHitResult findHitEntity(Vec3 startVec, Vec3 endVec) {
        return super.findHitEntity(startVec, endVec);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity hitEntity = result.m_82443_();
        Entity shooter = m_19749_();
        float velocity = (float) this.m_20184_().m_82553_();
        // Damage scales with current speed, for example speed 1.5 × baseDamage 2.0 gives 3. The
        // clamp to Integer.MAX_VALUE keeps the int conversion from overflowing.
        int finalDamage = Mth.m_14165_(Mth.m_14008_(velocity * baseDamage, 0.0D, 2.147483647E9D));
        if (this.getPierceLevel() > 0) {
            if (this.piercingIgnoreEntityIds == null) {
                this.piercingIgnoreEntityIds = new IntOpenHashSet(5);
            }
            if (this.piercedAndKilledEntities == null) {
                this.piercedAndKilledEntities = Lists.newArrayListWithCapacity(5);
            }
            // With pierce level 2, the first two entities are added and damaged; the third finds
            // the set full, so the boomerang turns back without damaging it.
            if (this.piercingIgnoreEntityIds.size() >= this.getPierceLevel()) {
                this.setShouldReturn(true);
                return;
            }
            this.piercingIgnoreEntityIds.add(hitEntity.m_19879_());
        }
        DamageSource damageSource;
        if (shooter == null) {
            damageSource = this.getDamageSource(this,this);
        }else{
            damageSource = this.getDamageSource(this, shooter);
            if (shooter instanceof LivingEntity) {
                ((LivingEntity)shooter).m_21335_(hitEntity);
            }
        }
        // EnderMan targets get a different damage source built by m_269291_().
        if (hitEntity instanceof EnderMan) {
            damageSource = m_269291_().m_269390_(this, shooter);
        }
        // Kept so the fire ticks set just below can be undone if the hit is rejected.
        int i = hitEntity.m_20094_();
        if (m_6060_()) {
            hitEntity.m_20254_(5);
        }
        if (hitEntity.m_6469_(damageSource, finalDamage)) {

            // An entity of this type only starts the return; knockback, enchantment hooks and the
            // impact sound are skipped.
            if (hitEntity.m_6095_() == EntityType.f_20566_) {
                this.setShouldReturn(true);
                return;
            }

            if (hitEntity instanceof LivingEntity livingEntity) {

                if (knockback > 0) {
                    // Knockback is reduced by the target's attribute value, never below zero. With
                    // knockback 2 and an attribute of 0.5, the push length is 2 × 0.6 × 0.5 = 0.6.
                    double d0 = Math.max(0.0D, 1.0D - livingEntity.m_21133_(Attributes.f_22278_));
                    Vec3 vec3 = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_((double)knockback * 0.6 * d0);
                    if (vec3.m_82556_() > 0.0D) {
                        livingEntity.m_5997_(vec3.f_82479_, 0.1D, vec3.f_82481_);
                    }
                }

                // Enchantment post-hit hooks run only on the server side and only with a living
                // shooter.
                if (!m_9236_().f_46443_ && shooter instanceof LivingEntity) {
                    EnchantmentHelper.m_44823_(livingEntity, shooter);
                    EnchantmentHelper.m_44896_((LivingEntity)shooter, livingEntity);
                }

                this.doPostHurtEffects(livingEntity);
                // Kills are recorded only when the list exists, which happens only for piercing
                // throws.
                if (!hitEntity.m_6084_() && this.piercedAndKilledEntities != null) {
                    this.piercedAndKilledEntities.add(livingEntity);
                }
            }
            m_5496_(TDESoundEvents.BOOMERANG_GROUND_IMPACT.get(),1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
            // Without piercing, the first successful hit sends it back.
            if (this.getPierceLevel() <= 0) {
                this.setShouldReturn(true);
            }
        } else {
            // Rejected hit: the target's earlier fire ticks are restored, and the projectile
            // bounces at a tenth of its speed with its yaw flipped. On the server, if it has
            // almost stopped (squared speed below 1e-7), it drops the stack when pickup is allowed
            // and removes itself.
            hitEntity.m_7311_(i);
            this.m_20256_(this.m_20184_().m_82490_(-0.1D));
            this.m_146922_(this.m_146908_() + 180.0F);
            this.f_19859_ += 180.0F;
            if (!m_9236_().f_46443_ && this.m_20184_().m_82556_() < 1.0E-7D) {
                if (this.pickup == BaseArrowLike.Pickup.ALLOWED) {
                    this.m_5552_(this.getPickupItem(), 0.1F);
                }
                m_146870_();
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        // Velocity is set to the offset to the hit point, and the position steps back 0.05 along
        // it. The entity is then flagged as in the ground, its piercing is reset, and later calls
        // to m_8119_ treat it as grounded.
        this.lastState = this.m_9236_().m_8055_(hitResult.m_82425_());
        Vec3 vec3 = hitResult.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(vec3);
        Vec3 vec31 = vec3.m_82541_().m_82490_(0.05F);
        this.m_20343_(this.m_20185_() - vec31.f_82479_, this.m_20186_() - vec31.f_82480_, this.m_20189_() - vec31.f_82481_);
        this.m_5496_(TDESoundEvents.BOOMERANG_GROUND_IMPACT.get(),1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
        this.inGround = true;
        this.setPierceLevel((byte)0);
        hitGroundEvent = TDESoundEvents.BOOMERANG_GROUND_IMPACT.get();
        this.setShotFromCrossbow(false);
        this.resetPiercedEntities();
    }

    @Override
    protected boolean tryPickup(Player player) {
        // Besides the base pickup, a no-physics boomerang can be collected if m_150171_ accepts
        // the player and the stack fits in their inventory.
        return super.tryPickup(player) || this.isNoPhysics() && this.m_150171_(player) && player.m_150109_().m_36054_(this.getPickupItem());
    }

    @Override
    public void m_6123_(Player player) {
        // Only a player accepted by m_150171_ can collect it, or any player when it has no owner.
        if (this.m_150171_(player) || this.m_19749_() == null){
            super.m_6123_(player);
        }
    }

    @Override
    public void tickDespawn() {
        // Despawn timing applies only when pickup is not ALLOWED, so boomerangs thrown by players
        // never despawn this way.
        if (pickup != Pickup.ALLOWED){
            super.tickDespawn();
        }
    }

    public void setShouldReturn(boolean shouldReturn) {
        this.f_19804_.m_135381_(SHOULD_RETURN, shouldReturn);
        // A non-devoted boomerang with a known start point gets its velocity pointed back at that
        // point at speed 0.5, whatever flag value is passed in.
        if (!this.f_19804_.m_135370_(DEVOTED) && originalPos != null){
            Vec3 vec3 = originalPos.m_82546_(m_20182_());
            if (vec3 != null) {
                this.f_19812_ = true;
                m_20256_(vec3.m_82541_().m_82490_(0.5));
            }
        }
        // Clearing the hit set lets the return flight damage entities that were already pierced on
        // the way out.
        if (shouldReturn && this.piercingIgnoreEntityIds != null) {
            this.piercingIgnoreEntityIds.clear();
        }
    }

    public boolean isShouldReturn() {
        return this.f_19804_.m_135370_(SHOULD_RETURN);
    }

    public boolean isFlying() {
        return !this.inGround && !m_20096_() && !isInFluidType();
    }

    @Override
    protected float getWaterInertia() {
        return 0.3f;
    }

    @Override
    public float getGravityModifier() {
        return 0.0075f;
    }

    /**
     * Returns true for every coordinate.
     */
    @Override
    public boolean m_6000_(double p_20357_, double p_20358_, double p_20359_) {
        return true;
    }

    @Override
    protected ItemStack getPickupItem() {
        // Returns the stored stack itself; for a thrown boomerang this is the stack passed to the
        // constructor.
        return itemStack;
    }

    @Override
    protected DamageSource getDamageSource(Entity projectile, Entity owner) {
        return TDEDamageTypes.causeBoomerangDamage(m_9236_().m_9598_(), projectile, owner);
    }

    public boolean isFoil() {
        return f_19804_.m_135370_(HAS_FOIL);
    }

    @Override
    public Animator getOrCreateAnimator(BedrockModel bedrockModel) {
        // Built once on first request; later calls return it even if a different model is passed.
        if (animator == null){
            animator = new Animator(bedrockModel).normalizationSpeed(5.0f);
        }
        return animator;
    }
}
