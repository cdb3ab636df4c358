/*
 * A water mob with a head part and a back part that can become pregnant and digs for food. Each
 * tick the dig cooldown counts down and the pregnancy scale eases toward its target, and each AI
 * step moves the two parts around the body. The cooldown is set at spawn, saved under
 * "DigCooldown", and reset by the DigForFood goal. That goal picks a spot on the floor below
 * nearby water, swims to it, digs, and then spawns either a weighted random item or a pond snail.
 */
package ru.dordalia.thedawnera.common.entity.content.water;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.client.SmoothValue;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.astemir.astemirlib.common.world.WorldUtils;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSubpart;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.MultipartMob;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPondSnail;
import ru.dordalia.thedawnera.common.io.json.JsonField;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.utils.WeightedRandom;

public class EntitySturgeon extends BaseWaterAnimal<MobProperties> implements MultipartMob {

    /**
     * Eases toward 1.15 while pregnant and 1.0 otherwise, at rate 0.1 per tick (see m_8119_).
     */
    public SmoothValue<Double> clientPregnancyScale = SmoothValue.valDouble(InterpolationType.LINEAR,1);

    public final ActionState actionAttack = actionController.getActionByName("attack");
    public final ActionState actionDig = actionController.getActionByName("dig");
    public final ActionState actionEat = actionController.getActionByName("eat");

    private BaseSubpart headpart;
    private BaseSubpart backpart;

    /**
     * Ticks left before DigForFood may start. It drops by one each tick until 0 and is never
     * decremented below 0.
     */
    private int digCooldown;

    public EntitySturgeon(EntityType<? extends BaseWaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public BaseSubpart<?>[] initializeParts() {
        // Both parts take the full width and height of this mob's type; m_8107_ then scales them
        // down for babies.
        headpart = createPart(m_6095_().m_20678_(), m_6095_().m_20679_());
        backpart = createPart(m_6095_().m_20678_(), m_6095_().m_20679_());
        return new BaseSubpart[]{headpart, backpart};
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // A freshly spawned sturgeon waits 400 ticks before it can dig. A sturgeon loaded from a
        // save gets its stored value from m_7378_ instead.
        digCooldown = 400;
        return super.m_6518_(serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int lootingLevel, boolean killedByPlayer) {
        super.m_7472_(damageSource, lootingLevel, killedByPlayer);
        // Besides the normal loot, a pregnant sturgeon also drops the roe block.
        if (isPregnant()) m_19998_(TDEBlocks.STURGEON_ROE.get());
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128405_("DigCooldown", digCooldown);
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // A tag without the key leaves the current cooldown as it is instead of setting it to 0.
        if (compoundTag.m_128441_("DigCooldown")) {
            setDigCooldown(compoundTag.m_128451_("DigCooldown"));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        jumpOnGround();
        if (digCooldown > 0) {
            digCooldown--;
        }
        // Advance the interpolation first, then set the target, so a change of pregnancy is eased
        // in over the following ticks.
        clientPregnancyScale.update(0.1f);
        if (isPregnant()) {
            clientPregnancyScale.setTo(1.15);
        } else {
            clientPregnancyScale.setTo(1.0);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Babies use parts half the normal size.
        scaleParts(m_6162_() ? 0.5f : 1);

        Vec3 offset = getOffsetForPart();
        // Positions are captured before the offsets are applied and handed back to
        // applyPartPositions afterwards.
        Vec3[] partPoses = this.preparePartPositions();

        // The head is pushed 0.75 of the offset one way and lifted by half the vertical offset.
        // The back part mirrors this on every axis.
        this.offsetPart(this.headpart,  offset.f_82479_ * -0.75, offset.f_82480_ * 0.5, offset.f_82481_ * -0.75);
        this.offsetPart(this.backpart,  offset.f_82479_ * 0.75, -offset.f_82480_ * 0.5, offset.f_82481_ * 0.75);

        this.applyPartPositions(partPoses);
    }

    @Override
    public void onActionBegin(ActionState actionState) {
        if(actionState == actionEat){
            m_5496_(TDESoundEvents.EAT_SHORT.get(), 1.0F, m_6100_() * 1.5F);
        }
    }

    @Override
    public void onActionTick(ActionState actionState, int ticks) {
        // Damage lands on the fifth tick of the attack action, only if the last target is still
        // within melee reach. A target this sturgeon's ration can eat takes 8 damage and any other
        // target takes 1.
        if(actionController.isActionAt(actionAttack,5)){
            LivingEntity target = getLastAttackTarget();
            if(target != null && m_217066_(target)){
                float accumulateDamage = getMobRation().canBeEaten(this,target) ? 8 : 1;
                EntityUtils.damageEntity(this,target,accumulateDamage);
            }
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        // Null means the sturgeon makes no ambient sound.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12330_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12328_;
    }

    public int getDigCooldown() {
        return digCooldown;
    }

    public void setDigCooldown(int digCooldown) {
        this.digCooldown = digCooldown;
    }

    public static class Goals {
        /**
         * Lets a grown, non-pregnant sturgeon with no target dig up food on nearby floor when its
         * cooldown allows. The goal holds the move and look flags while it runs.
         */
        public static class DigForFood extends CustomGoal<EntitySturgeon> {

            /**
             * Drop weights are 80, 5 and 1, so the first item comes out about 80 times in 86.
             */
            private final static WeightedRandom<Item> randomItems = new WeightedRandom<Item>().put(80f, Items.f_41867_).put(5f, Items.f_41983_).put(1f, Items.f_42715_);

            private BlockPos digPos;
            private int digTicks;
            private double speedModifier;

            public DigForFood(EntitySturgeon mob, double speedModifier){
                super(mob);
                this.speedModifier = speedModifier;
                this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
            }

            @Override
            public boolean m_8036_() {
                if(!isCanBeUsed()) return false;
                // Every condition is checked before the costly search for a floor, and that search
                // runs only when all of them pass.
                if (mob.getDigCooldown() <= 0 && !mob.m_6162_() && !mob.isPregnant() && mob.m_5448_() == null && RandomUtils.doWithChance(mob.m_217043_(), 1f)) {
                    BlockPos blockPos = getDigPos(mob.m_20183_());
                    if (blockPos != null) {
                        digPos = blockPos;
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void m_8056_() {
                // Sets the next cooldown when the dig starts, not when it ends, to between 1200
                // and 2400 ticks (one to two minutes). A dig that is broken off still costs the
                // full cooldown.
                mob.setDigCooldown(RandomUtils.randomInt(mob.m_217043_(), 20*60, 20*60*2));
            }

            @Override
            public boolean m_8045_() {
                if(!isCanBeContinuedToUse()) return false;
                // Becoming pregnant during a dig cancels it. A finished dig cleared digPos in
                // m_8041_, which ends the goal here.
                return digPos != null && !mob.isPregnant();
            }

            @Override
            public void m_8041_() {
                super.m_8041_();
                // Clearing digPos and the dig counter lets the next run start fresh. Resetting the
                // action controller stops the dig animation.
                digTicks = 0;
                digPos = null;
                mob.actionController.setNoState();
            }

            @Override
            public void m_8037_() {
                super.m_8037_();
                if (digPos != null) {
                    BlockPos blockPos = WorldUtils.blockPos(digPos.m_123341_() + 0.5, digPos.m_123342_() + 0.5f, digPos.m_123343_() + 0.5);
                    // Within reach, the sturgeon holds still and digs. Otherwise it asks for a
                    // path to the spot, but only when navigation is idle or stuck, so a path
                    // already in progress is not replaced every tick.
                    if (mob.m_20275_(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_()) < mob.getReachDistance(2)) {
                        digTicks += 1;
                        mob.m_20334_(0, 0, 0);
                        // On every second dig tick the dig animation replays and a level event
                        // fires with the state of the block under digPos.
                        if ((digTicks % 2) == 0) {
                            mob.actionController.playAction(mob.actionDig);
                            mob.m_9236_().m_46796_(2001, digPos, Block.m_49956_(mob.m_9236_().m_8055_(digPos.m_7495_())));
                        }
                        // The threshold comes from 60 through m_183277_. Once it is passed, the
                        // dig spawns either a random item or a pond snail, centred on digPos.
                        if (digTicks > m_183277_(60)) {
                            if(RandomUtils.doWithChance(90)){
                                ItemEntity item = EntityType.f_20461_.m_20615_(mob.m_9236_());
                                item.m_32045_(randomItems.random().m_7968_());
                                item.m_6034_(digPos.m_123341_() + 0.5, digPos.m_123342_() + 0.5, digPos.m_123343_() + 0.5);
                                mob.m_9236_().m_7967_(item);
                                // Calling stop here resets digPos and the counter, so one dig
                                // gives exactly one reward.
                                m_8041_();
                            } else {
                                EntityPondSnail snail = TDEEntities.POND_SNAIL.get().m_20615_(mob.m_9236_());
                                snail.m_6034_(digPos.m_123341_() + 0.5, digPos.m_123342_() + 0.5, digPos.m_123343_() + 0.5);
                                mob.m_9236_().m_7967_(snail);
                                m_8041_();
                            }
                        }
                    } else if (mob.m_21573_().m_26571_() || mob.m_21573_().m_26577_()) {
                        mob.m_21573_().m_26536_(mob.m_21573_().m_26524_(blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), 0), speedModifier);
                    }
                }
            }

            /**
             * Tries 20 random columns and returns the position just above the first matching floor
             * block, or null if none of the 20 tries matches.
             */
            public BlockPos getDigPos(BlockPos from) {
                LevelAccessor world = mob.m_9236_();
                RandomSource random = mob.m_217043_();
                int range = 20;
                for (int i = 0; i < 20; i++) {
                    // nextInt(20) - 10 gives an x and z offset in -10..9 at the mob's own height.
                    BlockPos seafloor = from.m_7918_(random.m_188503_(range) - range / 2, 0, random.m_188503_(range) - range / 2);
                    // Sink through the water down to the first non-water block
                    while (world.m_6425_(seafloor).m_205070_(FluidTags.f_13131_) && seafloor.m_123342_() > 1) {
                        seafloor = seafloor.m_7495_();
                    }
                    BlockState seafloorState = world.m_8055_(seafloor);
                    // Only these three floor blocks can be dug. The returned position is one block
                    // above the floor, where the fish swims.
                    if (seafloorState.m_60713_(Blocks.f_49992_) || seafloorState.m_60713_(Blocks.f_49994_) || seafloorState.m_60713_(Blocks.f_50129_)) {
                        return seafloor.m_7494_();
                    }
                }
                return null;
            }

            public static class Builder extends CustomGoalFactory<DigForFood> {

                @JsonField("Speed")
                private NumberProperty speedModifier = NumberProperty.uniform(1);

                @Override
                public DigForFood create(BaseAnimal mob) {
                    // The goal needs sturgeon-only state such as the dig cooldown and the dig
                    // action, so any other mob fails at creation.
                    if(mob instanceof EntitySturgeon entitySturgeon) {
                        return new DigForFood(entitySturgeon, speedModifier.getDouble());
                    } else throw new RuntimeException("This goal can only be used for Sturgeon.");
                }
            }
        }
    }
}
