/*
 * Predicate that matches a string only when it equals one of the constructor values.
 */
package m.sanook.com.widget.readpageHybridWidget

internal class IsShowAuthorFilter(private vararg val items: String) : (String) -> Boolean {
    override fun invoke(o: String): Boolean = o in items
    }
