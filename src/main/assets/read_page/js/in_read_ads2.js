/* Second in-read ad slot, placed the same way as the first. */
$.fn.sanookAd2 = function (o) { return $.fn.sanookAd.call(this, o); };
