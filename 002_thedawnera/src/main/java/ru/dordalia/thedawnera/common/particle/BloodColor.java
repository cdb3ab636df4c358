/*
 * Picks a blood-drop color for a living entity: the DEFAULT color, replaced by the ARTHROPOD color
 * when m_6336_() returns MobType.f_21642_, or by the ENDERMAN color for any EnderMan, then applied
 * with the caller's alpha.
 */
package ru.dordalia.thedawnera.common.particle;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.EnderMan;

import ru.astemir.astemirlib.common.math.Color;

//Определяет цвет капель крови
public enum BloodColor {
    DEFAULT(new Color(0.541f, 0.012f, 0.012f, 1f)),
    ARTHROPOD(new Color(0.227f, 0.067f, 0.49f, 1f)),
    ENDERMAN(new Color(0.502f, 0.031f, 0.51f, 1f));

    private Color color;

    BloodColor(Color color){
        this.color = color;
    }

    public static Color get(LivingEntity entity,float alpha){
        Color res = DEFAULT.color;
        if(entity.m_6336_() == MobType.f_21642_){
            res = ARTHROPOD.color;
        }
        // Checked last, so an EnderMan gets the ENDERMAN color even if the mob-type check also
        // matched.
        if(entity instanceof EnderMan){
            res = ENDERMAN.color;
        }
        return res.alpha(alpha);
    }

}
