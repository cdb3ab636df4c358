// Stand-in for Minecraft 1.20.1's net.minecraft.util.ExtraCodecs: extra codecs (a Vector3f as a list of three floats).
package net.minecraft.util;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import org.joml.Vector3f;

public class ExtraCodecs {
    public static final Codec<Vector3f> f_252432_ = Codec.FLOAT.listOf().comapFlatMap(
            list -> list.size() == 3 ? DataResult.success(new Vector3f(list.get(0), list.get(1), list.get(2)))
                    : DataResult.error(() -> "Invalid number of elements in vector: " + list.size()),
            v -> List.of(v.x(), v.y(), v.z()));
}
