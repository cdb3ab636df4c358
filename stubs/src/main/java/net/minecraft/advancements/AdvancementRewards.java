// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.AdvancementRewards: what completing an advancement gives
// (experience only in the stand-in).
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;


public class AdvancementRewards {
    public static final AdvancementRewards f_9978_ = new AdvancementRewards(0);
    private final int experience;

    public AdvancementRewards(int experience) {
        this.experience = experience;
    }

    public int experience() { return experience; }

    public JsonElement m_9997_() {
        if (experience == 0) return JsonNull.INSTANCE;
        JsonObject json = new JsonObject();
        json.addProperty("experience", experience);
        return json;
    }

    public static AdvancementRewards m_9991_(JsonObject json) {
        return new AdvancementRewards(json.has("experience") ? json.get("experience").getAsInt() : 0);
    }

    public static class Builder {
        private int experience;

        public static Builder m_10005_(int experience) { return new Builder().m_10007_(experience); }

        public Builder m_10007_(int experience) {
            this.experience += experience;
            return this;
        }

        public AdvancementRewards m_10004_() { return new AdvancementRewards(experience); }
    }
}
