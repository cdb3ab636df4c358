/*
 * Picks the model and texture to render for an animal from an ordered list of ModelResource
 * entries, with one fallback entry. chooseResource takes the first entry, in insertion order,
 * whose name and variation checks both pass, and uses the fallback when none match or the entity
 * is null. chooseModel and chooseTexture then use the baby version first when entity.m_6162_() is
 * true, the female version next for FEMALE gender, and the entry's default otherwise.
 */
package ru.dordalia.thedawnera.client.misc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class MobModelResources<T extends BaseAnimal> {

    private List<ModelResource<T>> resources = new ArrayList<>();
    private ModelResource<T> defaultResource;

    public MobModelResources(ModelResource<T> defaultResource) {
        this.defaultResource = defaultResource;
    }

    /**
     * The order of add calls sets the match priority.
     */
    public MobModelResources<T> add(ModelResource<T> resourceCase){
        resources.add(resourceCase);
        return this;
    }

    private ModelResource<T> chooseResource(T entity){
        if (entity != null) {
            for (ModelResource<T> resource : resources) {
                if (resource.checkName(entity)) {
                    if (resource.checkVariation(entity)) {
                        return resource;
                    }
                }
            }
        }
        return defaultResource;
    }

    public TDEEntityModel<T> chooseModel(T entity){
        ModelResource<T> resource = chooseResource(entity);
        if (entity != null){
            // Each check is skipped when the matched entry lacks that model, and the result falls
            // to that entry's default rather than to the fallback entry's.
            if (resource.getBabyModel() != null && entity.m_6162_()){
                return resource.getBabyModel();
            }
            if (resource.getFemaleModel() != null && entity.getGender() == GenderType.FEMALE){
                return resource.getFemaleModel();
            }
        }
        return resource.getDefaultModel();
    }

    public ResourceLocation chooseTexture(T entity){
        ModelResource<T> resource = chooseResource(entity);
        if (entity != null){
            if (resource.getBabyTexture() != null && entity.m_6162_()){
                return resource.getBabyTexture();
            }
            if (resource.getFemaleTexture() != null && entity.getGender() == GenderType.FEMALE){
                return resource.getFemaleTexture();
            }
        }
        return resource.getDefaultTexture();
    }
}
