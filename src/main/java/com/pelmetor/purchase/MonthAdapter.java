/*
 * Spinner adapter for expiry months with a hint row ahead of the month names. The list holds the
 * months array, and getCount and getItem shift every position by one so that position 0 is an
 * empty item. getView shows position 0 as the gray month hint and real months upper-cased in the
 * normal color. getDropDownView shrinks position 0 to zero height so it does not show in the list,
 * and restores size when a view is reused.
 */
package com.pelmetor.purchase;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelmetor.R;
import com.pelmetor.common.utils.UiUtils;

public class MonthAdapter extends ArrayAdapter<String> {

    private Drawable mDrawable;

    private int mHintColor;

    private int mDefaultTextId = R.string.month;

    private float mTextSize;

    private int mHeight;

    private ColorStateList mDefaultColor;

    public MonthAdapter(Context context) {
        super(context, R.layout.layout_spinner);
        setDropDownViewResource(R.layout.layout_spinner_dropdown);
        String[] months = context.getResources().getStringArray(R.array.months);
        addAll(months);

        mHintColor = ContextCompat.getColor(context, R.color.gray_ac);
        mDrawable = UiUtils.getDrawableTintListRes(R.drawable.ic_key_down, R.color.blue_text_color_selector);
        int size = UiUtils.dp2Px(20);
        mDrawable.setBounds(0, 0, size, size);
    }

    @Override
    public int getCount() {
        // One extra row for the hint at position 0.
        return super.getCount() + 1;
    }

    @Override
    public String getItem(int position) {
        // Position 3 returns the array's third entry, at index 2.
        return position == 0 ? "" : super.getItem(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super binds the text through the overridden getItem, so row 0 is blank before the hint
        // is set.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // The normal colors are captured from the first view, before any hint color is applied, so
        // reused views can be restored.
        if (mDefaultColor == null) {
            mDefaultColor = textView.getTextColors();
        }
        textView.setCompoundDrawables(null, null, mDrawable, null);

        if (position == 0) {
            textView.setText(mDefaultTextId);
            textView.setTextColor(mHintColor);
        } else {
            textView.setTextColor(mDefaultColor);
            textView.setText(textView.getText().toString().toUpperCase());
        }
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        // A zero mTextSize means nothing has been recorded yet; the size and height are taken from
        // the first dropdown view before any row is zeroed.
        if (mTextSize == 0) {
            mTextSize = view.getTextSize();
            mHeight = view.getLayoutParams().height;
        }
        if (position == 0) {
            view.setText("");
            // The hint row gets zero text size and zero height; the else branch restores both on a
            // reused view.
            view.setTextSize(0);
            view.getLayoutParams().height = 0;
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            view.getLayoutParams().height = mHeight;
        }
        return view;
    }
}
