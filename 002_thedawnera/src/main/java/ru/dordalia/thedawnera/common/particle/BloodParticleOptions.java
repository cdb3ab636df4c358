/*
 * Holds a vector and a scale for the drip-blood particle on top of the dust particle base; CODEC
 * stores the inherited f_175800_ and f_175801_ under "color" and "scale", DESERIALIZER rebuilds an
 * instance from command text or a network buffer, and m_6012_ ties each instance to
 * TDEParticleTypes.DRIP_BLOOD.
 */
package ru.dordalia.thedawnera.common.particle;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.DustParticleOptionsBase;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.ExtraCodecs;

import org.joml.Vector3f;

public class BloodParticleOptions extends DustParticleOptionsBase {

    public static final Codec<BloodParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(ExtraCodecs.f_252432_.fieldOf("color").forGetter(dustParticleOptions -> dustParticleOptions.f_175800_),
                    Codec.FLOAT.fieldOf("scale").forGetter(dustParticleOptions -> dustParticleOptions.f_175801_))
            .apply(instance, BloodParticleOptions::new));

    public static final ParticleOptions.Deserializer<BloodParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<BloodParticleOptions>() {
        @Override
        public BloodParticleOptions m_5739_(ParticleType<BloodParticleOptions> particleType, StringReader stringReader) throws CommandSyntaxException {
            // The text form is the vector parsed by m_252853_, exactly one space, then the scale;
            // a missing space or a bad float throws CommandSyntaxException.
            Vector3f vector3f = DustParticleOptionsBase.m_252853_(stringReader);
            stringReader.expect(' ');
            float f = stringReader.readFloat();
            return new BloodParticleOptions(vector3f, f);
        }

        @Override
        public BloodParticleOptions m_6507_(ParticleType<BloodParticleOptions> particleType, FriendlyByteBuf friendlyByteBuf) {
            // Reads the vector first and the float second, so the sending side must write them in
            // that order.
            return new BloodParticleOptions(DustParticleOptionsBase.m_253064_(friendlyByteBuf), friendlyByteBuf.readFloat());
        }
    };

    public BloodParticleOptions(Vector3f vector3f, float f) {
        super(vector3f, f);
    }

    @Override
    public ParticleType<BloodParticleOptions> m_6012_() {
        // Resolves only after particle registration has run.
        return TDEParticleTypes.DRIP_BLOOD.get();
    }
}
