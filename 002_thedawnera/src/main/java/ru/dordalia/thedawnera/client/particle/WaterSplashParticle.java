package ru.dordalia.thedawnera.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import ru.astemir.astemirlib.common.math.RandomUtils;

/**
 * Water droplet thrown up by a jumping fish. It falls back under its own gravity, fades out and
 * ends early when it lands.
 */
public class WaterSplashParticle extends TextureSheetParticle {

    private final SpriteSet sprites;

    public WaterSplashParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet pSprites) {
        // Super gets zero speeds, so the passed speeds are used unchanged.
        super(pLevel, pX, pY, pZ, 0, 0, 0);
        this.sprites = pSprites;
        this.f_107226_ = 0.06F;
        this.f_107215_ = pXSpeed;
        this.f_107216_ = pYSpeed;
        this.f_107217_ = pZSpeed;
        this.f_107225_ = RandomUtils.randomInt(10, 20);
        this.m_107250_(0.1F, 0.1F);
        this.m_108339_(pSprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // Same fixed 60 as SpitParticle, so the frame steps by one each tick.
        int age = 60 - this.f_107225_;
        if (this.f_107225_-- <= 0 || this.f_107218_) {
            this.m_107274_();
        } else {
            this.f_107216_ -= this.f_107226_;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.f_107215_ *= (double)0.98F;
            this.f_107216_ *= (double)0.98F;
            this.f_107217_ *= (double)0.98F;
            // Fades with the remaining life, from opaque at 20 ticks left.
            this.m_107271_(Math.min(1F, this.f_107225_ / 20F));
            this.m_108337_(sprites.m_5819_(age % 4, 4));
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
            return new WaterSplashParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, sprites);
        }
    }
}
