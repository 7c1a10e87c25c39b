package lordelix.modsystem.navigation.navsetting

import lordelix.modsystem.navigation.frequency.FrequencyID

/**
 * The client's nav radio: the active and stand-by frequencies, as the server last sent them.
 */
object NavSettingCli {
    var navFreqActiveID = FrequencyID(0)
        private set
    var navFreqStandByID = FrequencyID(0)
        private set

    fun set_navFreqActiveID(id: FrequencyID) {
        navFreqActiveID = id
    }

    fun set_navFreqStandByID(id: FrequencyID) {
        navFreqStandByID = id
    }
}
