// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriterionTrigger: a trigger players' advancements listen to.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();

    void m_6467_(PlayerAdvancements advancements, Listener<T> listener);

    void m_6468_(PlayerAdvancements advancements, Listener<T> listener);

    void m_5656_(PlayerAdvancements advancements);

    T m_5868_(JsonObject json, DeserializationContext context);

    record Listener<T extends CriterionTriggerInstance>(T f_13678_, Advancement f_13679_, String f_13680_) {
        public T m_13684_() { return f_13678_; }

        public void m_13685_(PlayerAdvancements advancements) {
            advancements.m_135988_(f_13679_, f_13680_);
        }
    }
}
