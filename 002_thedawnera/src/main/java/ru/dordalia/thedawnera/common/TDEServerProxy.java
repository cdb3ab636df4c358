/*
 * Receives level events on the server and routes them by id through one static LevelEventMap
 * holding three handlers: mob step, mob key input and mob orders. Each handler reads
 * PacketArgument values by position, looks the entity up in the given level by id, and acts only
 * if it exists and has the needed type, so unknown ids are dropped without error. Orders also
 * require the sending player to pass the animal's m_21830_ check before anything changes.
 */
package ru.dordalia.thedawnera.common;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import ru.astemir.astemirlib.common.handler.LevelEventMap;
import ru.astemir.astemirlib.common.handler.ServerLevelEventHandler;
import ru.astemir.astemirlib.common.network.PacketArgument;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class TDEServerProxy implements ServerLevelEventHandler {

    /**
     * Built once at class load and shared by every instance; onHandleEvent only forwards into it.
     */
    private static final LevelEventMap SERVER_EVENTS = LevelEventMap.create()
            .registerEvent(TDELevelEvents.EVENT_MOB_STEP, (pos, level, args) -> {
                // Arguments: 0 is the entity id, 1 the step power as a float.
                int entityId = args[0].asInt();
                float power = args[1].asFloat();
                Entity entity = level.m_6815_(entityId);
                if (entity!=null && entity instanceof BaseAnimal animal){
                    animal.onServerMobStep(power);
                }
            })
            .registerEvent(TDELevelEvents.EVENT_MOB_INPUT, (pos, level, args) -> {
                // Arguments: 0 is the entity id, 1 the key id in the mob's input map, 2 the
                // pressed flag.
                int entityId = args[0].asInt();
                Entity entity = level.m_6815_(entityId);
                if (entity!=null && entity instanceof KeyInputMob inputMob){
                    InputKey key = inputMob.getInputMap().getKeyById(args[1].asInt());
                    // A key id that getKeyById cannot resolve drops the input.
                    if (key!=null){
                        // The pressed state is stored on the key before onInputHandle runs, so the
                        // handler sees the new state.
                        key.setPressed(args[2].asBoolean());
                        inputMob.onInputHandle(key);
                    }
                }
            })
            .registerEvent(TDELevelEvents.EVENT_MOB_UPDATE_ORDERS, (pos, level, args) -> {
                // Arguments: 0 is the sending player's id, 1 the animal's id, 2 the order id.
                int playerId = args[0].asInt();
                int entityId = args[1].asInt();
                Entity player =  level.m_6815_(playerId);
                Entity entity = level.m_6815_(entityId);
                if (entity!=null && player instanceof Player owner){
                    int id = args[2].asInt();
                    // Entities that are not a BaseAnimal, and players failing m_21830_, are
                    // ignored.
                    if (entity instanceof BaseAnimal animal && animal.m_21830_(owner)){
                        MobOrder mobAction = MobOrder.fromId(id);
                        // The else-if chain applies at most one of behaviour, movement, eating,
                        // accessibility or action, tested in that order; the specific check below
                        // is separate, so an order can set a specific type as well.
                        if (mobAction.isBehaviour()){
                            animal.setBehaviourType(mobAction.behaviour());
                        }
                        else if (mobAction.isMovement()){
                            animal.setMovementOrderType(mobAction.movementOrder());
                        }
                        else if (mobAction.isEating()){
                            animal.setFoodOrderType(mobAction.foodOrder());
                        }
                        else if (mobAction.isAccessibility()){
                            animal.setAccessibility(mobAction.accessibility());
                        }
                        else if (mobAction.isAction()){
                            // Action orders run their callback with the owner and the animal.
                            mobAction.action().getAction().accept(owner, animal);
                        }
                        if (mobAction.isSpecific()){
                            animal.setSpecificOrderType(mobAction.specific());
                        }
                    }
                }
            });

    @Override
    public void onHandleEvent(ServerLevel level, BlockPos pos, int id, PacketArgument[] args) {
        // Level and position are handed on in the order handleEvent expects, the reverse of this
        // method's parameters.
        SERVER_EVENTS.handleEvent(id, level, pos, args);
    }
}
