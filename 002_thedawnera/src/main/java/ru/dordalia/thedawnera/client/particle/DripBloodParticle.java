/*
 * Draws a blood drop that falls under its own random gravity and drag until f_107218_ is first
 * set, then stays as a flat splat that grows and fades out. On that first grounded tick, m_5989_
 * sets the landed, scale and randomY fields, and m_5744_ reads them each frame to size and turn a
 * four-corner quad built by hand. The lifetime and the render type come from TDEClientConfig
 * values read once when the particle is built. Provider builds each drop with its options and the
 * SpriteSet it holds.
 */
package ru.dordalia.thedawnera.client.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.DustParticleBase;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.io.TDEClientConfig;
import ru.dordalia.thedawnera.common.particle.BloodParticleOptions;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class DripBloodParticle extends DustParticleBase<BloodParticleOptions> {
    private final SpriteSet sprites;

    private boolean landed;

    private float scale;
    /**
     * Starting value of the f_107225_ countdown, kept so m_5744_ can work out elapsed ticks as
     * maxStay minus f_107225_.
     */
    private final int maxStay = ((int) TDEClientConfig.MAX_BLOOD_STAY.get());
    /**
     * Read only by m_7556_ to choose the render type.
     */
    private final boolean showBlood = ((boolean) TDEClientConfig.SHOW_BLOOD.get());
    /**
     * Extra yaw in degrees, added only while grounded; picked once on landing from
     * randomInt(0,180).
     */
    private float randomY;

    public DripBloodParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, BloodParticleOptions options, SpriteSet pSprites) {
        // The superclass gets zero speeds, and the given speeds are then written straight into
        // f_107215_, f_107216_ and f_107217_, so they apply as passed.
        super(pLevel, pX, pY, pZ, 0, 0,0 , options, pSprites);
        this.sprites = pSprites;
        this.f_107215_ = pXSpeed;
        this.f_107216_ = pYSpeed;
        this.f_107217_ = pZSpeed;
        this.f_107225_ = maxStay;
        this.f_172258_ = 0.9F;
        // randomFloat(0.1,0.15) doubled gives a size between 0.2 and 0.3, which is also the hitbox
        // size set below.
        this.f_107663_ = RandomUtils.randomFloat(0.1F,0.15F) * 2F;
        // Gravity is half the size (0.1 to 0.15), so bigger drops fall faster; it is taken from
        // the vertical speed each tick.
        this.f_107226_ = this.f_107663_/2F;
        this.scale = 0.1F;
        this.f_107230_ = RandomUtils.randomFloat(0.95F,1F);
        this.m_107250_(f_107663_, f_107663_);
        // Airborne drops use a sprite chosen by randomInt(0,4) against 7, while landed drops
        // switch to randomInt(5,8).
        this.m_108337_(pSprites.m_5819_(RandomUtils.randomInt(0,4),7));
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // Post-decrement compares the old value, so with maxStay N the drop moves on N ticks and
        // m_107274_ is called on the next one.
        if (this.f_107225_-- <= 0 ) {
            this.m_107274_();
        } else {
            this.f_107216_ -= this.f_107226_;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.f_107215_ *= (double)0.98F;
            this.f_107216_ *= (double)0.98F;
            this.f_107217_ *= (double)0.98F;
            // The landed flag makes this block run only once, on the first tick f_107218_ is true;
            // horizontal speed is zeroed so the splat stays in place.
            if (this.f_107218_ && !landed) {
                this.f_107215_ = 0;
                this.f_107217_ = 0;
                landed = true;
                // Keeps the in-flight size before f_107663_ is rerolled below; once landed,
                // m_5744_ replaces scale every frame.
                scale = f_107663_;
                randomY = RandomUtils.randomInt(0,180);
                if (RandomUtils.doWithChance(10F)) {
                    f_107208_.m_7785_(f_107212_, f_107213_, f_107214_, TDESoundEvents.BLOOD_LAND.get(), SoundSource.AMBIENT, RandomUtils.randomFloat(0.1F, 0.25F), RandomUtils.randomFloat(1.8F, 2), false);
                }
                // The new size (0.1 to 0.3) is what m_5902_ returns, so it sets the splat's y
                // scale and the start of its x/z growth.
                f_107663_ = RandomUtils.randomFloat(0.1F,0.3F);
                this.m_108337_(sprites.m_5819_(RandomUtils.randomInt(5,8),7));
            }
            // Fading starts only on the ground and only once 100 or fewer ticks are left; each
            // tick alpha moves from f_107230_ toward 0 with factor 0.05.
            if (landed && this.f_107225_ <= 100) {
                this.m_107271_(MathUtils.lerp(this.f_107230_,0,0.05F));
            }
        }
    }

    @Override
    public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float partialTicks) {
        // Ticks since spawn plus the frame fraction, used to grow the splat smoothly between
        // ticks.
        float t = ((maxStay-f_107225_) + partialTicks);
        if (landed) {
            // x/z scale grows by 1 every 20 ticks and is capped at 2; for example, size 0.2 at t =
            // 40 gives 0.4 + 2 = 2.4, which is clamped to 2.
            scale = Math.min(f_107663_*2 + t / 20F, 2);
        }
        // Radians to degrees
        float yRot = (float) (Mth.m_14136_(this.f_107215_, -this.f_107217_) * 57.295776F);
        // Pitch comes from vertical speed against horizontal speed. After landing the horizontal
        // speed is zero, so the turn rests on randomY and on this value.
        float xRot = (float) (Mth.m_14136_(this.f_107216_, MathUtils.sqrt((float) (f_107215_*f_107215_ + f_107217_*f_107217_))) * 57.295776F);

        // A unit quad in the xy plane; the pose stack below places, scales and turns it.
        Vector3f[] vertices = new Vector3f[]{
                new Vector3f(-1F, -1F, 0F),
                new Vector3f(-1F, 1F, 0F),
                new Vector3f(1F, 1F, 0F),
                new Vector3f(1F, -1F, 0F)
        };
        // A fresh stack each frame, so no transform carries over from an earlier frame.
        PoseStack posestack = new PoseStack();
        if (f_107218_) {
            // While f_107218_ is set the quad is lifted 0.05; this adds to the camera-relative
            // move that follows.
            posestack.m_252880_(0,0.05F,0);
        }
        // Position is blended between the last and current tick positions by partialTicks, then
        // made relative to the camera.
        posestack.m_85837_((double)(Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camera.m_90583_().m_7096_()),
        (double)(Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camera.m_90583_().m_7098_()),
        (double)(Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camera.m_90583_().m_7094_()));

        // x and z use size times scale and y uses size alone, so a landed splat spreads sideways
        // while keeping its height.
        posestack.m_85841_(this.m_5902_(partialTicks) * scale, this.m_5902_(partialTicks), this.m_5902_(partialTicks) * scale);
        if (f_107218_) {
            // On the ground the quad's yaw comes from velocity plus randomY; in the air it is
            // offset by the camera's negated yaw and the pitch is halved.
            posestack.m_252781_(Axis.f_252436_.m_252977_(yRot+randomY));
            posestack.m_252781_(Axis.f_252529_.m_252977_(xRot));
        } else {
            posestack.m_252781_(Axis.f_252436_.m_252977_(-camera.m_90590_() + yRot));
            posestack.m_252781_(Axis.f_252529_.m_252977_(xRot/2));
        }
        Matrix4f matrix4f = posestack.m_85850_().m_252922_();
        // Each corner is sent with its sprite coordinates, the shared color and alpha, and the
        // light from m_6355_; the u/v pairs follow the corner order above.
        vertexConsumer.m_252986_(matrix4f, (float)vertices[0].x(), (float)vertices[0].y(), (float)vertices[0].z()).m_7421_(this.m_5952_(), this.m_5950_()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(this.m_6355_(partialTicks)).m_5752_();
        vertexConsumer.m_252986_(matrix4f, (float)vertices[1].x(), (float)vertices[1].y(), (float)vertices[1].z()).m_7421_(this.m_5952_(), this.m_5951_()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(this.m_6355_(partialTicks)).m_5752_();
        vertexConsumer.m_252986_(matrix4f, (float)vertices[2].x(), (float)vertices[2].y(), (float)vertices[2].z()).m_7421_(this.m_5970_(), this.m_5951_()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(this.m_6355_(partialTicks)).m_5752_();
        vertexConsumer.m_252986_(matrix4f, (float)vertices[3].x(), (float)vertices[3].y(), (float)vertices[3].z()).m_7421_(this.m_5970_(), this.m_5950_()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(this.m_6355_(partialTicks)).m_5752_();
    }


    /**
     * Returns f_107663_ and ignores partialTicks, so size changes show in whole-tick steps.
     */
    @Override
    public float m_5902_(float partialTicks) {
        return this.f_107663_;
    }

    @Override
    public ParticleRenderType m_7556_() {
        // When the config hides blood, the vanilla type f_107434_ is returned instead of the
        // custom no-cull, no-depth-mask type.
        if (!showBlood) {
            return ParticleRenderType.f_107434_;
        } else {
            return TDEParticleRenderType.PARTICLE_NO_CULL_NO_DEPTH_MASK;
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<BloodParticleOptions> {
        private final SpriteSet sprites;

        public Provider(SpriteSet pSprites) {
            this.sprites = pSprites;
        }

        @Override
        public Particle m_6966_(BloodParticleOptions options, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new DripBloodParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, options, this.sprites);
        }
    }
}
