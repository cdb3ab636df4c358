// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.model.BedrockModel (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.model;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.client.RenderUtils;
import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.animation.data.PartTransform;
import ru.astemir.astemirlib.common.math.Color;

/**
 * A Bedrock model: the bones of a geometry file (minecraft:geometry[0].bones: name, parent, pivot)
 * and the animations of an animation file ("animations": name -> animation_length, loop), both read
 * from the classpath as assets/<namespace>/<path>. A missing file gives no bones or no animations.
 * Nothing is drawn: rendering walks the bones and records each bone's pose.
 */
public class BedrockModel extends Model {
    private final Map<String, Bone> bones = new LinkedHashMap<>();
    private final Map<String, Animation> animations = new LinkedHashMap<>();
    private final Bone root = new Bone("root", null, 0, 0, 0);

    public BedrockModel(ResourceLocation modelLocation, ResourceLocation animationsLocation) {
        super(RenderType::m_110473_);
        loadGeometry(readJson(modelLocation));
        loadAnimations(readJson(animationsLocation));
    }

    private static JsonObject readJson(ResourceLocation location) {
        if (location == null) return null;
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = BedrockModel.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) return null;
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read Bedrock file " + path, e);
        }
    }

    private void loadGeometry(JsonObject json) {
        if (json == null || !json.has("minecraft:geometry")) return;
        JsonArray geometries = json.getAsJsonArray("minecraft:geometry");
        if (geometries.isEmpty()) return;
        JsonObject geometry = geometries.get(0).getAsJsonObject();
        if (!geometry.has("bones")) return;
        // This stub reads only each bone's name, parent and pivot. It skips the cubes and bone
        // rotations that a Bedrock geometry file holds, so no mesh is ever built here, whereas the
        // library's model is built to draw those cubes.
        for (JsonElement element : geometry.getAsJsonArray("bones")) {
            JsonObject bone = element.getAsJsonObject();
            float[] pivot = new float[3];
            if (bone.has("pivot")) {
                JsonArray p = bone.getAsJsonArray("pivot");
                for (int i = 0; i < 3 && i < p.size(); i++) pivot[i] = p.get(i).getAsFloat();
            }
            String name = bone.get("name").getAsString();
            String parent = bone.has("parent") ? bone.get("parent").getAsString() : null;
            bones.put(name, new Bone(name, parent, pivot[0], pivot[1], pivot[2]));
        }
        for (Bone bone : bones.values()) {
            Bone parent = bone.parentName == null ? null : bones.get(bone.parentName);
            (parent != null ? parent : root).children.add(bone);
        }
    }

    private void loadAnimations(JsonObject json) {
        if (json == null || !json.has("animations")) return;
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("animations").entrySet()) {
            JsonObject animation = entry.getValue().getAsJsonObject();
            float length = animation.has("animation_length") ? animation.get("animation_length").getAsFloat() : 0f;
            boolean loop = false;
            if (animation.has("loop")) {
                JsonElement l = animation.get("loop");
                loop = l.getAsJsonPrimitive().isBoolean() && l.getAsBoolean();
            }
            animations.put(entry.getKey(), new Animation(entry.getKey(), length, loop));
        }
    }

    /** The synthetic root bone: parent of every bone without a parent. */
    public Bone getRoot() {
        return root;
    }

    /** The bone of that name, or null. */
    public Bone getPart(String name) {
        return bones.get(name);
    }

    public Animation getAnimation(String name) {
        return animations.get(name);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.renderFinal(this, null, poseStack, buffer, null, packedLight, packedOverlay, new Color(red, green, blue, alpha));
    }

    /** One bone: its pivot (model pixels), children, and the pose it had when last rendered. */
    public static class Bone {
        private final String name;
        private final String parentName;
        private final float pivotX, pivotY, pivotZ;
        private final List<Bone> children = new ArrayList<>();
        private PoseStack.Pose lastPose = new PoseStack().m_85850_();

        Bone(String name, String parentName, float pivotX, float pivotY, float pivotZ) {
            this.name = name;
            this.parentName = parentName;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.pivotZ = pivotZ;
        }

        public String getName() {
            return name;
        }

        public List<Bone> getChildren() {
            return children;
        }

        public PoseStack.Pose getLastPose() {
            return lastPose;
        }

        /**
         * Applies this bone's custom transform from the object's animator (about the pivot), records
         * the resulting pose, then does the same for the children. Draws nothing.
         */
        public void renderFinal(BedrockModel model, Animated object, PoseStack poseStack, VertexConsumer buffer, MultiBufferSource bufferSource, int packedLight, int packedOverlay, Color color) {
            poseStack.m_85836_();
            Animator animator = object != null ? object.getOrCreateAnimator(model) : null;
            PartTransform transform = animator != null ? animator.findTransform(name) : null;
            if (transform != null) {
                applyTransform(poseStack, transform);
            }
            lastPose = RenderUtils.fromPose(poseStack.m_85850_()).m_85850_();
            for (Bone child : children) {
                child.renderFinal(model, object, poseStack, buffer, bufferSource, packedLight, packedOverlay, color);
            }
            poseStack.m_85849_();
        }

        void applyTransform(PoseStack poseStack, PartTransform t) {
            poseStack.m_252880_((pivotX + t.getCustomPosition().x) / 16f, (pivotY + t.getCustomPosition().y) / 16f, (pivotZ + t.getCustomPosition().z) / 16f);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(t.getCustomRotation().z));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(t.getCustomRotation().y + t.getLookYaw()));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(t.getCustomRotation().x + t.getLookPitch()));
            poseStack.m_85841_(t.getCustomScale().x, t.getCustomScale().y, t.getCustomScale().z);
            poseStack.m_252880_(-pivotX / 16f, -pivotY / 16f, -pivotZ / 16f);
        }
    }
}
