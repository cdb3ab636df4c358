// Stand-in for Forge's net.minecraftforge.client.model.generators.VariantBlockStateBuilder: a "variants" blockstate file, built from
// partial states (property values) each mapped to one or more configured models.
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class VariantBlockStateBuilder {
    private final Block owner;
    private final Map<PartialBlockstate, List<ConfiguredModel>> models = new LinkedHashMap<>();

    VariantBlockStateBuilder(Block owner) { this.owner = owner; }

    public Block getOwner() { return owner; }

    public PartialBlockstate partialState() { return new PartialBlockstate(owner, new TreeMap<>(), this); }

    public VariantBlockStateBuilder addModels(PartialBlockstate state, ConfiguredModel... models) {
        if (state.owner != owner) throw new IllegalArgumentException("Partial state " + state + " does not belong to " + owner);
        this.models.computeIfAbsent(state, s -> new ArrayList<>()).addAll(Arrays.asList(models));
        return this;
    }

    /**
     * Writes whatever partial states were added here, unlike Forge's builder, which throws when
     * the block's states are not all covered.
     */
    public JsonObject toJson() {
        JsonObject variants = new JsonObject();
        models.forEach((state, list) -> {
            if (list.size() == 1) {
                variants.add(state.toString(), list.get(0).toJson());
            } else {
                JsonArray array = new JsonArray();
                list.forEach(model -> array.add(model.toJson()));
                variants.add(state.toString(), array);
            }
        });
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }

    /** Some property values of the block (sorted by property name); equal when owner and values are equal. */
    public static final class PartialBlockstate {
        private final Block owner;
        private final TreeMap<String, String> values;
        private final VariantBlockStateBuilder outerBuilder;

        PartialBlockstate(Block owner, TreeMap<String, String> values, VariantBlockStateBuilder outerBuilder) {
            this.owner = owner;
            this.values = values;
            this.outerBuilder = outerBuilder;
        }

        /**
         * Any property is accepted here, unlike Forge's version, which rejects a property the
         * block does not have.
         */
        public <T extends Comparable<T>> PartialBlockstate with(Property<T> prop, T value) {
            TreeMap<String, String> copy = new TreeMap<>(values);
            copy.put(prop.m_61708_(), prop.m_6940_(value));
            return new PartialBlockstate(owner, copy, outerBuilder);
        }

        public VariantBlockStateBuilder addModels(ConfiguredModel... models) { return outerBuilder.addModels(this, models); }

        @Override
        public boolean equals(Object o) {
            return o instanceof PartialBlockstate p && p.owner == owner && p.values.equals(values);
        }

        @Override
        public int hashCode() { return System.identityHashCode(owner) * 31 + values.hashCode(); }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            values.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : ",").append(k).append('=').append(v));
            return sb.toString();
        }
    }
}
