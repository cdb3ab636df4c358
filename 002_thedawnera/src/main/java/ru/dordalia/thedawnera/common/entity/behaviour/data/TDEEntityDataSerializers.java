/*
 * Registers entity data serializers under the dawnera namespace so the mod's enum and order types
 * can be stored in synced entity data. Each registry object's supplier builds its serializer when
 * the deferred register fires. Enums go through m_238090_ with their class, while Specific, being
 * a class, uses m_238095_ with an explicit id writer and reader.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.data;

import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TDEEntityDataSerializers {

    public static final DeferredRegister<EntityDataSerializer<?>> ENTITY_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS, "dawnera");

    /**
     * Registered as dawnera:gender_type; the other entries follow the same pattern with their own
     * names.
     */
    public static final RegistryObject<EntityDataSerializer<GenderType>> GENDER_TYPE = ENTITY_SERIALIZERS.register("gender_type", () ->
            EntityDataSerializer.m_238090_(GenderType.class));

    public static final RegistryObject<EntityDataSerializer<MobOrder.Movement>> MOVEMENT_ORDER_TYPE = ENTITY_SERIALIZERS.register("movement_order_type", () ->
            EntityDataSerializer.m_238090_(MobOrder.Movement.class));

    public static final RegistryObject<EntityDataSerializer<MobOrder.Eating>> FOOD_ORDER_TYPE = ENTITY_SERIALIZERS.register("food_order_type", () ->
            EntityDataSerializer.m_238090_(MobOrder.Eating.class));

    public static final RegistryObject<EntityDataSerializer<MobOrder.Accessibility>> ACCESSIBILITY = ENTITY_SERIALIZERS.register("accessibility", () ->
            EntityDataSerializer.m_238090_(MobOrder.Accessibility.class));

    public static final RegistryObject<EntityDataSerializer<MobOrder.Behaviour>> BEHAVIOUR_TYPE = ENTITY_SERIALIZERS.register("behaviour_type", () ->
            EntityDataSerializer.m_238090_(MobOrder.Behaviour.class));

    /**
     * Writes the registry id as an int and reads it back through fromId, so NO_ORDER with id 11
     * after init goes over as 11 and resolves to the same object; this works only when both ends
     * assigned ids in the same order.
     */
    public static final RegistryObject<EntityDataSerializer<MobOrder.Specific>> SPECIFIC_ORDER_TYPE = ENTITY_SERIALIZERS.register("specific_order_type", () ->
            EntityDataSerializer.m_238095_(
                    (buffer, specificOrderType) -> buffer.writeInt(specificOrderType.getId()),
                    (buffer) -> {
                        var i = buffer.readInt();
                        // An unknown id throws IllegalStateException in fromId, and the id of an
                        // order that is not a Specific throws ClassCastException here.
                        return MobOrder.fromId(i).specific();
                    }));

    public static final RegistryObject<EntityDataSerializer<MobVariation>> MOB_VARIATION = ENTITY_SERIALIZERS.register("mob_variation", () ->
            EntityDataSerializer.m_238090_(MobVariation.class));
}
