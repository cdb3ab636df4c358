/*
 * Provides a shared base for the mod's tamable animals, combining synced entity data, a two-slot
 * equipment inventory, hunger and energy bookkeeping, and player-set orders. The constructor loads
 * the per-type properties object from TDEMobProperties, then builds the action state machine from
 * it and, on the server, the mob AI, so subclasses get much of their behaviour from that object.
 * The synced values registered in m_8097_ hold the tamed, saddle, hunger, stamina, gender, order
 * and variation state, and writeBaseMob and readBaseMob carry them through NBT. Inventory slot 0
 * holds a saddle and slot 1 armor; edits reach m_5757_ through the container listener, which calls
 * updateContainerEquipment to mirror them into the saddled flag and the chest slot. Taming, age
 * changes and loading all pass through updateAttributes, which rescales base attributes by config
 * multipliers.
 */
package ru.dordalia.thedawnera.common.entity.content.base;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.client.SmoothValue;
import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModel;
import ru.astemir.astemirlib.common.action.ActionController;
import ru.astemir.astemirlib.common.action.ActionListener;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.action.ActionStateMachine;
import ru.astemir.astemirlib.common.entity.MobLookLockable;
import ru.astemir.astemirlib.common.handler.EventEntity;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.GroundPathNavigatorNoSpin;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.TDELookControl;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.behaviour.data.TDEEntityDataSerializers;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.TDEMobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobFoodRation;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobTameMethod;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.RandomRunnable;
import ru.dordalia.thedawnera.common.entity.content.misc.EntityFallingTree;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDeinonychus;
import ru.dordalia.thedawnera.common.io.TDECommonConfig;
import ru.dordalia.thedawnera.common.item.ItemDinoArmor;
import ru.dordalia.thedawnera.common.item.ItemDinoSaddle;
import ru.dordalia.thedawnera.common.misc.TDEAttributes;
import ru.dordalia.thedawnera.common.misc.TDETags;
import ru.dordalia.thedawnera.common.utils.AttributeUtils;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

/**
 * The class registers itself as the listener of its own inventory, so every slot change calls back
 * into m_5757_. T is the properties type that the constructor casts the TDEMobProperties entry for
 * this entity type to.
 */
public abstract class BaseAnimal<T extends MobProperties> extends TamableAnimal implements Animated , ActionListener , EventEntity , MobLookLockable , ContainerListener, HasCustomInventoryScreen {

    /**
     * Translation key for the tame chat message; m_21828_ and tameRandomly pass the mob's display
     * name as its argument.
     */
    public static final String TAME_MESSAGE = "msg.dawnera.tame";
    /**
     * A fixed id lets setArmorEquipment remove the previous armor modifier by UUID before adding a
     * new one, so changing armor replaces the bonus instead of stacking it.
     */
    private static final UUID ARMOR_MODIFIER_UUID = UUID.fromString("556E1665-8B10-40C8-8F9D-CF9B1667F295");
    /**
     * Each accessor below must receive a default in m_8097_ before it is read or written. The age
     * value copies the age passed to m_146762_ so that getAgeScale can read it.
     */
    protected static final EntityDataAccessor<Integer> DATA_AGE_IN_TICKS = SynchedEntityData.m_135353_(BaseAnimal.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Boolean> DATA_TAMED = SynchedEntityData.m_135353_(BaseAnimal.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> DATA_SADDLED = SynchedEntityData.m_135353_(BaseAnimal.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> DATA_PREGNANT = SynchedEntityData.m_135353_(BaseAnimal.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Float> DATA_HUNGER = SynchedEntityData.m_135353_(BaseAnimal.class, EntityDataSerializers.f_135029_);
    /**
     * Backs getEnergy and setEnergy, and is saved under the NBT key "Stamina".
     */
    protected static final EntityDataAccessor<Float> DATA_STAMINA = SynchedEntityData.m_135353_(BaseAnimal.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<GenderType> DATA_GENDER_TYPE = SynchedEntityData.m_135353_(BaseAnimal.class, TDEEntityDataSerializers.GENDER_TYPE.get());
    protected static final EntityDataAccessor<MobOrder.Movement> DATA_MOVEMENT_ORDER_TYPE = SynchedEntityData.m_135353_(BaseAnimal.class, TDEEntityDataSerializers.MOVEMENT_ORDER_TYPE.get());
    protected static final EntityDataAccessor<MobOrder.Eating> DATA_FOOD_ORDER_TYPE = SynchedEntityData.m_135353_(BaseAnimal.class, TDEEntityDataSerializers.FOOD_ORDER_TYPE.get());
    protected static final EntityDataAccessor<MobOrder.Accessibility> DATA_ACCESSIBILITY = SynchedEntityData.m_135353_(BaseAnimal.class, TDEEntityDataSerializers.ACCESSIBILITY.get());
    protected static final EntityDataAccessor<MobOrder.Specific> DATA_SPECIFIC_ORDER_TYPE = SynchedEntityData.m_135353_(BaseAnimal.class, TDEEntityDataSerializers.SPECIFIC_ORDER_TYPE.get());
    protected static final EntityDataAccessor<MobOrder.Behaviour> DATA_BEHAVIOUR_TYPE = SynchedEntityData.m_135353_(BaseAnimal.class, TDEEntityDataSerializers.BEHAVIOUR_TYPE.get());
    protected static final EntityDataAccessor<MobVariation> DATA_VARIATION = SynchedEntityData.m_135353_(BaseAnimal.class, TDEEntityDataSerializers.MOB_VARIATION.get());

    /**
     * Holds the specific orders this mob offers. It starts empty, and the constructor appends
     * NO_ORDER, so every instance lists at least that one.
     */
    private MobOrder.Specific[] specificOrders = new MobOrder.Specific[0];
    /**
     * Slot 0 is the saddle and slot 1 the armor. getInventorySize may give more slots, which
     * m_141942_ exposes from slot id 500 upward.
     */
    private SimpleContainer inventory;
    @Nullable
    private LazyOptional<?> itemHandler = null;
    private T properties;
    protected ActionStateMachine stateMachine;
    public ActionController actionController;
    public ActionController stateController;
    private LivingEntity lastAttackTarget;
    private ItemStack lastEatenFood;
    /**
     * Set through setParentOfBaby. hasBaby treats it as present only while it is alive and close
     * by.
     */
    private BaseAnimal baby;
    @OnlyIn(Dist.CLIENT)
    private Animator animator;
    /**
     * Stays null unless this instance is a MultipartMob; isMultipartEntity tests exactly that.
     */
    private PartEntity<?>[] parts;
    /**
     * Smoothed copies of twice the per-tick change in body yaw and in pitch, recomputed each tick
     * in m_8119_.
     */
    public SmoothValue<Double> bodyRotDeviation = SmoothValue.valDouble(InterpolationType.CATMULLROM, 0);
    public SmoothValue<Double> xRotDeviation = SmoothValue.valDouble(InterpolationType.CATMULLROM, 0);
    /**
     * Removes one hunger point each time the runnable fires, and only while hunger is above zero.
     * m_8119_ ticks it on the server, and only for mobs that have a food ration.
     */
    private final RandomRunnable randomStarve = new RandomRunnable(200, 10) {
        @Override
        public void run() {
            float hunger = getHunger();
            if (hunger > 0) {
                setHunger(hunger - 1f);
            }
        }
    };

    /**
     * Ticks left before energy starts regenerating. consumeEnergy sets it to 10, and m_8119_
     * counts it down.
     */
    protected int energyBlockTime;
    /**
     * Consecutive ticks with a controlling passenger; it resets to 0 in any tick without one.
     */
    protected int tickControlled;

    /**
     * The order of steps matters. properties must exist before the state machine is built from it,
     * and the two controllers are looked up by name in that machine. createInventory runs while
     * getInventory still returns null, so it copies nothing and skips updateContainerEquipment.
     */
    public BaseAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        properties = (T) TDEMobProperties.getResource(type);
        stateMachine = properties.buildStateMachine(this);
        actionController = getActionStateMachine().getController("ActionController");
        stateController = getActionStateMachine().getController("StateController");
        inventory = this.createInventory();
        // Replaces the movement and look controllers with a plain MoveControl and the mod's
        // TDELookControl.
        f_21342_ = new MoveControl(this);
        f_21365_ = new TDELookControl<>(this);
        addSpecificOrders(MobOrder.Specific.NO_ORDER);
        // The AI is built only for a non-null level whose client-side flag is false, and only when
        // the properties define one.
        if (level != null && !level.f_46443_) {
            if (properties.getMobAI() != null) {
                properties.getMobAI().build(this);
            }
        }
        // Reserves one entity id for the mob plus one per part. getAndAdd returns the old counter
        // value, so with the counter at 100 and 3 parts the counter becomes 104, the mob gets 101,
        // and the m_20234_ override gives the parts 102, 103 and 104.
        if (this instanceof MultipartMob mob) {
            parts = mob.initializeParts();
            m_20234_(f_19843_.getAndAdd(getParts().length + 1) + 1);
        }
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficultyInstance, MobSpawnType type, @Nullable SpawnGroupData groupData, @Nullable CompoundTag compoundTag) {
        // Initial spawn setup gives a random gender and half of the maximum hunger (max 20 gives
        // 10) before the superclass finishes.
        randomGender(m_217043_());
        setHunger(getMaxHunger() / 2f);
        return super.m_6518_(level, difficultyInstance, type, groupData, compoundTag);
    }

    @Override
    public void m_20234_(int id) {
        // Part ids must follow directly after the mob's own id, matching the block reserved in the
        // constructor. The parts get id+1 through id+n.
        super.m_20234_(id);
        if (this instanceof MultipartMob) {
            for (int i = 0; i < getParts().length; i++) {
                getParts()[i].m_20234_(id + i + 1);
            }
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults: not tamed, not saddled, zero hunger and stamina, male, aggressive, following,
        // allowed to eat, private, no specific order, default variation.
        f_19804_.m_135372_(DATA_AGE_IN_TICKS, 0);
        f_19804_.m_135372_(DATA_TAMED, false);
        f_19804_.m_135372_(DATA_SADDLED, false);
        f_19804_.m_135372_(DATA_HUNGER, 0f);
        f_19804_.m_135372_(DATA_STAMINA, 0f);
        f_19804_.m_135372_(DATA_PREGNANT, false);
        f_19804_.m_135372_(DATA_GENDER_TYPE, GenderType.MALE);
        f_19804_.m_135372_(DATA_BEHAVIOUR_TYPE, MobOrder.Behaviour.AGGRESSIVE);
        f_19804_.m_135372_(DATA_MOVEMENT_ORDER_TYPE, MobOrder.Movement.FOLLOW);
        f_19804_.m_135372_(DATA_FOOD_ORDER_TYPE, MobOrder.Eating.ALLOW_EAT);
        f_19804_.m_135372_(DATA_ACCESSIBILITY, MobOrder.Accessibility.PRIVATE);
        f_19804_.m_135372_(DATA_SPECIFIC_ORDER_TYPE, MobOrder.Specific.NO_ORDER);
        f_19804_.m_135372_(DATA_VARIATION, MobVariation.DEFAULT);
    }

    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        // Adds this class's fields after the superclass has written its own.
        writeBaseMob(compoundTag);
    }

    protected void writeBaseMob(CompoundTag compoundTag) {
        // Orders are stored by their numeric MobOrder ids, and gender and variation by their
        // string form, which readBaseMob upper-cases and passes to valueOf.
        if (this.m_21805_() != null) {
            compoundTag.m_128362_("Owner", this.m_21805_());
        }
        compoundTag.m_128359_("Gender", getGender().toString());
        compoundTag.m_128405_("MovementOrder", getMovementOrderType().getId());
        compoundTag.m_128405_("FoodOrder", getFoodOrderType().getId());
        compoundTag.m_128405_("AccessibilityOrder", getAccessibility().getId());
        compoundTag.m_128405_("BehaviourOrder", getBehaviourType().getId());
        compoundTag.m_128405_("SpecificOrder", getSpecificOrderType().getId());
        compoundTag.m_128359_("Variation", getVariation().toString());
        compoundTag.m_128350_("Hunger", getHunger());
        compoundTag.m_128350_("Stamina", getEnergy());
        compoundTag.m_128379_("IsPregnant", isPregnant());
        // Saddle and armor are written as separate compounds, and only when their slots hold
        // something. Slots past index 1 are not written here.
        if (!this.inventory.m_8020_(0).m_41619_()) {
            compoundTag.m_128365_("SaddleItem", this.inventory.m_8020_(0).m_41739_(new CompoundTag()));
        }
        if (!this.inventory.m_8020_(1).m_41619_()) {
            compoundTag.m_128365_("ArmorItem", this.inventory.m_8020_(1).m_41739_(new CompoundTag()));
        }
    }

    public void m_7378_(CompoundTag compoundTag) {
        // After reading, equipment is derived again from the restored slots. Attributes are then
        // recalculated without a refill, so saved health, hunger and energy stay unless they
        // exceed the new maxima.
        super.m_7378_(compoundTag);
        readBaseMob(compoundTag);
        this.updateContainerEquipment();
        this.updateAttributes(false);
    }

    protected void readBaseMob(CompoundTag compoundTag) {
        UUID uuid;
        // A UUID-typed owner tag is used as is. Otherwise a string name is converted through
        // OldUsersConverter, and a null result leaves the mob with no owner and its tamed flag at
        // the default.
        if (compoundTag.m_128403_("Owner")) {
            uuid = compoundTag.m_128342_("Owner");
        } else {
            String s = compoundTag.m_128461_("Owner");
            uuid = OldUsersConverter.m_11083_(this.m_20194_(), s);
        }
        if (uuid != null) {
            // If setting the owner throws, the mob is left untamed rather than half-owned.
            try {
                this.m_21816_(uuid);
                this.f_19804_.m_135381_(DATA_TAMED, true);
            } catch (Throwable throwable) {
                this.setTamed(false);
            }
        }
        if (compoundTag.m_128441_("Gender")) {
            // valueOf throws IllegalArgumentException when the upper-cased name matches no
            // GenderType constant.
            setGender(GenderType.valueOf(compoundTag.m_128461_("Gender").toUpperCase()));
        }
        if (compoundTag.m_128441_("MovementOrder")) {
            // Each stored id is decoded and checked against the expected order category. An id
            // from another category is ignored, and the current value stays.
            MobOrder order = MobOrder.fromId(compoundTag.m_128451_("MovementOrder"));
            if (order.isMovement()) {
                setMovementOrderType(order.movementOrder());
            }
        }
        if (compoundTag.m_128441_("FoodOrder")) {
            MobOrder order = MobOrder.fromId(compoundTag.m_128451_("FoodOrder"));
            if (order.isEating()) {
                setFoodOrderType(order.foodOrder());
            }
        }
        if (compoundTag.m_128441_("AccessibilityOrder")) {
            MobOrder order = MobOrder.fromId(compoundTag.m_128451_("AccessibilityOrder"));
            if (order.isAccessibility()) {
                setAccessibility(order.accessibility());
            }
        }
        if (compoundTag.m_128441_("BehaviourOrder")) {
            MobOrder order = MobOrder.fromId(compoundTag.m_128451_("BehaviourOrder"));
            if (order.isBehaviour()) {
                setBehaviourType(order.behaviour());
            }
        }
        if (compoundTag.m_128441_("SpecificOrder")) {
            MobOrder order = MobOrder.fromId(compoundTag.m_128451_("SpecificOrder"));
            if (order.isSpecific()) {
                setSpecificOrderType(order.specific());
            }
        }
        if (compoundTag.m_128441_("Variation")) {
            setVariation(MobVariation.valueOf(compoundTag.m_128461_("Variation").toUpperCase()));
        }
        if (compoundTag.m_128441_("Hunger")) {
            setHunger(compoundTag.m_128457_("Hunger"));
        }
        if (compoundTag.m_128441_("Stamina")) {
            setEnergy(compoundTag.m_128457_("Stamina"));
        }
        if (compoundTag.m_128441_("IsPregnant")) {
            setPregnant(compoundTag.m_128471_("IsPregnant"));
        }
        // Tag type 10 is an NBT compound. Only a non-empty saddle item goes into slot 0; any other
        // item read here is discarded.
        if (compoundTag.m_128425_("SaddleItem", 10)) {
            ItemStack itemstack = ItemStack.m_41712_(compoundTag.m_128469_("SaddleItem"));
            if (!itemstack.m_41619_() && itemstack.m_41720_() instanceof ItemDinoSaddle) {
                this.inventory.m_6836_(0, itemstack);
            }
        }
        if (compoundTag.m_128425_("ArmorItem", 10)) {
            // Likewise, slot 1 accepts only non-empty ItemDinoArmor stacks.
            ItemStack itemstack = ItemStack.m_41712_(compoundTag.m_128469_("ArmorItem"));
            if (!itemstack.m_41619_() && itemstack.m_41720_() instanceof ItemDinoArmor) {
                this.inventory.m_6836_(1, itemstack);
            }
        }
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
    }

    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        // Non-tamable types skip all of this and fall through to the superclass.
        if (properties.isTamable()) {
            ItemStack itemstack = pPlayer.m_21120_(pHand);
            // Taming is attempted only on the server. A player with the f_35937_ ability flag
            // tames at once; otherwise hand-feeding is tried when the properties allow that
            // method.
            if (!isTamed() && !m_9236_().f_46443_) {
                if (pPlayer.m_150110_().f_35937_) {
                    m_21828_(pPlayer);
                    return InteractionResult.SUCCESS;
                } else if (canBeTamedBy(MobTameMethod.Type.FEED_FROM_HAND)) {
                    if (MobTameMethod.FeedWithItem.tameEatFromHand(pPlayer, this, itemstack)) {
                        return InteractionResult.SUCCESS;
                    }
                }
            }
            // For the owner, a saddle or armor the mob accepts is passed to the superclass, and
            // the m_6047_ state opens the interaction screen. These checks come before riding, so
            // holding gear never mounts the player.
            if (m_21830_(pPlayer)) {
                if (itemstack.m_41720_() instanceof ItemDinoSaddle dinoSaddle && dinoSaddle.canBeEquipped(this)) {
                    return super.m_6071_(pPlayer, pHand);
                } else if (itemstack.m_41720_() instanceof ItemDinoArmor dinoArmor && dinoArmor.canBeEquipped(this)) {
                    return super.m_6071_(pPlayer, pHand);
                } else if (pPlayer.m_6047_()) {
                    TDELevelEvents.openInteractScreen(pPlayer, this);
                    return InteractionResult.SUCCESS;
                }
            }
            // The owner, or anyone when access is PUBLIC, can mount an adult rideable mob. The
            // saddle is needed only if the properties require one, and the player first takes the
            // mob's yaw and pitch.
            if ((m_21830_(pPlayer) || getAccessibility() == MobOrder.Accessibility.PUBLIC) && !this.m_6162_()) {
                if (properties.isRideable()) {
                    if (!properties.isRequiresSaddle() || this.isSaddled()) {
                        pPlayer.m_146922_(this.m_146908_());
                        pPlayer.m_146926_(this.m_146909_());
                        pPlayer.m_20329_(this);
                        return InteractionResult.SUCCESS;
                    }
                    return super.m_6071_(pPlayer, pHand);
                }
            }
        }
        return super.m_6071_(pPlayer, pHand);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Energy regenerates by 0.5 per tick only after energyBlockTime has counted down to zero.
        if (!m_9236_().f_46443_) {
            if (this.energyBlockTime > 0) {
                this.energyBlockTime--;
            } else {
                restoreEnergy();
            }
            if (getMobRation() != null) {
                // Heals 1 point every 4000/maxHealth ticks (as an int), and only at full hunger. A
                // max health of 40 heals every 100 ticks.
                if (f_19797_ % ((int) (4000 / m_21233_())) == 0 && !isHungry()) {
                    m_5634_(1);
                }
                // At or below half health with at least half of max hunger, it applies a 200-tick
                // effect with amplifier 2 and spends 5 hunger. This repeats every tick until the
                // condition fails: max 20 with hunger 12 gives 7, and then it stops.
                if (m_21223_() / m_21233_() <= 0.5f && (getHunger() / getMaxHunger()) >= 0.5f) {
                    m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2, false, false));
                    setHunger(Math.max(getHunger() - 5, 0));
                }
                randomStarve.tick(this);
            }
        }
        // Runs on both sides so that client-side animation can read tickControlled.
        if (m_6688_() != null) {
            tickControlled++;
        }else{
            tickControlled = 0;
        }
        // Each smoothed value moves a quarter of the way toward its previous target before taking
        // the new one.
        bodyRotDeviation.update(0.25f);
        bodyRotDeviation.setTo((double) (f_20883_ - f_20884_) * 2);
        xRotDeviation.update(0.25f);
        xRotDeviation.setTo((double) (f_19858_ - f_19860_) * 2);
    }

    @Override
    protected void m_19956_(Entity entity, Entity.MoveFunction moveFunction) {
        // EntityDeinonychus riders use the inherited placement.
        if (entity instanceof EntityDeinonychus) {
            super.m_19956_(entity, moveFunction);
            return;
        }
        if (this.m_20363_(entity)) {
            // Other passengers sit at the mob's x and z, at a height of its y plus the riding
            // offset this method adds, plus the passenger's own offset.
            double d0 = this.m_20186_() + this.m_6048_() + entity.m_6049_();
            moveFunction.m_20372_(entity, this.m_20185_(), d0, this.m_20189_());
        }
    }

    @Override
    public boolean m_5545_(LevelAccessor level, MobSpawnType type) {
        // Accepts any position and spawn type.
        return true;
    }

    @Override
    public void onActionBegin(ActionState state) {}

    @Override
    public void onActionEnd(ActionState state) {}

    @Override
    public void onActionTick(ActionState state, int tick) {}

    @Override
    public void onServerMobStep(float power) {}

    public Animator getOrCreateAnimator(BedrockModel model){
        // The animator is bound to the first model passed in; later calls return that same
        // animator whatever model they pass.
        if (animator == null){
            animator = new Animator(model).normalizationSpeed(5f);
        }
        return animator;
    }

    public BaseAnimal getNearestBaby(float radiusX, float radiusY, float radiusZ) {
        // Searches for instances of the exact runtime class in the bounding box grown by the given
        // radii. Only those with age below zero count as babies.
        List<? extends BaseAnimal> list = this.m_9236_().m_45976_(this.getClass(), this.m_20191_().m_82377_(radiusX, radiusY, radiusZ));
        BaseAnimal baseAnimal = null;
        double d0 = Double.MAX_VALUE;
        for (BaseAnimal baseAnimal1 : list) {
            if (baseAnimal1.m_146764_() < 0) {
                double d1 = this.m_20280_(baseAnimal1);
                // The test !(d1 > d0) replaces the best candidate on equal distance, so among
                // equally near babies the last one in the list wins.
                if (!(d1 > d0)) {
                    d0 = d1;
                    baseAnimal = baseAnimal1;
                }
            }
        }
        return baseAnimal;
    }

    @Nullable
    public BaseAnimal getBreedOffspring(ServerLevel level, AgeableMob parent) {
        // Creates a new entity of this type and copies the partner parent's variation, not this
        // one's.
        BaseAnimal baseAnimal = (BaseAnimal)this.m_6095_().m_20615_(level);
        if (parent instanceof BaseAnimal baseAnimal1) {
            baseAnimal.setVariation(baseAnimal1.getVariation());
        }
        return baseAnimal;
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        // Only the first passenger can control, it must be a LivingEntity, and a saddle is needed
        // only when the properties require one.
        if (!this.m_20197_().isEmpty() && (this.isSaddled() || !properties.isRequiresSaddle())) {
            Entity entity = this.m_20197_().get(0);
            if (entity instanceof LivingEntity) {
                return (LivingEntity) entity;
            }
        }
        return null;
    }

    public void breakLeavesDropTrees() {
        // Runs only for adults, on the server, when mob griefing allows it, and for
        // BaseRideableAnimal instances.
        if (!m_6162_()) {
            if (ForgeEventFactory.getMobGriefingEvent(m_9236_(), this) && !m_9236_().f_46443_ && this instanceof BaseRideableAnimal<?> mob) {
                if (mob.getProperties().isCanDropTrees()) {
                    AABB fallBox = mob.getTreeFallBoundingBox();
                    // Scans the tree-fall box for a block in tag f_13106_. A falling tree is
                    // attempted only while energy exceeds 5; a success costs 5 energy, applies a
                    // 20-tick effect and stops the scan, so at most one tree falls per call.
                    for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(fallBox.f_82288_), Mth.m_14107_(fallBox.f_82289_), Mth.m_14107_(fallBox.f_82290_), Mth.m_14107_(fallBox.f_82291_), Mth.m_14107_(fallBox.f_82292_), Mth.m_14107_(fallBox.f_82293_))) {
                        BlockState blockState = m_9236_().m_8055_(pos);
                        if (blockState.m_204336_(BlockTags.f_13106_) && this.getEnergy() > 5 && EntityFallingTree.createFallingTree(m_9236_(), pos, this.m_20182_(), 16)) {
                            this.consumeEnergy(5);
                            this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, false, false));
                            break;
                        }
                    }
        }

        // The leaf scan is independent of the tree scan and can run in the same call.
        if (mob.getProperties().isCanBreakLeaves()) {
                int i = 0;
                AABB fallBox = mob.getLeavesBreakBoundingBox();
                for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(fallBox.f_82288_), Mth.m_14107_(fallBox.f_82289_), Mth.m_14107_(fallBox.f_82290_), Mth.m_14107_(fallBox.f_82291_), Mth.m_14107_(fallBox.f_82292_), Mth.m_14107_(fallBox.f_82293_))) {
                    BlockState blockState = m_9236_().m_8055_(pos);
                    // The counter is per call, so every leaf past the sixth in a call is removed
                    // with m_7471_ instead.
                    if (blockState.m_204336_(BlockTags.f_13035_)) {
                        // Only the first few broken leaves drop and show particles
                        if (i < 6) {
                            m_9236_().m_46961_(pos, false);
                            i++;
                        } else {
                            m_9236_().m_7471_(pos, false);
                        }
                    }
                }
            }
        }
        }
    }

    @Override
    public boolean canLook() {
        // Lets the look control always act.
        return true;
    }

    protected PathNavigation m_6037_(Level level) {
        // Supplies the mod's ground navigator in place of the default one.
        return new GroundPathNavigatorNoSpin(this, level);
    }

    @Override
    protected BodyRotationControl m_7560_() {
        return new BodyRotationControl(this);
    }

    public ActionStateMachine getActionStateMachine() {
        return stateMachine;
    }

    @Override
    public boolean m_6785_(double distance) {
        // Never allows distance-based removal, whatever the distance.
        return false;
    }

    @Override
    public boolean m_6573_(Player player) {
        // True only for types tagged SMALL_ANIMAL or MEDIUM_ANIMAL, and then only for the owner.
        if (this.m_6095_().m_204039_(TDETags.Entities.SMALL_ANIMAL) || this.m_6095_().m_204039_(TDETags.Entities.MEDIUM_ANIMAL)) {
            return this.m_21830_(player);
        }
        return false;
    }

    @Override
    public float m_6134_() {
        // Scales the inherited value by the age scale, so a youngest baby gets half.
        return super.m_6134_() * getAgeScale(0);
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        if (target == null) {
            return false;
        }
        // Players on Peaceful are refused; any other target must pass m_142066_.
        if (!(target instanceof Player && this.m_9236_().m_46791_() == Difficulty.PEACEFUL)) {
            if (!target.m_142066_()) {
                return false;
            }
        } else {
            return false;
        }
        // A tamed mob that is neither set to IGNORE nor waiting skips targets that belong to its
        // own owner. The check covers vanilla TamableAnimal and BaseAnimal targets alike.
        if (isTamed() && getBehaviourType() != MobOrder.Behaviour.IGNORE && getMovementOrderType() != MobOrder.Movement.WAIT) {
            if (target instanceof TamableAnimal && ((TamableAnimal) target).m_21830_(this.m_269323_())) {
                return false;
            }
            if (target instanceof BaseAnimal && ((BaseAnimal) target).m_21830_(this.m_269323_())) {
                return false;
            }
        }
        // A player riding this mob is never a valid target.
        if (target instanceof Player && m_20363_(target)) {
            return false;
        }
        // Finally rejects the owner and the same entity, which TDEUtils.isSameEntity compares.
        return !m_21830_(target) && !TDEUtils.isSameEntity(this, target);
    }

    @Override
    public boolean m_6549_(EntityType<?> pEntityType) {
        // Accepts any entity type.
        return true;
    }

    public float distanceToTarget() {
        // Returns 0 with no target, which callers cannot tell apart from a target at zero
        // distance.
        if (m_5448_() == null) {
            return 0;
        }
        return m_20270_(m_5448_());
    }

    public void randomGender(RandomSource randomSource) {
        // 50 is passed as the chance to RandomUtils.doWithChance; FEMALE on success, otherwise
        // MALE.
        if (RandomUtils.doWithChance(randomSource, 50)) {
            setGender(GenderType.FEMALE);
        } else {
            setGender(GenderType.MALE);
        }
    }

    @Override
    public void m_7334_(Entity entity) {
        // A sleeping or resting mob ignores pushes from mobs of its exact class, so a group
        // resting together does not shove itself apart.
        if (this instanceof BaseSleepingAnimal sleepingDino) {
            if (entity.getClass() == this.getClass() && sleepingDino.isSleepingOrResting()) {
                return;
            }
        }
        super.m_7334_(entity);
    }

    @Override
    public void m_5997_(double deltaX, double deltaY, double deltaZ) {
        // Each axis is scaled by the same push modifier from the properties; 0.5 halves the push.
        super.m_5997_(deltaX * getPushModifier(), deltaY* getPushModifier(), deltaZ* getPushModifier());
    }

    private void setArmorEquipment(ItemStack itemStack) {
        // The chest slot is set on both sides, but the armor modifier changes only on the server.
        // The old modifier is always removed, and a new flat addition is added only for non-zero
        // protection.
        this.setArmor(itemStack);
        if (!this.m_9236_().f_46443_) {
            this.m_21051_(Attributes.f_22284_).m_22120_(ARMOR_MODIFIER_UUID);
            if (itemStack.m_41720_() instanceof ItemDinoArmor dinoArmor) {
                int i = dinoArmor.getProtection();
                if (i != 0) {
                    this.m_21051_(Attributes.f_22284_).m_22118_(new AttributeModifier(ARMOR_MODIFIER_UUID, "Horse armor bonus", (double)i, AttributeModifier.Operation.ADDITION));
                }
            }
        }
    }

    public void invalidateCaps() {
        // Detaches the field before invalidating, so getCapability stops returning the old
        // handler.
        super.invalidateCaps();
        if (this.itemHandler != null) {
            LazyOptional<?> oldHandler = this.itemHandler;
            this.itemHandler = null;
            oldHandler.invalidate();
        }
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        // Drops every non-empty slot except stacks for which EnchantmentHelper.m_44924_ returns
        // true.
        if (this.inventory != null) {
            for(int i = 0; i < this.inventory.m_6643_(); ++i) {
                ItemStack itemstack = this.inventory.m_8020_(i);
                if (!itemstack.m_41619_() && !EnchantmentHelper.m_44924_(itemstack)) {
                    this.m_19983_(itemstack);
                }
            }
        }
    }

    public void updateContainerEquipment() {
        // Any item in slot 0 counts as saddled. The chest slot copies slot 1, and its drop chance
        // is set to zero.
        if (!this.m_9236_().f_46443_) {
            this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
            this.setArmorEquipment(this.inventory.m_8020_(1));
            this.m_21409_(EquipmentSlot.CHEST, 0.0F);
        }
    }

    public void m_5757_(Container container) {
        // State is taken before and after the update to see what changed.
        boolean wasSaddled = this.isSaddled();
        ItemStack oldArmor = this.getArmor();
        this.updateContainerEquipment();
        ItemStack newArmor = this.getArmor();
        // Sounds play only after the first 20 ticks of life, so restoring equipment on load stays
        // silent. The armor sound compares stacks by reference, not by content.
        if (this.f_19797_ > 20) {
            if (!wasSaddled && this.isSaddled()) {
                this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
            }
            if (newArmor.m_41720_() instanceof ItemDinoArmor && oldArmor != newArmor) {
                this.m_5496_(SoundEvents.f_11973_, 0.5F, 1.0F);
            }
        }
    }

    @Override
    public SlotAccess m_141942_(int slotId) {
        // Slot id 400 maps to the saddle and 401 to the armor. A mob whose properties forbid armor
        // gets an empty access for 401.
        int i = slotId - 400;
        if (i >= 0 && i < 2 && i < this.inventory.m_6643_()) {
            if (i == 0) {
                return this.createEquipmentSlotAccess(this, i, (itemStack) -> {
                    // Clearing the slot is always allowed; otherwise only a saddle that accepts
                    // this mob fits.
                    if (itemStack.m_41619_()) {
                        return true;
                    } else {
                        Item item = itemStack.m_41720_();
                        if (item instanceof ItemDinoSaddle) {
                            return ((ItemDinoSaddle)item).canBeEquipped(this);
                        } else  {
                            return false;
                        }
                    }
                });
            }
            if (i == 1) {
                if (!properties.isCanWearArmor()) {
                    return SlotAccess.f_147290_;
                }

                return this.createEquipmentSlotAccess(this, i, (itemStack) -> {
                    if (itemStack.m_41619_()) {
                        return true;
                    } else {
                        Item item = itemStack.m_41720_();
                        if (item instanceof ItemDinoArmor) {
                            return ((ItemDinoArmor)item).canBeEquipped(this);
                        } else {
                            return false;
                        }
                    }
                });
            }
        }
        // Ids from 500 map to inventory slots from 2: id 503 gives slot 5, valid only if the size
        // is at least 6. Anything else goes to the superclass.
        int j = slotId - 500 + 2;
        return j >= 2 && j < this.inventory.m_6643_() ? SlotAccess.m_147292_(this.inventory, j) : super.m_141942_(slotId);
    }

    @Override
    public void m_213583_(Player player) {
        if (!this.m_9236_().f_46443_ && (!this.m_20160_() || this.m_20363_(player)) && this.isTamed()) {
            TDEUtils.openDinoInventory(this, (ServerPlayer) player);
        }
    }

    public SimpleContainer createInventory() {
        // Reads the current field, so a resize copies the old stacks, up to the smaller size, as
        // copies, and moves the listener from the old container to the new one. The caller must
        // store the result; the constructor does.
        SimpleContainer oldInventory = this.getInventory();
        SimpleContainer inventory = new SimpleContainer(this.getInventorySize());
        if (oldInventory != null) {
            oldInventory.m_19181_(this);
            for(int j = Math.min(oldInventory.m_6643_(), inventory.m_6643_()), i = 0; i < j; ++i) {
                ItemStack itemstack = oldInventory.m_8020_(i);
                if (!itemstack.m_41619_()) {
                    inventory.m_6836_(i, itemstack.m_41777_());
                }
            }
        }

        inventory.m_19164_(this);
        // Skipped on the first creation, when no inventory field exists yet.
        if (this.getInventory() != null) {
            this.updateContainerEquipment();
        }
        // A new lazy wrapper around the new container replaces the handler that getCapability
        // hands out.
        this.setItemHandler(LazyOptional.of(() -> new InvWrapper(inventory)));
        return inventory;
    }


    public SlotAccess createEquipmentSlotAccess(BaseAnimal baseAnimal, int slotId, Predicate<ItemStack> itemStackPredicate) {
        return new SlotAccess() {
            // Reads the live slot on each call, not a snapshot.
            public ItemStack m_142196_() {
                return baseAnimal.getInventory().m_8020_(slotId);
            }

            public boolean m_142104_(ItemStack itemStack) {
                // A stack the predicate rejects leaves the slot unchanged and returns false. An
                // accepted stack is stored, and equipment is derived again at once.
                if (!itemStackPredicate.test(itemStack)) {
                    return false;
                } else {
                    baseAnimal.getInventory().m_6836_(slotId, itemStack);
                    baseAnimal.updateContainerEquipment();
                    return true;
                }
            }
        };
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        // Offered only while the mob is alive and a handler exists; other capabilities go to the
        // superclass.
        if (this.m_6084_() && capability == ForgeCapabilities.ITEM_HANDLER && this.itemHandler != null) {
            return this.itemHandler.cast();
        }
        return super.getCapability(capability, facing);
    }

    public void setItemHandler(LazyOptional<?> itemHandler) {
        this.itemHandler = itemHandler;
    }

    public boolean hasInventoryChanged(Container container) {
        // Compares by identity, so a container with equal contents still counts as changed.
        return this.inventory != container;
    }

    public SimpleContainer getInventory() {
        return inventory;
    }

    public int getInventorySize(){
        // Two slots, saddle and armor; a subclass can return more to add storage slots.
        return 2;
    }

    public boolean isArmored() {
        return !this.m_6844_(EquipmentSlot.CHEST).m_41619_();
    }

    public ItemStack getArmor() {
        return m_6844_(EquipmentSlot.CHEST);
    }

    private void setArmor(ItemStack armor) {
        this.m_8061_(EquipmentSlot.CHEST, armor);
        this.m_21409_(EquipmentSlot.CHEST, 0.0F);
    }

    @Override
    public void m_146762_(int age) {
        // Syncs the age to clients. Growing up refills health, hunger and energy; turning back
        // into a baby only clamps them to the new maxima.
        boolean wasBaby = m_6162_();
        super.m_146762_(age);
        this.f_19804_.m_135381_(DATA_AGE_IN_TICKS, age);
        if (wasBaby && !m_6162_()) {
            this.updateAttributes(true);
        }else if(!wasBaby && m_6162_()){
            this.updateAttributes(false);
        }
    }

    public float getAgeScale(float pPartialTick) {
        // Maps age onto a 0.5 to 1 scale: an age of -6000 gives 18000/24000 = 0.75, and any age of
        // -12000 or lower gives 0.5. Non-negative ages clamp to 1.
        float ageInTicks = 24000 + getAgeInTicks() + pPartialTick;
        return MathUtils.clamp(ageInTicks / 24000f, 0.5f, 1);
    }

    public int getAgeInTicks() {
        return this.f_19804_.m_135370_(DATA_AGE_IN_TICKS);
    }

    public void m_7350_(EntityDataAccessor<?> dataAccessor) {
        super.m_7350_(dataAccessor);
    }

    public void setGender(GenderType gender) {
        this.f_19804_.m_135381_(DATA_GENDER_TYPE, gender);
    }

    public GenderType getGender(){
        return this.f_19804_.m_135370_(DATA_GENDER_TYPE);
    }

    public MobOrder.Movement getMovementOrderType(){
        return this.f_19804_.m_135370_(DATA_MOVEMENT_ORDER_TYPE);
    }

    /**
     * This setter and the next three clear the current target, so a new order does not keep
     * chasing an old one.
     */
    public void setMovementOrderType(MobOrder.Movement order){
        this.f_19804_.m_135381_(DATA_MOVEMENT_ORDER_TYPE, order);
        m_6710_(null);
    }

    public MobOrder.Eating getFoodOrderType() {
        return this.f_19804_.m_135370_(DATA_FOOD_ORDER_TYPE);
    }

    public void setFoodOrderType(MobOrder.Eating foodOrderType) {
        this.f_19804_.m_135381_(DATA_FOOD_ORDER_TYPE, foodOrderType);
        m_6710_(null);
    }

    public MobOrder.Accessibility getAccessibility() {
        return this.f_19804_.m_135370_(DATA_ACCESSIBILITY);
    }

    public void setAccessibility(MobOrder.Accessibility accessibility) {
        this.f_19804_.m_135381_(DATA_ACCESSIBILITY, accessibility);
    }

    public MobVariation getVariation() {
        return this.f_19804_.m_135370_(DATA_VARIATION);
    }

    public void setVariation(MobVariation variation) {
        this.f_19804_.m_135381_(DATA_VARIATION, variation);
    }

    public MobOrder.Behaviour getBehaviourType() {
        return this.f_19804_.m_135370_(DATA_BEHAVIOUR_TYPE);
    }

    public void setBehaviourType(MobOrder.Behaviour behaviourType) {
        this.f_19804_.m_135381_(DATA_BEHAVIOUR_TYPE, behaviourType);
        m_6710_(null);
    }

    public MobOrder.Specific getSpecificOrderType() {
        return this.f_19804_.m_135370_(DATA_SPECIFIC_ORDER_TYPE);
    }

    public void setSpecificOrderType(MobOrder.Specific specialOrderType) {
        this.f_19804_.m_135381_(DATA_SPECIFIC_ORDER_TYPE, specialOrderType);
        m_6710_(null);
    }

    public boolean hasSpecificOrder(MobOrder.Specific type) {
        // A linear scan over the small order array.
        for (MobOrder.Specific specificOrder : specificOrders) {
            if (specificOrder == type) {
                return true;
            }
        }
        return false;
    }

    public void addSpecificOrders(MobOrder.Specific... type) {
        // Builds a new array with the old orders followed by the new ones; duplicates are kept.
        List<MobOrder.Specific> finalOrders = new ArrayList<>();
        for (MobOrder.Specific order : specificOrders) {
            finalOrders.add(order);
        }
        for (MobOrder.Specific order : type) {
            finalOrders.add(order);
        }
        specificOrders = finalOrders.toArray(new MobOrder.Specific[finalOrders.size()]);
    }

    public MobOrder.Specific[] getSpecificOrders() {
        return specificOrders;
    }

    public LivingEntity getLastAttackTarget() {
        return lastAttackTarget;
    }

    public void setLastAttackTarget(LivingEntity lastAttackTarget) {
        this.lastAttackTarget = lastAttackTarget;
    }

    public ItemStack getLastEatenFood() {
        return lastEatenFood;
    }

    public void setLastEatenFood(ItemStack lastEatenFood) {
        this.lastEatenFood = lastEatenFood;
    }

    public boolean hasBaby() {
        if (baby != null) {
            // Counts the baby only while it is alive and its squared distance is below 100, that
            // is, within 10 blocks.
            return baby.m_6084_() && m_20280_(baby) < 100;
        }
        return baby != null;
    }

    public BaseAnimal getBaby() {
        return baby;
    }

    public void setParentOfBaby(BaseAnimal baby) {
        this.baby = baby;
    }

    @Override
    public boolean m_21830_(LivingEntity livingEntity) {
        // With no owner UUID set, nobody is the owner.
        if (this.m_21805_() != null) {
            return TDEUtils.isSameEntity(this.m_269323_(), livingEntity);
        }
        return false;
    }

    public boolean isSaddled() {
        return f_19804_.m_135370_(DATA_SADDLED);
    }

    public void setSaddled(boolean pBoolean) {
        this.f_19804_.m_135381_(DATA_SADDLED, pBoolean);
    }

    public boolean isSaddleable() {
        // Only a living, adult, tamed mob can take a saddle.
        return this.m_6084_() && !this.m_6162_() && this.isTamed();
    }

    public boolean isTamed() {
        return f_19804_.m_135370_(DATA_TAMED);
    }

    public void setTamed(boolean pBoolean) {
        // Taming clears the current target. The attribute update then refills stats when taming
        // and only clamps them when untaming.
        if (pBoolean){
            m_6710_(null);
        }
        this.f_19804_.m_135381_(DATA_TAMED, pBoolean);
        this.updateAttributes(pBoolean);
    }

    public boolean canBeTamedBy(MobTameMethod.Type type) {
        MobTameMethod tameMethod = getProperties().getTameMethod();
        // False when the properties define no tame method.
        if (tameMethod != null && tameMethod.isType(type)) {
            return true;
        }
        return false;
    }

    public void m_21828_(Player pPlayer) {
        // Does nothing if the mob is already tamed or its type is not tamable. The tame event
        // fires with true, and for server players the tame advancement trigger runs too.
        if (!this.isTamed() && getProperties().isTamable()) {
            setTamed(true);
            this.m_21816_(pPlayer.m_20148_());
            TDELevelEvents.tame(pPlayer, this, true);
            pPlayer.m_213846_(Component.m_237110_(TAME_MESSAGE, this.m_5446_()));
            if (pPlayer instanceof ServerPlayer) {
                CriteriaTriggers.f_10590_.m_68829_((ServerPlayer) pPlayer, this);
            }
        }
    }

    public boolean tameRandomly(Player pPlayer, boolean chance) {
        if (!this.isTamed() && getProperties().isTamable()) {
            // The tame event fires with the rolled outcome before it is applied, so failed
            // attempts are reported as well; the mob is tamed only when chance is true.
            TDELevelEvents.tame(pPlayer, this, chance);
            if (chance) {
                setTamed(true);
                this.m_21816_(pPlayer.m_20148_());
                pPlayer.m_213846_(Component.m_237110_(TAME_MESSAGE, this.m_5446_()));
                if (pPlayer instanceof ServerPlayer) {
                    CriteriaTriggers.f_10590_.m_68829_((ServerPlayer) pPlayer, this);
                }
                return true;
            }
        }
        return false;
    }

    public void updateAttributes(boolean full) {
        double tamedMultiplier = TDECommonConfig.TAME_ATTRIBUTE_MULTIPLIER.get();
        double babyMultiplier = TDECommonConfig.AGE_ATTRIBUTE_MULTIPLIER.get();

        // The same config multiplier applies to damage, health, hunger and energy when tamed. With
        // a tame multiplier of 1.5 and an age multiplier of 0.5, a tamed baby gets 0.75.
        float damageMultiplier = isTamed() ? (float) tamedMultiplier : 1;
        float hungerMultiplier = isTamed() ? (float) tamedMultiplier : 1;
        float energyMultiplier = isTamed() ? (float) tamedMultiplier : 1;
        float healthMultiplier = isTamed() ? (float) tamedMultiplier : 1;
        float ageMultiplier = m_6162_() ? (float) babyMultiplier : 1;

        AttributeUtils.setMultipliedBaseAttributeValue(this, Attributes.f_22281_, ageMultiplier * damageMultiplier);
        AttributeUtils.setMultipliedBaseAttributeValue(this, Attributes.f_22276_, ageMultiplier * healthMultiplier);
        AttributeUtils.setMultipliedBaseAttributeValue(this, TDEAttributes.MAX_HUNGER.get(), ageMultiplier * hungerMultiplier);
        AttributeUtils.setMultipliedBaseAttributeValue(this, TDEAttributes.MAX_ENERGY.get(), ageMultiplier * energyMultiplier);

        // A full update refills health and energy to max and sets hunger to half of max. Otherwise
        // each value is lowered only if it exceeds its new maximum.
        if (full || m_21223_() > m_21233_()) {
            m_21153_(m_21233_());
        }
        if (full || getHunger() > getMaxHunger()) {
            setHunger(getMaxHunger() / 2f);
        }
        if (full || getEnergy() > getMaxEnergy()) {
            setEnergy(getMaxEnergy());
        }
    }

    public boolean doesKilledEntityHasDrop(LivingEntity killedEntity, Collection<ItemEntity> drops) {
        // When the food ration allows eating the kill, the mob gains a quarter of max hunger and
        // the method returns false.
        if (getMobRation().canBeEaten(this, killedEntity)) {
            eat(getMaxHunger() / 4);
            return false;
        }
        return true;
    }

    public void sensedExplosionOrLightning(BlockPos pos){

    }

    public boolean applyInstantEffect(MobEffect mobEffect, Entity source, Entity owner, LivingEntity livingEntity){
        return true;
    }

    public void restoreEnergy(){
        // Adds 0.5 per call while energy is below max; the cap is checked before the add, not
        // after.
        if (getEnergy() < getMaxEnergy()){
            setEnergy(getEnergy() + 0.5f);
        }
    }

    public boolean consumeEnergy(float energy){
        // All or nothing: with too little energy, nothing is spent and regeneration is not paused.
        if (getEnergy() >= energy){
            setEnergy(getEnergy() - energy);
            energyBlockTime = 10;
            return true;
        }else{
            return false;
        }
    }

    public void setEnergy(float value){
        this.f_19804_.m_135381_(DATA_STAMINA, value);
    }

    public float getEnergy() {
        return this.f_19804_.m_135370_(DATA_STAMINA);
    }

    public float getMaxEnergy() {
        // Truncated to an int, so an attribute of 12.7 gives 12.
        return (int) m_21133_(TDEAttributes.MAX_ENERGY.get());
    }

    public void eat(float value) {
        // Clamped to max hunger. Reaching exactly max applies a 1-tick effect.
        setHunger(Math.min(getHunger() + value, getMaxHunger()));
        if (getHunger() == getMaxHunger()) {
            m_7292_(new MobEffectInstance(MobEffects.f_19601_, 1, 0, true, true));
        }
    }

    public float getMaxHunger() {
        return (int) m_21133_(TDEAttributes.MAX_HUNGER.get());
    }

    public float getHunger() {
        return this.f_19804_.m_135370_(DATA_HUNGER);
    }

    public void setHunger(float value) {
        this.f_19804_.m_135381_(DATA_HUNGER, value);
    }

    public boolean isHungry() {
        // Any shortfall, even a fraction, counts as hungry.
        return getHunger() < getMaxHunger();
    }

    public MobFoodRation getMobRation() {
        return getProperties().getFoodRation();
    }

    public boolean isPregnant(){
        return this.f_19804_.m_135370_(DATA_PREGNANT);
    }

    public void setPregnant(boolean value){
        this.f_19804_.m_135381_(DATA_PREGNANT, value);
    }

    public float getPushModifier(){
        // Read from properties on every call, so push strength follows the current properties
        // object.
        return (float) properties.getPushModifier().getDouble();
    }

    @Override
    public float getStepHeight() {
        return (float) properties.getStepHeight().getDouble();
    }

    public T getProperties() {
        return properties;
    }

    @Nullable
    @Override
    public PartEntity<?>[] getParts() {
        return parts;
    }

    public boolean isMultipartEntity() {
        return this.parts != null;
    }

    public double m_20204_() {
        // Returns 0 when m_20192_ is below 0.1, otherwise 0.4.
        return (double) this.m_20192_() < 0.1D ? 0.0D : 0.4D;
    }

    public double getReachDistanceTo(Entity target, double reachModifier) {
        // Squares this mob's scaled width and adds the target's width unsquared. A width of 2, a
        // modifier of 1.5 and a target width of 1 give 9 + 1 = 10.
        return this.m_20205_() * reachModifier * this.m_20205_() * reachModifier + target.m_20205_();
    }

    public double getReachDistance(double reachModifier) {
        // Same as getReachDistanceTo without the target term.
        return this.m_20205_() * reachModifier * this.m_20205_() * reachModifier;
    }

    public int m_213860_() {
        // Experience comes from the properties, not from the inherited calculation.
        return properties.getExperienceDrop().getInt();
    }

    protected boolean m_7341_(Entity entity) {
        return false;
    }

    public boolean m_5803_() {
        return false;
    }

    public boolean isResting(){
        return false;
    }

    public boolean isSleepingOrResting(){
        // Both parts return false here; a subclass must override one of them for this to become
        // true.
        return m_5803_() || isResting();
    }

    public static boolean checkAnyMobSpawnRules(EntityType<? extends BaseAnimal> entity, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource randomSource) {
        // Allows the spawn only strictly above the level's m_5736_ value.
        if (pos.m_123342_() > level.m_5736_()){
            return true;
        }
        return false;
    }

    @Override
    protected void m_21834_(boolean success) {}

    @Override
    public boolean m_7757_(LivingEntity pEntity, LivingEntity pTarget) {
        return true;
    }

    @Override
    public boolean m_21827_() {
        // Sitting is derived from the WAIT movement order. The setter below ignores its argument,
        // so sitting changes only through setMovementOrderType.
        return this.getMovementOrderType() == MobOrder.Movement.WAIT;
    }

    @Override
    public void m_21839_(boolean pIsSitting) {}

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Breeding delegates to getBreedOffspring, so the child takes the partner's variation.
        return getBreedOffspring(level, mob);
    }
}
