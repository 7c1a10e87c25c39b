package lordelix.radar.system

import lordelix.radar.RadarData
import lordelix.radar.StripData

/**
 * The client's copy of the server radar's strips and targets, by entity ID.
 */
object RadarSystemClient {
    var stripDataMap = HashMap<Int, StripData>()
    var radarDataMap = HashMap<Int, RadarData>()
}
