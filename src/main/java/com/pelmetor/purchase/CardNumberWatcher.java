/*
 * Groups a card number into blocks of four by keeping a '*' after every fourth character, and
 * shows each inserted separator as a blank gap of fixed width. afterTextChanged first deletes
 * separators in the wrong place, then inserts them at indexes 4, 9, 14 and so on, so an edit
 * anywhere regroups the whole text.
 */
package com.pelmetor.purchase;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;

import com.pelmetor.common.utils.UiUtils;

public class CardNumberWatcher implements TextWatcher {

    private static final int LEN = 5;
    private static final char DASH = '*';

    /**
     * Width of each separator gap: 5 dp in pixels.
     */
    private int mSize = UiUtils.dp2Px(LEN);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // remove normal '*'
        int i = 0;
        while (i < s.length()) {
            // A '*' stays only where (i + 1) is a multiple of 5 and it is not the last character;
            // "1234*" becomes "1234".
            if (DASH == s.charAt(i) && ((i + 1) % LEN != 0 || i + 1 == s.length())) {
                s.delete(i, i + 1);
            } else {
                i++;
            }
        }
        // insert '*' at every 5th position
        i = LEN - 1;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c != DASH) {
                s.insert(i, String.valueOf(DASH));
                s.setSpan(new MySpan(mSize), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += LEN;
        }
    }

    /**
     * Takes up mSize pixels but draws nothing, so the '*' appears as a gap.
     */
    private class MySpan extends ReplacementSpan {

        private int mSize;

        public MySpan(int size) {
            mSize = size;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return mSize;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // do not draw anything
        }
    }
}
