/*
 * Builds complete HTML page strings for an article from a ReadPageContentDataModel. getContentHTML
 * makes a page with its own header, gallery preview, references, latest comment and related items.
 * getContentHTMLNew makes a page without a header, with theme-dependent styles, a gallery of up to
 * 8 tiles and a #relate block that its footer can fill over AJAX. Both rewrite the model's content
 * the same way: they unwrap or mark anchors around images, wrap each img tag in a figure span with
 * an optional caption and partner credit, and then join the head, content and footer strings. The
 * footer scripts call back into a script object named Android and use element ids written on the
 * Kotlin side (#pContent, #blockBottom, #relate) or added by the script (#block, #block2), so the
 * names on both sides must match. Resources, sizes and theme settings come from the
 * ContextManager, DisplayMetricsManager and UserLocal singletons, which must be ready before
 * either method is called.
 */
package m.sanook.com.utility

import android.app.Activity
import android.util.Log
import java.util.regex.Matcher
import java.util.regex.Pattern
import m.sanook.com.R
import m.sanook.com.manager.ContextManager
import m.sanook.com.manager.DisplayMetricsManager
import m.sanook.com.model.APIDiscussionResponse
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.DiscussionCountModel
import m.sanook.com.model.FeatureModel
import m.sanook.com.model.ReadPageContentDataModel
import m.sanook.com.model.local.UserLocal

/**
 * The object's only fields are constants, so each call builds its string from its arguments, the
 * model and the singletons it reads, and calls do not affect each other.
 */
object GenerateHTML {

    /**
     * Log tag, used only by the theme switch in getContentHTMLNew.
     */
    const val TAG = "GenerateHTML"
    /**
     * Slug for daily items. It is used to pick the cropped thumbnail mode and, in
     * getRelateParameter, to choose the day-of-week parameter set.
     */
    private const val KEY_DAILY_TYPE = "daily"

    /**
     * Opening of an image tag, used as a plain substring test on anchor markup. It therefore
     * matches any tag that starts with <img.
     */
    const val IMAGE_TAG = "<img"

    /**
     * Starts with IMAGE_TAG and adds no '>', so a marked image still matches basePattern
     * ('<img[^>]+src...'). The extra attribute is what getContentHTMLNew checks to leave out its
     * own content-image link.
     */
    const val REPLACE_IMAGE_TAG = "<img add-tag-a='none'"

    /**
     * Builds the full article page in one pass. It works out the sponsor and thumbnail, rewrites
     * the content, then adds the header variant, quote, gallery preview, references, latest
     * comment, related items and script footer. Last, it runs emoticon, entity and line-break
     * replacements over the whole page. activity must not be null, because the thumbnail lookup
     * always uses activity!!, which throws on null. The discussion block is left out when either
     * response is null or empty, and the related block is left out when apiListRelatedResponse is
     * null.
     */
    @JvmStatic
    fun getContentHTML(readPageContentDataModel: ReadPageContentDataModel, apiDiscussionCountResponse: DiscussionCountModel?, apiDiscussionResponse: APIDiscussionResponse?, apiListRelatedResponse: APIListResponse<BaseContentDataModel<*>>?, catURLTitle: String?, catNameDisplay: String, prefTextSize: String, isOpenTaboola: Boolean, activity: Activity?): String {
        val sponsor: String
        val hasPartnerImage: Boolean
        // Picks one of five sponsor snippets. A partner image wins over a partner name, and either
        // one is wrapped in an anchor that has an href only when partnerUrl is non-empty. Example:
        // partnerImage "p.png" with an empty partnerUrl gives <a><img src="p.png" alt></a> and
        // hasPartnerImage true. An empty image and an empty name give an empty sponsor and
        // hasPartnerImage false.
        if (readPageContentDataModel.partnerImage != "") {
            if (readPageContentDataModel.partnerUrl != "") {
                sponsor = "" +
                        "   <a href=\"${readPageContentDataModel.partnerUrl}\">" +
                        "       <img src=\"${readPageContentDataModel.partnerImage}\" alt>" +
                        "   </a>"
            } else {
                sponsor = "" +
                        "   <a>" +
                        "       <img src=\"${readPageContentDataModel.partnerImage}\" alt>" +
                        "   </a>"
            }

            // Read when the mini-info block is written, where it adds the post-header__info-table
            // class.
            hasPartnerImage = true
        } else {
            if (readPageContentDataModel.partnerName != "") {
                if (readPageContentDataModel.partnerUrl != "") {
                    sponsor = "" +
                            "   <a href=\"${readPageContentDataModel.partnerUrl}\">" +
                            "${readPageContentDataModel.partnerName}" +
                            "   </a>"
                } else {
                    sponsor = "" +
                            "   <a>" +
                            "${readPageContentDataModel.partnerName}" +
                            "   </a>"
                }
            } else {
                sponsor = ""
            }

            hasPartnerImage = false
        }

        // Falls back to shareImg only when thumbnail is exactly empty and shareImg is not empty by
        // StringUtils.isEmpty. Otherwise thumbnail stays empty and rip receives an empty string.
        var thumbnail: String? = ""
        if (readPageContentDataModel.thumbnail == "") {
            //image share เช็ค ถ้าเป็นจริง thumb = image share
            if (!StringUtils.isEmpty(readPageContentDataModel.shareImg)) {
                thumbnail = readPageContentDataModel.shareImg
            }
        } else {
            thumbnail = readPageContentDataModel.thumbnail
        }
        val hasProportion: Boolean
        // Six category slugs switch the thumbnail to crop mode, and every other category is
        // resized. For example, with catSlugs holding "weekly", hasProportion is true and the
        // MODE_CROP call below is used.
        if (readPageContentDataModel.catSlugs.contains(KEY_DAILY_TYPE)
                || readPageContentDataModel.catSlugs.contains("weekly")
                || readPageContentDataModel.catSlugs.contains("7days")
                || readPageContentDataModel.catSlugs.contains("monthly")
                || readPageContentDataModel.catSlugs.contains("yearly")
                || readPageContentDataModel.catSlugs.contains("chinese")) {
            hasProportion = true
        } else {
            hasProportion = false
        }
        val linkThumbNail : String

        if(hasProportion){
            // Both branches ask DisplayMetricsManager for the same width and height and differ
            // only in the mode passed to rip. The result decides below whether a thumbnail figure
            // is written.
            linkThumbNail = ImageDoraemonUtils.rip(thumbnail, ImageDoraemonUtils.MODE_CROP, DisplayMetricsManager.getInstance(activity!!).webViewThumbnailWidth,
                    DisplayMetricsManager.getInstance(activity!!).webViewThumbnailHeight, "c", "0")
        }else{
            linkThumbNail = ImageDoraemonUtils.rip(thumbnail,ImageDoraemonUtils.MODE_RESIZE,DisplayMetricsManager.getInstance(activity!!).webViewThumbnailWidth, DisplayMetricsManager.getInstance(activity!!).webViewThumbnailHeight,"c","0")
        }

        // the model's content is not changed, only this copy
        var content: String? = readPageContentDataModel.content
        // Finds each anchor whose body is plain text, because group 1 stops at the first '<'.
        // Where that body contains IMAGE_TAG, the whole anchor is replaced with its body. The
        // matcher keeps scanning the string it was created on, so the replacements made to content
        // do not shift later finds.
        val matcherOut : Matcher = Pattern.compile("<a[^>]*>([^<]+)<\\/a>",Pattern.DOTALL).matcher(content)
        while (matcherOut.find()) {
            var link = try {matcherOut.group(0)}catch(e:Exception){e.printStackTrace();""}
            var title = try { matcherOut.group(1)}catch(e:Exception){e.printStackTrace();""}
            if(link != "" && title != "") {
                if (title.contains(IMAGE_TAG)) {
                    // String.replace swaps every identical copy of the anchor at once, not only
                    // the one just found.
                    content = content!!.replace(link,title)
                }
            }
        }
        // เอารูปมาใส่ form ใหม่แล้ว replace

        val basePattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>", Pattern.DOTALL)  //crawler get in img tags
        // The reluctant group stops at the first closing quote, so for <img class="x" src="a.jpg"
        // title="Cap"> basePattern matches the whole tag and this pattern yields a.jpg.
        val httpPattern = Pattern.compile("src\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"]['\\\"]*", Pattern.DOTALL)   //crawler get http in src img tag attributes
        // Bound to content as it is after the anchor pass. Each replacement inside the loop
        // creates a new string, so this matcher walks the content before wrapping, and each tag it
        // finds is located again in the current content by its text.
        val baseMatcher: Matcher = basePattern.matcher(content)
        // Partner credit state, declared outside the loop. Each image that reaches the partner
        // loop below rewrites all five in one of that loop's branches.
        var linkUrl = ""
        var linkCredit = ""
        var partnerName = ""
        var linkEnd = ""
        var linkTartPeer = ""

        while (baseMatcher.find()) {
            // The full tag text, attributes included. It is both the search key for the later
            // replacement and the input to the attribute patterns below.
            val img = baseMatcher.group()

            val _srcHttp: Matcher = httpPattern.matcher(img)

            // Tags where this pattern finds no src, or finds an empty one, are left as they are.
            if (_srcHttp.find()) {
                val srcHttp = try {_srcHttp.group(1)}catch(e:Exception){e.printStackTrace();""}
                if (srcHttp != "") {
                    // Opens the figure and links the image to a content-image: URL carrying the
                    // raw src, for example content-image:a.jpg. The link and span are closed right
                    // after img in imageTagList.
                    val figureTagStart = "<span class=\"post-body__figure figure\"><a href=\"content-image:$srcHttp\">"

                    val partnerNamePattern = Pattern.compile("data-partner-name\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"]['\\\"]*", Pattern.DOTALL)
                    // Runs basePattern again over img alone. img was itself matched by
                    // basePattern, so this finds the same tag and the body runs for that one tag.
                    val partnerImgMatcher = basePattern.matcher(img)
                    while (partnerImgMatcher.find()) {
                        val matcherPartnerName = partnerNamePattern.matcher(partnerImgMatcher.group())
                        if (matcherPartnerName.find()) {
                            // A non-empty data-partner-name turns on the credit anchor pieces.
                            // With data-partner-name="P" and data-partner-url="u", the pieces join
                            // into <a href="u" rel="nofollow"
                            // class="figure__credit"><em>P</em></a>.
                            partnerName = try { matcherPartnerName.group(1) } catch(e:Exception){e.printStackTrace();""}
                            if (partnerName != "") {
                                linkCredit = " rel=\"nofollow\" class=\"figure__credit\"><em>"
                                linkTartPeer = "<a "
                                linkEnd = "</em></a>"
                            } else {
                                linkEnd = ""
                                linkTartPeer = ""
                                linkCredit = ""
                                partnerName = ""
                            }
                            val partnerUrlPattern = Pattern.compile("data-partner-url\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"]['\\\"]*", Pattern.DOTALL)
                            val partnerUrlImgMatcher = basePattern.matcher(img)
                            // linkUrl is cleared before the URL search so the URL of an earlier
                            // image does not carry over. Without a data-partner-url the credit is
                            // an anchor with no href, such as <a  rel="nofollow"
                            // class="figure__credit"><em>P</em></a>.
                            linkUrl = ""
                            var partnerUrl: String? = null
                            while (partnerUrlImgMatcher.find()) {
                                val matcherPartnerUrl = partnerUrlPattern.matcher(partnerUrlImgMatcher.group())
                                if (matcherPartnerUrl.find()) {
                                    try {
                                        partnerUrl = matcherPartnerUrl.group(1)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    if (partnerUrl != "") {
                                        linkUrl = "href=\"$partnerUrl\""
                                    } else {
                                        linkUrl = ""
                                    }
                                }
                            }
                        } else {
                            // No data-partner-name attribute, so every credit piece is emptied and
                            // nothing follows the caption.
                            linkEnd = ""
                            linkUrl = ""
                            linkTartPeer = ""
                            linkCredit = ""
                            partnerName = ""
                        }
                    }

                    // The caption comes from the tag's title attribute. A non-empty value is
                    // wrapped in a post-body__caption span after the figure; an empty one adds
                    // nothing.
                    val titlePattern = Pattern.compile("title\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"]['\\\"]*", Pattern.DOTALL)
                    val titleImgMatcher = basePattern.matcher(img)
                    var title = ""
                    var titleTagStart = ""
                    var titleTagEnd = ""

                    while (titleImgMatcher.find()) {
                        val _title = titlePattern.matcher(titleImgMatcher.group())
                        title = if (_title.find()) {
                            try{_title.group(1)} catch(e:Exception){e.printStackTrace();""}
                        } else {
                            ""
                        }
                        if (title != "") {
                            titleTagStart = "<span class=\"post-body__caption\"><small>"
                            titleTagEnd = "</small></span>"
                        } else {
                            titleTagStart = ""
                            titleTagEnd = ""
                        }
                    }

                    // Final shape: figure span with link and image, then caption, then partner
                    // credit. For <img src="a.jpg" title="Cap"> with no partner this gives <span
                    // class="post-body__figure figure"><a href="content-image:a.jpg"><img
                    // src="a.jpg" title="Cap"></a></span><span
                    // class="post-body__caption"><small>Cap</small></span>.
                    val imageTagList = "$figureTagStart$img</a></span>$titleTagStart$title$titleTagEnd$linkTartPeer$linkUrl$linkCredit$partnerName$linkEnd"
                    if (imageTagList != "") {
                        // Replaces every copy of this exact tag text in content.
                        content = content!!.replace(img, imageTagList)
                    }
                }
            }
        }

        // A null videoEmbed becomes empty, so the header choice below only has to test for
        // emptiness.
        var videoEmbed: String?

        if (readPageContentDataModel.videoEmbed != null) {
            videoEmbed = readPageContentDataModel.videoEmbed
        } else {
            videoEmbed = ""
        }
        // Inserted as it is into the h1 and into the thumbnail alt attribute.
        val title = readPageContentDataModel.title

        val quote = readPageContentDataModel.quote

        // Gallery preview size: 3 when there are at least 4 gallery items, otherwise 0. Any
        // exception while reading galleryData.size leaves it at 0, and the preview is skipped.
        var total = 0
        try {
            if (4 <= readPageContentDataModel.galleryData.size)
                total = 3
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Comment count shown in the header counters and on the discussion button. It stays 0 when
        // no count response is passed.
        var grandTotal = 0
        if (apiDiscussionCountResponse != null) {
            grandTotal = apiDiscussionCountResponse.grandTotal
        }

        var header = ""
        // Three header variants share the same head and styles. With no video and a non-empty
        // thumbnail URL, the header gets a linked thumbnail figure. With no video and an empty
        // thumbnail URL, no figure is written. Any non-empty videoEmbed replaces the thumbnail
        // with raw embed markup inside the figure.
        if (StringUtils.isEmpty(videoEmbed)) {
            if (linkThumbNail != "") {
                // The thumbnail link targets the TXT_HTTP_THUMBNAIL resource string with the
                // ripped URL in the thumbnail query parameter. The .avatar-number classes in these
                // styles are used by the discussion block further down.
                header = "" +
                        "<!doctype html>" +
                        "<html>" +
                        "    <head>" +
                        "        <meta charset=\"utf-8\">" +
                        "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                        "        <title>NewsReader</title>" +
                        "        <link rel=\"stylesheet\" href=\"read_page/cs/font.min.css\">" +
                        "        <link rel=\"stylesheet\" href=\"read_page/cs/style.min.css\">" +
                        "        <link rel=\"stylesheet\" href=\"read_page/cs/style-custom.css\">" +
                        "        <style>" +
                        "           #discussion_area{" +
                        "               display:none;" +
                        "           }" +
                        "           .avatar-number {" +
                        "               width: 40px;" +
                        "               height: 40px;" +
                        "               border-radius: 50%;" +
                        "               font-size: 16px;" +
                        "               color: #fff;" +
                        "               line-height: 39px;" +
                        "               text-align: center;" +
                        "               background: #cc3333;" +
                        "           }" +
                        "           .avatar-number-long {" +
                        "               width: 40px;" +
                        "               height: 40px;" +
                        "               border-radius: 50%;" +
                        "               font-size: 11px;" +
                        "               color: #fff;" +
                        "               line-height: 39px;" +
                        "               text-align: center;" +
                        "               background: #cc3333;" +
                        "           }" +
                        "           .discussion__name {" +
                        "               padding-right: 150px;" +
                        "           }" +
                        "           .discussion__time {" +
                        "               width: 145px;" +
                        "           }" +
                        "           .header-action__item--ch-bubble {" +
                        "               z-index: 999;" +
                        "           }" +
                        "           .post-header__title {" +
                        "               word-wrap: break-word;" +
                        "           }" +
                        "       a,a:hover,a:active,a:focus {" +
                        "           -webkit-tap-highlight-color: rgba(0, 0, 0, 0);" +
                        "           tap-highlight-color: rgba(0, 0, 0, 0);" +
                        "       }" +
                        "        </style>" +
                        "    </head>" +
                        "    <body>" +
                        "        <div class=\"container\">" +
                        "            <header class=\"post-header\">" +
                        "       <div class=\"post-header__figure\">" +

                        "           <div>" +
                        "                  <a href=\"${ResourceUtils.getString(R.string.TXT_HTTP_THUMBNAIL)}?thumbnail=$linkThumbNail\" >" +
                        "<img src=\"$linkThumbNail\" alt=\"$title\">" +
                        "                  </a>" +
                        "           </div>" +
                        "       </div>"
            } else {
                // Same head and styles as the thumbnail variant, but it ends right after the
                // opening post-header, so the mini-info block follows directly.
                header = "" +
                        "<!doctype html>" +
                        "<html>" +
                        "    <head>" +
                        "        <meta charset=\"utf-8\">" +
                        "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                        "        <title>NewsReader</title>" +
                        "        <link rel=\"stylesheet\" href=\"read_page/cs/font.min.css\">" +
                        "        <link rel=\"stylesheet\" href=\"read_page/cs/style.min.css\">" +
                        "        <link rel=\"stylesheet\" href=\"read_page/cs/style-custom.css\">" +
                        "        <style>" +
                        "           #discussion_area{" +
                        "               display:none;" +
                        "           }" +
                        "           .avatar-number {" +
                        "               width: 40px;" +
                        "               height: 40px;" +
                        "               border-radius: 50%;" +
                        "               font-size: 16px;" +
                        "               color: #fff;" +
                        "               line-height: 39px;" +
                        "               text-align: center;" +
                        "               background: #cc3333;" +
                        "           }" +
                        "           .avatar-number-long {" +
                        "               width: 40px;" +
                        "               height: 40px;" +
                        "               border-radius: 50%;" +
                        "               font-size: 11px;" +
                        "               color: #fff;" +
                        "               line-height: 39px;" +
                        "               text-align: center;" +
                        "               background: #cc3333;" +
                        "           }" +
                        "           .discussion__name {" +
                        "               padding-right: 150px;" +
                        "           }" +
                        "           .discussion__time {" +
                        "               width: 145px;" +
                        "           }" +
                        "           .header-action__item--ch-bubble {" +
                        "               z-index: 999;" +
                        "           }" +
                        "           .post-header__title {" +
                        "               word-wrap: break-word;" +
                        "           }" +
                        "       a,a:hover,a:active,a:focus {" +
                        "           -webkit-tap-highlight-color: rgba(0, 0, 0, 0);" +
                        "           tap-highlight-color: rgba(0, 0, 0, 0);" +
                        "       }" +
                        "        </style>" +
                        "    </head>" +
                        "    <body>" +
                        "        <div class=\"container\">" +
                        "            <header class=\"post-header\">"
            }
        } else {
            // Video variant. videoEmbed is concatenated as it is, so it must already be valid
            // markup for the figure div.
            header = "" +
                    "<!doctype html>" +
                    "<html>" +
                    "    <head>" +
                    "        <meta charset=\"utf-8\">" +
                    "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                    "        <title>NewsReader</title>" +
                    "        <link rel=\"stylesheet\" href=\"read_page/cs/font.min.css\">" +
                    "        <link rel=\"stylesheet\" href=\"read_page/cs/style.min.css\">" +
                    "        <link rel=\"stylesheet\" href=\"read_page/cs/style-custom.css\">" +
                    "        <style>" +
                    "           #discussion_area{" +
                    "               display:none;" +
                    "           }" +
                    "           .avatar-number {" +
                    "               width: 40px;" +
                    "               height: 40px;" +
                    "               border-radius: 50%;" +
                    "               font-size: 16px;" +
                    "               color: #fff;" +
                    "               line-height: 39px;" +
                    "               text-align: center;" +
                    "               background: #cc3333;" +
                    "           }" +
                    "           .avatar-number-long {" +
                    "               width: 40px;" +
                    "               height: 40px;" +
                    "               border-radius: 50%;" +
                    "               font-size: 11px;" +
                    "               color: #fff;" +
                    "               line-height: 39px;" +
                    "               text-align: center;" +
                    "               background: #cc3333;" +
                    "           }" +
                    "           .discussion__name {" +
                    "               padding-right: 150px;" +
                    "           }" +
                    "           .discussion__time {" +
                    "               width: 145px;" +
                    "           }" +
                    "           .header-action__item--ch-bubble {" +
                    "               z-index: 999;" +
                    "           }" +
                    "           .post-header__title {" +
                    "               word-wrap: break-word;" +
                    "           }" +
                    "       a,a:hover,a:active,a:focus {" +
                    "           -webkit-tap-highlight-color: rgba(0, 0, 0, 0);" +
                    "           tap-highlight-color: rgba(0, 0, 0, 0);" +
                    "       }" +
                    "        </style>" +
                    "    </head>" +
                    "    <body>" +
                    "        <div class=\"container\">" +
                    "            <header class=\"post-header\">" +
                    "       <div class=\"post-header__figure\">" +
                    "           <div>" +
                    videoEmbed +
                    "           </div>" +
                    "       </div>"
        }

        //Category & Partner Logo & Headline & Date Time
        if (!hasPartnerImage) {
            // Opens the mini-info block that holds category and sponsor. Its closing tags come in
            // the shared block below.
            header += "" +
                    "               <div class=\"post-header__item post-header__mini-info\">"
        } else {
            header += "" +
                    "                <div class=\"post-header__item post-header__mini-info post-header__info-table\">"
        }

        // Shared header tail: category and sponsor, title, formatted creation date, view, share
        // and comment counts, and the font-size picker. The picker's three span ids come from the
        // txt_content_detail_small, medium and large resources, and changeFontSize in the footer
        // compares against those same strings. The header ends by opening post-body and the
        // #pContent div that the footer script resizes and places ads in.
        header += "" +
                "                    <div class=\"row\">" +

                "                        <small class=\"col span-5\">" +
                "                            <span class=\"post-header__cate\">${catNameDisplay}</span>" +
                "                        </small>" +

                "                        <small class=\"col span-7\">" +
                "                            <span class=\"post-header__author\">$sponsor</span>" +
                "                        </small>" +

                "                    </div>" +
                "                </div>" +
                "                <h1 class=\"post-header__item post-header__title\">$title</h1>" +

                "                <div class=\"post-header__item post-header__action header-action\">" +

                "                    <time class=\"header-action__item header-action__item--time\"  style=\"font-family: sukhumvit;\">${DateTimeUtils.getFormatNormal(readPageContentDataModel.createDate, "yyyy-MM-dd'T'HH:mm:ss", true)}</time>" +
                "                    <span class=\"header-action__item\">" +
                "                        <img src=\"read_page/img/btn_view.png\" alt class=\"header-action__icon\"> " + NumberUtils.koolFormat(readPageContentDataModel.viewCount.toString()) + "" +
                "</span>" +
                "                    <span class=\"header-action__item\">" +
                "                        <img src=\"read_page/img/btn_share.png\" alt class=\"header-action__icon\"> " + NumberUtils.koolFormat(readPageContentDataModel.shareCount.toString()) + "" +
                "</span>" +
                "                    <span class=\"header-action__item\">" +
                "                        <img src=\"read_page/img/btn_comment.png\" alt class=\"header-action__icon\"> " + NumberUtils.koolFormat("" + grandTotal) + "" +
                "</span>" +
                "                    <span class=\"header-action__item--ch-font\">" +
                "                        <img src=\"read_page/img/icon_edit_size_font.png\" alt class=\"header-action__icon\">" +
                "                        <span class=\"header-action__item--ch-bubble\">" +
                "                            <span>" +
                "                                <span id=\"${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_small)}\" class=\"select-size\">เล็ก</span>" +
                "                                <span id=\"${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_medium)}\" class=\"select-size\">กลาง</span>" +
                "                                <span id=\"${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_large)}\" class=\"select-size\">ใหญ่</span>" +
                "                            </span>" +
                "                        </span>" +
                "                    </span>" +
                "                </div>" +
                "            </header>" +
                "            <div class=\"post-body\">" +
                "                <div id=\"pContent\" class=\"post-body__content\">"

        // article body (title & content & quote)
        var article = ""
        // A non-empty quote goes into a blockquote ahead of the content inside #pContent.
        // Otherwise the content follows the header directly.
        if (!StringUtils.isEmpty(quote)) {
            article = "" +
                    header +
                    "                <blockquote class=\"post-body__quote\">" +
                    "                    <p>$quote</p>" +
                    "                </blockquote>" +
                    content
        } else {
            article = header + content
        }


        // Closes #pContent, so the gallery, references, discussion and related blocks below sit
        // outside the area whose font size changeFontSize sets.
        article = "$article</div>"

        // show the first 3 gallery images when the gallery has at least 4
        if (total >= 3) {
            //set tag
            article = "$article <div class=\"post-body__gallery post-gallery\">"
            // Each preview tile links to TXT_HTTP_GALLERY with its index, 0 to 2, as
            // positionImage. It shows the gallery image cropped with webViewGalleryWidthHeight
            // passed as both width and height.
            for (i in 0 until total) {
                val linkGallery = ImageDoraemonUtils.rip(readPageContentDataModel.galleryData[i].galleryUrl, ImageDoraemonUtils.MODE_CROP, DisplayMetricsManager.getInstance(activity!!).webViewGalleryWidthHeight, DisplayMetricsManager.getInstance(activity!!).webViewGalleryWidthHeight, "c", "0")
                article = "" +
                        "$article<div class=\"post-gallery__item\"><a href=\"${ResourceUtils.getString(R.string.TXT_HTTP_GALLERY)}?positionImage=$i\" >" +
                        "   <img src=\"$linkGallery\" alt/></a>" +
                        "</div>"
            }

            // The last tile links to the whole gallery and shows how many images are not
            // previewed; with 10 gallery items it reads +7.
            article = "" +
                    "$article<a href=\"${ResourceUtils.getString(R.string.TXT_ALL_HTTP_GALLERY)}\" class=\"post-gallery__item post-gallery__item--count\">+<b>${readPageContentDataModel.galleryData.size - total}</b></a>" +
                    "</div>"
        }

        // reference url
        if (readPageContentDataModel.internetSourceData != null) {
            // Consecutive entries with the same topic share one line. With (T, a), (T, b), (U, c),
            // the first entry writes <p ...>T : <a ...>a</a></p>. The second appends ", <p ...>T :
            // ", and the replace below turns "</p>, <p ...>T : " into ", ", giving T : a, b on one
            // line. U then starts a new line. Only adjacent entries merge, because nextTopic holds
            // just the previous topic.
            val list = readPageContentDataModel.internetSourceData
            val listPatternLength = list.size
            var nextTopic = ""
            for (i in 0 until listPatternLength) {
                if (nextTopic != list[i].internetSourceTopic) {
                    article = "" +
                            article +
                            "<p class=\"post-credit__line\">${list[i].internetSourceTopic} : "
                } else {
                    // ถ้าชื่อหัวเรื่องตรงกัน
                    article = "" +
                            article +
                            ", <p class=\"post-credit__line\">${list[i].internetSourceTopic} : "
                    // Replaces every matching occurrence in the whole article, not only the tail
                    // just appended.
                    article = article.replace("</p>, <p class=\"post-credit__line\">${list[i].internetSourceTopic} : ", ", ")
                }
                // A source with a URL becomes a titled link; one without a URL becomes a
                // post-credit__by anchor with no href that shows the title.
                if (list[i].internetSourceUrl != "") {
                    article = "" +
                            article +
                            "<a title=\"${list[i].internetSourceTitle}\" href=\"${list[i].internetSourceUrl}\" class=\"post-credit__by\">${list[i].internetSourceTitle}</a>"
                } else {
                    article = "" +
                            article +
                            "<a class=\"post-credit__by\">${list[i].internetSourceTitle}</a>"
                }
                article = "$article</p>"
                if (nextTopic != list[i].internetSourceTopic) {
                    nextTopic = list[i].internetSourceTopic
                }
            }
        }
        //discussion

        if (apiDiscussionCountResponse !== null && apiDiscussionResponse !== null
                && apiDiscussionCountResponse.grandTotal > 0 && apiDiscussionResponse.numRows > 0) {
            // Written only when both responses exist and both grandTotal and numRows are above 0.
            // It shows the first entry of listDiscussion and a button to TXT_HTTP_DISCUSSION with
            // the formatted grandTotal.
            article = "" +
                    article +
                    "                <article class=\"post-body__discussion discussion\">" +
                    "                    <p class=\"discussion__title\" style=\"font-weight:bold;\">ความคิดเห็นล่าสุด</p>" +
                    "                    <div class=\"discussion__post\">" +
                    "                        <div class=\"discussion__avatar\">"
            // dicussNo is dereferenced with !!, so a null number throws here. Its length picks
            // between the two avatar classes defined in the header styles.
            article = "" +
                    article +
                    if (apiDiscussionResponse?.listDiscussion?.get(0)?.dicussNo!!.length > 2) {
                        "                            <div class=\"avatar-number\">#${apiDiscussionResponse?.listDiscussion?.get(0)?.dicussNo}</div>"
                    } else {
                        "                            <div class=\"avatar-number-long\">#${apiDiscussionResponse?.listDiscussion?.get(0)?.dicussNo}</div>"
                    }
            // The commenter's name and message go through encodeText, so their &, <, >, double and
            // single quote characters reach the page as numeric references. The date is formatted
            // from pubDate with the same pattern as the article date.
            article = "" +
                    article +
                    "                        </div>" +
                    "                        <b class=\"discussion__name\" style='color:#ABACAD;'>${encodeText(apiDiscussionResponse?.listDiscussion?.get(0)?.from)}</b>" +
                    "                        <time class=\"discussion__time\" style='color:#ABACAD;'>" +
                    "${DateTimeUtils.getFormatNormal(apiDiscussionResponse?.listDiscussion?.get(0)?.pubDate, "yyyy-MM-dd'T'HH:mm:ss", true)}" +
                    "</time>" +
                    "                        <p class=\"discussion__comment\" style=\"font-family: sukhumvit;\">${encodeText(apiDiscussionResponse?.listDiscussion?.get(0)?.message)}</p>" +
                    "                    </div>" +
                    "                    <a href=\"${ResourceUtils.getString(R.string.TXT_HTTP_DISCUSSION)}?\" class=\"discussion__btn\" style=\"font-weight:bold;\">ดูความคิดเห็นทั้งหมด" +
                    "                        <small>(${NumberUtils.koolFormat("" + grandTotal)})</small>" +
                    "                    </a>" +
                    "                </article>"
        }

        // related content
        if (apiListRelatedResponse != null) {
            // At most the first 3 related items are shown: a list of 5 gives 3, a list of 2 gives
            // 2, and an empty list writes only the heading.
            var sizeRelated = apiListRelatedResponse.list.size
            if (sizeRelated > 3) {
                sizeRelated = 3
            }

            // Zero-height placeholder whose top offset fncLoadAdsBottom reports to the app.
            // fncShowBlockBottom grows it to 270px to make room.
            article = "" +
                    article +
                    "                <div id=\"blockBottom\" style=\"width:300px;height:0px;background:none;\">&nbsp;</div>"

            article = "" +
                    article +
                    "                <div class=\"post-body__related\">" +
                    "                    <h2>เรื่องที่เกี่ยวข้อง</h2>"

            // index also becomes related_position in each link, so links follow list order.
            var index = 0
            while (index < sizeRelated) {

                // Each item is cast to ContentDataModel, and the cast throws ClassCastException
                // for any other element type. When isOpenTaboola is set, the last item drops its
                // bottom border and padding.
                if (index == (sizeRelated - 1) && isOpenTaboola) {
                    if (StringUtils.isEmpty((apiListRelatedResponse.list[index] as ContentDataModel).thumbnail)) {
                        article = "" +
                                article +
                                "                    <article class=\"post-body__related post-body__related--no-img\" style='border-bottom: 0px solid #ccc;padding-bottom:0;'>"
                    } else {
                        article = "" +
                                article +
                                "                    <article style='border-bottom: 0px solid #ccc;padding-bottom:0;'>"
                    }
                } else {
                    if (StringUtils.isEmpty((apiListRelatedResponse.list[index] as ContentDataModel).thumbnail)) {
                        article = "" +
                                article +
                                "                    <article class=\"post-body__related post-body__related--no-img\">"
                    } else {
                        article = "" +
                                article +
                                "                    <article>"
                    }
                }

                // The related link carries the item's list index as related_position, so a tap
                // identifies the item by its position in apiListRelatedResponse.list.
                article = "" +
                        article +
                        "                        <a href=\"${ResourceUtils.getString(R.string.TXT_HTTP_RELATED)}?related_position=$index\" >" +
                        "                            <img src=\"${(apiListRelatedResponse.list[index] as ContentDataModel).thumbnail}\" alt>" +
                        "                            <div>" +
                        "                                <h3>${(apiListRelatedResponse.list[index] as ContentDataModel).title}</h3>" +
                        "                                <img src=\"read_page/img/time.png\" alt>" +
                        "                                <time>" +
                        "${DateTimeUtils.getFormatNormal((apiListRelatedResponse.list[index] as ContentDataModel).createDate, "yyyy-MM-dd'T'HH:mm:ss", true)}" +
                        "                                </time>" +
                        "                            </div>" +
                        "                        </a>" +
                        "                    </article>"

                //related taboola
                if (index == (sizeRelated - 1) && isOpenTaboola) {

                    // With isOpenTaboola set, an empty article with an 8px bottom border follows
                    // the last item as a divider.
                    article = "" +
                            article +
                            "                    <article style='border-bottom: 8px solid #ccc;margin:0 -10px;'>"
                    article = "" +
                            article +
                            "                        </article>"
                }
                index += 1
            }


            // Closes the post-body__related div opened before the loop.
            article = "" +
                    article +
                    "                </div>"
        }

        // Heading for the isOpenTaboola section. The footer's fncShowTaboolaTitle and
        // fncHideTaboolaTitle change its display.
        if(isOpenTaboola){

            article += "" +
                    "                <div class=\"related-taboola\">" +
                    "                    <h2>เรื่องที่น่าสนใจอื่นๆ</h2>" +
                    "                </div>"

        }


        // The footer closes the page containers, loads main.js and in_read_ads.js, applies
        // prefTextSize on ready and sends picker clicks to Android.updateFont. fncLoadAds with an
        // empty index inserts the #block placeholder through the in-read ad plugin and calls
        // Android.loadAds with #block's top offset minus 10. With an index it calls
        // Android.updateAdsPosition instead. fncShowBlock grows #block to 250px and then
        // re-reports #blockBottom, because a taller #block pushes everything below it down.
        val htmlEnd = "" +
                "            </div>" +
                "        </div>" +
                "        <script src=\"read_page/js/main.js\"></script>" +
                "        <script src=\"read_page/js/in_read_ads.js\"></script>" +
                "           <script type=\"text/javascript\">" +

                "           $(function(){" +
                "               changeFontSize('${prefTextSize}');" +
                "               $('.select-size').click(function(){" +
                "                   Android.updateFont($(this).attr('id'));" +
                "               });" +
                "           });" +

                "           function changeFontSize(fontSize){" +
                "               $('.select-size').removeClass('active');" +
                "               var currentFontSize = '1.4rem';" +
                "               if(fontSize == '${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_small)}'){" +
                "                   currentFontSize = '1.4rem';" +
                "                   $('#${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_small)}').addClass('active');" +
                "               }else if(fontSize == '${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_medium)}'){" +
                "                   currentFontSize = '1.8rem';" +
                "                   $('#${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_medium)}').addClass('active');" +
                "               }else if(fontSize == '${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_large)}'){" +
                "                   currentFontSize = '2.2rem';" +
                "                   $('#${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_large)}').addClass('active');" +
                "               }" +
                "               $('#pContent').css(\"font-size\", currentFontSize);" +
                "           }" +

                "           function fncLoadAds(index) {" +
                "               if(index == ''){" +
                "                   var xx = $('#pContent').sanookAd({" +
                "                       type: 'inread'," +
                "                       callback: function(elm) {" +
                "                           elm.before('<div id=\"block\" style=\"width:300px;height:0px;background:none;\">&nbsp;</div>');" +
                "                       }" +
                "                   });" +
                "               }" +
                "               if ($('#block').length > 0){" +
                "                   var offsetTop = $('#block').offset().top - 10;" +
                "                   if(index == ''){" +
                "                       Android.loadAds(offsetTop);" +
                "                   }else{" +
                "                       Android.updateAdsPosition(offsetTop,index);" +
                "                   }" +
                "               }" +
                "           }" +

                "           function fncLoadAdsBottom(index) {" +
                "               if ($('#blockBottom').length > 0){" +
                "                   var offsetTopBottom = $('#blockBottom').offset().top + 10;" +
                "                   if(index == ''){" +
                "                       Android.loadAdsBottom(offsetTopBottom);" +
                "                   }else{" +
                "                       Android.updateAdsPositionBottom(offsetTopBottom,index);" +
                "                   }" +
                "               }"+
                "           }"+

                "           function fncShowBlock(index){" +
                "               $('#block').css('height','250px');" +
                "               fncLoadAdsBottom(index);" +
                "            }" +
                "           function fncHideBlock(index){" +
                "               $('#block').css('display','0px');" +
                "               fncLoadAdsBottom(index);" +
                "           }" +

                "           function fncShowBlockBottom(){" +
                "               $('#blockBottom').css('height','270px');" +
                "            }" +
                "           function fncHideBlockBottom(){" +
                "               $('#blockBottom').css('display','0px');" +
                "           }" +

                "           function fncShowTaboolaTitle(){" +
                "               $('.related-taboola').css('display','');" +
                "           }" +
                "           function fncHideTaboolaTitle(){" +
                "               $('.related-taboola').css('display','none');" +
                "           }" +
                "       </script>" +
                "    </body>" +
                "</html>"

        // The page is joined before the replacements below so that they reach the header, the
        // footer and the script as well as the content.
        var allContent = ("$article$htmlEnd")

        // Replaces the 26 tokens [emo=1.gif] to [emo=26.gif] with the local images e001.png to
        // e026.png. Each token includes its closing bracket, so [emo=1.gif] cannot match inside
        // [emo=10.gif], and the order of the calls does not matter.
        allContent = allContent.
                replace("[emo=1.gif]", "<img src='read_page/img/e001.png'/>")
                .replace("[emo=2.gif]", "<img src='read_page/img/e002.png'/>")
                .replace("[emo=3.gif]", "<img src='read_page/img/e003.png'/>")
                .replace("[emo=4.gif]", "<img src='read_page/img/e004.png'/>")
                .replace("[emo=5.gif]", "<img src='read_page/img/e005.png'/>")
                .replace("[emo=6.gif]", "<img src='read_page/img/e006.png'/>")
                .replace("[emo=7.gif]", "<img src='read_page/img/e007.png'/>")
                .replace("[emo=8.gif]", "<img src='read_page/img/e008.png'/>")
                .replace("[emo=9.gif]", "<img src='read_page/img/e009.png'/>")
                .replace("[emo=10.gif]", "<img src='read_page/img/e010.png'/>")
                .replace("[emo=11.gif]", "<img src='read_page/img/e011.png'/>")
                .replace("[emo=12.gif]", "<img src='read_page/img/e012.png'/>")
                .replace("[emo=13.gif]", "<img src='read_page/img/e013.png'/>")
                .replace("[emo=14.gif]", "<img src='read_page/img/e014.png'/>")
                .replace("[emo=15.gif]", "<img src='read_page/img/e015.png'/>")
                .replace("[emo=16.gif]", "<img src='read_page/img/e016.png'/>")
                .replace("[emo=17.gif]", "<img src='read_page/img/e017.png'/>")
                .replace("[emo=18.gif]", "<img src='read_page/img/e018.png'/>")
                .replace("[emo=19.gif]", "<img src='read_page/img/e019.png'/>")
                .replace("[emo=20.gif]", "<img src='read_page/img/e020.png'/>")
                .replace("[emo=21.gif]", "<img src='read_page/img/e021.png'/>")
                .replace("[emo=22.gif]", "<img src='read_page/img/e022.png'/>")
                .replace("[emo=23.gif]", "<img src='read_page/img/e023.png'/>")
                .replace("[emo=24.gif]", "<img src='read_page/img/e024.png'/>")
                .replace("[emo=25.gif]", "<img src='read_page/img/e025.png'/>")
                .replace("[emo=26.gif]", "<img src='read_page/img/e026.png'/>")

        // Runs over the whole page, generated markup included, so it also strips the &nbsp; inside
        // the #blockBottom placeholder and inside the script's #block markup.
        allContent = allContent.replace("&nbsp;", "")
        // Together with the next two lines, this turns escaped markup back into markup; content
        // holding &lt;b&gt; ends up as <b>.
        allContent = allContent.replace("&amp;", "&")
        allContent = allContent.replace("&gt;", ">")
        allContent = allContent.replace("&lt;", "<")

        // Every line feed in the page becomes <br/>, whether it is in the content, the styles or
        // the scripts.
        allContent = allContent.replace("\n", "<br/>")
        allContent = allContent.replace("\r\n", "<br/>")

        return allContent
    }
    
    /**
     * Builds the newer page without a header. It uses the same anchor and image rewriting as
     * getContentHTML, plus a pass that marks images already inside links. It then adds
     * theme-dependent styles, the title hidden inside #pContent, references, a gallery of up to 8
     * tiles, and a footer that can load related markup over AJAX. Unlike getContentHTML it has no
     * discussion or related block and does no emoticon or line-break replacement. activity must
     * not be null when the gallery is non-empty, since only the gallery uses activity!!.
     */
    @JvmStatic
    fun getContentHTMLNew(readPageContentDataModel: ReadPageContentDataModel,  prefTextSize: String, horoscopeType:String?,position:Int,activity: Activity?): String {
        // Partner credit pieces shared across images. The partner loop rewrites all five for each
        // image that reaches it.
        var linkTartPeer =""
        var linkCredit =""
        var linkEnd =""
        var linkUrl = ""
        var partnerName = ""

        // the model's content is not changed, only this copy
        var content: String? = readPageContentDataModel.content

        // Same unwrap pass as in getContentHTML: an anchor whose plain-text body contains
        // IMAGE_TAG is replaced by that body.
        var matcherOut : Matcher = Pattern.compile("<a[^>]*>([^<]+)<\\/a>",Pattern.DOTALL).matcher(content)
        while (matcherOut.find()) {
            var link = try {matcherOut.group(0)}catch(e:Exception){e.printStackTrace();""}
            var title = try { matcherOut.group(1)}catch(e:Exception){e.printStackTrace();""}
            if(link != "" && title != "") {
                if (title.contains(IMAGE_TAG)) {
                    content = content!!.replace(link,title)
                }
            }
        }

        // images already inside a link are marked so they get no extra link
        matcherOut = Pattern.compile("<a[^>]*>.*?<\\/a>",Pattern.DOTALL).matcher(content)
        // With <a href="x"><img src="y"></a>, the anchor becomes <a href="x"><img add-tag-a='none'
        // src="y"></a>. DOTALL lets .*? cross line breaks, and the reluctant match ends at the
        // first </a>. Anchors without IMAGE_TAG are written back unchanged.
        while (matcherOut.find()) {
            var link = try {matcherOut.group(0)}catch(e:Exception){e.printStackTrace();""}
           if(link != ""){
               var replaceLink = link
               if(link.contains(IMAGE_TAG)){
                   replaceLink = replaceLink.replace(IMAGE_TAG, REPLACE_IMAGE_TAG)
               }
                content = content!!.replace(link,replaceLink)
            }
        }



        // เอารูปมาใส่ form ใหม่แล้ว replace

        val basePattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>", Pattern.DOTALL)  //crawler get in img tags
        val httpPattern = Pattern.compile("src\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"]['\\\"]*", Pattern.DOTALL)   //crawler get http in src img tag attributes
        val baseMatcher: Matcher = basePattern.matcher(content)

        while (baseMatcher.find()) {
            val img = baseMatcher.group()

            val _srcHttp: Matcher = httpPattern.matcher(img)

            if (_srcHttp.find()) {
                val srcHttp = try {_srcHttp.group(1)}catch(e:Exception){e.printStackTrace();""}
                if (srcHttp != "") {
                    // A marked image already sits inside a link from the content, so its figure
                    // span opens without the content-image link. An unmarked image gets the same
                    // link as in getContentHTML.
                    val figureTagStart = if (img.contains(REPLACE_IMAGE_TAG)) {
                        "<span class=\"post-body__figure figure\">"
                    } else {
                        "<span class=\"post-body__figure figure\"><a href=\"content-image:$srcHttp\">"
                    }

                    // Partner credit is built exactly as in getContentHTML: a non-empty
                    // data-partner-name enables the credit anchor, and data-partner-url, when
                    // present and non-empty, adds its href.
                    val partnerNamePattern = Pattern.compile("data-partner-name\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"]['\\\"]*", Pattern.DOTALL)
                    val partnerImgMatcher = basePattern.matcher(img)
                    while (partnerImgMatcher.find()) {
                        val matcherPartnerName = partnerNamePattern.matcher(partnerImgMatcher.group())
                        if (matcherPartnerName.find()) {
                            partnerName = try { matcherPartnerName.group(1) } catch(e:Exception){e.printStackTrace();""}
                            if (partnerName != "") {
                                linkCredit = " rel=\"nofollow\" class=\"figure__credit\"><em>"
                                linkTartPeer = "<a "
                                linkEnd = "</em></a>"
                            } else {
                                linkEnd = ""
                                linkCredit = ""
                                partnerName = ""
                                linkTartPeer = ""
                            }
                            val partnerUrlPattern = Pattern.compile("data-partner-url\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"]['\\\"]*", Pattern.DOTALL)
                            val partnerUrlImgMatcher = basePattern.matcher(img)
                            linkUrl = ""
                            var partnerUrl: String? = null
                            while (partnerUrlImgMatcher.find()) {
                                val matcherPartnerUrl = partnerUrlPattern.matcher(partnerUrlImgMatcher.group())
                                if (matcherPartnerUrl.find()) {
                                    try {
                                        partnerUrl = matcherPartnerUrl.group(1)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    if (partnerUrl != "") {
                                        linkUrl = "href=\"$partnerUrl\""
                                    } else {
                                        linkUrl = ""
                                    }
                                }
                            }
                        } else {
                            linkEnd = ""
                            linkCredit = ""
                            partnerName = ""
                            linkUrl = ""
                            linkTartPeer = ""
                        }
                    }

                    // The caption comes from the title attribute as in getContentHTML; an empty
                    // title leaves no caption span.
                    val titlePattern = Pattern.compile("title\\s*=\\s*['\\\"]([^'\\\"]*?)['\\\"]['\\\"]*", Pattern.DOTALL)
                    val titleImgMatcher = basePattern.matcher(img)
                    var title = ""
                    var titleTagStart = ""
                    var titleTagEnd = ""

                    while (titleImgMatcher.find()) {
                        val _title = titlePattern.matcher(titleImgMatcher.group())
                        title = if (_title.find()) {
                            try{_title.group(1)} catch(e:Exception){e.printStackTrace();""}
                        } else {
                            ""
                        }
                        if (title != "") {
                            titleTagStart = "<span class=\"post-body__caption\"><small>"
                            titleTagEnd = "</small></span>"
                        } else {
                            titleTagStart = ""
                            titleTagEnd = ""
                        }
                    }

                    // Same assembly as in getContentHTML; for a marked image the opening span
                    // carries no anchor of its own.
                    val imageTagList = "$figureTagStart$img</a></span>$titleTagStart$title$titleTagEnd$linkTartPeer$linkUrl$linkCredit$partnerName$linkEnd"
                    if (imageTagList != "") {
                        content = content!!.replace(img, imageTagList)
                    }
                }
            }
        }

        val quote = readPageContentDataModel.quote

        // Gallery tile count: the item count when there are fewer than 4 items, 4 for 4 to 7
        // items, and 8 for 8 or more. Examples: 3 items give 3, 6 give 4, 12 give 8. An exception
        // while reading the size leaves 0, and no gallery is written.
        var total = 0
        try {
            total = if(readPageContentDataModel.galleryData.size < 8){
                if(readPageContentDataModel.galleryData.size < 4){
                    readPageContentDataModel.galleryData.size
                }else{
                    4
                }

            }else{
                8
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var header = ""
        //generate
        if (UserLocal.getInstance().themeColor == UserLocal.DARK_THEME) {
            // The dark theme adds darkmode.min.css after the base stylesheets, so its rules come
            // later in the cascade and win ties of equal specificity.
            header = "<!doctype html><html>" +
                    "    <head>" +
                    "        <meta charset=\"utf-8\">" +
                    "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                    "        <title>NewsReader</title>" +
                    "        <link rel=\"stylesheet\" href=\"read_page/cs/font.min.css\">" +
                    "        <link rel=\"stylesheet\" href=\"read_page/cs/style.min.css\">" +
                    "        <link rel=\"stylesheet\" href=\"read_page/cs/darkmode.min.css\">"
        } else {
            header = "<!doctype html><html>" +
                    "    <head>" +
                    "        <meta charset=\"utf-8\">" +
                    "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                    "        <title>NewsReader</title>" +
                    "        <link rel=\"stylesheet\" href=\"read_page/cs/font.min.css\">" +
                    "        <link rel=\"stylesheet\" href=\"read_page/cs/style.min.css\">"
        }

        // Opens the <style> block that the theme filter rules and the anchor tap rule are added
        // to. It stays open until the closing tags appended further down, so CSS added in between
        // lands inside it.
        header = "$header        <link rel=\"stylesheet\" href=\"read_page/cs/style-custom.css\">" +
                "        <style>" +
                "           #discussion_area{" +
                "               display:none;" +
                "           }" +
                "           .avatar-number {" +
                "               width: 40px;" +
                "               height: 40px;" +
                "               border-radius: 50%;" +
                "               font-size: 16px;" +
                "               color: #fff;" +
                "               line-height: 39px;" +
                "               text-align: center;" +
                "               background: #cc3333;" +
                "           }" +
                "           .avatar-number-long {" +
                "               width: 40px;" +
                "               height: 40px;" +
                "               border-radius: 50%;" +
                "               font-size: 11px;" +
                "               color: #fff;" +
                "               line-height: 39px;" +
                "               text-align: center;" +
                "               background: #cc3333;" +
                "           }" +
                "           .discussion__name {" +
                "               padding-right: 150px;" +
                "           }" +
                "           .discussion__time {" +
                "               width: 145px;" +
                "           }" +
                "           .header-action__item--ch-bubble {" +
                "               z-index: 999;" +
                "           }" +
                "           .post-header__title {" +
                "               word-wrap: break-word;" +
                "           }"




        val theme = UserLocal.getInstance().theme
        // Theme filters on body: PALE_SCALE gives grayscale(0.4) and GRAY_SCALE gives
        // grayscale(1.0). DEFAULT_SCALE only logs, and any other value adds nothing.
        when (theme) {
            FeatureModel.DEFAULT_SCALE -> {
                Log.e(TAG, "FeatureModel.DEFAULT_SCALE")
            }
            FeatureModel.PALE_SCALE -> {
                header += "       body {" +
                        "           -webkit-filter:grayscale(0.4);" +
                        "           filter:grayscale(0.4);" +
                        "       }"
            }
            FeatureModel.GRAY_SCALE -> {
                //GRAY_SCALE
                header += "    body{"
                header += "       -webkit-filter:grayscale(1.0);" +
                        "       filter:grayscale(1.0);"
                header += "    }"

            }
        }

        // Closes the style and head and opens post-body. Unlike getContentHTML, no post-header is
        // written.
        header += "" +
                "       a,a:hover,a:active,a:focus {" +
                "           -webkit-tap-highlight-color: rgba(0, 0, 0, 0);" +
                "           tap-highlight-color: rgba(0, 0, 0, 0);" +
                "       }" +
                "        </style>" +
                "    </head>" +
                "    <body>" +
                "        <div class=\"container\">" +
                "            <div class=\"post-body\">"

        // article body (title & content & quote)
        var article = ""
        // The title is written inside #pContent in a div with display:none, so it is in the markup
        // but not shown. A non-empty quote follows it as a blockquote ahead of the content.
        if (!StringUtils.isEmpty(quote)) {
            article = "" +
                    header +
                    "                <div id=\"pContent\" class=\"post-body__content\"><div style=\"display: none;\">"+ readPageContentDataModel.title+"</div>" +
                    "                <blockquote class=\"post-body__quote\">" +
                    "                    <p>$quote</p>" +
                    "                </blockquote>" +
                    content
        } else {
            article = header +
                    "                <div id=\"pContent\" class=\"post-body__content\"><div style=\"display: none;\">"+ readPageContentDataModel.title+"</div>" +
                    content
        }

        // reference url
        if (readPageContentDataModel.internetSourceData != null) {
            val list = readPageContentDataModel.internetSourceData
            val listPatternLength = list.size
            // An empty reference list writes nothing, not even the thanks heading. Otherwise
            // topics are grouped as in getContentHTML, but here inside #pContent.
            if(listPatternLength != 0) {
                article = "$article<p class=\"post-credit__thk\">ขอขอบคุณ</p>"
                var nextTopic = ""
                for (i in 0 until listPatternLength) {
                    if (nextTopic != list[i].internetSourceTopic) {
                        article = "" +
                                article +
                                "<p class=\"post-credit__line\">${list[i].internetSourceTopic} : "
                    } else {
                        // ถ้าชื่อหัวเรื่องตรงกัน
                        article = "" +
                                article +
                                ", <p class=\"post-credit__line\">${list[i].internetSourceTopic} : "
                        // Same merge as in getContentHTML. It removes the closing </p> and the
                        // repeated topic, so adjacent entries of one topic share a line.
                        article = article.replace(
                            "</p>, <p class=\"post-credit__line\">${list[i].internetSourceTopic} : ",
                            ", "
                        )
                    }
                    if (list[i].internetSourceUrl != "") {
                        article = "" +
                                article +
                                "<a title=\"${list[i].internetSourceTitle}\" href=\"${list[i].internetSourceUrl}\" class=\"post-credit__by\">${list[i].internetSourceTitle}</a>"
                    } else {
                        article = "" +
                                article +
                                "<a class=\"post-credit__by\">${list[i].internetSourceTitle}</a>"
                    }
                    article = "$article</p>"
                    if (nextTopic != list[i].internetSourceTopic) {
                        nextTopic = list[i].internetSourceTopic
                    }
                }
            }

        }
        // Closes #pContent after the references, so they take the font size that changeFontSize
        // sets on it.
        article = "$article</div>"


        // Gallery block with a heading; the tile count comes from total above.
        if (total != 0) {
            article += "<div class=\"post-gallery__header\">"
            article += "<h2>อัลบั้มภาพ <span></div>"

            //set tag
            article += " <div class=\"post-body__gallery post-gallery\">"
            for (i in 0 until total) {
                val linkGallery = ImageDoraemonUtils.rip(readPageContentDataModel.galleryData[i].galleryUrl, ImageDoraemonUtils.MODE_CROP, DisplayMetricsManager.getInstance(activity!!).webViewGalleryWidthHeight, DisplayMetricsManager.getInstance(activity!!).webViewGalleryWidthHeight, "c", "0")

                // Every tile except the last links to TXT_HTTP_GALLERY with its index as
                // positionImage.
                if( i != (total - 1)){
                    article += "<div class=\"post-gallery__item\"><a href=\"${ResourceUtils.getString(R.string.TXT_HTTP_GALLERY)}?positionImage=$i\" >" +
                            "   <img  src=\"$linkGallery\" alt/></a>" +
                            "</div>"
                }else{
                    // With more than 3 items, the last tile links to the whole gallery and shows
                    // the full item count. With 6 items, tiles 0 to 2 link singly and tile 3 shows
                    // (6). With 3 or fewer items it is a normal single-image link.
                    if (readPageContentDataModel.galleryData.size>3){
                        article += "<div class=\"post-gallery__item\"><a href=\"${ResourceUtils.getString(R.string.TXT_ALL_HTTP_GALLERY)}\" >   <img  src=\"$linkGallery\" alt/><a class=\"post-gallery__item--all\" href=\"${ResourceUtils.getString(R.string.TXT_ALL_HTTP_GALLERY)}\">ดูทั้้งหมด</br>(${readPageContentDataModel.galleryData.size})</a></a></div>"
                    }else{
                        article += "<div class=\"post-gallery__item\"><a href=\"${ResourceUtils.getString(R.string.TXT_HTTP_GALLERY)}?positionImage=$i\" >   <img  src=\"$linkGallery\" alt/></a></div>"
                    }
                }

            }
            article += "</div>"
        }

        // Footer with a #relate container. When horoscopeType is set and is not "chinese", the
        // ready handler requests URL_SHOW_RELATE plus getRelateParameter and puts the returned
        // HTML into #relate; otherwise #relate stays empty. fncLoadAds and fncLoadAds2 pass
        // percent to their ad plugins. They report the #block or #block2 top minus 10 to
        // Android.loadAds or loadAds2, or to the matching update method when an index is given.
        // fncShowBlock and fncShowBlock2 set the placeholder height from the given pixel value.
        val htmlEnd = "            </div><div id='relate'></div>" +
                "        </div>" +
                "        <script src=\"read_page/js/main.js\"></script>" +
                "        <script src=\"read_page/js/in_read_ads.js\"></script>" +
                "        <script src=\"read_page/js/in_read_ads2.js\"></script>" +
                "           <script type=\"text/javascript\">" +
                "           $(function(){" +

                (if(horoscopeType != null && horoscopeType != "chinese"){
                " $.ajax({url: '${ResourceUtils.getString(R.string.URL_SHOW_RELATE)}${getRelateParameter(horoscopeType,position)}', success: function(result){" +
                "        $('#relate').html(result);" +
                "    }});"
                }else{ "" }) +

                "               changeFontSize('${prefTextSize}');" +
                "               $('.select-size').click(function(){" +
                "                   Android.updateFont($(this).attr('id'));" +
                "               });" +

                "           });" +
                "           function changeFontSize(fontSize){" +
                "               $('.select-size').removeClass('active');" +
                "               var currentFontSize = '1.4rem';" +
                "               if(fontSize == '${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_small)}'){" +
                "                   currentFontSize = '1.4rem';" +
                "                   $('#${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_small)}').addClass('active');" +
                "               }else if(fontSize == '${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_medium)}'){" +
                "                   currentFontSize = '1.8rem';" +
                "                   $('#${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_medium)}').addClass('active');" +
                "               }else if(fontSize == '${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_large)}'){" +
                "                   currentFontSize = '2.2rem';" +
                "                   $('#${ContextManager.getInstance().context.resources.getString(R.string.txt_content_detail_large)}').addClass('active');" +
                "               }" +
                "               $('#pContent').css(\"font-size\", currentFontSize);" +
                "           }" +
                "           function fncLoadAds(index,percent) {" +
                "               if(index == ''){" +
                "                   var xx = $('#pContent').sanookAd({" +
                "                       type: 'inread'," +
                "                       percent:percent," +
                "                       callback: function(elm) {" +
                "                           elm.before('<div id=\"block\" style=\"width:300px;height:0px;background:none;\">&nbsp;</div>');" +
                "                       }" +
                "                   });" +
                "               }" +
                "               if ($('#block').length > 0){" +
                "                   var offsetTop = $('#block').offset().top - 10;" +
                "                   if(index == ''){" +
                "                       Android.loadAds(offsetTop);" +
                "                   }else{" +
                "                       Android.updateAdsPosition(offsetTop,index);" +
                "                   }" +
                "               }" +
                "           }" +
                "           function fncLoadAds2(index,percent) {" +
                "               if(index == ''){" +
                "                   var xx = $('#pContent').sanookAd2({" +
                "                       type: 'inread2'," +
                "                       percent:percent," +
                "                       callback: function(elm) {" +
                "                           elm.before('<div id=\"block2\" style=\"width:300px;height:0px;background:none;\">&nbsp;</div>');" +
                "                       }" +
                "                   });" +
                "               }" +
                "               if ($('#block2').length > 0){" +
                "                   var offsetTop = $('#block2').offset().top - 10;" +
                "                   if(index == ''){" +
                "                       Android.loadAds2(offsetTop);" +
                "                   }else{" +
                "                       Android.updateAdsPosition2(offsetTop,index);" +
                "                   }" +
                "               }" +
                "           }" +

                "           function fncShowBlock2(height,index=''){" +
                "               $('#block2').css('height',height+'px');" +
                "            }" +
                "           function fncHideBlock2(index){" +
                "               $('#block2').css('display','0px');" +
                "           }" +
                "           function fncShowBlock(height,index=''){" +
                "               $('#block').css('height',height+'px');" +
                "            }" +
                "           function fncHideBlock(index){" +
                "               $('#block').css('display','0px');" +
                "           }" +
                "       </script>" +
                "    </body>" +
                "</html>"

        var allContent = ("$article$htmlEnd")

        // Same entity pass as in getContentHTML, again over the whole page, including the #block
        // and #block2 markup inside the script.
        allContent = allContent.replace("&nbsp;", "")
        allContent = allContent.replace("&amp;", "&")
        allContent = allContent.replace("&gt;", ">")
        allContent = allContent.replace("&lt;", "<")

        return allContent
    }

    // numeric references, so the entity replacements on the whole page leave them as they are
    private fun encodeText(text: String?): String {
        // Rewrites the five characters &, <, >, double quote and single quote one by one and
        // copies all others unchanged; "Tom & Jerry" becomes "Tom &#38; Jerry".
        val out = StringBuilder()
        // A null text becomes the four letters null, since toString on a null receiver returns
        // "null".
        for (c in text.toString()) {
            when (c) {
                '&' -> out.append("&#38;")
                '<' -> out.append("&#60;")
                '>' -> out.append("&#62;")
                '"' -> out.append("&#34;")
                '\'' -> out.append("&#39;")
                else -> out.append(c)
            }
        }
        return out.toString()
    }

    /**
     * Builds the query string for the related request. For "daily" it sends horo_param_type=day
     * and entry position of the dayOfWeekParam array. For any other type it sends the type itself
     * and entry position of zodiacParam. position must be a valid index into the chosen array, or
     * the lookup throws ArrayIndexOutOfBoundsException.
     */
    private fun getRelateParameter(horoType:String,position:Int): String {
        var parameter = ""
        if(horoType == KEY_DAILY_TYPE){
            // The spread copies the resource array into a new Array<String>, of which only one
            // element is read.
            val foo = arrayOf<String>(*ResourceUtils.resource.getStringArray(R.array.dayOfWeekParam))
            parameter = "horo_param_type=day&horo_param_content=${foo[position]}"
        }else{
            // horoType is placed in the query as it is; for horoType "weekly" and position 2 this
            // gives horo_param_type=other&horo_param_content=weekly&horo_param_zodiac= followed by
            // the third zodiacParam entry.
            val foo = arrayOf<String>(*ResourceUtils.resource.getStringArray(R.array.zodiacParam))
            parameter = "horo_param_type=other&horo_param_content=$horoType&horo_param_zodiac=${foo[position]}"
        }

        return parameter
    }
}
