package com.example.android.uamp.media.extensions

import android.net.Uri

/**
 * The string as a Uri; null gives Uri.EMPTY, whose text is "".
 */
fun String?.toUri(): Uri = this?.let { Uri.parse(it) } ?: Uri.EMPTY
