/*
 * Predicate true only for ContentDataModel instances, so casting the kept models to that type
 * cannot fail.
 */
package m.sanook.com.widget.readpageHybridWidget

import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.ContentDataModel

internal object RelatedMoreSuccessFilter : (BaseContentDataModel<*>) -> Boolean {
    override fun invoke(model: BaseContentDataModel<*>): Boolean = (model is ContentDataModel)
    }
