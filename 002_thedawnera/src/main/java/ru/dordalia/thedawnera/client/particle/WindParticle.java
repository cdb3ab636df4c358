package ru.dordalia.thedawnera.client.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import ru.astemir.astemirlib.common.math.MathUtils;

public class WindParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    private Vec3 direction;

    public WindParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet pSprites) {
        super(pLevel, pX, pY, pZ, 0, 0, 0);
        // Stored only to turn the quad in m_5744_; it is never updated, while the velocity decays.
        this.direction = new Vec3(pXSpeed,pYSpeed,pZSpeed).m_82541_();
        this.sprites = pSprites;
        // Motion starts at 95% of the given speed; after that, drag of 0.98 per tick slows it.
        this.f_107215_ = pXSpeed*0.95F;
        this.f_107216_ = pYSpeed*0.95F;
        this.f_107217_ = pZSpeed*0.95F;
        this.f_107225_ = 10;
        this.f_107219_ = false;
        this.f_107663_ = 0.1F;
        this.f_107230_ = 0.125F;
        this.m_107250_(0.5F,0.5F);
        this.m_108339_(pSprites);
    }

    @Override
    public void m_5744_(VertexConsumer pVertexConsumer, Camera pRenderInfo, float pPartialTicks) {
        // Radians to degrees
        float yRot = (float) (Mth.m_14136_(direction.f_82479_, -direction.f_82481_) * 57.295776F);
        // Pitch comes from the y part of the direction against its horizontal length.
        float xRot = (float) (Mth.m_14136_(direction.f_82480_, direction.m_165924_()) * 57.295776F);

        Vector3f[] vertices = new Vector3f[]{
                new Vector3f(-1F, -1F, 0F),
                new Vector3f(-1F, 1F, 0F),
                new Vector3f(1F, 1F, 0F),
                new Vector3f(1F, -1F, 0F)
        };

        PoseStack posestack = new PoseStack();
        // Position is blended between ticks by pPartialTicks and made relative to the camera.
        posestack.m_85837_((double)(Mth.m_14139_(pPartialTicks, this.f_107209_, this.f_107212_) - pRenderInfo.m_90583_().m_7096_()),
                (double)(Mth.m_14139_(pPartialTicks, this.f_107210_, this.f_107213_) - pRenderInfo.m_90583_().m_7098_()),
                (double)(Mth.m_14139_(pPartialTicks, this.f_107211_, this.f_107214_) - pRenderInfo.m_90583_().m_7094_()));

        // Scaling is even on all axes, by the size that m_5989_ grows.
        posestack.m_85841_(this.m_5902_(pPartialTicks), this.m_5902_(pPartialTicks), this.m_5902_(pPartialTicks));

        // The yaw is offset by 90 degrees from the direction angle, and the pitch is applied about
        // Axis.f_252403_ rather than the x axis used for blood.
        posestack.m_252781_(Axis.f_252436_.m_252977_(90 - yRot));
        posestack.m_252781_(Axis.f_252403_.m_252977_(xRot));
        Matrix4f matrix4f = posestack.m_85850_().m_252922_();
        // Corners are sent in the same order and with the same u/v pairing as the quad defined
        // above.
        pVertexConsumer.m_252986_(matrix4f, (float)vertices[0].x(), (float)vertices[0].y(), (float)vertices[0].z()).m_7421_(this.m_5952_(), this.m_5950_()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(this.m_6355_(pPartialTicks)).m_5752_();
        pVertexConsumer.m_252986_(matrix4f, (float)vertices[1].x(), (float)vertices[1].y(), (float)vertices[1].z()).m_7421_(this.m_5952_(), this.m_5951_()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(this.m_6355_(pPartialTicks)).m_5752_();
        pVertexConsumer.m_252986_(matrix4f, (float)vertices[2].x(), (float)vertices[2].y(), (float)vertices[2].z()).m_7421_(this.m_5970_(), this.m_5951_()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(this.m_6355_(pPartialTicks)).m_5752_();
        pVertexConsumer.m_252986_(matrix4f, (float)vertices[3].x(), (float)vertices[3].y(), (float)vertices[3].z()).m_7421_(this.m_5970_(), this.m_5950_()).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(this.m_6355_(pPartialTicks)).m_5752_();

    }

    @Override
    public ParticleRenderType m_7556_() {
        return TDEParticleRenderType.PARTICLE_NO_CULL;
    }


    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // The countdown starts at 10, so age runs from 50 upward; age%4 picks one of four frames,
        // for example 10 left gives 50%4 = 2.
        int age = 60 - this.f_107225_;
        // Size moves from f_107663_ toward 1 with factor 0.25 and is clamped to 0.1 to 1. Like the
        // alpha fade below, this runs before the removal check, so it also runs on the final tick.
        this.f_107663_ = MathUtils.clamp(MathUtils.lerp(this.f_107663_,1,0.25F),0.1F,1F);
        this.m_107271_(MathUtils.lerp(this.f_107230_,0,0.025F));

        // Post-decrement: starting from 10, the streak moves on ten ticks before m_107274_ is
        // called.
        if (this.f_107225_-- <= 0 ) {
            this.m_107274_();
        } else {
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.f_107215_ *= (double)0.98F;
            this.f_107216_ *= (double)0.98F;
            this.f_107217_ *= (double)0.98F;
            this.m_108337_(sprites.m_5819_(age%4,4));
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet pSprites) {
            this.sprites = pSprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new WindParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, sprites);
        }
    }
}
