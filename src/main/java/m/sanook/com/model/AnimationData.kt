/*
 * A mutable holder of a zodiac position, an image, and two texts with their colours.
 */
package m.sanook.com.model

class AnimationData {
    var positionZodiac: Int = 0
    var srcImage: Int = 0
    var titleText: String = ""
    var descriptionText: String = ""
    var titleColor: Int = 0
    var descriptionColor: Int = 0
}
