/*
 * Loads the mod's Forge configuration file and copies its values into the fields here and into
 * CommandILSManager. syncConfig does most of the work: it reads each key with its default and
 * range, pushes the results out and saves the file. Every setter and list editor writes the raw
 * property first and then calls syncConfig, so values are always read back through the same path.
 * loadConfig must run before any accessor, because config is lateinit and throws until it is
 * assigned. EventHandler re-syncs after a config GUI change for the "lordelix" mod ID and rebuilds
 * models when UseWeightModel flips.
 */
package lordelix.modcore.config

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import lordelix.modcore.DisplayListIDs
import lordelix.modcore.ReUseModelDataBank
import lordelix.modsystem.ModelSwitcherDataBank
import lordelix.modsystem.navigation.ils.CommandILSManager

import net.minecraftforge.common.config.Configuration
import net.minecraftforge.fml.client.event.ConfigChangedEvent
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent

object APMConfig
{
    lateinit var config: Configuration
    const val GENERAL = "general"

    private var ApproachAng = 5
    var approachAng: Int
        get() = ApproachAng
        set(value) {
            // The new value bypasses validation here; syncConfig then reads it back clamped to
            // 0..90.
            val prop = config.get(GENERAL, "ApproachAng", 5)
            prop.set(value)
            syncConfig()

        }

    @JvmField
    var UseWeightModel = true

    private var ILSWideAngRad = 0.35
    var ilsWideAngRad: Double
        get() = ILSWideAngRad
        set(value) {
            val prop = config.get(GENERAL, "ILSWideAng", 0.35)
            prop.set(value)
            syncConfig()

        }


    // Stays null until the first syncConfig, so callers must handle null before loadConfig runs.
    private var _noneLookType: Set<String>? = null
    val noneLookType : Set<String>?
        get() = _noneLookType

    // Used when the undetectedEntities key is absent, and as the base list when the editors below
    // first create the property.
    private val defaultUndetectedEntities = arrayOf(
            "Pig", "Cow", "MushroomCow", "Sheep", "Chicken", "Squid", "Wolf", "Ozelot", "EntityHorse", "EntitySnowman",
            "VillagerGolem", "Villager", "Bat", "Zombie", "Skeleton", "Creeper", "Spider", "Slime", "Enderman", "CaveSpider",
            "Silverfish", "Witch", "PigZombie", "Ghast", "LavaSlime", "Blaze", "AegisSystemMod.Seat", "RTM.RTM.E.Floor",
            "RTM.RTM.E.Bogie", "RTM.RTM.E.Motorman", "RTM.RTM.E.ATC", "RTM.RTM.E.TrainDetector", "RTM.RTM.E.BumpingPost",
            "RTM.RTM.E.Bullet", "mcheli.MCH.E.Bullet", "mcheli.MCH.E.Flare"
    )

    @JvmStatic
    fun loadConfig(event: FMLPreInitializationEvent)
    {
		try {
			// The true flag makes custom category names case-sensitive.
			config = Configuration(event.suggestedConfigurationFile, "1.0.1", true)
			initConfig()
			syncConfig()
		} catch (e: Exception) {

            // If loading or syncing throws, the file is deleted and rebuilt from defaults. A
            // second failure is rethrown as RuntimeException.
            try {
                // delete old config file and retry.
                event.suggestedConfigurationFile.delete()
                config = Configuration(event.suggestedConfigurationFile, "1.0.1", true)
                initConfig()
                syncConfig()

            } catch(e2: Exception) {
                throw RuntimeException(e2)
            }

		}
    }

    private fun initConfig()
    {
        config.addCustomCategoryComment(GENERAL, "A settings of Airport Mod.")

    }

    private fun syncConfig()
    {
        ApproachAng = config.getInt("ApproachAng", GENERAL, 5, 0, 90, "PAPI/ILS ApproachAng.")
        // getInt only clamps the returned value, so the clamped number is written back. For
        // example, setting approachAng to 120 stores 90 in both the field and the file.
        val prop = config.get(GENERAL, "ApproachAng", 5)
        prop.set(ApproachAng)
        CommandILSManager.ilsApproachAngDeg = ApproachAng.toDouble()
        // Keeps the degree and radian copies in step, e.g. 5 degrees becomes about 0.0873 rad.
        CommandILSManager.ilsApproachAngRad = Math.toRadians(CommandILSManager.ilsApproachAngDeg)

        UseWeightModel = config.getBoolean("UseWeightModel", GENERAL, true, "Use Weight Model.")

        // The stored value is clamped to 0.001..1.57 as a float and then widened to Double.
        ILSWideAngRad = config.getFloat("ILSWideAng", GENERAL, 0.35f, 0.001f, 1.57f, "ILS Enabled Ang.").toDouble()
        CommandILSManager.ilsWideAngRad = ILSWideAngRad

        val stringList = config.getStringList("undetectedEntities", GENERAL, defaultUndetectedEntities, "entities who radar shouldn't see")

        _noneLookType = stringList.toSet()

        // Persists any defaults or clamped values created by the reads above.
        config.save()

    }

    // Returns false with no write when the name is already listed, so duplicates are never added.
    fun addNoneLookType(newName: String): Boolean
    {
        val prop = config.get(GENERAL, "undetectedEntities", defaultUndetectedEntities)
        var list = prop.stringList

        if(!list.contains(newName))
        {
            // Arrays are fixed-size, so += builds a new array that must be set back on the
            // property.
            list+=newName

            prop.set(list)

            syncConfig()
            return true

        }
        return false

    }

    // Removes every occurrence, one per pass, by copying the array without the first match. For
    // example, [A,B,A] becomes [B,A] and then [B]. syncConfig runs even if nothing matched.
    fun removeNoneLookType(removeName: String)
    {
        val prop = config.get(GENERAL, "undetectedEntities", defaultUndetectedEntities)
        while (prop.stringList.contains(removeName)) {
            val list = prop.stringList
            val neoList = arrayOfNulls<String>(list.size - 1) as Array<String>

            val neoIndex = list.indexOf(removeName)

            System.arraycopy(list, 0, neoList, 0, neoIndex)
            // Copies the tail that follows the match into the slot it leaves, closing the gap.
            System.arraycopy(list, neoIndex + 1, neoList, neoIndex, neoList.size - neoIndex)

            prop.set(neoList)
        }
        syncConfig()

    }


    object EventHandler
    {
        @SubscribeEvent
        @Suppress("unused")
        fun onConfigChangedEvent(e: ConfigChangedEvent.OnConfigChangedEvent)
        {
            if(e.modID == "lordelix")
            {
                // Captured before syncing so that a changed UseWeightModel can be detected and the
                // models rebuilt only then.
                var old = UseWeightModel
                syncConfig()
                if (UseWeightModel != old)
                {
                    DisplayListIDs.IDInit()
                    ReUseModelDataBank.noninit = true
                    ModelSwitcherDataBank.switchModel(UseWeightModel)
                }
            }
        }
    }

}
