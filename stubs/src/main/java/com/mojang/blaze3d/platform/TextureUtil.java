// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.TextureUtil: reads a resource into a buffer allocated with LWJGL's MemoryUtil (the caller frees it with memFree).
package com.mojang.blaze3d.platform;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.lwjgl.system.MemoryUtil;

public class TextureUtil {
    /** Reads the whole stream; the buffer's position is left at the end of the data (callers flip it). */
    public static ByteBuffer readResource(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        return MemoryUtil.memAlloc(bytes.length).put(bytes);
    }
}
