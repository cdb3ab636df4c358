// Stand-in for Forge's net.minecraftforge.fluids.FluidType: the kind of a fluid (water, lava, ...), as entities ask about it.
package net.minecraftforge.fluids;

public class FluidType {
    private final String descriptionId;
    private final double motionScale;
    private final boolean canSwim;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.motionScale = properties.motionScale;
        this.canSwim = properties.canSwim;
    }

    public String getDescriptionId() { return descriptionId; }

    public double motionScale(net.minecraft.world.entity.Entity entity) { return motionScale; }

    public boolean canSwim(net.minecraft.world.entity.Entity entity) { return canSwim; }

    @Override
    public String toString() { return "FluidType[" + descriptionId + "]"; }

    /**
     * Keeps three of Forge's fluid properties; others such as density, viscosity and temperature
     * are absent here.
     */
    public static final class Properties {
        private String descriptionId = "";
        private double motionScale = 0.014D;
        private boolean canSwim = true;

        private Properties() {
        }

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties motionScale(double motionScale) {
            this.motionScale = motionScale;
            return this;
        }

        public Properties canSwim(boolean canSwim) {
            this.canSwim = canSwim;
            return this;
        }
    }
}
