// Stand-in for Forge's net.minecraftforge.client.model.generators.ConfiguredModel: a model with rotation, uvlock and weight, as one
// blockstate variant entry.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    public static final int DEFAULT_WEIGHT = 1;

    public final ModelFile model;
    public final int rotationX;
    public final int rotationY;
    public final boolean uvLock;
    public final int weight;

    /**
     * A null model or a weight below 1 is accepted here, unlike Forge's constructor, which rejects
     * both.
     */
    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock, int weight) {
        if (rotationX % 90 != 0 || rotationY % 90 != 0) throw new IllegalArgumentException("Rotations must be multiples of 90: " + rotationX + ", " + rotationY);
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.uvLock = uvLock;
        this.weight = weight;
    }

    public static Builder builder() { return new Builder(); }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationX != 0) json.addProperty("x", rotationX);
        if (rotationY != 0) json.addProperty("y", rotationY);
        if (uvLock) json.addProperty("uvlock", true);
        if (weight != DEFAULT_WEIGHT) json.addProperty("weight", weight);
        return json;
    }

    public static final class Builder {
        private ModelFile modelFile;
        private int rotationX;
        private int rotationY;
        private boolean uvLock;
        private int weight = DEFAULT_WEIGHT;

        public Builder modelFile(ModelFile model) {
            this.modelFile = model;
            return this;
        }

        public Builder rotationX(int value) {
            this.rotationX = value;
            return this;
        }

        public Builder rotationY(int value) {
            this.rotationY = value;
            return this;
        }

        public Builder uvLock(boolean value) {
            this.uvLock = value;
            return this;
        }

        public Builder weight(int value) {
            this.weight = value;
            return this;
        }

        public ConfiguredModel buildLast() { return new ConfiguredModel(modelFile, rotationX, rotationY, uvLock, weight); }

        public ConfiguredModel[] build() { return new ConfiguredModel[] {buildLast()}; }
    }
}
