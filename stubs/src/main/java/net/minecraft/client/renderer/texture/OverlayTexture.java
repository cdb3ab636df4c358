// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.OverlayTexture: packed overlay coordinates (no texture).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = m_118093_(0, 10);

    /** u: white flash 0..1 as 0..15 */
    public static int m_118088_(float whiteOverlay) {
        return (int) (whiteOverlay * 15.0F);
    }

    /** v: 3 for the red hurt tint, else 10 */
    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    /** pack */
    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }
}
