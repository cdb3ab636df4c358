/*
 * Picks the model and texture for a BaseAnimal from a list of ConfiguredMobModel bundles. The
 * first added bundle whose name and variation checks both pass is used, or the default bundle if
 * none passes. Within the chosen bundle a baby entry wins over a female entry, and a null entry
 * falls back to the default one. chooseModel and chooseTexture each select the bundle on their
 * own, using the same rules.
 */
package ru.dordalia.thedawnera.client.misc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class MobModelPicker<T extends BaseAnimal> {

    private List<ConfiguredMobModel<T>> resources = new ArrayList<>();

    private ConfiguredMobModel<T> defaultResource;

    public MobModelPicker(ConfiguredMobModel<T> defaultResource) {
        this.defaultResource = defaultResource;
    }

    public MobModelPicker<T> add(ConfiguredMobModel<T> resource) {
        resources.add(resource);
        return this;
    }

    /**
     * Checks bundles in insertion order, so an earlier bundle with no conditions would shadow all
     * later ones. A null entity skips the list and gets the default bundle.
     */
    private ConfiguredMobModel<T> chooseResource(T entity) {
        if (entity != null){
            for(ConfiguredMobModel<T> resource : resources) {
                if (resource.checkName(entity) && resource.checkVariation(entity)) {
                    return resource;
                }
            }
        }
        return defaultResource;
    }

    public TDEEntityModel<T> chooseModel(T entity) {
        ConfiguredMobModel<T> resource = chooseResource(entity);
        if (entity != null){
            // The baby check (m_6162_()) comes first, so a female for which it is true gets the
            // baby model when one exists. A null entity gets only the default model.
            if (resource.getBabyModel() != null && entity.m_6162_()) {
                return resource.getBabyModel();
            }
            if (resource.getFemaleModel() != null && entity.getGender() == GenderType.FEMALE)  {
                return resource.getFemaleModel();
            }
        }
        return resource.getDefaultModel();
    }

    public ResourceLocation chooseTexture(T entity) {
        ConfiguredMobModel<T> resource = chooseResource(entity);
        if (entity != null) {
            if (resource.getBabyTexture() != null && entity.m_6162_()) {
                return resource.getBabyTexture();
            }
            if (resource.getFemaleTexture() != null && entity.getGender() == GenderType.FEMALE) {
                return resource.getFemaleTexture();
            }
        }
        return resource.getDefaultTexture();
    }
}
