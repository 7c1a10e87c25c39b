package lordelix.modcore.config

import kotlin.jvm.JvmStatic

import net.minecraft.client.settings.KeyBinding
import net.minecraftforge.fml.client.registry.ClientRegistry

import org.lwjgl.input.Keyboard

/**
 * The mod's named keys. Each is a key binding (description "key.<name>"), so the player can change it in Controls.
 */
object APMKeyConfig {
    private val defaultKeys = linkedMapOf(
        "Drive_Brake" to Keyboard.KEY_B,
        "Drive_CameraReset" to Keyboard.KEY_R,
        "PBB_Left" to Keyboard.KEY_LEFT,
        "PBB_Right" to Keyboard.KEY_RIGHT,
        "PBB_UP" to Keyboard.KEY_UP,
        "PBB_Down" to Keyboard.KEY_DOWN,
        "TowingCarDrive_Open" to Keyboard.KEY_O,
        "TowingCarDrive_Close" to Keyboard.KEY_K,
        "TowingCarDrive_PickUp" to Keyboard.KEY_P,
        "TowingCarDrive_Release" to Keyboard.KEY_J
    )
    private val keyBindings = HashMap<String, KeyBinding>()

    //クライアント側の初期化で呼ぶ.
    @JvmStatic
    fun registerKeyBindings() {
        for ((name, key) in defaultKeys) {
            val keyBinding = KeyBinding("key.$name", key, "key.categories.lordelix")
            ClientRegistry.registerKeyBinding(keyBinding)
            keyBindings[name] = keyBinding
        }
    }

    /**
     * The LWJGL key code now bound to the named key; KEY_NONE for a name that is not registered.
     */
    @JvmStatic
    fun getKeyidFromName(name: String): Int = keyBindings[name]?.func_151463_i() ?: Keyboard.KEY_NONE
}
