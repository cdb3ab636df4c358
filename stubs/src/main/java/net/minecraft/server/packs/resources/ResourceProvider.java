// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.ResourceProvider: opens resources by location.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
    /** open */
    InputStream m_215595_(ResourceLocation location) throws IOException;
}
