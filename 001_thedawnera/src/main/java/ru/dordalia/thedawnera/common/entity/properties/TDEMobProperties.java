/*
 * Registers one MobProperties per mob under the dawnera namespace, each read from
 * mobs/<name>.json. MobProperties.build loads its JSON when it is called, so every config here is
 * parsed while this class's static fields initialize, and a bad file throws at that point.
 * getResource looks up a registered entry by its id.
 */
package ru.dordalia.thedawnera.common.entity.properties;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.entity.entity.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityDunkleosteus;
import ru.dordalia.thedawnera.common.misc.TDERegistries;

public class TDEMobProperties {

    /**
     * Deferred register for the registry keyed by TDERegistries.Keys.MOB_PROPERTIES. In Forge
     * these entries are registered only once this register is attached to an event bus.
     */
    public static final DeferredRegister<MobProperties> MOB_PROPERTIES = DeferredRegister.create(TDERegistries.Keys.MOB_PROPERTIES, "dawnera");

    /**
     * Plain MobProperties: only the base sections and annotated fields are read, and deserialize
     * does nothing.
     */
    public static final RegistryObject<MobProperties> DIPLOCAULUS = MOB_PROPERTIES.register("diplocaulus", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/diplocaulus.json")));

    /**
     * Built as BaseRideableAnimal.Properties through its ResourceLocation constructor, so the
     * loaded object is that subclass and any deserialize override it has also reads this file. The
     * field is still typed RegistryObject<MobProperties>, so callers need a cast to reach subclass
     * members.
     */
    public static final RegistryObject<MobProperties> CERATOSAURUS = MOB_PROPERTIES.register("ceratosaurus", MobProperties.build(BaseRideableAnimal.Properties.class,new ResourceLocation("dawnera","mobs/ceratosaurus.json")));
    public static final RegistryObject<MobProperties> DIABLOCERATOPS = MOB_PROPERTIES.register("diabloceratops", MobProperties.build(BaseRideableAnimal.Properties.class,new ResourceLocation("dawnera","mobs/diabloceratops.json")));
    public static final RegistryObject<MobProperties> DIMORPHODON = MOB_PROPERTIES.register("dimorphodon", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/dimorphodon.json")));
    /**
     * Unlike the other fields, this one is typed RegistryObject<EntityDunkleosteus.Properties>, so
     * get returns the subclass without a cast.
     */
    public static final RegistryObject<EntityDunkleosteus.Properties> DUNKLEOSTEUS = MOB_PROPERTIES.register("dunkleosteus", MobProperties.build(EntityDunkleosteus.Properties.class,new ResourceLocation("dawnera","mobs/dunkleosteus.json")));
    public static final RegistryObject<MobProperties> TRICERATOPS = MOB_PROPERTIES.register("triceratops", MobProperties.build(BaseRideableAnimal.Properties.class,new ResourceLocation("dawnera","mobs/triceratops.json")));

    /**
     * Each registry name matches its JSON file name. getResource only finds mobs listed in this
     * class, so adding a mob takes a file under mobs/ and a line here.
     */
    public static final RegistryObject<MobProperties> STRUTHIOMIMUS = MOB_PROPERTIES.register("struthiomimus", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/struthiomimus.json")));
    public static final RegistryObject<MobProperties> PSITTACOSAURUS = MOB_PROPERTIES.register("psittacosaurus", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/psittacosaurus.json")));
    public static final RegistryObject<MobProperties> DODO = MOB_PROPERTIES.register("dodo", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/dodo.json")));
    public static final RegistryObject<MobProperties> DEINONYCHUS = MOB_PROPERTIES.register("deinonychus", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/deinonychus.json")));
    public static final RegistryObject<MobProperties> TYRANNOSAURUS = MOB_PROPERTIES.register("tyrannosaurus", MobProperties.build(BaseRideableAnimal.Properties.class,new ResourceLocation("dawnera","mobs/tyrannosaurus.json")));

    public static final RegistryObject<MobProperties> STURGEON = MOB_PROPERTIES.register("sturgeon", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/sturgeon.json")));
    public static final RegistryObject<MobProperties> MIXOSAURUS = MOB_PROPERTIES.register("mixosaurus", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/mixosaurus.json")));
    public static final RegistryObject<MobProperties> COELACANTH = MOB_PROPERTIES.register("coelacanth", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/coelacanth.json")));
    public static final RegistryObject<MobProperties> ALLIGATOR_GAR = MOB_PROPERTIES.register("alligator_gar", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/alligator_gar.json")));
    public static final RegistryObject<MobProperties> SABERTOOTH_SALMON = MOB_PROPERTIES.register("sabertooth_salmon", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/sabertooth_salmon.json")));

    public static final RegistryObject<MobProperties> SACHICASAURUS = MOB_PROPERTIES.register("sachicasaurus", MobProperties.build(BaseRideableAnimal.Properties.class,new ResourceLocation("dawnera","mobs/sachicasaurus.json")));
    public static final RegistryObject<MobProperties> AEGIROCASSIS = MOB_PROPERTIES.register("aegirocassis", MobProperties.build(BaseRideableAnimal.Properties.class,new ResourceLocation("dawnera","mobs/aegirocassis.json")));

    public static final RegistryObject<MobProperties> POND_SNAIL = MOB_PROPERTIES.register("pond_snail", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/pond_snail.json")));

    public static final RegistryObject<MobProperties> WORM = MOB_PROPERTIES.register("worm", MobProperties.build(MobProperties.class,new ResourceLocation("dawnera","mobs/worm.json")));



    /**
     * Scans every entry and compares ids, so the cost grows with the number of mobs. It returns
     * null when no id matches, and calling get on the match relies on registration having already
     * run.
     */
    public static MobProperties getResource(ResourceLocation id){
        for (RegistryObject<MobProperties> mobPropertiesRegistryObject : MOB_PROPERTIES.getEntries()){
            if (mobPropertiesRegistryObject.getId().equals(id)){
                return mobPropertiesRegistryObject.get();
            }
        }
        return null;
    }

}
