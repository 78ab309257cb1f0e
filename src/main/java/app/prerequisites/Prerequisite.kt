/*
 * Plain holder of a nullable id and a required prerequisiteId, compared by reference.
 */
package app.prerequisites

class Prerequisite(
    val id: String?,
    val prerequisiteId: String
) {
}
