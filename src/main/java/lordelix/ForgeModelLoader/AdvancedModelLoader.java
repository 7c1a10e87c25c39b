package lordelix.ForgeModelLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import net.minecraft.util.ResourceLocation;

/**
 * Loads the mod's own Wavefront OBJ models from the classpath (assets/&lt;domain&gt;/&lt;path&gt;).
 */
public class AdvancedModelLoader {

    public static IModelCustom loadModel(ResourceLocation resource) {
        try (InputStream in = openResource(resource)) {
            return new WavefrontObject(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Opens assets/&lt;domain&gt;/&lt;path&gt; on the classpath, where the game's resource packs keep them.
     */
    public static InputStream openResource(ResourceLocation resource) throws IOException {
        // "domain:path", as ResourceLocation prints itself
        String name = "assets/" + resource.toString().replaceFirst(":", "/");
        InputStream in = AdvancedModelLoader.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new FileNotFoundException(name);
        return in;
    }
}
