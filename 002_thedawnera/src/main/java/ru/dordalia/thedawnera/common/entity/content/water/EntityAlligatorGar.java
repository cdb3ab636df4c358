/*
 * Defines a multipart water mob with a head part and a back part that are placed on opposite sides
 * of the body every tick and halved in size when m_6162_() is true. Its "attack" action deals
 * damage at action tick 5, doubled for targets its ration can eat, and its "eat" action plays a
 * higher-pitched eating sound. A pregnant fish grows its client scale toward 1.15 and also drops
 * ALLIGATOR_GAR_ROE when the inherited drop logic runs.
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
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSubpart;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.MultipartMob;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class EntityAlligatorGar extends BaseWaterAnimal<MobProperties> implements MultipartMob {

    /**
     * Eased with update(0.1f) each tick toward a target of 1.15 while pregnant or 1.0 otherwise.
     */
    public SmoothValue<Double> clientPregnancyScale = SmoothValue.valDouble(InterpolationType.LINEAR,1);

    private BaseSubpart headpart;
    private BaseSubpart backpart;

    /**
     * These field initializers run after the superclass constructor, so they depend on
     * actionController already being built there. A name missing from the controller shows up
     * here.
     */
    public final ActionState actionAttack = actionController.getActionByName("attack");
    public final ActionState actionEat = actionController.getActionByName("eat");

    public EntityAlligatorGar(EntityType<? extends BaseWaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public BaseSubpart<?>[] initializeParts() {
        headpart = createPart(m_6095_().m_20678_(), m_6095_().m_20679_());
        backpart = createPart(m_6095_().m_20678_(), m_6095_().m_20679_());
        return new BaseSubpart[]{headpart, backpart};
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // jumpOnGround runs on every tick before the pregnancy scale is handled.
        jumpOnGround();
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

        scaleParts(m_6162_() ? 0.5f : 1f);

        Vec3 offset = getOffsetForPart();
        Vec3[] oldPositiions = preparePartPositions();
        // With offset (1, 0.4, 0), headpart moves by (-0.75, 0.2, 0) and backpart by (0.75, -0.2,
        // 0). Both moves happen between capturing and applying the old positions.
        offsetPart(headpart, offset.f_82479_ * -0.75f, offset.f_82480_ * 0.5f, offset.f_82481_ * -0.75f);
        offsetPart(backpart, offset.f_82479_ * 0.75f, -offset.f_82480_ * 0.5f, offset.f_82481_ * 0.75f);
        applyPartPositions(oldPositiions);
    }

    @Override
    public void onActionBegin(ActionState actionState){
        if (actionState == actionEat){
            // The pitch is the value of m_6100_() scaled by 1.5.
            m_5496_(TDESoundEvents.EAT_SHORT.get(), 1.0F, m_6100_() * 1.5f);
        }
    }

    @Override
    public void onActionTick(ActionState actionState,int tick){
        // The check ignores the actionState and tick parameters and asks the controller directly
        // whether actionAttack is at tick 5. That way damage is dealt once per attack, whichever
        // action triggered the callback.
        if (actionController.isActionAt(actionAttack,5)){
            LivingEntity target = this.getLastAttackTarget();
            // Damage needs both a remembered last target and m_217066_ to accept it. Otherwise the
            // hit is skipped.
            if (target != null && m_217066_(target)){
                float damageModifier = 1;
                // Prey that the mob's ration can eat takes a modifier of 2.0 instead of 1.
                if (getMobRation().canBeEaten(this, target)){
                    damageModifier = 2.0f;
                }
                EntityUtils.damageEntity(this,target,damageModifier);
            }
        }
    }

    @Override
    protected void m_7472_(DamageSource pDamageSource, int pLooting, boolean pHitByPlayer) {
        super.m_7472_(pDamageSource, pLooting, pHitByPlayer);
        // The roe is dropped in addition to whatever super drops, and only for a pregnant fish.
        if (isPregnant()) {
            m_19998_(TDEBlocks.ALLIGATOR_GAR_ROE.get());
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returns null for this sound, while the other two sound methods return fixed SoundEvents
        // entries.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12330_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12328_;
    }
}
