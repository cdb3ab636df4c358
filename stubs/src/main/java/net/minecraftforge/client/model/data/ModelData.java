// Stand-in for Forge's net.minecraftforge.client.model.data.ModelData: extra per-block data for baked models (none here).
package net.minecraftforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
