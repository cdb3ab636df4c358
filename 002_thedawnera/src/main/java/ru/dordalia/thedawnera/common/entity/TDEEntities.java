/*
 * Declares this mod's entity types in a deferred register under the "dawnera" namespace and hooks
 * them into Forge's mod-bus setup events. At class load the static fields are initialized top to
 * bottom, and each one queues a builder supplier into ENTITIES through one of the two
 * registerEntity overloads; the EntityType objects themselves are built only when the registry
 * runs those suppliers. Afterwards the annotated handlers fire on the mod bus: one sets spawn
 * placement rules per mob type, one supplies attribute sets built from TDEMobProperties, and one
 * adds an attribute to a vanilla type. Both the spawn and attribute handlers call get() on the
 * RegistryObjects, so they rely on registration having already run.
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

import ru.dordalia.thedawnera.common.entity.behaviour.properties.TDEMobProperties;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.misc.EntityFallingTree;
import ru.dordalia.thedawnera.common.entity.content.projectile.EntityThrownDiplorang;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityCeratosaurus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDeinonychus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDiabloceratops;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDimorphodon;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDodo;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPondSnail;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPsittacosaurus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityStruthiomimus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityTriceratops;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityTyrannosaurus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityWorm;
import ru.dordalia.thedawnera.common.entity.content.water.EntityAegirocassis;
import ru.dordalia.thedawnera.common.entity.content.water.EntityAlligatorGar;
import ru.dordalia.thedawnera.common.entity.content.water.EntityCoelacanth;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDiplocaulus;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDunkleosteus;
import ru.dordalia.thedawnera.common.entity.content.water.EntityMixosaurus;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySabertoothSalmon;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySachicasaurus;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySturgeon;

@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TDEEntities {

    /**
     * Must stay above every RegistryObject field: static initializers run in declaration order,
     * and each field calls registerEntity, which dereferences ENTITIES, so moving this line lower
     * would make those calls hit a null register. Each name passed in must be unique within this
     * register, because DeferredRegister rejects a duplicate name.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dawnera");
    
    // AVERAGE_WATER_MOB
    public static final RegistryObject<EntityType<EntityDunkleosteus>> DUNKLEOSTEUS = registerEntity("dunkleosteus", EntityDunkleosteus::new, TDEMobCategory.AVERAGE_WATER_MOB, 1.8F, 1.5F);
    // AVERAGE_CARNIVORE
    public static final RegistryObject<EntityType<EntityCeratosaurus>> CERATOSAURUS = registerEntity("ceratosaurus", EntityCeratosaurus::new, TDEMobCategory.AVERAGE_CARNIVORE, 1.9F, 2.5F);
    // AVERAGE_HERBIVORE
    public static final RegistryObject<EntityType<EntityStruthiomimus>> STRUTHIOMIMUS = registerEntity("struthiomimus", EntityStruthiomimus::new, TDEMobCategory.AVERAGE_HERBIVORE, 1.0F, 2.15F);
    // SMALL_HERBIVORE
    public static final RegistryObject<EntityType<EntityPsittacosaurus>> PSITTACOSAURUS = registerEntity("psittacosaurus", EntityPsittacosaurus::new, TDEMobCategory.SMALL_HERBIVORE, 0.8F, 1.1F);
    // SMALL_WATER_MOB
    public static final RegistryObject<EntityType<EntitySturgeon>> STURGEON = registerEntity("sturgeon", EntitySturgeon::new, TDEMobCategory.SMALL_WATER_MOB, 0.8F, 0.65F);
    public static final RegistryObject<EntityType<EntityAlligatorGar>> ALLIGATOR_GAR = registerEntity("alligator_gar", EntityAlligatorGar::new, TDEMobCategory.SMALL_WATER_MOB, 0.8F, 0.7F);
    public static final RegistryObject<EntityType<EntitySabertoothSalmon>> SABERTOOTH_SALMON = registerEntity("sabertooth_salmon", EntitySabertoothSalmon::new, TDEMobCategory.SMALL_WATER_MOB, 0.8F, 0.775F);
    public static final RegistryObject<EntityType<EntityCoelacanth>> COELACANTH = registerEntity("coelacanth", EntityCoelacanth::new, TDEMobCategory.SMALL_WATER_MOB, 0.8F, 0.65F);
    public static final RegistryObject<EntityType<EntityMixosaurus>> MIXOSAURUS = registerEntity("mixosaurus", EntityMixosaurus::new, TDEMobCategory.SMALL_WATER_MOB, 0.6F, 0.5F);
    // SMALL_AMBIENT_CRITTER
    public static final RegistryObject<EntityType<EntityPondSnail>> POND_SNAIL = registerEntity("pond_snail", EntityPondSnail::new, TDEMobCategory.SMALL_AMBIENT_CRITTER, 475 / 1000F, 0.55F);


    public static final RegistryObject<EntityType<EntityAegirocassis>> AEGIROCASSIS = registerEntity("aegirocassis", EntityAegirocassis::new, TDEMobCategory.SMALL_WATER_MOB, 0.7F, 0.65F);

    public static final RegistryObject<EntityType<EntityWorm>> WORM = registerEntity("worm", EntityWorm::new, TDEMobCategory.SMALL_AMBIENT_CRITTER, 0.3F, 0.25F);
    public static final RegistryObject<EntityType<EntityDiabloceratops>> DIABLOCERATOPS = registerEntity("diabloceratops", EntityDiabloceratops::new, TDEMobCategory.AVERAGE_HERBIVORE, 1.675F, 1.78F);
    public static final RegistryObject<EntityType<EntityDimorphodon>> DIMORPHODON = registerEntity("dimorphodon", EntityDimorphodon::new, TDEMobCategory.SMALL_CARNIVORE, 0.8F, 0.8F);

    /**
     * The two floats are width then height, so the tyrannosaurus box is 3.2 wide and 4.8 tall,
     * while sachicasaurus below is wider than it is tall at 2.5 by 1.85.
     */
    public static final RegistryObject<EntityType<EntityTyrannosaurus>> TYRANNOSAURUS = registerEntity("tyrannosaurus", EntityTyrannosaurus::new, TDEMobCategory.GIANT_CARNIVORE, 3.2F, 4.8F);
    public static final RegistryObject<EntityType<EntitySachicasaurus>> SACHICASAURUS = registerEntity("sachicasaurus", EntitySachicasaurus::new, TDEMobCategory.GIANT_CARNIVORE, 2.5F, 1.85F);
    public static final RegistryObject<EntityType<EntityTriceratops>> TRICERATOPS = registerEntity("triceratops", EntityTriceratops::new, TDEMobCategory.BIG_HERBIVORE, 2.825F, 2.875F);

    public static final RegistryObject<EntityType<EntityDodo>> DODO = registerEntity("dodo", EntityDodo::new, TDEMobCategory.SMALL_HERBIVORE, 0.7F, 1.1F);
    public static final RegistryObject<EntityType<EntityDeinonychus>> DEINONYCHUS = registerEntity("deinonychus", EntityDeinonychus::new, TDEMobCategory.SMALL_CARNIVORE, 0.8F, 1.65F);
    /**
     * Shares SMALL_CARNIVORE with dimorphodon and deinonychus, so all three count toward that one
     * category's spawn cap even though this one is placed in water.
     */
    public static final RegistryObject<EntityType<EntityDiplocaulus>> DIPLOCAULUS = registerEntity("diplocaulus", EntityDiplocaulus::new, TDEMobCategory.SMALL_CARNIVORE, 0.8F, 0.35F);

    /**
     * The only type built through the seven-argument overload: 4 goes in as clientTrackingRange
     * and 20 as updateFrequency, while every other type keeps the builder's defaults for both.
     */
    public static final RegistryObject<EntityType<EntityThrownDiplorang>> DIPLORANG = registerEntity("diplorang", EntityThrownDiplorang::new, MobCategory.MISC, 0.5F, 0.5F, 4, 20);

    /**
     * Uses MISC like the projectile and gets no attributes in onRegisterAttributes.
     */
    public static final RegistryObject<EntityType<EntityFallingTree>> FALLING_TREE = registerEntity("falling_tree", EntityFallingTree::new, MobCategory.MISC, 0.5F, 0.5F);

    /**
     * The name serves both as the registry path inside ENTITIES and as the argument of the final
     * builder call, so the two always match. The category picks which spawn group the type counts
     * against.
     */
    public static <T extends Entity> RegistryObject<EntityType<T>> registerEntity(String name, EntityType.EntityFactory<T> factory, final MobCategory classification, float width, float height) {
        // The builder sits inside a supplier, so nothing is built here; the returned
        // RegistryObject stays empty until the registry invokes the supplier.
        return ENTITIES.register(name,
                () -> EntityType.Builder.m_20704_(factory, classification)
                        .m_20699_(width, height)
                        .m_20712_(name));
    }

    /**
     * Same chain as the five-argument overload, with the tracking range and update frequency
     * passed to two extra builder calls before the name is applied.
     */
    public static <T extends Entity> RegistryObject<EntityType<T>> registerEntity(String name, EntityType.EntityFactory<T> factory, MobCategory classification, float width, float height, int clientTrackingRange, int updateFrequency) {
        return ENTITIES.register(name,
                () -> EntityType.Builder.m_20704_(factory, classification)
                        .m_20699_(width, height)
                        .m_20702_(clientTrackingRange)
                        .m_20717_(updateFrequency)
                        .m_20712_(name));
    }

    /**
     * Gives each listed mob a placement type, a heightmap used to find the spawn height, and a
     * predicate that decides whether a spawn may happen. The event argument is not read;
     * registration goes straight through SpawnPlacements.
     */
    @SubscribeEvent
    public static void onRegisterSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Ceratosaurus, tyrannosaurus and deinonychus share this BaseAnimal predicate, so a change
        // to it affects all three.
        SpawnPlacements.m_21754_(CERATOSAURUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseAnimal::checkAnyMobSpawnRules);
        SpawnPlacements.m_21754_(DIABLOCERATOPS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_);
        SpawnPlacements.m_21754_(TRICERATOPS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_);
        // Unlike the other land mobs, this one uses MOTION_BLOCKING, which counts leaf blocks, so
        // its spawn height can land on top of tree canopies instead of the ground beneath them.
        SpawnPlacements.m_21754_(DIMORPHODON.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING, Animal::m_218104_);
        // Dunkleosteus, aegirocassis, coelacanth and mixosaurus use the deep-water predicate;
        // sturgeon, alligator gar and sabertooth salmon use checkWaterSpawnRules.
        SpawnPlacements.m_21754_(DUNKLEOSTEUS.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkDeepWaterSpawnRules);

        SpawnPlacements.m_21754_(POND_SNAIL.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityPondSnail::checkSnailSpawnRules);
        SpawnPlacements.m_21754_(AEGIROCASSIS.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkDeepWaterSpawnRules);
        // Reuses the pond snail's predicate rather than one of its own, so editing
        // checkSnailSpawnRules changes where both snail and diplocaulus may spawn.
        SpawnPlacements.m_21754_(DIPLOCAULUS.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityPondSnail::checkSnailSpawnRules);

        SpawnPlacements.m_21754_(STRUTHIOMIMUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_);
        SpawnPlacements.m_21754_(PSITTACOSAURUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::m_218104_);

        SpawnPlacements.m_21754_(DODO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityDodo::checkDodoSpawnRules);

        SpawnPlacements.m_21754_(STURGEON.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkWaterSpawnRules);
        SpawnPlacements.m_21754_(ALLIGATOR_GAR.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkWaterSpawnRules);
        SpawnPlacements.m_21754_(COELACANTH.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkDeepWaterSpawnRules);
        SpawnPlacements.m_21754_(MIXOSAURUS.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkDeepWaterSpawnRules);
        SpawnPlacements.m_21754_(SABERTOOTH_SALMON.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseWaterAnimal::checkWaterSpawnRules);

        SpawnPlacements.m_21754_(TYRANNOSAURUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseAnimal::checkAnyMobSpawnRules);
        SpawnPlacements.m_21754_(DEINONYCHUS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BaseAnimal::checkAnyMobSpawnRules);

        // The worm is a ground spawner with its own predicate, even though it shares
        // SMALL_AMBIENT_CRITTER with the water-placed pond snail.
        SpawnPlacements.m_21754_(WORM.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, EntityWorm::checkWormSpawnRules);
    }

    /**
     * Puts an attribute set for each of the twenty mob types; the two MISC types get none. Every
     * set is built by calling buildAttributes on the matching TDEMobProperties entry, so attribute
     * values are changed there, not here.
     */
    @SubscribeEvent
    public static void onRegisterAttributes(EntityAttributeCreationEvent event) {
        event.put(SACHICASAURUS.get(), TDEMobProperties.SACHICASAURUS.get().buildAttributes());
        event.put(DIPLOCAULUS.get(), TDEMobProperties.DIPLOCAULUS.get().buildAttributes());
        event.put(DUNKLEOSTEUS.get(), TDEMobProperties.DUNKLEOSTEUS.get().buildAttributes());
        event.put(CERATOSAURUS.get(), TDEMobProperties.CERATOSAURUS.get().buildAttributes());
        event.put(DIABLOCERATOPS.get(), TDEMobProperties.DIABLOCERATOPS.get().buildAttributes());
        event.put(DIMORPHODON.get(), TDEMobProperties.DIMORPHODON.get().buildAttributes());
        event.put(TRICERATOPS.get(), TDEMobProperties.TRICERATOPS.get().buildAttributes());
        event.put(STRUTHIOMIMUS.get(), TDEMobProperties.STRUTHIOMIMUS.get().buildAttributes());
        event.put(PSITTACOSAURUS.get(), TDEMobProperties.PSITTACOSAURUS.get().buildAttributes());
        event.put(DODO.get(), TDEMobProperties.DODO.get().buildAttributes());
        event.put(AEGIROCASSIS.get(), TDEMobProperties.AEGIROCASSIS.get().buildAttributes());
        event.put(DEINONYCHUS.get(), TDEMobProperties.DEINONYCHUS.get().buildAttributes());
        event.put(TYRANNOSAURUS.get(), TDEMobProperties.TYRANNOSAURUS.get().buildAttributes());
        event.put(STURGEON.get(), TDEMobProperties.STURGEON.get().buildAttributes());
        event.put(MIXOSAURUS.get(), TDEMobProperties.MIXOSAURUS.get().buildAttributes());
        event.put(COELACANTH.get(), TDEMobProperties.COELACANTH.get().buildAttributes());
        event.put(ALLIGATOR_GAR.get(), TDEMobProperties.ALLIGATOR_GAR.get().buildAttributes());
        event.put(SABERTOOTH_SALMON.get(), TDEMobProperties.SABERTOOTH_SALMON.get().buildAttributes());
        event.put(POND_SNAIL.get(), TDEMobProperties.POND_SNAIL.get().buildAttributes());
        event.put(WORM.get(), TDEMobProperties.WORM.get().buildAttributes());
    }
    /**
     * Works on already existing types rather than the mod's own.
     */
    @SubscribeEvent
    public static void onModifyAttributes(EntityAttributeModificationEvent event) {
        // The guard leaves any value already present untouched, so the base value 2 is applied
        // only when that type lacks the attribute.
        if (!event.has(EntityType.f_20555_, Attributes.f_22281_)) {
            event.add(EntityType.f_20555_, Attributes.f_22281_, 2);
        }
    }
}
