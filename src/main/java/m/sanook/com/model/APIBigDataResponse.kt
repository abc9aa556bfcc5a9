/*
 * Declares an empty class with no fields, members or behaviour.
 */
package m.sanook.com.model

class APIBigDataResponse
