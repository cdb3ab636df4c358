// Stand-in for Forge's net.minecraftforge.client.event.RegisterKeyMappingsEvent: client registration of key mappings (mod bus).
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final List<KeyMapping> keyMappings = new ArrayList<>();

    /**
     * Only records the mapping here, unlike Forge's event, which adds the mapping to the game
     * options' key mappings.
     */
    public void register(KeyMapping key) { keyMappings.add(key); }

    public List<KeyMapping> getKeyMappings() { return Collections.unmodifiableList(keyMappings); }
}
