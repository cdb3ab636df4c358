/*
 * Bundles the models and textures used to render a BaseAnimal, with optional separate entries for
 * females and babies. It also holds optional conditions on custom name and MobVariation that
 * decide whether the bundle applies. Each constructor fills only the entries it takes and leaves
 * the rest null; the two condition setters return this so they can be chained after construction.
 * MobModelPicker reads the getters and calls checkName and checkVariation, falling back to the
 * default entry wherever a female or baby entry is null.
 */
package ru.dordalia.thedawnera.client.misc;

import net.minecraft.resources.ResourceLocation;

import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

public class ConfiguredMobModel<T extends BaseAnimal> {

    private TDEEntityModel<T> defaultModel;
    private TDEEntityModel<T> femaleModel;
    private TDEEntityModel<T> babyModel;
    private ResourceLocation defaultTexture;
    private ResourceLocation femaleTexture;
    private ResourceLocation babyTexture;
    /**
     * Both conditions start null, and a null condition matches any entity on that criterion.
     */
    private String customNameCondition;
    private MobVariation variationCondition;

    public ConfiguredMobModel(TDEEntityModel<T> defaultModel, TDEEntityModel<T> babyModel, ResourceLocation defaultTexture, ResourceLocation babyTexture) {
        this.defaultModel = defaultModel;
        this.babyModel = babyModel;
        this.defaultTexture = defaultTexture;
        this.babyTexture = babyTexture;
    }

    /**
     * Leaves femaleModel null, so females share the default model but get their own texture.
     */
    public ConfiguredMobModel(TDEEntityModel<T> defaultModel, TDEEntityModel<T> babyModel, ResourceLocation defaultTexture, ResourceLocation femaleTexture, ResourceLocation babyTexture) {
        this.defaultModel = defaultModel;
        this.babyModel = babyModel;
        this.defaultTexture = defaultTexture;
        this.femaleTexture = femaleTexture;
        this.babyTexture = babyTexture;
    }

    public ConfiguredMobModel(TDEEntityModel<T> defaultModel, TDEEntityModel<T> femaleModel, TDEEntityModel<T> babyModel, ResourceLocation defaultTexture, ResourceLocation femaleTexture, ResourceLocation babyTexture) {
        this.defaultModel = defaultModel;
        this.femaleModel = femaleModel;
        this.babyModel = babyModel;
        this.defaultTexture = defaultTexture;
        this.femaleTexture = femaleTexture;
        this.babyTexture = babyTexture;
    }

    /**
     * Only the default entries are set; female and baby lookups all fall back to them.
     */
    public ConfiguredMobModel(TDEEntityModel<T> defaultModel, ResourceLocation defaultTexture) {
        this.defaultModel = defaultModel;
        this.defaultTexture = defaultTexture;
    }

    public ConfiguredMobModel<T> customNameCondition(String name) {
        this.customNameCondition = name;
        return this;
    }

    public ConfiguredMobModel<T> mobVariationCondition(MobVariation variation) {
        this.variationCondition = variation;
        return this;
    }

    /**
     * Compares with ==, so the entity's variation must be the very same object as the condition;
     * with no condition set it returns true.
     */
    public boolean checkVariation(T entity) {
        if (variationCondition != null) {
            return variationCondition == entity.getVariation();
        } else {
            return true;
        }
    }

    /**
     * Delegates to TDEUtils.isEntityNamedAs with the stored name; it returns true when no name
     * condition is set.
     */
    public boolean checkName(T entity) {
        if (customNameCondition != null) {
            return TDEUtils.isEntityNamedAs(entity, customNameCondition);
        } else {
            return true;
        }
    }

    public TDEEntityModel<T> getDefaultModel() {
        return defaultModel;
    }

    public TDEEntityModel<T> getFemaleModel() {
        return femaleModel;
    }

    public TDEEntityModel<T> getBabyModel() {
        return babyModel;
    }

    public ResourceLocation getDefaultTexture() {
        return defaultTexture;
    }

    public ResourceLocation getFemaleTexture() {
        return femaleTexture;
    }

    public ResourceLocation getBabyTexture() {
        return babyTexture;
    }
}
