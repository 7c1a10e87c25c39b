/*
 * Saves the named ILS positions to an XML file in FrequencyNavDataFileManager.defaultSaveDir and
 * reads them back as ILSData. writeILSData turns each map entry into an ILSPos element under a
 * Data root. loadILSData rebuilds the map from those elements, keyed by their name attribute.
 */
package lordelix.modsystem.apmdatamanager

import lordelix.modsystem.navigation.NavRadioData
import lordelix.modsystem.navigation.frequency.FrequencyID
import lordelix.modsystem.navigation.ils.ILSData

import java.io.File

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import org.w3c.dom.Element

/**
 * Keeps the named positions of /ILS (CommandILSManager.centerList) in ILSPosData.xml, beside
 * NavPointData.xml: one ILSPos element a position, with its name, block and angles.
 */
object CommandILSDataFileManager {
    const val fileName = "ILSPosData.xml"

    /**
     * Each call rebuilds the whole file from the map, so a name removed from the map also leaves
     * the file; element order follows the HashMap's iteration order.
     */
    fun writeILSData(list: HashMap<String, NavRadioData>) {
        val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
        val root = document.createElement("Data")
        document.appendChild(root)
        for ((name, data) in list) {
            val element = document.createElement("ILSPos")
            element.setAttribute("name", name)
            element.setAttribute("posX", data.x.toString())
            element.setAttribute("posY", data.y.toString())
            element.setAttribute("posZ", data.z.toString())
            // Only RegisterThisPos fills the list, so every entry is an ILSData.
            element.setAttribute("localizerAng", (data as ILSData).localizerAngDeg.toString())
            element.setAttribute("glideSlopeAng", data.glideSlopeAngDeg.toString())
            root.appendChild(element)
        }
        // mkdirs lets the first save succeed before the directory exists; the transform then
        // overwrites any earlier file.
        val saveDir = FrequencyNavDataFileManager.defaultSaveDir
        saveDir.mkdirs()
        val transformer = TransformerFactory.newInstance().newTransformer()
        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
        transformer.transform(DOMSource(document), StreamResult(File(saveDir, fileName)))
    }

    /** The positions in the file, or none when there is no file yet. */
    fun loadILSData(): HashMap<String, NavRadioData> {
        val list = HashMap<String, NavRadioData>()
        val file = File(FrequencyNavDataFileManager.defaultSaveDir, fileName)
        if (!file.exists()) return list
        // getElementsByTagName matches ILSPos elements at any depth under the root, not only its
        // direct children.
        val nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).documentElement.getElementsByTagName("ILSPos")
        for (i in 0 until nodes.length) {
            val node = nodes.item(i) as Element
            val name = node.getAttribute("name")
            list[name] = ILSData(name, node.getAttribute("posX").toInt(), node.getAttribute("posY").toInt(), node.getAttribute("posZ").toInt(),
                    node.getAttribute("localizerAng").toDouble(), node.getAttribute("glideSlopeAng").toDouble(), FrequencyID(-1))
        }
        return list
    }
}
