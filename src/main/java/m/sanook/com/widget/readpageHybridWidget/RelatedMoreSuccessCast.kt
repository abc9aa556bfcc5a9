/*
 * Downcasts a base content model to ContentDataModel; any other subtype throws ClassCastException.
 */
package m.sanook.com.widget.readpageHybridWidget

import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.ContentDataModel

internal object RelatedMoreSuccessCast : (BaseContentDataModel<*>) -> ContentDataModel {
    override fun invoke(model: BaseContentDataModel<*>): ContentDataModel = model as ContentDataModel
    }
