/*
 * Turns each send click into an InteractiveModel and alternates its side by flipping isLeft after
 * every send: the first message goes right, the second left, the third right, and so on.
 */
package m.sanook.com.viewPresenter.interactivePage

import m.sanook.com.model.InteractiveModel

class InteractivePresenter(val mView: InteractiveContract.View) : InteractiveContract.Presenter {
    var isLeft = false

    init {
        // Registering here hands the view its presenter, so the presenter must be built before the
        // fragment's onActivityCreated runs.
        mView.setPresenter(this)
    }

    override fun start() {

    }

    override fun onSendClick(text: String) {

        if (isLeft) {
            val interactiveModel = InteractiveModel().apply {
                interactiveText = text
                type = InteractiveModel.LEFT_TYPE
            }

            mView.addInteractive(interactiveModel)
        }else {
            val interactiveModel = InteractiveModel().apply {
                interactiveText = text
                type = InteractiveModel.RIGHT_TYPE
            }

            mView.addInteractive(interactiveModel)
        }

        isLeft = !isLeft
    }

}
