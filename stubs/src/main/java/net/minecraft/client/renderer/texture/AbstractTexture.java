// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.AbstractTexture: a texture's filter flags (no GL texture).
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    protected boolean blur;
    protected boolean mipmap;
    private boolean lastBlur;
    private boolean lastMipmap;

    /** setFilter */
    public void m_117960_(boolean blur, boolean mipmap) {
        this.blur = blur;
        this.mipmap = mipmap;
    }

    /** Forge: setBlurMipmap, remembering the previous flags */
    public void setBlurMipmap(boolean blur, boolean mipmap) {
        this.lastBlur = this.blur;
        this.lastMipmap = this.mipmap;
        m_117960_(blur, mipmap);
    }

    /** Forge: restoreLastBlurMipmap */
    public void restoreLastBlurMipmap() {
        m_117960_(lastBlur, lastMipmap);
    }

    @Override
    public void close() {}
}
