// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ThrownPotion: a splash potion that applies its effects around where it lands.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity shooter) {
        super(EntityType.f_20486_, shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42736_;
    }

    @Override
    protected float m_7139_() {
        return 0.05F;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Water bottles and lingering potions get no special case, and no splash particles are
        // sent; Minecraft puts out fire for water and leaves a cloud for lingering potions.
        if (!m_9236_().f_46443_) {
            List<MobEffectInstance> effects = PotionUtils.m_43547_(m_7846_());
            if (!effects.isEmpty()) {
                applySplash(effects, result.m_6662_() == HitResult.Type.ENTITY ? ((EntityHitResult) result).m_82443_() : null);
            }
            m_146870_();
        }
    }

    private void applySplash(List<MobEffectInstance> effects, Entity directHit) {
        AABB box = m_20191_().m_82377_(4.0, 2.0, 4.0);
        List<LivingEntity> targets = m_9236_().m_45976_(LivingEntity.class, box);
        Entity owner = m_19749_();
        // Every living entity in range is a target here; Minecraft skips those not affected by
        // potions.
        for (LivingEntity target : targets) {
            double distSqr = m_20280_(target);
            if (distSqr >= 16.0) {
                continue;
            }
            double scale = target == directHit ? 1.0 : 1.0 - Math.sqrt(distSqr) / 4.0;
            for (MobEffectInstance instance : effects) {
                MobEffect effect = instance.m_19544_();
                if (effect.m_8093_()) {
                    effect.m_19461_(this, owner, target, instance.m_19564_(), scale);
                } else {
                    int duration = instance.m_267696_(d -> (int) (scale * (double) d + 0.5));
                    MobEffectInstance scaled = new MobEffectInstance(effect, duration, instance.m_19564_(), instance.m_19571_(), instance.m_19572_());
                    if (scaled.m_19557_() > 20) {
                        target.m_147207_(scaled, owner);
                    }
                }
            }
        }
    }
}
