/*
 * Client-only base for models tied to a tile entity type T. It offers a shared gray texture, and
 * subclasses render a given tile at x, y, z.
 */
package lordelix.modcore.normal;

import net.minecraft.client.model.ModelBase;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;

@SideOnly(Side.CLIENT)
public abstract class ModelBaseNormal<T extends TileEntity> extends ModelBase {

    /**
     * Texture in the lordelix resource domain, available to subclasses.
     */
    protected ResourceLocation textureGray = new ResourceLocation("lordelix", "gray.png");

    public abstract void render(@NotNull T tile, double x, double y, double z);
}
