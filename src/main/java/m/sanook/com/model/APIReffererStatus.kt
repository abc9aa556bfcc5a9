/*
 * Holds a single integer status, mapped by its own field name.
 */
package m.sanook.com.model

class APIReffererStatus {

    var status: Int = 0

}
