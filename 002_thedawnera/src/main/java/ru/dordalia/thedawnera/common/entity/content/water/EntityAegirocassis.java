/*
 * Defines a rideable water creature whose body is split into a head part and a back part that are
 * repositioned every tick around the main entity. At spawn it picks a weighted random skin and
 * calls m_20301_ with the same 800 that m_6062_ returns. A rider's input is read in two places:
 * m_274312_ turns it into a movement vector, and m_274498_ handles jumping, floating, pitch and
 * turning. The public playerOffset value is set from the turn there and eased each tick in
 * m_8119_. Riders other than EntityDeinonychus are seated by m_19956_ at an offset in front of the
 * body.
 */
package ru.dordalia.thedawnera.common.entity.content.water;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.client.SmoothValue;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSubpart;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.MultipartMob;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDeinonychus;
import ru.dordalia.thedawnera.common.utils.WeightedRandom;

public class EntityAegirocassis extends BaseRideableWaterAnimal<BaseRideableAnimal.Properties> implements KeyInputMob, MultipartMob {

    /**
     * Weights are 60 for RED, 40 for GREEN and 10 for SPOTTED; SPOTTED has the smallest weight of
     * the three.
     */
    private static final WeightedRandom<MobVariation> RANDOM_SKIN = new WeightedRandom<MobVariation>()
            .put(60, MobVariation.RED)
            .put(40, MobVariation.GREEN)
            .put(10, MobVariation.SPOTTED);

    private BaseSubpart headpart;
    private BaseSubpart backpart;
    
    /**
     * Set in m_274498_ to the gap between f_20883_ and f_20884_ while the rider gives input, or to
     * 0 when the rider gives none. It is eased by update(0.4f) once per tick.
     */
    public SmoothValue<Double> playerOffset = SmoothValue.valDouble(InterpolationType.CATMULLROM,0);
    
    public EntityAegirocassis(EntityType<? extends BaseWaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Uses the same value m_6062_ returns, 800, before the variation is chosen and super runs.
        m_20301_(m_6062_());
        setVariation(RANDOM_SKIN.random());
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // When the properties say the mob is not tamable, any player may mount it with a
        // right-click and the inherited interaction is skipped. Otherwise super decides.
        if (!getProperties().isTamable()) {
            player.m_20329_(this);
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public BaseSubpart<?>[] initializeParts() {
        // Both parts start with the full width and height of the entity type. m_8107_ later scales
        // them to 0.5 when m_6162_() is true.
        headpart = createPart(m_6095_().m_20678_(),m_6095_().m_20679_());
        backpart = createPart(m_6095_().m_20678_(),m_6095_().m_20679_());
        return new BaseSubpart[]{headpart,backpart};
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        playerOffset.update(0.4f);
    }

    @Override
    protected Vec3 m_274312_(Player player, Vec3 movementInput) {
        // Negative f_20902_ input yields 0, so the z movement can only be zero or positive. For
        // example, f_20902_ = -1 gives z = -1 * 0.80 * 0 = 0.
        float forward = player.f_20902_ < 0f ? 0 : 1;
        if (m_20069_() || !m_20096_()) {
            // This branch runs when m_20069_() is true or m_20096_() is false. With f_20900_ = 1
            // and f_20902_ = 1 it gives (0.15, 0, 0.80), against (0.05, 0, 0.30) in the other
            // case.
            return new Vec3(player.f_20900_ * 0.15f, 0.0f, player.f_20902_ * 0.80f * forward);
        }
        return new Vec3(player.f_20900_ * 0.05f, 0.0f, player.f_20902_ * 0.30f * forward);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Particles are spawned only when m_9236_().f_46443_ is set, m_20069_() is true and the
        // squared length of m_20184_() exceeds 0.03.
        if (m_9236_().f_46443_) {
            if (m_20069_()) {
                if (m_20184_().m_82556_() > 0.03D) {
                    Vec3 vector3d = this.m_20252_(0.0F);
                    // f and f1 are the cosine and sine of m_146908_ in radians, scaled by 0.3.
                    // Adding them to one pair of spawns and subtracting them from the other places
                    // the particles on two mirrored sides behind the body.
                    float f = Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180.0F)) * 0.3F;
                    float f1 = Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180.0F)) * 0.3F;
                    float randomFactor = 1.2F - f_19796_.m_188501_() * 0.7f;
                    // The loop body runs exactly once, so each qualifying tick spawns two
                    // particles of each type.
                    for (int i = 0; i < 1; ++i) {
                        m_9236_().m_7106_(ParticleTypes.f_123795_, m_20185_() - vector3d.f_82479_ * randomFactor + f, m_20186_() - vector3d.f_82480_ + 0.3F, m_20189_() - vector3d.f_82481_ * randomFactor + f1, 0, 0, 0);
                        m_9236_().m_7106_(ParticleTypes.f_123795_, m_20185_() - vector3d.f_82479_ * randomFactor - f, m_20186_() - vector3d.f_82480_ + 0.3F, m_20189_() - vector3d.f_82481_ * randomFactor - f1, 0, 0, 0);
                        m_9236_().m_7106_(ParticleTypes.f_123772_, m_20185_() - vector3d.f_82479_ * randomFactor + f, m_20186_() - vector3d.f_82480_ + 0.3F, m_20189_() - vector3d.f_82481_ * randomFactor + f1, 0, 0, 0);
                        m_9236_().m_7106_(ParticleTypes.f_123772_, m_20185_() - vector3d.f_82479_ * randomFactor - f, m_20186_() - vector3d.f_82480_ + 0.3F, m_20189_() - vector3d.f_82481_ * randomFactor - f1, 0, 0, 0);
                    }
                }
            }
        }

        scaleParts(m_6162_() ? 0.5f : 1f);

        Vec3 offset = getOffsetForPart();
        // Part positions are captured before either offset is applied, and the captured array is
        // handed back to applyPartPositions afterward.
        Vec3[] oldPositiions = preparePartPositions();
        // The back and head offsets are mirrored. With offset (1, 0.2, 0), backpart moves by
        // (0.55, -0.11, 0) and headpart by (-0.55, 0.11, 0).
        offsetPart(backpart,offset.f_82479_ * 0.55f, -offset.f_82480_ * 0.55f, offset.f_82481_ * 0.55f);
        offsetPart(headpart,offset.f_82479_ * -0.55f, offset.f_82480_ * 0.55f, offset.f_82481_ * -0.55f);
        applyPartPositions(oldPositiions);
    }

    @Override
    protected void m_274498_(Player player, Vec3 travelVector) {
        if (this.m_20069_()) {
            InputKey jump = getProperties().getInputMap().getKeyByName("jump");
            if (jump.isDown()) {
                // While the jump key is held in water, each tick adds a quarter of m_20154_'s x
                // and z plus 0.8 upward to m_20184_, and sets m_146926_ to -30.
                m_20256_(this.m_20184_().m_82520_(m_20154_().f_82479_/4,0.8f,m_20154_().f_82481_/4));
                m_146926_(-30);
            }
            else {
                // If m_204036_ for the tagged fluid is more than 1.5 times m_20204_, the creature
                // gets a 0.114 upward push each tick. In either case the pitch eases toward 0 by a
                // factor of 0.25.
                boolean floating = m_204036_(FluidTags.f_13131_) > (double) m_20204_() * 1.5D;
                if (floating) {
                    this.m_20256_(m_20184_().m_82520_(0, 0.114f, 0));
                }
                m_146926_(Mth.m_14189_(0.25f, m_146909_(), 0));
            }

        }

        // Both rider inputs must be zero to reset playerOffset. Any nonzero input turns the body
        // toward the rider instead.
        if (player.f_20902_ == 0 && player.f_20900_ == 0){
            playerOffset.setTo(0.0);
        }
        else {
            // One interpolated angle, easing from f_19859_ toward the rider's f_20885_ with factor
            // 0.15, is written to all three rotation fields so they stay equal. m_146908_ eases
            // separately toward the rider's own value with factor 0.10.
            float rot = Mth.m_14189_((float) 0.15, this.f_19859_, player.f_20885_);
            this.f_20885_ = rot;
            this.f_20883_ = rot;
            this.f_19859_ = rot;
            m_146922_(Mth.m_14189_((float) 0.10, this.m_146908_(), player.m_146908_()));
            playerOffset.setTo((double) (f_20883_ - f_20884_));
        }
    }

    @Override
    public Vec3 m_20994_(double pMount, boolean pSidewaysOffset, Vec3 pOffset) {
        return super.m_20994_(pMount, pSidewaysOffset,pOffset);
    }

    @Override
    public void onInputHandle(InputKey inputKey) {
        if (tickControlled >= 20){

        }
    }

    @Override
    public int m_6062_() {
        // The same 800 is also applied at spawn through m_20301_.
        return 800;
    }

    @Override
    public int m_8100_() {
        return 300;
    }

    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    public int m_21529_() {
        return 10;
    }

    @Override
    public float getPassengerEyeScale() {
        return 1.5f;
    }

    @Override
    public boolean shouldRiderSit() {
        return false;
    }

    @Override
    protected void m_19956_(Entity pPassenger, Entity.MoveFunction p_21302_) {
        // EntityDeinonychus passengers keep the inherited placement. Every other passenger is
        // placed here, and only when m_20363_ accepts it.
        if (pPassenger instanceof EntityDeinonychus){
            super.m_19956_(pPassenger,p_21302_);
        }
        else {
            if (this.m_20363_(pPassenger)) {
                // The rider's height is this entity's y plus m_6048_() plus the passenger's
                // m_6049_().
                double d0 = this.m_20186_() + this.m_6048_() + pPassenger.m_6049_();
                // Seat the rider slightly forward along the body rotation
                Vec3 seatOffset = new Vec3(0,0,0.7f).m_82524_(-f_20883_ * ((float) Math.PI / 180.0F));
                // The offset is rotated by -f_20883_ in radians. At f_20883_ = 0 the rider sits
                // 0.7 along +z from the body's x and z.
                p_21302_.m_20372_(pPassenger, this.m_20185_() + seatOffset.f_82479_, d0, this.m_20189_() + seatOffset.f_82481_);
            }
        }
    }
}
