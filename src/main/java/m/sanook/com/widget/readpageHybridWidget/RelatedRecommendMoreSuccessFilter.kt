/*
 * Returns true only for ContentDataModel instances, so the models it keeps cast safely to that
 * type.
 */
package m.sanook.com.widget.readpageHybridWidget

import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.ContentDataModel

internal object RelatedRecommendMoreSuccessFilter : (BaseContentDataModel<*>) -> Boolean {
    override fun invoke(model: BaseContentDataModel<*>): Boolean = (model is ContentDataModel)
    }
