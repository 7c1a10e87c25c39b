/*
 * Declares an empty WorldFixManager class with no members.
 */
package lordelix.modsystem.apmdatamanager

class WorldFixManager
