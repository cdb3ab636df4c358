/*
 * Runs a water mob with two subparts and a synced moistness counter that drops while it is dry and
 * causes damage once the counter reaches zero. On the client it trails particles while moving in
 * water and splashes during its jump action. Every 120 ticks it eats whatever food is in its main
 * hand. Its attack deals double damage to targets its ration says it can eat. The nested StealFish
 * goal swims to in-water players holding an item from ItemTags.f_13156_ and moves one such item
 * into the mob's main hand, where the periodic eating uses it up.
 */
package ru.dordalia.thedawnera.common.entity.content.water;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.client.SmoothValue;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalMoveToEntity;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSubpart;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.MultipartMob;
import ru.dordalia.thedawnera.common.io.json.JsonField;
import ru.dordalia.thedawnera.common.particle.TDEParticleTypes;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class EntityMixosaurus extends BaseWaterAnimal<MobProperties> implements MultipartMob {

    /**
     * A synced int that defaults to 1200 in m_8097_, is saved under "Moistness" and is refilled to
     * 2400 in m_8119_.
     */
    private static final EntityDataAccessor<Integer> MOISTNESS_LEVEL = SynchedEntityData.m_135353_(EntityMixosaurus.class, EntityDataSerializers.f_135028_);


    public final ActionState actionAttack = actionController.getActionByName("attack");
    public final ActionState actionEat = actionController.getActionByName("eat");
    public final ActionState actionJump = actionController.getActionByName("jump");

    public SmoothValue<Double> clientPregnancyScale = SmoothValue.valDouble(InterpolationType.LINEAR, 1.0);

    private BaseSubpart headpart, backpart;

    public EntityMixosaurus(EntityType<? extends BaseWaterAnimal> type, Level level) {
        super(type, level);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag tag) {
        // Sets air to m_6062_(), which is 1200, before the spawn logic in super runs.
        m_20301_(m_6062_());
        return super.m_6518_(level, difficultyInstance, spawnType, spawnGroupData, tag);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(MOISTNESS_LEVEL, 1200);
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128405_("Moistness", getMoistnessLevel());
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // The key is checked first, so data saved without it keeps the default of 1200.
        if (compoundTag.m_128441_("Moistness")) {
            setMoisntessLevel(compoundTag.m_128451_("Moistness"));
        }
    }

    @Override
    public BaseSubpart<?>[] initializeParts() {
        // Unlike the Dunkleosteus, the parts take the full type size.
        headpart = createPart(this.m_6095_().m_20678_(), this.m_6095_().m_20679_());
        backpart = createPart(this.m_6095_().m_20678_(), this.m_6095_().m_20679_());
        return new BaseSubpart[]{headpart, backpart};
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Out of water and rain the mob dries out and takes damage once moistness runs out
        if (m_21525_()) {
            m_20301_(m_6062_());
        } else if (m_20071_()) {
            setMoisntessLevel(2400);
        } else {
            setMoisntessLevel(getMoistnessLevel() - 1);
            if (getMoistnessLevel() <= 0) {
                this.m_6469_(m_269291_().m_269483_(), 1.0f);
            }
            this.jumpOnGround();
        }
        // This block runs only when the level's f_46443_ flag is set, m_20069_() holds and
        // m_20184_().m_82556_() exceeds 0.03.
        if (m_9236_().f_46443_) {
            if (m_20069_() && m_20184_().m_82556_() > 0.03D) {
                Vec3 lookVec = this.m_20252_(0.0F);
                // The yaw is converted to radians to give a sideways offset of 0.30. backScale
                // lies between 0.5 and 1.2, which places the particles behind the mob along its
                // look vector.
                float sideX = Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180F)) * 0.30F;
                float sideZ = Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180F)) * 0.30F;
                float backScale = 1.2F - this.f_19796_.m_188501_() * 0.7F;
                // Two passes with two sides each give four particles per call.
                for (int i = 0; i < 2; ++i) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123776_, this.m_20185_() - lookVec.f_82479_ * backScale + sideX, this.m_20186_() - lookVec.f_82480_, this.m_20189_() - lookVec.f_82481_ * backScale + sideZ, 0.0D, 0.0D, 0.0D);
                    this.m_9236_().m_7106_(ParticleTypes.f_123776_, this.m_20185_() - lookVec.f_82479_ * backScale - sideX, this.m_20186_() - lookVec.f_82480_, this.m_20189_() - lookVec.f_82481_ * backScale - sideZ, 0.0D, 0.0D, 0.0D);
                }
            }
        }
        clientPregnancyScale.update(0.1f);
        if (isPregnant()) {
            clientPregnancyScale.setTo(1.15);
        } else {
            clientPregnancyScale.setTo(1.0);
        }
    }

    @Override
    protected void m_5841_() {
        super.m_5841_();
        // Splash particles appear only while the jump action runs: 40 of them within 0.25
        // horizontally, up to 0.2 below, with upward speed from 0.1 to 0.6.
        if (actionController.is(actionJump)) {
            for (int i = 0; i < 40; i++) {
                this.m_9236_().m_7106_(TDEParticleTypes.WATER_SPLASH.get(), this.m_20185_() + RandomUtils.randomFloat(-0.25f, 0.25f), this.m_20186_() + RandomUtils.randomFloat(-0.2f, 0f), this.m_20189_() + RandomUtils.randomFloat(-0.25f, 0.25f), RandomUtils.randomFloat(-0.2f, 0.2f), RandomUtils.randomFloat(0.1f, 0.6f), RandomUtils.randomFloat(-0.2f, 0.2f));
            }
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // On ground and out of water, pitch eases 10% toward zero on each call, so 30 becomes 27.
        if (!m_20069_()) {
            if (m_20096_()) {
                this.m_146926_(MathUtils.lerp(m_146909_(), 0.0f, 0.1f));
            }
        }
        // Periodically eat whatever food is held in the main hand
        if (f_19797_ % 120 == 0) {
            ItemStack itemStack = this.m_21120_(InteractionHand.MAIN_HAND);
            if (itemStack.m_41614_()) {
                // A copy of the stack goes to eatFood before the hand is cleared. The mob then
                // gains getMaxHunger() / 8, so a maximum of 40 gives 5.
                TDELevelEvents.eatFood(this, itemStack.m_41777_());
                this.m_5496_(TDESoundEvents.EAT_SHORT.get(), 1.0F, 1.5F);
                this.actionController.playAction(actionEat);
                this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                this.eat(this.getMaxHunger() / 8.0F);
            }
        }
        this.scaleParts(m_6162_() ? 0.5f : 1.0f);
        Vec3 offset = getOffsetForPart();
        Vec3[] partPoses = preparePartPositions();
        // Offsets are 0.75 times horizontally and half vertically, mirrored for the two parts.
        // Example: offset (0.4, 0.2, 0) puts the head at (-0.3, 0.1, 0) and the back at (0.3,
        // -0.1, 0).
        offsetPart(headpart, offset.f_82479_ * -0.75f, offset.f_82480_ * 0.5f, offset.f_82481_ * -0.75f);
        offsetPart(backpart, offset.f_82479_ * 0.75f, -(offset.f_82480_) * 0.5f, offset.f_82481_ * 0.75f);
        applyPartPositions(partPoses);
    }

    @Override
    public void onActionBegin(ActionState state) {
        if (state == actionEat) {
            // The pitch is m_6100_() times 1.5, and m_6100_ already adds 0.25.
            this.m_5496_(TDESoundEvents.EAT_SHORT.get(), 1.0F, m_6100_() * 1.5F);
        }
    }

    @Override
    public void onActionTick(ActionState state, int ticks) {
        // Damage lands only at tick 5 of the attack action. The multiplier doubles to 2.0 when
        // getMobRation().canBeEaten accepts the target.
        if (actionController.isActionAt(actionAttack, 5)) {
            LivingEntity attackTarget = getLastAttackTarget();
            if (attackTarget != null) {
                if (m_217066_(attackTarget)) {
                    float multiplier = 1.0f;
                    if (getMobRation().canBeEaten(this, attackTarget)) {
                        multiplier = 2.0f;
                    }
                    EntityUtils.damageEntity(this, attackTarget, multiplier);
                }
            }
        }
    }

    @Override
    public boolean canLookXRot() {
        // Pitch does not follow the look target while the jump action is running.
        return !actionController.is(actionJump);
    }

    public int getMoistnessLevel() {
        return f_19804_.m_135370_(MOISTNESS_LEVEL);
    }

    public void setMoisntessLevel(int level) {
        f_19804_.m_135381_(MOISTNESS_LEVEL, level);
    }

    @Override
    public int m_6062_() {
        // The same 1200 is used as the default moistness and as the air supply set on spawn and in
        // m_8119_.
        return 1200;
    }

    @Override
    public boolean m_6040_() {
        return false;
    }

    @Override
    protected void handleAirSupply(int airTick) {
    }

    @Override
    public float m_6100_() {
        // Sounds play 0.25 higher in pitch than the value from super.
        return super.m_6100_() + 0.25f;
    }

    @Override
    protected float m_6121_() {
        return 0.7f;
    }


    @Override
    public int m_8100_() {
        return 300;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return TDESoundEvents.MIXOSAURUS_IDLE.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return TDESoundEvents.MIXOSAURUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return TDESoundEvents.MIXOSAURUS_DEATH.get();
    }

    public static class Goals {

        public static class StealFish extends GoalMoveToEntity<BaseAnimal> {
            public StealFish(BaseAnimal mob, int horizontalDistance, int verticalDistance, double speedModifier, int interval) {
                // The predicate rejects every entity while the mob's main hand holds a non-empty
                // stack. It accepts only players holding an item from ItemTags.f_13156_ in either
                // hand.
                super(mob, speedModifier, horizontalDistance, verticalDistance, interval, entity -> {
                    ItemStack heldStack = mob.m_21120_(InteractionHand.MAIN_HAND);
                    if (heldStack != null && !heldStack.m_41619_()) {
                        return false;
                    }
                    if (entity instanceof Player player) {
                        if (player.m_21120_(InteractionHand.MAIN_HAND).m_204117_(ItemTags.f_13156_) || player.m_21120_(InteractionHand.OFF_HAND).m_204117_(ItemTags.f_13156_)) {
                            return true;
                        }
                    }
                    return false;
                });
                // The goal aims 1 block above the target, and it can target only entities for
                // which m_20069_() holds.
                this.setTargetOffset(new AVector3f(0, 1, 0));
                this.setCanTargetCondition(target -> target.m_20069_());
            }

            @Override
            public void achieveEntity(Entity entity) {
                // The main hand is preferred over the off hand. One item of that stack moves to the
                // mob's main hand and is eaten within 120 calls by m_8107_.
                if (target instanceof Player player) {
                    ItemStack mainHand = player.m_21120_(InteractionHand.MAIN_HAND);
                    ItemStack offHand = player.m_21120_(InteractionHand.OFF_HAND);
                    ItemStack resultStack = null;
                    if (mainHand.m_204117_(ItemTags.f_13156_)){
                        resultStack = mainHand;
                    } else if (offHand.m_204117_(ItemTags.f_13156_)){
                        resultStack = offHand;
                    }
                    if (resultStack != null){
                        // m_41620_(1) takes one item off the player's stack. If neither hand holds
                        // a tagged item any more, nothing is taken.
                        mob.m_21008_(InteractionHand.MAIN_HAND, resultStack.m_41620_(1));
                    }
                }
            }

            /**
             * Each field is read from the JSON key named in its annotation. The defaults are a
             * speed of 1.0, horizontal distance 20, vertical distance 10 and interval 20.
             */
            public static class Builder extends CustomGoalFactory {

                @JsonField("Speed")
                private NumberProperty speedModifier = NumberProperty.uniform(1.0);

                @JsonField("HorizontalDistance")
                private NumberProperty horizontalDistance = NumberProperty.uniform(20.0);

                @JsonField("VerticalDistance")
                private NumberProperty verticalDistance = NumberProperty.uniform(10.0);

                @JsonField("Interval")
                private NumberProperty interval = NumberProperty.uniform(20.0);

                @Override
                public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
                    // The numbers are sampled on each create call. The constructor takes
                    // horizontal, vertical, speed, interval in that order and passes them to super
                    // as speed, horizontal, vertical, interval.
                    return new StealFish(animal, horizontalDistance.getInt(), verticalDistance.getInt(), speedModifier.getDouble(), interval.getInt());
                }
            }
        }

    }
}
