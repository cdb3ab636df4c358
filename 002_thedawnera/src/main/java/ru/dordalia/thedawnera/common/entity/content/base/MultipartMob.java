/*
 * Helpers for LivingEntity subclasses made of BaseSubpart parts. Each default method casts this to
 * LivingEntity, so only such classes can implement the interface. Parts are placed relative to the
 * owner with offsetPart. Their positions can be captured with preparePartPositions and later
 * written back with applyPartPositions, and damage a part takes goes to the owner.
 */
package ru.dordalia.thedawnera.common.entity.content.base;

import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

public interface MultipartMob {
    BaseSubpart<?>[] initializeParts();

    default BaseSubpart createPart(float width, float height){
        return new BaseSubpart((LivingEntity) this, width, height);
    }

    default BaseSubpart[] collectParts(BaseSubpart... parts){
        return parts;
    }

    default void offsetPart(BaseSubpart part, double x, double y, double z){
        LivingEntity living = ((LivingEntity)this);
        // Offsets are multiplied by the part's scale, so an offset of 2 with scale 0.5 places the
        // part 1 unit from the owner on that axis.
        part.m_6034_(living.m_20185_() + x * part.scale, living.m_20186_() + y * part.scale, living.m_20189_() + z * part.scale);
    }

    default Vec3[] preparePartPositions(){
        LivingEntity living = ((LivingEntity)this);
        PartEntity<?>[] parts = living.getParts();
        Vec3[] partPoses = new Vec3[parts.length];
        for (int i = 0; i < parts.length; i++) {
            partPoses[i] = new Vec3(parts[i].m_20185_(),parts[i].m_20186_(),parts[i].m_20189_());
        }
        return partPoses;
    }

    /**
     * Writes each saved position into both the f_19854_ to f_19856_ fields and the f_19790_ to
     * f_19792_ fields. partPoses needs at least as many entries as getParts returns, as the array
     * from preparePartPositions has, or indexing fails.
     */
    default void applyPartPositions(Vec3[] partPoses){
        LivingEntity living = ((LivingEntity)this);
        PartEntity<?>[] parts = living.getParts();
        for (int i = 0; i < parts.length; i++) {
            parts[i].f_19854_ = partPoses[i].f_82479_;
            parts[i].f_19855_ = partPoses[i].f_82480_;
            parts[i].f_19856_ = partPoses[i].f_82481_;
            parts[i].f_19790_ = partPoses[i].f_82479_;
            parts[i].f_19791_ = partPoses[i].f_82480_;
            parts[i].f_19792_ = partPoses[i].f_82481_;
        }
    }

    default Vec3 getOffsetForPart() {
        LivingEntity living = ((LivingEntity)this);
        float yawInRadians = living.m_146908_() * (float) (Math.PI / 180.0);
        float pitchInRadians = living.m_146909_() * (float) (Math.PI / 180.0);
        // The horizontal parts shrink linearly with |m_146909_|/90. At 0 they are the sine and
        // negative cosine of the yaw, at 45 they are halved, and at 90 they are 0. y is minus the
        // pitch in radians, so 45 gives about -0.785.
        float x = Mth.m_14031_(yawInRadians) * (1 - Math.abs(living.m_146909_() / 90));
        float y = -pitchInRadians;
        float z = -Mth.m_14089_(yawInRadians) * (1 - Math.abs(living.m_146909_() / 90));
        return new Vec3(x, y, z);
    }

    default void scaleParts(float scale){
        LivingEntity living = ((LivingEntity)this);
        for (PartEntity<?> part : living.getParts()) {
            if(part instanceof BaseSubpart baseMultiPart){
                float prev = baseMultiPart.scale;
                baseMultiPart.scale = scale;
                // m_6210_ runs only when the scale really changes, so repeated calls with the same
                // value do nothing, and parts that are not BaseSubpart are skipped.
                if(prev != baseMultiPart.scale){
                    baseMultiPart.m_6210_();
                }
            }
        }
    }

    /**
     * The part argument is unused; the owner's m_6469_ takes the damage and its result is
     * returned.
     */
    default boolean hurtFromPart(BaseSubpart part, DamageSource pSource, float pAmount){
        LivingEntity living = ((LivingEntity)this);
        return living.m_6469_(pSource, pAmount);
    }

}
