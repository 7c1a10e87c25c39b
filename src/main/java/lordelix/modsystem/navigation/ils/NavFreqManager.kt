/*
 * Tracks which navigation radio stations are in use on each frequency, keyed by frequency ID and
 * then block position. It keeps one map for the client and one for the server, chosen by side or
 * by the world flag. Server-side changes are written to file, and the whole server map is
 * broadcast to every player. Clients replace their map when they receive it. getActiveNav searches
 * one frequency for the station best aligned with the aircraft.
 */
package lordelix.modsystem.navigation.ils

import lordelix.modcore.PacketHandlerAPM
import lordelix.modsystem.apmdatamanager.FrequencyNavDataFileManager
import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.autopilot.IAutopilotSetting
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.frequency.IFrequencyContainer
import lordelix.modsystem.navigation.frequency.SendToFreqManagerData
import lordelix.util.MathHelperAirPort
import lordelix.util.Pair
import lordelix.util.Vec3D

import net.minecraft.entity.Entity
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.ChunkPos
import net.minecraft.util.math.MathHelper
import net.minecraft.world.World
import net.minecraftforge.event.world.ChunkEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.PlayerEvent
import net.minecraftforge.fml.relauncher.Side

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

class NavFreqManager {

	companion object {
        var INSTANCE = NavFreqManager()
		/**
		 * Client copy; it is replaced wholesale by setUseDataCliFromServer or edited locally by
		 * client-side calls.
		 */
		private var frequencyNavUseMapCli = HashMap<Int, HashMap<BlockPos, NavRadioData>>()
		/**
		 * Maps each chunk to the (frequency ID, position) pairs still awaiting a check that their
		 * block holds a frequency container; filled by loadUseMapSerFromFile and drained by
		 * onChunkLoad.
		 */
		private val checkLists = HashMap<ChunkPos, ArrayList<Pair<Int, BlockPos>>>()
		private var frequencyNavUseMapSer = HashMap<Int, HashMap<BlockPos, NavRadioData>>()

		/**
		 * Replaces the server map with the file contents and rebuilds checkLists from scratch, so
		 * no chunk entries from an earlier load survive.
		 */
		fun loadUseMapSerFromFile() {
			frequencyNavUseMapSer = FrequencyNavDataFileManager.loadLandPointData()

			checkLists.clear()
			frequencyNavUseMapSer.forEach { entry ->
				val frequencyID = entry.key
				entry.value.forEach { _entry ->
					val pos = _entry.key
					// Shifting right by 4 floors each coordinate to its 16-block chunk index: 37
					// gives 2, and -1 gives -1, not 0.
					val coord = ChunkPos(pos.func_177958_n().shr(4), pos.func_177952_p().shr(4))

					var list = checkLists[coord]
					if (list == null) {
						list = ArrayList()
						checkLists[coord] = list
					}
					list.add(Pair(frequencyID, pos))
				}
			}
		}

		/**
		 * Registers or overwrites the station at pos under its own frequency ID, creating the
		 * inner map on first use. Only on the server is the result saved and broadcast; a client
		 * call changes the local map alone.
		 */
		fun setUserData(pos: BlockPos, navData: NavRadioData, runSide: Side) {
			val frequencyNavUseMap: HashMap<Int, HashMap<BlockPos, NavRadioData>> = if (runSide.isClient) frequencyNavUseMapCli else frequencyNavUseMapSer

			val freqID = navData.frequencyID.ID


			var map = frequencyNavUseMap[freqID]
			if (map == null) {
				map = HashMap()
				frequencyNavUseMap[freqID] = map
			}
			map[pos] = navData

			if (runSide.isServer) {
				saveFreqNavData()
				PacketHandlerAPM.sendPacketAll(SendToFreqManagerData(frequencyNavUseMapSer))
			}
		}

		/**
		 * Removing a position that is absent, or one on a frequency with no map, changes nothing,
		 * but the server still saves and broadcasts.
		 */
		fun unUse(navFreqID: FrequencyID, pos: BlockPos, runSide: Side) {
			val frequencyNavUseMap: HashMap<Int, HashMap<BlockPos, NavRadioData>> = if (runSide.isClient) frequencyNavUseMapCli else frequencyNavUseMapSer


			val map: HashMap<BlockPos, NavRadioData>? = frequencyNavUseMap[navFreqID.ID]
			if (map != null)
				map.remove(pos)

			if (runSide.isServer) {
				saveFreqNavData()
				PacketHandlerAPM.sendPacketAll(SendToFreqManagerData(frequencyNavUseMapSer))
			}
		}

		fun saveFreqNavData() {
			FrequencyNavDataFileManager.writeFreqNavData(frequencyNavUseMapSer)
		}

		fun getActiveILS(aircraft: Entity, ilsFreqID: FrequencyID?, apSetting: IAutopilotSetting): ILSUseDataSet? {
			return getActiveNav(aircraft, ilsFreqID, apSetting, true, true) as ILSUseDataSet?
		}

		fun getActiveNav(aircraft: Entity, navFreqID: FrequencyID?, apSetting: IAutopilotSetting): NavUseDataSet? {
			return getActiveNav(aircraft, navFreqID, apSetting, false, false)
		}

		fun getActiveNav(aircraft: Entity, navFreqID: FrequencyID?, apSetting: IAutopilotSetting, needVORTo: Boolean): NavUseDataSet? {
			return getActiveNav(aircraft, navFreqID, apSetting, false, needVORTo)
		}

		/**
		 * Checks every station on the frequency, drops those out of range or outside their
		 * coverage wedge, and keeps the one whose summed yaw and pitch offsets are smallest in
		 * magnitude. Returns null for a null frequency, an unknown frequency, or when no station
		 * passes the filters.
		 */
		fun getActiveNav(aircraft: Entity, navFreqID: FrequencyID?, apSetting: IAutopilotSetting, needILS: Boolean, needVORTo: Boolean): NavUseDataSet? {
			val frequencyNavUseMap: HashMap<Int, HashMap<BlockPos, NavRadioData>> = if (aircraft.field_70170_p.field_72995_K) frequencyNavUseMapCli else frequencyNavUseMapSer

			if (navFreqID == null)
				return null

			var diffPosYaw = 0.0
			var diffPosPitch = 0.0
			var diffYaw = 0.0
			// The buffers start at Double.MAX_VALUE, so their sum overflows to infinity and the
			// first station passing the filters always wins the comparison.
			var targetPosYawDegBuff = Double.MAX_VALUE
			var targetPosPitchDegBuff = Double.MAX_VALUE
			var diffPosYawBuff = Double.MAX_VALUE
			var diffPosPitchBuff = Double.MAX_VALUE
			var diffYawBuff = Double.MAX_VALUE
			var retNavRadioData: NavRadioData? = null


			val map: HashMap<BlockPos, NavRadioData>? = frequencyNavUseMap[navFreqID.ID]
			if (map != null) {
				for (navdata in map.values) {
					// Aims at the block's horizontal centre, one and a half blocks above its base:
					// a station at x 10 gives a target x of 10.5.
					val diffX = navdata.x + 0.5 - aircraft.field_70165_t
					val diffY = navdata.y + 1.5 - aircraft.field_70163_u
					val diffZ = navdata.z + 0.5 - aircraft.field_70161_v


					val isILSData = navdata is ILSData

					var targetPosYawDeg = 0.0
					var targetPosYawRad = 0.0
					var targetPosPitchDeg = 0.0

					if (isILSData) { // デフォルトはILS (Localizer)
						targetPosYawDeg = -(navdata as ILSData).localizerAngDeg
						targetPosYawRad = -navdata.localizerAngRad
						targetPosPitchDeg = navdata.glideSlopeAngDeg
					} else {
						// Skip this station when only ILS is wanted or VOR is unavailable
						if (needILS || !apSetting.canUseVOR()) continue
						// Every VOR station uses the course set on the autopilot rather than a
						// value stored on the station, negated like the localizer angle above.
						targetPosYawDeg = -apSetting.getVORCourseAngDeg(true).toDouble()
						targetPosYawRad = Math.toRadians(targetPosYawDeg)
						targetPosPitchDeg = 0.0
					}

					// 航空機と局を結ぶ直線と、局のLocalizerのなす角
					val d0 = MathHelperAirPort.wrapAngleToPI_double(atan2(diffZ, diffX) + 0.5 * Math.PI + targetPosYawRad)
					// 対称性から
					val d1 = MathHelperAirPort.wrapAngleToPI_double(atan2(diffZ, diffX) + 0.5 * Math.PI + targetPosYawRad)
					diffPosYaw = if (abs(d0) < abs(d1)) d0 else d1

					// Squared distance, compared directly with radioLongRangeSq without taking a
					// root.
					val diffXZ2 = diffX * diffX + diffZ * diffZ
					val diffXYZ2 = diffXZ2 + diffY * diffY
					val targetPosPitchRad = if (isILSData) (navdata as ILSData).glideSlopeAngRad else 0.0

					// VORの局面は無視する
					diffPosPitch = targetPosPitchRad + atan2(diffY, sqrt(diffXZ2))
					// pitchそのままで良い
					aircraft.field_70177_z %= 360.0f
					diffYaw = MathHelper.func_76138_g(MathHelperAirPort.wrapAngleTo360_double(aircraft.field_70177_z.toDouble()) + MathHelperAirPort.wrapAngleTo360_double(targetPosYawDeg) - 180)

					// Because && binds tighter than ||, a station is skipped when it is too far
					// away. When the wedge checks apply (needVORTo or the station's wide-range
					// flag), it is also skipped if its yaw offset leaves ±radioWideRangeRad or,
					// for ILS, its pitch offset leaves ±ilsWideAngRad.
					if (diffXYZ2 >= navdata.radioLongRangeSq || (needVORTo || navdata.haveRadioWideRange) && (-navdata.radioWideRangeRad >= diffPosYaw || diffPosYaw >= navdata.radioWideRangeRad || isILSData && (-CommandILSManager.ilsWideAngRad >= diffPosPitch || diffPosPitch >= CommandILSManager.ilsWideAngRad)))
						continue
					// The signed offsets are summed before abs, so yaw 0.2 with pitch -0.2 scores
					// 0 and beats yaw 0.1 with pitch 0.
					if (abs(diffPosYaw + diffPosPitch) < abs(diffPosYawBuff + diffPosPitchBuff)) {
						targetPosYawDegBuff = targetPosYawDeg
						targetPosPitchDegBuff = targetPosPitchDeg
						diffPosYawBuff = diffPosYaw
						diffPosPitchBuff = diffPosPitch
						diffYawBuff = diffYaw

						retNavRadioData = navdata
					}
				}
				// With needILS set, every non-ILS station is skipped before it can be chosen, so
				// the result is an ILSUseDataSet or null.
				return if (retNavRadioData != null) {
					if (retNavRadioData is ILSData)
						// The position is the raw block coordinates, not the offset target used
						// for the angles.
						ILSUseDataSet(Vec3D(retNavRadioData.x, retNavRadioData.y, retNavRadioData.z), targetPosYawDegBuff, diffPosYawBuff, targetPosPitchDegBuff, diffPosPitchBuff, diffYawBuff)
					else NavUseDataSet(Vec3D(retNavRadioData.x, retNavRadioData.y, retNavRadioData.z), targetPosYawDegBuff, diffPosYawBuff, diffYawBuff)
				} else null
			}
			return null
		}

		/**
		 * Builds the message first, then throws NullPointerException for a null player before
		 * anything is sent.
		 */
		fun sendUseDataToPlayer(player: EntityPlayerMP?) {
			val message = SendToFreqManagerData(frequencyNavUseMapSer)
			if (player == null)
				throw NullPointerException()
			PacketHandlerAPM.sendPacketEPM(message, player)
		}

		fun setUseDataCliFromServer(useData: HashMap<Int, HashMap<BlockPos, NavRadioData>>) {
			frequencyNavUseMapCli = useData
		}

		/**
		 * Returns the client map itself, so callers read and can change the live state.
		 */
		fun getNavInfo(): java.util.HashMap<Int, java.util.HashMap<net.minecraft.util.math.BlockPos, lordelix.modsystem.navigation.NavRadioData>> {
			return frequencyNavUseMapCli
		}
	}

	@SubscribeEvent
	fun onChunkLoad(e: ChunkEvent.Load) {
		val chunk = e.chunk
		val world: World = chunk.func_177412_p()
		// Runs only on the server world, where stations loaded from the file are checked.
		if (!world.field_72995_K) {
			if (checkLists.isNotEmpty()) {
				val checkList = checkLists[e.chunk.func_76632_l()]
				if (checkList != null) {
					val removeList = ArrayList<Pair<Int, BlockPos>>()
					for (pair in checkList) {
						val pos: BlockPos = pair.value
						// Any position whose block entity is not a frequency container counts as a
						// removed station.
						if (world.func_175625_s(pos) !is IFrequencyContainer)
							removeList.add(pair)
					}
					for (value in removeList) {
						val map = frequencyNavUseMapSer[value.key]
						if (map != null) {
							map.remove(value.value)
						}
					}
					// The chunk's entry is dropped after one check, so later loads of the same
					// chunk skip it until the file is loaded again.
					checkLists.remove(e.chunk.func_76632_l())

					// Written to the file and sent to the players only when something was removed.
					if (removeList.isNotEmpty()) {
						saveFreqNavData()
						PacketHandlerAPM.sendPacketAll(SendToFreqManagerData(frequencyNavUseMapSer))
					}
				}
			}
		}
	}

	/** A player who logs in gets the server's stations. */
	@SubscribeEvent
	fun onPlayerLoggedIn(e: PlayerEvent.PlayerLoggedInEvent) {
		// The cast throws if the event's player is not an EntityPlayerMP.
		sendUseDataToPlayer(e.player as EntityPlayerMP)
	}
}
