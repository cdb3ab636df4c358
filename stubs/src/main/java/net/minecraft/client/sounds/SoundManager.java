// Stand-in for Minecraft 1.20.1's net.minecraft.client.sounds.SoundManager: no sound engine.
package net.minecraft.client.sounds;

public class SoundManager {
}
