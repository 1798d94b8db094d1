/*
 * Holds one nullable value, which toString prints as Empty[value].
 */
package app.source

class EmptyResult(@JvmField val value: Any?) {
    override fun toString(): String {
        return "Empty[$value]"
    }
}
