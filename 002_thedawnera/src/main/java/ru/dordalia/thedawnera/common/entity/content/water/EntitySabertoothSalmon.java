/*
 * Actions looked up by name drive most behaviour: onActionBegin plays the eat sound, onActionTick
 * deals the bite, and the splash override reacts to "jump". Each tick also re-aims the pregnancy
 * scale, and each aiStep lays out the two subparts from the body's part offset. Part scale,
 * offsets and the damage multiplier all derive from state the base classes hold (baby flag,
 * ration, last attack target).
 */
package ru.dordalia.thedawnera.common.entity.content.water;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.client.SmoothValue;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSubpart;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.MultipartMob;
import ru.dordalia.thedawnera.common.particle.TDEParticleTypes;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

/**
 * A leaping predatory fish with a head and a back hitbox. It bites on tick 5 of "attack" (double
 * damage on prey), leaps out of water with "jump" (splashing), flops on land, and a pregnant one
 * drops its roe on death.
 */
public class EntitySabertoothSalmon extends BaseWaterAnimal<MobProperties> implements MultipartMob {

    /**
     * Field initializers run after the super constructor, so actionController already exists when
     * these lookups run.
     */
    public final ActionState actionAttack = actionController.getActionByName("attack");
    public final ActionState actionEat = actionController.getActionByName("eat");
    public final ActionState actionJump = actionController.getActionByName("jump");

    /**
     * Starts at 1.0; tick aims it at 1.15 while pregnant, 15% above normal.
     */
    public SmoothValue<Double> clientPregnancyScale = SmoothValue.valDouble(InterpolationType.LINEAR, 1.0);

    private BaseSubpart headpart, backpart;

    public EntitySabertoothSalmon(EntityType<? extends BaseWaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public BaseSubpart<?>[] initializeParts() {
        // Both parts start at the entity type's base width and height; aiStep scales and moves
        // them afterwards.
        headpart = createPart(this.m_6095_().m_20678_(), this.m_6095_().m_20679_());
        backpart = createPart(this.m_6095_().m_20678_(), this.m_6095_().m_20679_());
        return new BaseSubpart[]{headpart, backpart};
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        jumpOnGround();
        // The target is re-set from isPregnant on every tick, so the scale follows a change in
        // pregnancy either way.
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
        // Leaping in or out of the water throws up 30 splashes.
        if (actionController.is(actionJump)) {
            for (int i = 0; i < 30; i++) {
                // Each particle spawns within 0.25 of the fish horizontally and up to 0.2 below
                // it, and flies upward at 0.1 to 0.5 with up to 0.2 of sideways speed.
                this.m_9236_().m_7106_(TDEParticleTypes.WATER_SPLASH.get(), this.m_20185_() + RandomUtils.randomFloat(-0.25f, 0.25f), this.m_20186_() + RandomUtils.randomFloat(-0.2f, 0f), this.m_20189_() + RandomUtils.randomFloat(-0.25f, 0.25f), RandomUtils.randomFloat(-0.2f, 0.2f), RandomUtils.randomFloat(0.1f, 0.5f), RandomUtils.randomFloat(-0.2f, 0.2f));
            }
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Babies get parts at half size.
        this.scaleParts(m_6162_() ? 0.5f : 1.0f);
        // Positions are captured before the offsets and applied after them, so both offsets land
        // in one update.
        Vec3 offset = getOffsetForPart();
        Vec3[] partPoses = preparePartPositions();
        // Head and back mirror each other: the head goes 0.75 of the offset to the front and half
        // of it up, the back 0.75 to the rear and half down.
        offsetPart(headpart, offset.f_82479_ * -0.75f, offset.f_82480_ * 0.5f, offset.f_82481_ * -0.75f);
        offsetPart(backpart, offset.f_82479_ * 0.75f, -(offset.f_82480_) * 0.5f, offset.f_82481_ * 0.75f);
        applyPartPositions(partPoses);
    }

    @Override
    public void onActionBegin(ActionState state) {
        if (state == actionEat) {
            // Pitch is 1.5 times the mob's voice pitch, higher than its normal voice.
            this.m_5496_(TDESoundEvents.EAT_SHORT.get(), 1.0F, m_6100_() * 1.5F);
        }
    }

    @Override
    public void onActionTick(ActionState state, int ticks) {
        // Tested against the controller rather than the state argument; the bite lands once, on
        // tick 5 of "attack".
        if (actionController.isActionAt(actionAttack, 5)) {
            LivingEntity attackTarget = getLastAttackTarget();
            // No damage when there is no remembered target or it is outside melee reach.
            if (attackTarget != null && m_217066_(attackTarget)) {
                // A target the ration lists as food takes 2.0 times damage; with no ration, or any
                // other target, it is 1.0.
                float multiplier = getMobRation() != null && getMobRation().canBeEaten(this, attackTarget) ? 2.0f : 1.0f;
                EntityUtils.damageEntity(this, attackTarget, multiplier);
            }
        }
    }

    @Override
    public boolean canLookXRot() {
        // Pitch is held while leaping; yaw still follows the base rules.
        return !actionController.is(actionJump);
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean hitByPlayer) {
        super.m_7472_(damageSource, looting, hitByPlayer);
        if (isPregnant()) {
            // The roe block item drops on top of the normal loot, because super runs first.
            m_19998_(TDEBlocks.SABERTOOTH_SALMON_ROE.get());
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        // No ambient sound.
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
}
