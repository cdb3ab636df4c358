/*
 * Registers the mod's entity types under the "dawnera" namespace through a deferred register, and
 * sets their spawn placements and default attributes in MOD-bus event handlers. Each static field
 * calls registerEntity, which gives the register a supplier that builds the EntityType only when
 * the registry fires, so the field holds a RegistryObject handle rather than the type itself. The
 * handlers later resolve those handles with get(), which works only once the entity registry has
 * been filled. Spawn rules and attributes are listed by hand per type, so a new mob needs its
 * field plus its own lines in the handlers below.
 */
package ru.dordalia.thedawnera.common.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.entity.entity.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityCeratosaurus;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityDeinonychus;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityDiabloceratops;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityDimorphodon;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityDodo;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityPondSnail;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityPsittacosaurus;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityStruthiomimus;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityTriceratops;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityTyrannosaurus;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityWorm;
import ru.dordalia.thedawnera.common.entity.entity.misc.EntityFallingTree;
import ru.dordalia.thedawnera.common.entity.entity.projectile.EntityThrownDiplorang;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityAegirocassis;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityAlligatorGar;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityCoelacanth;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityDiplocaulus;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityDunkleosteus;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityMixosaurus;
import ru.dordalia.thedawnera.common.entity.entity.water.EntitySabertoothSalmon;
import ru.dordalia.thedawnera.common.entity.entity.water.EntitySachicasaurus;
import ru.dordalia.thedawnera.common.entity.entity.water.EntitySturgeon;
import ru.dordalia.thedawnera.common.entity.properties.TDEMobProperties;

/**
 * The MOD bus delivers the registration-phase events handled here, and the modid must match the
 * namespace used by ENTITIES.
 */
@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TDEEntities {

    /**
     * All types below are queued on this one register; they exist only after it has been attached
     * to the mod event bus and the entity registry event has run.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dawnera");

    /**
     * The two floats are width then height in blocks, and the category decides which spawn cap the
     * mob counts against.
     */
    public static final RegistryObject<EntityType<EntityDunkleosteus>> DUNKLEOSTEUS = registerEntity("dunkleosteus", EntityDunkleosteus::new, TDEMobCategory.AVERAGE_WATER_MOB, 1.8f, 1.5f);
    public static final RegistryObject<EntityType<EntityCeratosaurus>> CERATOSAURUS = registerEntity("ceratosaurus", EntityCeratosaurus::new, TDEMobCategory.AVERAGE_CARNIVORE, 1.9f, 2.5f);
    public static final RegistryObject<EntityType<EntityStruthiomimus>> STRUTHIOMIMUS = registerEntity("struthiomimus", EntityStruthiomimus::new, TDEMobCategory.AVERAGE_HERBIVORE, 1.0f, 2.15f);
    public static final RegistryObject<EntityType<EntityPsittacosaurus>> PSITTACOSAURUS = registerEntity("psittacosaurus", EntityPsittacosaurus::new, TDEMobCategory.SMALL_HERBIVORE, 0.8f, 1.1f);
    public static final RegistryObject<EntityType<EntitySturgeon>> STURGEON = registerEntity("sturgeon", EntitySturgeon::new, TDEMobCategory.SMALL_WATER_MOB, 0.8f, 0.65f);
    public static final RegistryObject<EntityType<EntityAlligatorGar>> ALLIGATOR_GAR = registerEntity("alligator_gar", EntityAlligatorGar::new, TDEMobCategory.SMALL_WATER_MOB, 0.8f, 0.7f);
    public static final RegistryObject<EntityType<EntitySabertoothSalmon>> SABERTOOTH_SALMON = registerEntity("sabertooth_salmon", EntitySabertoothSalmon::new, TDEMobCategory.SMALL_WATER_MOB, 0.8f, 0.775f);
    public static final RegistryObject<EntityType<EntityCoelacanth>> COELACANTH = registerEntity("coelacanth", EntityCoelacanth::new, TDEMobCategory.SMALL_WATER_MOB, 0.8f, 0.65f);
    /**
     * Mixosaurus is narrower and lower than the other small water mobs, at 0.6 by 0.5 against
     * their 0.7 to 0.8 width.
     */
    public static final RegistryObject<EntityType<EntityMixosaurus>> MIXOSAURUS = registerEntity("mixosaurus", EntityMixosaurus::new, TDEMobCategory.SMALL_WATER_MOB, 0.6f, 0.5f);
    public static final RegistryObject<EntityType<EntityPondSnail>> POND_SNAIL = registerEntity("pond_snail", EntityPondSnail::new, TDEMobCategory.SMALL_AMBIENT_CRITTER, 0.475f, 0.55f);
    public static final RegistryObject<EntityType<EntityAegirocassis>> AEGIROCASSIS = registerEntity("aegirocassis", EntityAegirocassis::new, TDEMobCategory.SMALL_WATER_MOB, 0.7f, 0.65f);
    public static final RegistryObject<EntityType<EntityWorm>> WORM = registerEntity("worm", EntityWorm::new, TDEMobCategory.SMALL_AMBIENT_CRITTER, 0.3f, 0.25f);
    public static final RegistryObject<EntityType<EntityDiabloceratops>> DIABLOCERATOPS = registerEntity("diabloceratops", EntityDiabloceratops::new, TDEMobCategory.AVERAGE_HERBIVORE, 1.675f, 1.78f);
    public static final RegistryObject<EntityType<EntityDimorphodon>> DIMORPHODON = registerEntity("dimorphodon", EntityDimorphodon::new, TDEMobCategory.SMALL_CARNIVORE, 0.8f, 0.8f);
    /**
     * The largest box in the list, 3.2 wide and 4.8 tall, so spawning needs that much free space.
     */
    public static final RegistryObject<EntityType<EntityTyrannosaurus>> TYRANNOSAURUS = registerEntity("tyrannosaurus", EntityTyrannosaurus::new, TDEMobCategory.GIANT_CARNIVORE, 3.2f, 4.8f);
    public static final RegistryObject<EntityType<EntitySachicasaurus>> SACHICASAURUS = registerEntity("sachicasaurus", EntitySachicasaurus::new, TDEMobCategory.GIANT_CARNIVORE, 2.5f, 1.85f);
    /**
     * Triceratops is the only type placed in BIG_HERBIVORE, and its box is nearly square at 2.825
     * by 2.875.
     */
    public static final RegistryObject<EntityType<EntityTriceratops>> TRICERATOPS = registerEntity("triceratops", EntityTriceratops::new, TDEMobCategory.BIG_HERBIVORE, 2.825f, 2.875f);
    public static final RegistryObject<EntityType<EntityDodo>> DODO = registerEntity("dodo", EntityDodo::new, TDEMobCategory.SMALL_HERBIVORE, 0.7f, 1.1f);
    public static final RegistryObject<EntityType<EntityDeinonychus>> DEINONYCHUS = registerEntity("deinonychus", EntityDeinonychus::new, TDEMobCategory.SMALL_CARNIVORE, 0.8f, 1.65f);

    /**
     * Diplocaulus is registered as a land carnivore category even though its spawn placement below
     * is IN_WATER.
     */
    public static final RegistryObject<EntityType<EntityDiplocaulus>> DIPLOCAULUS = registerEntity("diplocaulus", EntityDiplocaulus::new, TDEMobCategory.SMALL_CARNIVORE, 0.8f, 0.35f);

    /**
     * The projectile uses the longer overload, so it gets a tracking range of 4 and an update
     * interval of 20 on top of its 0.5 box.
     */
    public static final RegistryObject<EntityType<EntityThrownDiplorang>> DIPLORANG = registerEntity("diplorang", EntityThrownDiplorang::new, MobCategory.MISC,  0.5f, 0.5f, 4, 20);

    /**
     * MISC with the short overload keeps the builder's default tracking settings, and no attribute
     * entry is put for this type below.
     */
    public static final RegistryObject<EntityType<EntityFallingTree>> FALLING_TREE = registerEntity("falling_tree", EntityFallingTree::new, MobCategory.MISC,  0.5f, 0.5f);

    /**
     * The lambda captures the arguments and runs only when the register asks for the value, so
     * nothing is built while the class loads; the name is both the registry path and the id passed
     * to the builder's final call.
     */
    public static <T extends Entity> RegistryObject<EntityType<T>> registerEntity(String name, EntityType.EntityFactory<T> factory, MobCategory mobCategory, float sizeX, float sizeY){
        return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(factory, mobCategory).m_20699_(sizeX, sizeY).m_20712_(name));
    }
    /**
     * Same as the overload above, but also sets the client tracking range and the update interval
     * before building, for types such as DIPLORANG that need different sync settings.
     */
    public static <T extends Entity> RegistryObject<EntityType<T>> registerEntity(String name, EntityType.EntityFactory<T> factory, MobCategory mobCategory, float sizeX, float sizeY, int clientTrackingRange, int updateRate){
        return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(factory, mobCategory).m_20699_(sizeX, sizeY).m_20702_(clientTrackingRange).m_20717_(updateRate).m_20712_(name));
    }

    /**
     * Each call ties a type to a placement kind, a heightmap used to pick the spawn height, and a
     * predicate that must pass for natural spawns.
     */
    @SubscribeEvent
    public static void onRegisterSpawnPlacements(SpawnPlacementRegisterEvent e){
        // Large carnivores use checkAnyMobSpawnRules from BaseAnimal instead of the vanilla Animal
        // check used by the herbivores.
        SpawnPlacements.m_21754_(CERATOSAURUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseAnimal::checkAnyMobSpawnRules);
        SpawnPlacements.m_21754_(DIABLOCERATOPS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_);
        SpawnPlacements.m_21754_(TRICERATOPS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_);
        // Dimorphodon is the only type on MOTION_BLOCKING, which counts leaves, so its spawn
        // height can land on top of tree canopies; every other type skips leaves and spawns
        // beneath them.
        SpawnPlacements.m_21754_(DIMORPHODON.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING, Animal::m_218104_);
        // The deep-water check is shared by Dunkleosteus, Aegirocassis, Coelacanth and Mixosaurus,
        // while Sturgeon, Alligator Gar and Sabertooth Salmon use the plainer water check.
        SpawnPlacements.m_21754_(DUNKLEOSTEUS.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkDeepWaterSpawnRules);
        SpawnPlacements.m_21754_(POND_SNAIL.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityPondSnail::checkSnailSpawnRules);
        SpawnPlacements.m_21754_(AEGIROCASSIS.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkDeepWaterSpawnRules);
        // Diplocaulus reuses the pond snail's predicate, so any change to checkSnailSpawnRules
        // changes where both can spawn.
        SpawnPlacements.m_21754_(DIPLOCAULUS.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityPondSnail::checkSnailSpawnRules);

        SpawnPlacements.m_21754_(STRUTHIOMIMUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_);
        SpawnPlacements.m_21754_(PSITTACOSAURUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_);
        // Dodo is the only herbivore with its own predicate; the others fall back to the vanilla
        // Animal m_218104_ check.
        SpawnPlacements.m_21754_(DODO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityDodo::checkDodoSpawnRules);

        // The vanilla placement table takes each type once, so a type added twice here fails
        // during this event.
        SpawnPlacements.m_21754_(STURGEON.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkWaterSpawnRules);
        SpawnPlacements.m_21754_(ALLIGATOR_GAR.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkWaterSpawnRules);
        SpawnPlacements.m_21754_(COELACANTH.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkDeepWaterSpawnRules);
        SpawnPlacements.m_21754_(MIXOSAURUS.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkDeepWaterSpawnRules);
        SpawnPlacements.m_21754_(SABERTOOTH_SALMON.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkWaterSpawnRules);

        SpawnPlacements.m_21754_(TYRANNOSAURUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseAnimal::checkAnyMobSpawnRules);
        SpawnPlacements.m_21754_(DEINONYCHUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseAnimal::checkAnyMobSpawnRules);

        // Worms spawn on the ground with their own predicate even though their category is the
        // ambient critter one shared with the snail.
        SpawnPlacements.m_21754_(WORM.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityWorm::checkWormSpawnRules);
    }

    /**
     * Every living type needs a default attribute table before it can be spawned, so each new mob
     * field needs a matching put here; DIPLORANG and FALLING_TREE get none.
     */
    @SubscribeEvent
    public static void onRegisterAttributes(EntityAttributeCreationEvent e){
        // The attribute values come from the matching TDEMobProperties entry, so the stats are
        // tuned there rather than in this class.
        e.put(SACHICASAURUS.get(), TDEMobProperties.SACHICASAURUS.get().buildAttributes());
        e.put(DIPLOCAULUS.get(), TDEMobProperties.DIPLOCAULUS.get().buildAttributes());
        e.put(DUNKLEOSTEUS.get(), TDEMobProperties.DUNKLEOSTEUS.get().buildAttributes());
        e.put(CERATOSAURUS.get(), TDEMobProperties.CERATOSAURUS.get().buildAttributes());
        e.put(DIABLOCERATOPS.get(), TDEMobProperties.DIABLOCERATOPS.get().buildAttributes());
        e.put(DIMORPHODON.get(), TDEMobProperties.DIMORPHODON.get().buildAttributes());
        e.put(TRICERATOPS.get(), TDEMobProperties.TRICERATOPS.get().buildAttributes());
        e.put(STRUTHIOMIMUS.get(), TDEMobProperties.STRUTHIOMIMUS.get().buildAttributes());
        e.put(PSITTACOSAURUS.get(), TDEMobProperties.PSITTACOSAURUS.get().buildAttributes());
        e.put(DODO.get(), TDEMobProperties.DODO.get().buildAttributes());
        e.put(AEGIROCASSIS.get(), TDEMobProperties.AEGIROCASSIS.get().buildAttributes());

        // Deinonychus and Tyrannosaurus are listed apart from the first group, but order does not
        // matter since each put is keyed by its type.
        e.put(DEINONYCHUS.get(), TDEMobProperties.DEINONYCHUS.get().buildAttributes());
        e.put(TYRANNOSAURUS.get(), TDEMobProperties.TYRANNOSAURUS.get().buildAttributes());
        e.put(STURGEON.get(), TDEMobProperties.STURGEON.get().buildAttributes());
        e.put(MIXOSAURUS.get(), TDEMobProperties.MIXOSAURUS.get().buildAttributes());
        e.put(COELACANTH.get(), TDEMobProperties.COELACANTH.get().buildAttributes());
        e.put(ALLIGATOR_GAR.get(), TDEMobProperties.ALLIGATOR_GAR.get().buildAttributes());
        e.put(SABERTOOTH_SALMON.get(), TDEMobProperties.SABERTOOTH_SALMON.get().buildAttributes());
        e.put(POND_SNAIL.get(), TDEMobProperties.POND_SNAIL.get().buildAttributes());
        e.put(WORM.get(), TDEMobProperties.WORM.get().buildAttributes());
    }

    /**
     * Adjusts an existing vanilla entity type rather than one of this mod's own, adding f_22281_
     * to its attribute table.
     */
    @SubscribeEvent
    public static void onModifyAttributes(EntityAttributeModificationEvent e){
        // The has check leaves alone any base value the type already holds, so the 2.0 below is
        // used only when the attribute is missing.
        if(!e.has(EntityType.f_20555_, Attributes.f_22281_)){
            // The attribute is added with a base value of 2.0, which is what modifiers and effects
            // on that type will scale.
            e.add(EntityType.f_20555_, Attributes.f_22281_, 2.0d);
        }
    }
}
