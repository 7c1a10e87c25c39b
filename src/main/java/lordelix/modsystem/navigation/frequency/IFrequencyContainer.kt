/*
 * Declares an empty interface, so implementing it adds no members.
 */
package lordelix.modsystem.navigation.frequency

interface IFrequencyContainer
