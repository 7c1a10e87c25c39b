/*
 * Loads and saves navigation radio points as one XML document under the current world's save root,
 * keyed first by frequency ID and then by block position. loadLandPointData moves a legacy
 * directory into place and picks the current file, the legacy file or a freshly written empty one.
 * It then parses that file into nested maps, decoding older format versions as it reads.
 * writeFreqNavData builds the same element layout from such maps and writes it as version 3 with
 * indentation, which the loader reads through its newest attribute path.
 */
package lordelix.modsystem.apmdatamanager

import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.ils.ILSData

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap

import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.OutputKeys
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerConfigurationException
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import net.minecraft.util.math.BlockPos
import net.minecraftforge.common.DimensionManager

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.SAXException

import scala.Predef.assert

object FrequencyNavDataFileManager {
    /**
     * Legacy file name, read only when the current name is absent; the one-argument save writes to
     * defaultFileName instead, so after one save the current name is used.
     */
    var olddefaultFileName = "LandPointData.xml"
    var defaultFileName = "NavPointData.xml"
    /**
     * A map with no entries, written to seed a fresh file that holds just the FileFormat tag and
     * an empty FreqencyList.
     */
    private val emptyData = HashMap<Int, HashMap<BlockPos, ILSData>>()
    /**
     * Resolved at each use from the save root current at that moment, so each world keeps its own.
     */
    val defaultSaveDir get() = File(DimensionManager.getCurrentSaveRootDirectory(), "AirportMod/")

    /**
     * Returns frequency ID to (position to data); a later entry with the same ID and coordinates
     * replaces an earlier one in the inner map.
     */
    fun loadLandPointData(): HashMap<Int, HashMap<BlockPos, NavRadioData>> {
        val factory = DocumentBuilderFactory.newInstance()
        // reject DOCTYPE declarations so no external entities get resolved
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (e: ParserConfigurationException) {
            // If the parser lacks this feature, loading carries on without it.
            e.printStackTrace()
        }
        var builder: DocumentBuilder? = null
        try {
            builder = factory.newDocumentBuilder()
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        }

        var document: Document? = null
        try {
            val oldDir = File(DimensionManager.getCurrentSaveRootDirectory(), "AirpotMod/")
            val saveDir = defaultSaveDir
            // move data from the misspelled legacy directory
            if (oldDir.exists())
                oldDir.renameTo(saveDir)
            saveDir.mkdirs()

            var dataFile = File(saveDir, defaultFileName)
            // Order of choice: the current file name, then the legacy name, else an empty file is
            // written under the current name and parsed.
            if (!dataFile.exists()) {
                val oldDataFile = File(saveDir, olddefaultFileName)
                if (oldDataFile.exists()) {
                    dataFile = oldDataFile
                } else {
                    writeFreqNavData(saveDir, defaultFileName, emptyData)
                }
            }
            assert(builder != null)
            document = builder!!.parse(dataFile)
        } catch (e: SAXException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        assert(document != null)
        val tagTree = document!!.documentElement
        val formatVersionTag = tagTree.getElementsByTagName("FileFormat")
        // Only the first FileFormat element is read; its Version attribute selects how the entries
        // below are decoded.
        val format = formatVersionTag.item(0) as Element
        val formatVersion = format.getAttribute("Version").toInt()
        // These tag and attribute names must match exactly what writeFreqNavData emits, or saved
        // data will not be found.
        val frequencyListElement = tagTree.getElementsByTagName("FreqencyList").item(0) as Element
        val frequencyUseDataNodes = frequencyListElement.getElementsByTagName("FreqencyUseData")
        val ilsUseMap = HashMap<Int, HashMap<BlockPos, NavRadioData>>()
        for (i in 0 until frequencyUseDataNodes.length) {
            val node = frequencyUseDataNodes.item(i) as Element
            val freqencyID = node.getAttribute("freqencyID").toInt()
            val posX = node.getAttribute("posX").toInt()
            val posY = node.getAttribute("posY").toInt()
            val posZ = node.getAttribute("posZ").toInt()
            // The name comes from the element's text, which writeFreqNavData writes as a text
            // node.
            val name = node.textContent
            val isILSData = node.getAttribute("isILSData").toBoolean()
            val data: NavRadioData
            // Before version 2 there is no isILSData flag, so every entry becomes ILSData; e.g. a
            // version-1 entry with Ang="90" yields localizer 90.0 and glide slope 5.0.
            if (isILSData || formatVersion < 2) {
                val localizerSt: String
                val glideSlopeSt: String
                if (formatVersion < 3) {
                    localizerSt = node.getAttribute("Ang")
                    // Files before version 3 store no glide slope, so a fixed 5 is used.
                    glideSlopeSt = "5"
                } else {
                    localizerSt = node.getAttribute("localizerAng")
                    glideSlopeSt = node.getAttribute("glideSlopeAng")
                }
                data = ILSData(name, posX, posY, posZ, localizerSt.toDouble(), glideSlopeSt.toDouble(), FrequencyID(freqencyID))
            } else {
                data = NavRadioData(name, posX, posY, posZ, FrequencyID(freqencyID))
            }
            // The inner map for a frequency is created the first time that ID is seen.
            var freqdatas = ilsUseMap[freqencyID]
            if (freqdatas == null) {
                freqdatas = HashMap()
                ilsUseMap[freqencyID] = freqdatas
            }
            freqdatas[BlockPos(posX, posY, posZ)] = data
        }
        return ilsUseMap
    }


    /**
     * Saves to the current world's directory under the current file name.
     */
    fun <T : NavRadioData> writeFreqNavData(ilsUseMap: HashMap<Int, HashMap<BlockPos, T>>) {
        writeFreqNavData(defaultSaveDir, defaultFileName, ilsUseMap)
    }

    /**
     * Rebuilds the whole document from the map and overwrites the file, so entries absent from the
     * map are not kept.
     */
    fun <T : NavRadioData> writeFreqNavData(saveDir: File, fileName: String?, ilsUseMap: HashMap<Int, HashMap<BlockPos, T>>) {
        val factory = DocumentBuilderFactory.newInstance()
        var builder: DocumentBuilder? = null
        try {
            builder = factory.newDocumentBuilder()
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        }

        assert(builder != null)
        val domImpl = builder!!.domImplementation
        val document = domImpl.createDocument("", "Data", null)
        val tagList = document.documentElement
        val elementFileFormat = document.createElement("FileFormat")
        // Version 3 matches the localizerAng and glideSlopeAng attributes written below and the
        // loader's version-3 branch.
        elementFileFormat.setAttribute("Version", "3")
        tagList.appendChild(elementFileFormat)
        val elementILSList = document.createElement("FreqencyList")
        for ((freqencyID, freqdatas) in ilsUseMap) {
            for ((pos, data) in freqdatas) {
                val elementILS = document.createElement("FreqencyUseData")
                elementILS.setAttribute("freqencyID", freqencyID.toString())
                elementILS.setAttribute("posX", pos.func_177958_n().toString())
                elementILS.setAttribute("posY", pos.func_177956_o().toString())
                elementILS.setAttribute("posZ", pos.func_177952_p().toString())
                elementILS.appendChild(document.createTextNode(data.name))
                val isILSData = data is ILSData
                elementILS.setAttribute("isILSData", isILSData.toString())
                // Plain NavRadioData gets isILSData=false and no angle attributes, which the
                // loader reads back as NavRadioData for version 2 and above.
                if (data is ILSData) {
                    elementILS.setAttribute("localizerAng", data.localizerAngDeg.toString())
                    elementILS.setAttribute("glideSlopeAng", data.glideSlopeAngDeg.toString())
                }
                elementILSList.appendChild(elementILS)
            }
        }
        tagList.appendChild(elementILSList)

        val transFactory = TransformerFactory.newInstance()
        var transformer: Transformer? = null
        try {
            transformer = transFactory.newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            transformer.setOutputProperty(OutputKeys.METHOD, "xml")
        } catch (e: TransformerConfigurationException) {
            e.printStackTrace()
        }

        // Created here as well, so both the loader's seeding call and direct saves have a
        // directory to write into.
        saveDir.mkdirs()
        val source = DOMSource(document)
        val newXML = File(saveDir, fileName!!)
        newXML.createNewFile()
        try {
            val os = FileOutputStream(newXML)
            val result = StreamResult(os)

            try {
                assert(transformer != null)
                transformer!!.transform(source, result)
            } catch (e: TransformerException) {
                e.printStackTrace()
            }

            // Flush and close run once transform finishes or its TransformerException has been
            // caught.
            os.flush()
            os.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }
}
