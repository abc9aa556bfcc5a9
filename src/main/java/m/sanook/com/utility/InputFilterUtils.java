/*
 * Supplies Android InputFilters that keep emoji and similar characters out of text fields. Under
 * the InputFilter contract, returning "" drops the inserted text and returning null keeps it as
 * typed. Two approaches are used: EMOJI_FILTER and getEmojiWithThai reject a whole insertion if
 * any character is of a banned kind. The two getEditTextFilter methods instead strip every
 * character outside a fixed allow-list and return the rest.
 */
package m.sanook.com.utility;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class InputFilterUtils {

    /**
     * Any UTF-16 surrogate in the inserted range, which covers code points above U+FFFF such as
     * most emoji, rejects the entire insertion, including ordinary letters pasted with it.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            for (int index = i; index < i1; index++) {
                int type = Character.getType(charSequence.charAt(index));
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * The allow-list holds ASCII letters and digits, whitespace, common ASCII punctuation, and £,
     * ÷ and ×. Example: typing "a😀b" yields "ab"; if nothing survives, the insertion is dropped,
     * and if nothing was removed, null keeps the input as typed.
     */
    public static InputFilter getEditTextFilterEmoji() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = replaceEmoji(source);
                int length = result.toString().length();

                if (length == 0) {
                    return "";
                } else if (!source.toString().equals(result.toString())) {
                    char[] v = new char[length - start];
                    TextUtils.getChars(result, start, length, v, 0);
                    String v2 = new String(v);

                    if (result instanceof Spanned) {
                        SpannableString sp = new SpannableString(v2);
                        TextUtils.copySpansFrom((Spanned) result, start, length, null, sp, 0);
                        return sp;
                    } else {
                        return v2;
                    }
                } else {
                    return null;
                }

            }

            private String replaceEmoji(CharSequence source) {
                String s = source.toString();
                s = s.replaceAll("[^a-zA-Z0-9@#\\$%\\&\\-\\+\\(\\)\\*;:!\\?\\~`£\\{\\}\\[\\]=\\.,_/\\\\\\s'\\\"<>\\^\\|÷×]", "");
                return s;
            }
        };
    }

    /**
     * Same filtering flow as getEditTextFilterEmoji. Example: "สวัสดี😀" yields "สวัสดี", while the
     * other filter would drop the Thai letters too.
     */
    public static InputFilter getEditTextFilterEmojiThai() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = replaceEmoji(source);
                int length = result.toString().length();

                if (length == 0) {
                    return "";
                } else if (!source.toString().equals(result.toString())) {
                    char[] v = new char[length - start];
                    TextUtils.getChars(result, start, length, v, 0);
                    String v2 = new String(v);

                    if (result instanceof Spanned) {
                        SpannableString sp = new SpannableString(v2);
                        TextUtils.copySpansFrom((Spanned) result, start, length, null, sp, 0);
                        return sp;
                    } else {
                        return v2;
                    }
                } else {
                    return null;
                }

            }

            private String replaceEmoji(CharSequence source) {
                String s = source.toString();
                // Same allowed set as getEditTextFilterEmoji, plus the Thai block (U+0E00-U+0E7F).
                s = s.replaceAll("[^a-zA-Z0-9@#\\$%\\&\\-\\+\\(\\)\\*;:!\\?\\~`£\\{\\}\\[\\]=\\.,_/\\\\\\s'\\\"<>\\^\\|÷×\\u0E00-\\u0E7F]", "");
                return s;
            }
        };
    }

    /**
     * Thai letters are neither surrogates nor other symbols, so they pass. A symbol such as ✓
     * (U+2713) rejects the whole insertion just as an emoji does.
     */
    public static InputFilter getEmojiWithThai() {
        return (source, start, end, dest, dstart, dend) -> {
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if ((type == Character.SURROGATE || type == 28 /*Other Symbol (So)*/)) {
                    return "";
                }
            }
            return null;
        };
    }
}
