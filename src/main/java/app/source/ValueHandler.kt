/*
 * Receives nullable values through either a plain call or a suspending one.
 */
package app.source

interface ValueHandler {
    fun accept(value: Any?)

    suspend fun process(value: Any?)
}
