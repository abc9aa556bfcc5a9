package m.sanook.com.helper.timeEntryIdReaded

import m.sanook.com.constant.Constants
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.Utils

object TimeEntryReadedHelper {

    /**
     * The list of read entry ids lives one day: once its expiry has passed it is emptied and a
     * new expiry is set one day from now.
     */
    fun manageTimeEntryReaded() {
        val userLocal = UserLocal.getInstance()
        val now = Utils.getTimestamp()
        // Strictly later than the expiry. Example: expiry 1000 and now 1001 empty the list and set
        // 1001 plus one day.
        if (now > userLocal.entryIdAsReadTimeExpire) {
            userLocal.resetEntryIdAsRead()
            userLocal.entryIdAsReadTimeExpire = now + Constants.SECONDS_PER_DAY
        }
    }
}
