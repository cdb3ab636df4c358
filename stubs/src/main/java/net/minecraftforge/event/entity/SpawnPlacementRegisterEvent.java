// Stand-in for Forge's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent: the point where mods register spawn placements
// (this mod calls SpawnPlacements.register itself while handling it).
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class SpawnPlacementRegisterEvent extends Event implements IModBusEvent {
}
