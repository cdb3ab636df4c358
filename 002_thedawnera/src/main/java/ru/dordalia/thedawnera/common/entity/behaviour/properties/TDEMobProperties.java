/*
 * Keeps a static registry that pairs each mod entity type with mob properties built from a JSON
 * resource under the dawnera namespace. Each public constant registers one entity while the class
 * initializes. register builds that entity's properties at once and adds them to REGISTRY, and it
 * refuses an entity type that already has an entry. getResource later finds an entity type's
 * properties by scanning the registry. Registration resolves each entity type supplier
 * immediately, so the suppliers in TDEEntities must return their types by the time this class is
 * first loaded.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

import ru.dordalia.thedawnera.TheDawnEra;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDunkleosteus;

public class TDEMobProperties {
    /**
     * Declared above the constants so it already exists when their initializers call register.
     * Static fields initialize in textual order, so moving it below them would leave it null at
     * that point. Entries use default identity equality, so only the check in register keeps an
     * entity type from being added twice.
     */
    public static final Set<RegisteredProperties> REGISTRY = new HashSet<>();

    /**
     * Passes the plain MobProperties class, for entities whose JSON needs no extra fields, as with
     * DIPLOCAULUS.
     */
    public static <T extends MobProperties> RegisteredProperties register(Class<?> modClass, Supplier<? extends EntityType> entityType, ResourceLocation path) {
        return register(modClass, entityType, MobProperties.class, path);
    }

    public static <T extends MobProperties> RegisteredProperties register(Class<?> modClass, Supplier<? extends EntityType> entityType, Class<T> propertiesClass, ResourceLocation path) {
        // The duplicate check calls the supplier, so the entity type must already be resolvable
        // here. A second register for the same type throws instead of replacing the first entry.
        if (getResource(entityType.get()) == null) {
            // MobProperties.build returns a supplier, and the RegisteredProperties constructor
            // calls it right away. The properties are therefore built during registration, not on
            // first lookup.
            RegisteredProperties entry = new RegisteredProperties(modClass, entityType, MobProperties.build(modClass, propertiesClass, path));
            REGISTRY.add(entry);
            return entry;
        } else {
            throw new RuntimeException(entityType + " properties are already registered.");
        }
    }

    /**
     * Scans the registry and compares each entry's resolved entity type with equals. It returns
     * null when nothing matches, and register reads that as the type still being free.
     */
    public static MobProperties getResource(EntityType entityType) {
        for (RegisteredProperties value : REGISTRY) {
            if (value.getEntityType().get().equals(entityType)) {
                return value.get();
            }
        }
        return null;
    }

    /**
     * Entities with extra configurable fields pass a properties subclass, such as
     * BaseRideableAnimal.Properties for CERATOSAURUS or EntityDunkleosteus.Properties for
     * DUNKLEOSTEUS. The rest use the three-argument overload.
     */
    public static final RegisteredProperties DIPLOCAULUS = register(TheDawnEra.class, TDEEntities.DIPLOCAULUS, new ResourceLocation("dawnera", "mobs/diplocaulus.json"));
    public static final RegisteredProperties CERATOSAURUS = register(TheDawnEra.class, TDEEntities.CERATOSAURUS, BaseRideableAnimal.Properties.class, new ResourceLocation("dawnera", "mobs/ceratosaurus.json"));
    public static final RegisteredProperties DIABLOCERATOPS = register(TheDawnEra.class, TDEEntities.DIABLOCERATOPS, BaseRideableAnimal.Properties.class, new ResourceLocation("dawnera", "mobs/diabloceratops.json"));
    public static final RegisteredProperties DIMORPHODON = register(TheDawnEra.class, TDEEntities.DIMORPHODON, new ResourceLocation("dawnera", "mobs/dimorphodon.json"));
    public static final RegisteredProperties DUNKLEOSTEUS = register(TheDawnEra.class, TDEEntities.DUNKLEOSTEUS, EntityDunkleosteus.Properties.class, new ResourceLocation("dawnera", "mobs/dunkleosteus.json"));
    public static final RegisteredProperties TRICERATOPS = register(TheDawnEra.class, TDEEntities.TRICERATOPS, BaseRideableAnimal.Properties.class, new ResourceLocation("dawnera", "mobs/triceratops.json"));
    public static final RegisteredProperties STRUTHIOMIMUS = register(TheDawnEra.class, TDEEntities.STRUTHIOMIMUS, new ResourceLocation("dawnera", "mobs/struthiomimus.json"));
    public static final RegisteredProperties PSITTACOSAURUS = register(TheDawnEra.class, TDEEntities.PSITTACOSAURUS, new ResourceLocation("dawnera", "mobs/psittacosaurus.json"));
    public static final RegisteredProperties DODO = register(TheDawnEra.class, TDEEntities.DODO, new ResourceLocation("dawnera", "mobs/dodo.json"));
    public static final RegisteredProperties DEINONYCHUS = register(TheDawnEra.class, TDEEntities.DEINONYCHUS, new ResourceLocation("dawnera", "mobs/deinonychus.json"));
    public static final RegisteredProperties TYRANNOSAURUS = register(TheDawnEra.class, TDEEntities.TYRANNOSAURUS, BaseRideableAnimal.Properties.class, new ResourceLocation("dawnera", "mobs/tyrannosaurus.json"));
    public static final RegisteredProperties STURGEON = register(TheDawnEra.class, TDEEntities.STURGEON, new ResourceLocation("dawnera", "mobs/sturgeon.json"));
    public static final RegisteredProperties MIXOSAURUS = register(TheDawnEra.class, TDEEntities.MIXOSAURUS, new ResourceLocation("dawnera", "mobs/mixosaurus.json"));
    public static final RegisteredProperties COELACANTH = register(TheDawnEra.class, TDEEntities.COELACANTH, new ResourceLocation("dawnera", "mobs/coelacanth.json"));
    public static final RegisteredProperties ALLIGATOR_GAR = register(TheDawnEra.class, TDEEntities.ALLIGATOR_GAR, new ResourceLocation("dawnera", "mobs/alligator_gar.json"));
    public static final RegisteredProperties SABERTOOTH_SALMON = register(TheDawnEra.class, TDEEntities.SABERTOOTH_SALMON, new ResourceLocation("dawnera", "mobs/sabertooth_salmon.json"));
    public static final RegisteredProperties SACHICASAURUS = register(TheDawnEra.class, TDEEntities.SACHICASAURUS, BaseRideableAnimal.Properties.class, new ResourceLocation("dawnera", "mobs/sachicasaurus.json"));
    public static final RegisteredProperties AEGIROCASSIS = register(TheDawnEra.class, TDEEntities.AEGIROCASSIS, BaseRideableAnimal.Properties.class, new ResourceLocation("dawnera", "mobs/aegirocassis.json"));
    public static final RegisteredProperties POND_SNAIL = register(TheDawnEra.class, TDEEntities.POND_SNAIL, new ResourceLocation("dawnera", "mobs/pond_snail.json"));
    public static final RegisteredProperties WORM = register(TheDawnEra.class, TDEEntities.WORM, new ResourceLocation("dawnera", "mobs/worm.json"));

    /**
     * Holds the built properties directly but keeps the entity type as a supplier, so getResource
     * resolves it again on each comparison.
     */
    public static class RegisteredProperties {
        private Class<?> modClass;
        private Supplier<? extends EntityType> entityType;
        private MobProperties mobProperties;

        public RegisteredProperties(Class<?> modClass, Supplier<? extends EntityType> entityType, Supplier<? extends MobProperties> mobProperties) {
            this.modClass = modClass;
            this.entityType = entityType;
            this.mobProperties = mobProperties.get();
        }

        public Class<?> getModClass() {
            return modClass;
        }

        public Supplier<? extends EntityType> getEntityType() {
            return entityType;
        }

        public MobProperties get() {
            return mobProperties;
        }
    }
}
