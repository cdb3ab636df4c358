// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity: health, death, attributes, effects, equipment, hurt, movement input and riding.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    protected int f_20891_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    protected boolean f_20899_;
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;
    public boolean f_20911_;
    public int f_20913_;
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
    protected boolean f_20890_;
    protected float f_20898_;
    @Nullable
    protected Player f_20888_;
    protected int f_20889_;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    @Nullable
    private DamageSource lastDamageSource;
    private long lastDamageStamp;
    private float speed;
    private int noJumpDelay;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.m_21153_(this.m_21233_());
        this.f_20885_ = this.m_146908_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    // ---- attributes
    public AttributeMap m_21204_() {
        return attributes;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public int m_21230_() {
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    // ---- health
    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    public final float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        float health = m_21223_();
        if (health > 0.0F) {
            // No Forge heal event is posted, so the amount is never changed or cancelled as it can
            // be in the game.
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    public boolean m_6162_() {
        return false;
    }

    public float m_6134_() {
        return m_6162_() ? 0.5F : 1.0F;
    }

    public boolean m_21515_() {
        return !m_9236_().f_46443_;
    }

    public boolean m_6109_() {
        // A player rider makes this true only on the server side; in the game it is true only when
        // the rider is the client's own local player.
        return m_6688_() instanceof Player player ? !player.m_9236_().f_46443_ : m_21515_();
    }

    public int m_21216_() {
        return f_20891_;
    }

    public void m_21166_(EquipmentSlot slot) {
        // The event id is 47 plus the slot's ordinal, so feet 49, legs 50, chest 51 and head 52;
        // the game also uses 47 and 48 for the hands but sends head 49, chest 50, legs 51 and feet
        // 52.
        m_9236_().m_7605_(this, (byte) (47 + slot.ordinal()));
    }

    public void m_21190_(InteractionHand hand) {
        m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** Eating: the food's effects are rolled and added, and one item is used up. */
    public ItemStack m_5584_(Level level, ItemStack food) {
        net.minecraft.world.food.FoodProperties properties = food.m_41720_().m_41473_();
        if (properties != null) {
            for (net.minecraft.world.food.FoodProperties.EffectChance chance : properties.getEffectChances()) {
                if (!level.f_46443_ && f_19796_.m_188501_() < chance.probability()) {
                    m_7292_(new MobEffectInstance(chance.effect().get()));
                }
            }
            if (!(this instanceof Player player && player.m_150110_().f_35937_)) {
                food.m_41774_(1);
            }
        }
        return food;
    }

    public boolean m_5803_() {
        return false;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6040_() {
        return false;
    }

    public boolean m_6147_() {
        // Always false here, so m_7023_ never climbs; the game checks the block at the entity's
        // feet for the climbable tag.
        return false;
    }

    // ---- hurt and death
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike the game, no Forge attack event is posted first, no shield can block the hit and
        // no totem is checked before death.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        boolean fullHit = true;
        if ((float) f_19802_ > 10.0F) {
            if (amount <= f_20898_) {
                return false;
            }
            m_6475_(source, amount - f_20898_);
            f_20898_ = amount;
            fullHit = false;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20917_ = 10;
            f_20916_ = f_20917_;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            m_6703_(living);
            if (attacker instanceof Player player) {
                f_20888_ = player;
                f_20889_ = 100;
            }
        }
        if (fullHit) {
            m_9236_().m_7605_(this, (byte) 2);
            Entity direct = source.m_7640_();
            if (direct != null) {
                double dx = direct.m_20185_() - m_20185_();
                double dz = direct.m_20189_() - m_20189_();
                m_147240_(0.4, dx, dz);
            }
        }
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) {
                m_5496_(death, m_6121_(), m_6100_());
            }
            m_6667_(source);
        } else if (fullHit) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) {
                m_5496_(hurt, m_6121_(), m_6100_());
            }
        }
        lastDamageSource = source;
        lastDamageStamp = m_9236_().m_46467_();
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        if (!m_6673_(source)) {
            // falling and drowning go through armour (the game's bypasses_armor tag)
            float armor = source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268612_) || source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268722_) ? 0.0F : (float) m_21230_();
            // Armour toughness is left out, which gives the game's formula at zero toughness: with
            // armour 10 and 8 damage, max(2, 6) = 6, so 8 * (1 - 6/25) = 6.08; resistance,
            // protection enchantments, absorption and Forge's hurt and damage events are not
            // applied.
            amount = amount * (1.0F - Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / 2.0F)) / 25.0F);
            if (amount != 0.0F) {
                m_21153_(m_21223_() - amount);
            }
        }
    }

    public void m_147240_(double strength, double x, double z) {
        // No Forge knockback event is posted and the impulse flag is not set, unlike the game.
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength > 0.0) {
            Vec3 motion = m_20184_();
            Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
            m_20334_(motion.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - push.f_82481_);
        }
    }

    public void m_6667_(DamageSource source) {
        if (!m_213877_() && !f_20890_) {
            Entity killer = source.m_7639_();
            f_20890_ = true;
            if (!m_9236_().f_46443_) {
                m_6668_(source);
            }
            m_9236_().m_7605_(this, (byte) 3);
            m_20124_(Pose.DYING);
            if (killer instanceof LivingEntity living) {
                // The killer gets a score of 0 where the game passes the dying entity's death
                // score, and no Forge death event is posted, so death cannot be cancelled.
                living.m_5993_(this, 0, source);
            }
        }
    }

    public void m_5993_(Entity killed, int score, DamageSource source) {
    }

    public void m_7938_(Entity entity, int amount) {
    }

    protected void m_6668_(DamageSource source) {
        // Looting stays 0; the game takes it from the killer through Forge's looting hook.
        int looting = 0;
        boolean byPlayer = f_20889_ > 0;
        captureDrops(new java.util.ArrayList<>());
        // dropFromLootTable: the type's entities/<path> table
        ResourceLocation type = EntityType.m_20613_(m_6095_());
        if (type != null && m_9236_().m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46135_)) {
            for (ItemStack stack : net.minecraft.world.level.storage.loot.LootTable.roll(new ResourceLocation(type.m_135827_(), "entities/" + type.m_135815_()), f_19796_)) {
                m_5552_(stack, 0.0F);
            }
        }
        m_7472_(source, looting, byPlayer);
        m_5907_();
        // Forge posts the captured drops; a cancelled event drops none of them.
        Collection<net.minecraft.world.entity.item.ItemEntity> drops = captureDrops(null);
        if (!net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingDropsEvent(this, source, drops))) drops.forEach(m_9236_()::m_7967_);
        if (byPlayer && f_20888_ != null && !m_6162_()) f_20888_.m_6756_(m_213860_()); // dropExperience: no orbs, the killer gets it
    }

    public int m_213860_() {
        return 0;
    }

    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
    }

    protected void m_5907_() {
    }

    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11935_;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11934_;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        return m_6162_() ? (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.5F : (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    /** A landing hurts by what m_5639_ makes of the fall. */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        int damage = m_5639_(distance, multiplier);
        if (damage > 0) {
            m_6469_(source, (float) damage);
            return true;
        }
        return false;
    }

    protected int m_5639_(float distance, float multiplier) {
        // Jump Boost does not raise the safe height here as it does in the game.
        return (int) Math.ceil((distance - 3.0F) * multiplier);
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public void m_6703_(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    @Nullable
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    public void m_21335_(Entity entity) {
        lastHurtMob = entity instanceof LivingEntity living ? living : null;
        lastHurtMobTimestamp = f_19797_;
    }

    @Nullable
    public DamageSource m_21225_() {
        if (m_9236_().m_46467_() - lastDamageStamp > 40L) {
            lastDamageSource = null;
        }
        return lastDamageSource;
    }

    public boolean m_6549_(EntityType<?> type) {
        return true;
    }

    public boolean m_6779_(LivingEntity target) {
        return !(target instanceof Player p && m_9236_().m_46791_() == net.minecraft.world.Difficulty.PEACEFUL) && target.m_142066_();
    }

    public boolean m_142066_() {
        return true;
    }

    /** hasLineOfSight: in the same world (a client level sees its server level's entities), and no block's collision shape
     *  lies on the line from eye to eye. */
    public boolean m_142582_(Entity entity) {
        if (entity.m_9236_().storage() != m_9236_().storage()) {
            return false;
        }
        net.minecraft.world.level.ClipContext line = new net.minecraft.world.level.ClipContext(m_146892_(), entity.m_146892_(),
                net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, this);
        return m_9236_().m_45547_(line).m_6662_() == net.minecraft.world.phys.HitResult.Type.MISS;
    }

    // ---- effects
    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public final boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        if (!m_7301_(instance)) {
            return false;
        }
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            m_147225_(instance, source);
            return true;
        }
        if (old.m_19558_(instance)) {
            m_141973_(old, true, source);
            return true;
        }
        return false;
    }

    public boolean m_7301_(MobEffectInstance instance) {
        // Accepts every effect; the game refuses regeneration and poison for undead mobs and lets
        // Forge's applicable event decide first.
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            m_7285_(removed);
            return true;
        }
        return false;
    }

    protected void m_147225_(MobEffectInstance instance, @Nullable Entity source) {
        if (!m_9236_().f_46443_) {
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        }
    }

    protected void m_141973_(MobEffectInstance instance, boolean reapply, @Nullable Entity source) {
        if (reapply && !m_9236_().f_46443_) {
            instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        }
    }

    protected void m_7285_(MobEffectInstance instance) {
        if (!m_9236_().f_46443_) {
            instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
        }
    }

    protected void m_21217_() {
        Iterator<MobEffect> it = activeEffects.keySet().iterator();
        List<MobEffectInstance> expired = new java.util.ArrayList<>();
        while (it.hasNext()) {
            MobEffect effect = it.next();
            MobEffectInstance instance = activeEffects.get(effect);
            // The update callback is empty, where the game re-applies the effect's attribute
            // modifiers; no Forge expired event is posted.
            if (!instance.m_19552_(this, () -> {
            })) {
                if (!m_9236_().f_46443_) {
                    it.remove();
                    expired.add(instance);
                }
            }
            if (!m_6084_()) {
                break;
            }
        }
        expired.forEach(this::m_7285_);
    }

    // ---- equipment
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems.get(slot.m_20749_()) : armorItems.get(slot.m_20749_());
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) {
            handItems.set(slot.m_20749_(), stack);
        } else {
            armorItems.set(slot.m_20749_(), stack);
        }
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public boolean m_21093_(Predicate<ItemStack> predicate) {
        return predicate.test(m_21205_()) || predicate.test(m_21206_());
    }

    public void m_6674_(InteractionHand hand) {
        f_20913_ = -1;
        f_20911_ = true;
        f_20912_ = hand;
    }

    public ItemStack m_21211_() {
        return f_20935_;
    }

    public int m_21252_() {
        return f_20936_;
    }

    public boolean m_6117_() {
        return !f_20935_.m_41619_();
    }

    public InteractionHand m_7655_() {
        return f_20912_;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            // No Forge start event is posted and nothing is synced, so the use time is always the
            // item's own.
            f_20935_ = stack;
            f_20936_ = stack.m_41779_();
            f_20912_ = hand;
        }
    }

    public void m_5810_() {
        if (!f_20935_.m_41619_()) {
            f_20935_.m_41674_(m_9236_(), this, f_20936_);
        }
        stopUsing();
    }

    private void stopUsing() {
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
    }

    // ---- rotation
    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        f_20883_ = yBodyRot;
    }

    // ---- movement
    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_6862_(boolean jumping) {
        f_20899_ = jumping;
    }

    protected float m_6118_() {
        // A fixed value; the game scales it by the block's jump factor and adds Jump Boost.
        return 0.42F;
    }

    protected void m_6135_() {
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_, m_6118_(), v.f_82481_);
        f_19812_ = true;
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingJumpEvent(this));
    }

    @Override
    public void m_8119_() {
        // Forge posts LivingTickEvent first; a cancelled event skips the tick.
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        if (f_20916_ > 0) {
            --f_20916_;
        }
        if (f_20889_ > 0) {
            --f_20889_;
        } else {
            f_20888_ = null;
        }
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) {
            m_6703_(null);
        }
        if (m_21224_()) {
            m_6153_();
        } else {
            m_21217_();
            m_8107_();
            m_21203_();
        }
        // The swing always lasts 6 ticks; the game lengthens or shortens it for Mining Fatigue and
        // Haste.
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20913_ = 0;
            f_20911_ = false;
        }
        // Finishes on both sides and for every item once the count reaches zero; the game finishes
        // only on the server, skips items used on release, and each tick posts Forge's tick event
        // and calls the item's use-tick hook.
        if (m_6117_() && --f_20936_ <= 0) {
            ItemStack used = f_20935_;
            ItemStack copy = used.m_41777_();
            stopUsing();
            net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Finish finish = new net.minecraftforge.event.entity.living.LivingEntityUseItemEvent.Finish(this, copy, used.m_41671_(m_9236_(), this));
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(finish);
            m_21008_(f_20912_, finish.getResultStack());
        }
    }

    /** With the eyes in water and no way to breathe there, the air runs out, then drowning hurts by 2; out of water it refills. */
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_()) {
            if (eyesInWater()) {
                if (!m_6040_() && !m_21023_(net.minecraft.world.effect.MobEffects.f_19608_) && !(this instanceof Player player && player.m_150110_().f_35934_)) {
                    // Air falls by exactly 1 a tick; the game may skip the drop for Respiration
                    // and does not drown the entity in a bubble column.
                    m_20301_(m_20146_() - 1);
                    if (m_20146_() == -20) {
                        m_20301_(0);
                        m_6469_(m_269291_().m_269063_(), 2.0F);
                    }
                }
            } else if (m_20146_() < m_6062_()) {
                m_20301_(m_7305_(m_20146_()));
            }
        }
    }

    private boolean eyesInWater() {
        net.minecraft.core.BlockPos eyes = net.minecraft.core.BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_());
        net.minecraft.world.level.material.FluidState fluid = m_9236_().m_6425_(eyes);
        // water with water above fills its block; the top one only to its own height
        return fluid.m_205070_(net.minecraft.tags.FluidTags.f_13131_) && (m_20188_() < eyes.m_123342_() + fluid.m_76155_() || m_9236_().m_6425_(eyes.m_7494_()).m_205070_(net.minecraft.tags.FluidTags.f_13131_));
    }

    protected int m_7305_(int air) {
        return Math.min(air + 4, m_6062_());
    }

    /** Turns the body toward the direction of travel or the head. */
    protected void m_21203_() {
        float diff = net.minecraft.util.Mth.m_14177_(f_20885_ - f_20883_);
        if (Math.abs(diff) > 75.0F) {
            f_20883_ = f_20885_ - Math.signum(diff) * 75.0F;
        }
    }

    public void m_8107_() {
        if (noJumpDelay > 0) {
            --noJumpDelay;
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        if (m_21224_()) {
            f_20899_ = false;
            f_20900_ = 0.0F;
            f_20902_ = 0.0F;
        } else if (!m_9236_().f_46443_) {
            m_6140_();
        }
        // In water this makes a full ground jump, and the delay is not reset when jumping stops;
        // the game swims up by a small step instead unless on the ground, and clears the delay
        // whenever the entity is not jumping.
        if (f_20899_ && (m_20096_() || m_20069_()) && noJumpDelay == 0) {
            m_6135_();
            noJumpDelay = 10;
        }
        Vec3 input = new Vec3(f_20900_, f_20901_, f_20902_);
        if (m_6688_() instanceof Player player && m_6084_()) {
            travelRidden(player, input);
        } else {
            m_7023_(input);
        }
        if (!m_9236_().f_46443_) {
            m_6138_();
        }
    }

    /** Pushes the living entities whose boxes overlap this one's. */
    protected void m_6138_() {
        for (Entity other : m_9236_().m_6249_(this, m_20191_(), e -> e instanceof LivingEntity && e.m_6084_())) {
            m_7324_(other);
        }
    }

    protected void m_7324_(Entity other) {
        other.m_7334_(this);
    }

    protected void m_6140_() {
    }

    private void travelRidden(Player player, Vec3 input) {
        Vec3 ridden = m_274312_(player, input);
        m_274498_(player, ridden);
        m_7910_(m_245547_(player));
        m_7023_(ridden);
    }

    protected void m_274498_(Player player, Vec3 input) {
    }

    protected Vec3 m_274312_(Player player, Vec3 input) {
        return input;
    }

    protected float m_245547_(Player player) {
        return m_6113_();
    }

    /** Plain movement: input turned by yaw and scaled by speed, gravity off the ground, drag; then position += motion.
     *  Pushing into a wall while on something climbable goes up at 0.2 a tick. */
    public void m_7023_(Vec3 input) {
        boolean inWater = m_20069_();
        // Ground drag is fixed at 0.546 and ground speed is not scaled by friction, which matches
        // the game only on blocks of friction 0.6; lava, elytra flight and Slow Falling are not
        // handled.
        float drag = inWater ? 0.8F : (m_20096_() ? 0.546F : 0.91F);
        m_19920_(inWater ? 0.02F + m_6113_() * 0.5F : (m_20096_() ? m_6113_() : 0.02F), input);
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        double dy = f_19862_ && m_6147_() ? 0.2 : v.f_82480_;
        if (!m_20068_() && !m_20096_()) {
            dy -= inWater ? 0.005 : 0.08;
        }
        m_20334_(v.f_82479_ * drag, dy * (inWater ? 0.8 : 0.98), v.f_82481_ * drag);
        double dx = m_20185_() - f_19854_;
        double dz = m_20189_() - f_19856_;
        f_267362_.m_267566_(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
    }

    /** Getting off puts the entity where the vehicle says a passenger dismounts. */
    @Override
    public void m_8127_() {
        Entity vehicle = m_20202_();
        super.m_8127_();
        if (vehicle != null && vehicle != m_20202_()) {
            Vec3 at = vehicle.m_7688_(this);
            m_6021_(at.f_82479_, at.f_82480_, at.f_82481_);
        }
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        return new Vec3(m_20185_(), m_20186_() + (double) m_20206_(), m_20189_());
    }

    // ---- saving
    @Override
    public void m_7380_(CompoundTag tag) {
        // Writes fewer keys than the game, which also saves absorption, the hurt-by timestamp,
        // fall-flying, the sleeping position and the brain.
        tag.m_128350_("Health", m_21223_());
        tag.m_128376_("HurtTime", (short) f_20916_);
        tag.m_128376_("DeathTime", (short) f_20919_);
        tag.m_128365_("Attributes", attributes.m_22180_());
        if (!activeEffects.isEmpty()) {
            net.minecraft.nbt.ListTag effects = new net.minecraft.nbt.ListTag();
            for (MobEffectInstance instance : activeEffects.values()) {
                effects.add(instance.m_19555_(new CompoundTag()));
            }
            tag.m_128365_("ActiveEffects", effects);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Attributes", 9) && m_9236_() != null && !m_9236_().f_46443_) {
            attributes.m_22168_(tag.m_128437_("Attributes", 10));
        }
        if (tag.m_128425_("ActiveEffects", 9)) {
            net.minecraft.nbt.ListTag effects = tag.m_128437_("ActiveEffects", 10);
            for (int i = 0; i < effects.size(); ++i) {
                MobEffectInstance instance = MobEffectInstance.m_19560_(effects.m_128728_(i));
                if (instance != null) {
                    activeEffects.put(instance.m_19544_(), instance);
                }
            }
        }
        if (tag.m_128425_("Health", 99)) {
            m_21153_(tag.m_128457_("Health"));
        }
        f_20916_ = tag.m_128448_("HurtTime");
        f_20919_ = tag.m_128448_("DeathTime");
    }
}
