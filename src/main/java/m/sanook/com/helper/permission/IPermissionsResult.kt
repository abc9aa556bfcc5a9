/*
 * Callback pair through which a permission request reports its outcome.
 */
package m.sanook.com.helper.permission

interface IPermissionsResult {

    fun passPermissions()

    fun forbidPermissions()
}
