/*
 * Turns keyword matches in text into colored clickable spans that report which occurrence was
 * tapped.
 */
package com.alnenex.app.utils;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    /**
     * Every match of keyword in text becomes a clickable span in color; a click passes the index
     * of the match (0 for the first). isUnderline draws the keywords underlined.
     */
    public static CharSequence getKeyWordSpan(final int color, String text, String keyword, final boolean isUnderline, final SpanClickListener<Integer> listener) {
        SpannableString s = new SpannableString(text);
        // keyword is compiled as a regular expression, so characters such as . or ( keep their
        // regex meaning.
        Matcher m = Pattern.compile(keyword).matcher(s);
        int index = 0;
        while (m.find()) {
            // Each span captures its own i: in "a b a" with keyword a, the spans cover positions 0
            // and 4 and report 0 and 1.
            final int i = index++;
            // Clicks reach onClick only if the TextView uses a movement method such as
            // LinkMovementMethod.
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onSpanClick(i);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(isUnderline);
                }
            }, m.start(), m.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    public interface SpanClickListener<T> {
        void onSpanClick(T data);
    }
}
