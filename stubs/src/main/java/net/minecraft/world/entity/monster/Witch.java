// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Witch: a raider that throws splash potions at its target.
package net.minecraft.world.entity.monster;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Witch extends Raider implements RangedAttackMob {
    public Witch(EntityType<? extends Witch> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.0, 60, 10.0F));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Aims ahead of the target and throws a splash potion. The locals up to the setItem call (motion, the three
     * offsets, the horizontal distance, the potion, the thrown entity) are the ones MixinWitch captures, in order.
     */
    @Override
    // mixin target: performRangedAttack
    public void m_6504_(LivingEntity target, float power) {
        Vec3 targetMotion = target.m_20184_();
        double dx = target.m_20185_() + targetMotion.f_82479_ - this.m_20185_();
        double dy = target.m_20188_() - 1.1 - this.m_20186_();
        double dz = target.m_20189_() + targetMotion.f_82481_ - this.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        Potion potion = Potions.f_43582_;
        if (horizontal >= 8.0 && !target.m_21023_(MobEffects.f_19597_)) {
            potion = Potions.f_43615_;
        } else if (target.m_21223_() >= 8.0F && !target.m_21023_(MobEffects.f_19614_)) {
            potion = Potions.f_43584_;
        }
        ThrownPotion thrown = new ThrownPotion(this.m_9236_(), this);
        thrown.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potion));
        thrown.m_146926_(thrown.m_146909_() + 20.0F);
        thrown.m_6686_(dx, dy + horizontal * 0.2, dz, 0.75F, 8.0F);
        this.m_9236_().m_7967_(thrown);
    }
}
