/*
 * Contract with a plain release call and a suspending fetch.
 */
package app.source

interface Releasable {
    fun release()
    suspend fun fetch()
}
