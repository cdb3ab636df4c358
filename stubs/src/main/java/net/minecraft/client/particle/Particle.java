// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.Particle: position, motion, colour, age and lifetime; moves by its motion and stops on a solid block below.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    /** level */
    protected final ClientLevel f_107208_;
    /** xo, yo, zo */
    protected double f_107209_, f_107210_, f_107211_;
    /** x, y, z */
    protected double f_107212_, f_107213_, f_107214_;
    /** xd, yd, zd */
    protected double f_107215_, f_107216_, f_107217_;
    /** onGround */
    protected boolean f_107218_;
    /** hasPhysics */
    protected boolean f_107219_ = true;
    /** removed */
    protected boolean f_107220_;
    /** bbWidth, bbHeight */
    protected float f_107221_ = 0.6F, f_107222_ = 1.8F;
    /** random */
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    /** age */
    protected int f_107224_;
    /** lifetime */
    protected int f_107225_;
    /** gravity */
    protected float f_107226_;
    /** rCol, gCol, bCol */
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1;
    /** alpha */
    protected float f_107230_ = 1;
    /** roll, oRoll */
    protected float f_107231_, f_107204_;
    /** friction */
    protected float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = 20;
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    /** tick: ages, falls by gravity, moves and slows by friction */
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
        if (f_107218_) {
            f_107215_ *= 0.7F;
            f_107217_ *= 0.7F;
        }
    }

    /** move: position += motion; with physics, a downward move into a non-air block lands on its top */
    public void m_6257_(double dx, double dy, double dz) {
        double ny = f_107213_ + dy;
        f_107218_ = false;
        if (f_107219_ && dy < 0 && f_107208_ != null) {
            BlockPos below = BlockPos.m_274561_(f_107212_ + dx, ny, f_107214_ + dz);
            if (!f_107208_.m_8055_(below).m_60795_()) {
                ny = below.m_123342_() + 1;
                f_107216_ = 0;
                f_107218_ = true;
            }
        }
        m_107264_(f_107212_ + dx, ny, f_107214_ + dz);
    }

    /** render */
    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();

    /** setPos */
    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    /** setSize */
    protected void m_107250_(float width, float height) {
        this.f_107221_ = width;
        this.f_107222_ = height;
    }

    /** setColor */
    public void m_107253_(float r, float g, float b) {
        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;
    }

    /** setAlpha */
    protected void m_107271_(float alpha) { this.f_107230_ = alpha; }

    /** remove */
    public void m_107274_() { this.f_107220_ = true; }

    /** isAlive */
    public boolean m_107276_() { return !f_107220_; }

    /** getLightColor: no lighting, always full bright */
    protected int m_6355_(float partialTick) { return 15728880; }
}
