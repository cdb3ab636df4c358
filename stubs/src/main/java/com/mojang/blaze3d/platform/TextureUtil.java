// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.TextureUtil: reads a resource into a direct buffer.
package com.mojang.blaze3d.platform;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class TextureUtil {
    /** Reads the whole stream; the buffer's position is left at the end of the data (callers flip it). */
    public static ByteBuffer readResource(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        return ByteBuffer.allocateDirect(bytes.length).put(bytes);
    }
}
