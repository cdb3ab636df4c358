/*
 * Defines a rideable water mob with two collision subparts, three named actions and a trade table
 * read from config. When the owner feeds it an item that has a trade, it remembers a copy of that
 * item and starts the bite action. At tick 8 of the bite, it strikes entities in front, spits out
 * the trade result and hits the last attack target with FRACTURE. A rider's "attack" input costs
 * 10 energy and plays a random action from the "attack_random" selection.
 */
package ru.dordalia.thedawnera.common.entity.content.water;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.client.SmoothValue;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.RandomSelectAction;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSubpart;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.MultipartMob;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

public class EntityDunkleosteus extends BaseRideableWaterAnimal<EntityDunkleosteus.Properties> implements MultipartMob, KeyInputMob {

    /**
     * Moves linearly toward 1.15 while isPregnant() holds and toward 1.0 otherwise, stepping by
     * 0.1 in each m_8119_ call.
     */
    public SmoothValue<Double> clientPregnancyScale = SmoothValue.valDouble(InterpolationType.LINEAR, 1.0);

    /**
     * The actions are looked up by name in the controller, and onActionBegin and onActionTick
     * compare states against these fields by identity.
     */
    public final ActionState actionAttackBite = actionController.getActionByName("attack1");
    public final ActionState actionAttackHead = actionController.getActionByName("attack2");
    public final ActionState actionEat = actionController.getActionByName("eat");


    /**
     * Both parts are created in initializeParts and moved again on every m_8107_ call.
     */
    private BaseSubpart headpart, backpart;

    /**
     * Read once when the mob is built, from the "attack_random" entry of the properties, and
     * played by onInputHandle.
     */
    private RandomSelectAction attackRandom = getProperties().getRandomSelectActions().get("attack_random");

    public EntityDunkleosteus(EntityType<? extends BaseWaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public BaseSubpart<?>[] initializeParts() {
        // Each part gets 0.75 of the two sizes from m_20678_ and m_20679_, so a 2.0 by 1.2 type
        // gives 1.5 by 0.9 parts.
        headpart = createPart(this.m_6095_().m_20678_() * 0.75f, this.m_6095_().m_20679_() * 0.75f);
        backpart = createPart(this.m_6095_().m_20678_() * 0.75f, this.m_6095_().m_20679_() * 0.75f);
        return new BaseSubpart[]{headpart, backpart};
    }

    @Override
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity entity) {
        // Refusing FRACTURE makes the mob immune to the effect that its own bite puts on targets.
        if (effect.m_19544_() == TDEMobEffects.FRACTURE.get()){
            return false;
        }
        return super.m_147207_(effect, entity);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        clientPregnancyScale.update(0.1f);
        if (isPregnant()) {
            clientPregnancyScale.setTo(1.15);
        } else {
            clientPregnancyScale.setTo(1.0);
        }
        if (m_6162_()) {
            this.jumpOnGround();
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The parts shrink to half scale while m_6162_() holds.
        this.scaleParts(m_6162_() ? 0.5f : 1.0f);
        Vec3 offset = getOffsetForPart();
        Vec3[] partPoses = preparePartPositions();
        // The head goes against the offset and the back goes along it, both at 1.5 times
        // horizontally, and their vertical offsets are mirrored. Example: offset (0.4, 0.2, 0)
        // puts the head at (-0.6, 0.35, 0) and the back at (0.6, -0.05, 0).
        offsetPart(headpart, offset.f_82479_ * -1.5f, offset.f_82480_ + 0.15f, offset.f_82481_ * -1.5f);
        offsetPart(backpart, offset.f_82479_ * 1.5f, -(offset.f_82480_) + 0.15f, offset.f_82481_ * 1.5f);
        applyPartPositions(partPoses);
    }

    @Override
    public boolean doesKilledEntityHasDrop(LivingEntity killedEntity, Collection<ItemEntity> drops) {
        // A killed Skeleton gets a bone meal stack whose count comes from randomInt(4, 8). A
        // turtle that is not m_6162_ drops item f_42355_ when doWithChance with 30.0 succeeds. In
        // both cases the return value comes from super.
        if (killedEntity instanceof Skeleton skeleton){
            ItemStack boneMeal = Items.f_42499_.m_7968_();
            boneMeal.m_41764_(RandomUtils.randomInt(f_19796_,4,8));
            skeleton.m_19983_(boneMeal);
        }
        if (killedEntity instanceof Turtle turtle){
            if (RandomUtils.doWithChance(f_19796_, 30.0f)) {
                if (!turtle.m_6162_()) {
                    turtle.m_19998_(Items.f_42355_);
                }
            }
        }
        return super.doesKilledEntityHasDrop(killedEntity, drops);
    }

    @Override
    public void onActionBegin(ActionState state) {
        if (state == actionEat){
            m_5496_(TDESoundEvents.EAT_SHORT.get(), 1.0F, this.m_6100_());
        }
        if (state == actionAttackBite){
            m_5496_(TDESoundEvents.DUNKLEOSTEUS_ATTACK.get(), 1.0F, this.m_6100_());
        }
        if (state == actionAttackHead){
            m_5496_(TDESoundEvents.DUNKLEOSTEUS_RAM.get(), 1.0F, this.m_6100_());
        }
    }

    @Override
    public void onInputHandle(InputKey inputKey) {
        // Input is ignored until tickControlled reaches 20 and while any action is running. If
        // consumeEnergy(10) fails, nothing is played.
        if (tickControlled >= 20) {
            if (actionController.isNoAction() && inputKey.is("attack")) {
                if (consumeEnergy(10f)) {
                    attackRandom.playRandom(this);
                }
            }
        }
    }

    @Override
    public void onActionTick(ActionState state, int ticks) {
        // The bite takes effect only at its tick 8 and the head ram only at its tick 11. Because
        // of the else-if, only one branch runs per call.
        if (this.actionController.isActionAt(actionAttackBite, 8)) {
            LivingEntity lastTarget = getLastAttackTarget();
            TDEUtils.attackFrontEntities(this, 20.0f);
            // Spit out the traded item for food fed by the owner
            if (getLastEatenFood() != null) {
                // The feeding path in m_6071_ stores only items that hasTrade accepted, so their
                // trade can be found here.
                Properties.Trade trade = this.getProperties().getTrade(getLastEatenFood().m_41720_());
                ItemEntity itemEntity = this.m_19983_(trade.random(f_19796_));
                // The item is thrown forward at 0.25 times the facing direction.
                itemEntity.m_20256_(EntityUtils.getDirection(this).mul(0.25f).toVec3());
                itemEntity.f_19812_ = true;
                // Clearing the food keeps later bites from spitting out another trade.
                setLastEatenFood(null);
            }
            if (lastTarget != null) {
                if (m_217066_(lastTarget)) {
                    // FRACTURE lasts 120 ticks at amplifier 0, and the damage multiplier is 1.3.
                    lastTarget.m_7292_(new MobEffectInstance(TDEMobEffects.FRACTURE.get(), 120, 0, true, false));
                    EntityUtils.damageEntity(this, lastTarget, 1.3f, false);
                }
            }
        } else if (this.actionController.isActionAt(actionAttackHead,11)){
            LivingEntity lastTarget = getLastAttackTarget();
            if (lastTarget != null) {
                if (m_217066_(lastTarget)) {
                    EntityUtils.damageEntity(this, lastTarget, 1.0f, true);
                }
            }
            // The break centre is 0.5 above m_146892_ and 1.5 along the facing direction. Within
            // radius 1.0, only blocks that match Blocks.f_50058_ are broken.
            TDEUtils.breakNearbyBlocks(this, this.m_9236_(), AVector3f.from(m_146892_().m_82520_(0,0.5D,0).m_82549_(EntityUtils.getDirection(this).mul(1.5f,1.5f,1.5f).toVec3())).toBlockPos(), 1.0F, blockState -> blockState.m_60713_(Blocks.f_50058_));
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // Trades work only for a player who passes m_21830_, while the mob is not m_6162_ and no
        // action is running.
        if (this.m_21830_(player)) {
            if (!m_6162_() && this.actionController.isNoAction()) {
                if (getProperties().hasTrade(itemStack.m_41720_())) {
                    // A fresh default stack is stored before the held stack shrinks, so shrinking it
                    // does not change the remembered food. The bite started next spits the trade
                    // item at tick 8.
                    this.setLastEatenFood(itemStack.m_41720_().m_7968_());
                    // When the f_35937_ ability is set, the held stack is not shrunk.
                    if (!player.m_150110_().f_35937_) {
                        itemStack.m_41774_(1);
                    }
                    this.actionController.playAction(actionAttackBite);
                    return InteractionResult.SUCCESS;
                }
            }
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public boolean hurtFromPart(BaseSubpart part, DamageSource source, float amount) {
        // Damage to the head part is halved, so 10 becomes 5, while damage to the back part passes
        // through in full.
        return MultipartMob.super.hurtFromPart(part, source, part == headpart ? amount * 0.5f : amount);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return TDESoundEvents.DUNKLEOSTEUS_IDLE.get();
    }

    @Override
    public int m_8100_() {
        return 300;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return TDESoundEvents.DUNKLEOSTEUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return TDESoundEvents.DUNKLEOSTEUS_DEATH.get();
    }

    @Override
    public boolean shouldRiderSit() {
        return false;
    }

    public static class Properties extends BaseRideableAnimal.Properties {

        /**
         * Keyed by the input item. A later trade with the same "From" item replaces an earlier
         * one, and the map is never cleared, so repeated deserialize calls merge their entries.
         */
        public Map<Item, Trade> trades = new HashMap<>();

        public Properties(ResourceLocation configPath) {
            super(configPath);
        }

        @Override
        public void deserialize(JsonObject jsonObject) {
            super.deserialize(jsonObject);
            // If "Trades" is missing or is not an array, the map stays unchanged. Elements that
            // are not objects are skipped.
            if (jsonObject.has("Trades")) {
                JsonElement tradesJson = jsonObject.get("Trades");
                if (tradesJson.isJsonArray()) {
                    JsonArray tradesJsonArray = tradesJson.getAsJsonArray();
                    for (JsonElement tradeJson : tradesJsonArray) {
                        if (tradeJson.isJsonObject()){
                            JsonObject tradeJsonObject = tradeJson.getAsJsonObject();
                            this.trades.put(TDEGsonUtils.parseItem(tradeJsonObject, "From"), new Trade(TDEGsonUtils.parseItem(tradeJsonObject,"To"), TDEGsonUtils.parseNumber(tradeJsonObject,"Amount")));
                        }
                    }
                }
            }
        }

        public Trade getTrade(Item item){
            return trades.get(item);
        }

        public boolean hasTrade(Item item){
            return trades.containsKey(item);
        }

        /**
         * Pairs an output item with a NumberProperty that gives the stack count.
         */
        private static class Trade {

            private Item item;

            private NumberProperty count;

            public Trade(Item item, NumberProperty count) {
                this.item = item;
                this.count = count;
            }

            /**
             * Builds a default stack of the item and sets its count from count.getInt().
             */
            public ItemStack random(RandomSource random) {
                ItemStack itemStack = item.m_7968_();
                itemStack.m_41764_(count.getInt());
                return itemStack;
            }
        }
    }
}
