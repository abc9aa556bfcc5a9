/* In-read ad slot: hands the paragraph at `percent` of the article to `callback`, which marks the slot. */
$.fn.sanookAd = function (o) {
    var ps = this.length ? this.nodes[0].querySelectorAll('p') : [];
    if (ps.length) o.callback($(ps[Math.min(ps.length - 1, Math.floor(ps.length * (o.percent || 0.5)))]));
    return this;
};
