/*
 * A Drawable, used in place of an EditText's background, that draws four square boxes in a row.
 * The box at the cursor is highlighted, and each typed character is drawn as itself or as an
 * asterisk. The box size and spacing are computed once from the field's layout params. The
 * drawable registers itself as the field's TextWatcher, so every edit calls invalidateSelf and
 * triggers a redraw.
 */
package com.pelmetor.landing.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelmetor.R;
import com.pelmetor.common.utils.UiUtils;
import com.pelmetor.util.TextDrawable;

public class PinBackground extends Drawable implements TextWatcher {

	/**
	 * Matches the four-character check in EnterPinDialogFragment.
	 */
	private int mMaxLength = 4;

	private EditText mEdittext;
	private TextDrawable mTextDrawable;

	// background & selected background of input PIN view
	private Drawable mBox;
	private Drawable mSelBox;

	private int mSpace;
	private int mSize;
	private boolean mShowNumbers;

	public PinBackground(EditText editText, boolean showNumbers) {
		Context context = editText.getContext();
		mBox = ContextCompat.getDrawable(context, R.drawable.edittext_unselected);
		mSelBox = ContextCompat.getDrawable(context, R.drawable.edittext_selected);

		this.mEdittext = editText;
		this.mShowNumbers = showNumbers;
		ViewGroup.LayoutParams lp = editText.getLayoutParams();

		// calculate sizes of box/spaces etc
		mSize = lp.height;
		// Example: width 460 and height 100 give (460 - 400) / 3 = 20 pixels between boxes;
		// integer division drops any remainder.
		mSpace = (lp.width - mSize * mMaxLength) / (mMaxLength - 1); // space size between two boxes defined by equation MaxwidthOfView = (boxes*size)+(spaces*space)

		mEdittext.addTextChangedListener(this);

		mTextDrawable = new TextDrawable(context)
				.withTextColorRes(R.color.black)
				.withTypeface(R.string.font_bold)
				.withTextSize(UiUtils.dp2Px(20));
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		for (int i = 0; i < mMaxLength; i++) {
			// Example: with size 100 and space 20, box 2 starts at 2 * 120 = 240.
			int offset = i * (mSize + mSpace);

			// draw selected background for focused box or normal otherwise
			if (i == mEdittext.getSelectionStart()) {
				mSelBox.setBounds(offset, 0, mSize + offset, mSize);
				mSelBox.draw(canvas);
			} else {
				mBox.setBounds(offset, 0, mSize + offset, mSize);
				mBox.draw(canvas);
			}

			// draw the text in every box
			if (i < mEdittext.getText().length()) {
				// New-PIN mode passes true, so digits are readable there; check mode shows
				// asterisks.
				String text = mShowNumbers
						? String.valueOf(mEdittext.getText().charAt(i))
						: "*";
				mTextDrawable.setText(text);
				mTextDrawable.setBounds(offset, 0, mSize + offset, mSize);
				mTextDrawable.draw(canvas);
			}
		}
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and the color filter go to the two box drawables only; the text is drawn
		// unchanged.
		mBox.setAlpha(alpha);
		mSelBox.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mBox.setColorFilter(cf);
		mSelBox.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Called after every edit, including the clear after a wrong PIN, so the boxes always
		// match the text.
		invalidateSelf();
	}
}
