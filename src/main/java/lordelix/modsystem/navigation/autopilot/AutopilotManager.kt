package lordelix.modsystem.navigation.autopilot

import net.minecraft.entity.Entity

/**
 * The server's autopilot settings by aircraft (the entity at the bottom of a riding chain).
 */
object AutopilotManager {
    val apSettings = HashMap<Entity, IAutopilotSetting>()

    fun getSetting(aircraft: Entity): AutopilotSettingEntity {
        apSettings.keys.removeIf { it.field_70128_L }
        return apSettings.getOrPut(aircraft) { AutopilotSettingEntity(aircraft) } as AutopilotSettingEntity
    }
}
