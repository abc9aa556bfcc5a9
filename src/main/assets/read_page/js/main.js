/* The few jQuery calls the read page makes: $(fn), $(selector) with css, addClass, removeClass, attr,
   click, html, before, offset, length, and $.ajax({url, success}). */
(function () {
    function Q(nodes) { this.nodes = nodes; this.length = nodes.length; }
    function $(s) {
        if (typeof s === 'function') {
            if (document.readyState === 'loading') document.addEventListener('DOMContentLoaded', s); else s();
            return;
        }
        if (s instanceof Q) return s;
        if (typeof s === 'string') return new Q(Array.prototype.slice.call(document.querySelectorAll(s)));
        return new Q(s ? [s] : []);
    }
    Q.prototype.each = function (f) { this.nodes.forEach(function (n, i) { f.call(n, i, n); }); return this; };
    Q.prototype.css = function (k, v) {
        if (v === undefined) return this.length ? getComputedStyle(this.nodes[0]).getPropertyValue(k) : undefined;
        return this.each(function () { this.style.setProperty(k, v); });
    };
    Q.prototype.addClass = function (c) { return this.each(function () { this.classList.add(c); }); };
    Q.prototype.removeClass = function (c) { return this.each(function () { this.classList.remove(c); }); };
    Q.prototype.attr = function (k) { return this.length ? this.nodes[0].getAttribute(k) : undefined; };
    Q.prototype.click = function (f) { return this.each(function () { this.addEventListener('click', f); }); };
    Q.prototype.html = function (h) { return this.each(function () { this.innerHTML = h; }); };
    Q.prototype.before = function (h) { return this.each(function () { this.insertAdjacentHTML('beforebegin', h); }); };
    Q.prototype.offset = function () {
        var r = this.nodes[0].getBoundingClientRect();
        return { top: r.top + window.pageYOffset, left: r.left + window.pageXOffset };
    };
    $.fn = Q.prototype;
    $.ajax = function (o) {
        var x = new XMLHttpRequest();
        x.open(o.type || 'GET', o.url);
        x.onload = function () { if (x.status >= 200 && x.status < 300 && o.success) o.success(x.responseText); };
        x.send();
    };
    window.$ = window.jQuery = $;
})();
