/*
 * Holds one set of models and textures for an animal, plus optional conditions that decide whether
 * the set applies to a given entity. The constructors fill the default, female and baby slots in
 * different combinations; any slot left out stays null, which MobModelResources treats as having
 * no override. The two condition setters return the same object so they can be chained after
 * construction, and checkName and checkVariation pass whenever their condition was never set.
 */
package ru.dordalia.thedawnera.client.misc;

import net.minecraft.resources.ResourceLocation;

import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

public class ModelResource<T extends BaseAnimal> {

    private TDEEntityModel<T> defaultModel;
    private TDEEntityModel<T> femaleModel;
    private TDEEntityModel<T> babyModel;
    private ResourceLocation defaultTexture;
    private ResourceLocation femaleTexture;
    private ResourceLocation babyTexture;

    private String customNameCondition;
    private MobVariation variationCondition;

    /**
     * Both female slots stay null here, so females get the baby or default entries.
     */
    public ModelResource(TDEEntityModel<T> defaultModel, TDEEntityModel<T> babyModel, ResourceLocation defaultTexture, ResourceLocation babyTexture){
        this.defaultModel = defaultModel;
        this.babyModel = babyModel;
        this.defaultTexture = defaultTexture;
        this.babyTexture = babyTexture;
    }

    /**
     * Sets a female texture without a female model, so females keep the default model but get a
     * different texture.
     */
    public ModelResource(TDEEntityModel<T> defaultModel, TDEEntityModel<T> babyModel, ResourceLocation defaultTexture, ResourceLocation femaleTexture, ResourceLocation babyTexture){
        this.defaultModel = defaultModel;
        this.babyModel = babyModel;
        this.defaultTexture = defaultTexture;
        this.femaleTexture = femaleTexture;
        this.babyTexture = babyTexture;
    }

    public ModelResource(TDEEntityModel<T> defaultModel, TDEEntityModel<T> femaleModel, TDEEntityModel<T> babyModel, ResourceLocation defaultTexture, ResourceLocation femaleTexture, ResourceLocation babyTexture){
        this.defaultModel = defaultModel;
        this.femaleModel = femaleModel;
        this.babyModel = babyModel;
        this.defaultTexture = defaultTexture;
        this.femaleTexture = femaleTexture;
        this.babyTexture = babyTexture;
    }

    /**
     * Only the default slots are set, so baby and female entities use the same model and texture
     * as adults.
     */
    public ModelResource(TDEEntityModel<T> defaultModel, ResourceLocation defaultTexture){
        this.defaultModel = defaultModel;
        this.defaultTexture = defaultTexture;
    }

    /**
     * Calling this again replaces the earlier name; passing null removes the condition.
     */
    public ModelResource<T> customNameCondition(String name){
        this.customNameCondition = name;
        return this;
    }

    public ModelResource<T> mobVariationCondition(MobVariation condition){
        this.variationCondition = condition;
        return this;
    }

    public boolean checkVariation(T entity){
        if (variationCondition != null){
            // Compares with ==, so the entity must report this exact MobVariation reference.
            return variationCondition == entity.getVariation();
        }
        return true;
    }

    public boolean checkName(T entity){
        if (customNameCondition != null){
            // The matching rule lives in TDEUtils.isEntityNamedAs.
            return TDEUtils.isEntityNamedAs(entity, customNameCondition);
        }
        return true;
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
