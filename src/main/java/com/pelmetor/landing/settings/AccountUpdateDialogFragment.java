/*
 * Shows a one-field editor dialog for the user's name, email, phone or password; the type argument
 * picks which, and the default is name. The editor action submits the entry. Name, email and phone
 * go straight to userRepo.patchUser. A password is taken twice: the first entry is checked for
 * length, and the retyped entry must match before userRepo.changePassword is called. Requests run
 * on the io scheduler and report back on the main thread. While a request is pending, new submits
 * are ignored, the close button is hidden and the dialog cannot be cancelled. Success dismisses
 * the dialog with a toast; failure shows the server's error message and allows a retry.
 */
package com.pelmetor.landing.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.SearchEditText;
import android.support.v4.app.DialogFragment;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmetor.R;
import com.pelmetor.TvApp;
import com.pelmetor.common.api.BaseObserver;
import com.pelmetor.common.api.ErrorHandler;
import com.pelmetor.common.api.UserError;
import com.pelmetor.common.api.models.User;
import com.pelmetor.common.session.UserRepository;
import com.pelmetor.common.utils.UiUtils;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AccountUpdateDialogFragment extends DialogFragment
        implements TextView.OnEditorActionListener, SearchEditText.OnKeyboardDismissListener {

    public static final String TYPE = "type";
    /**
     * Type codes passed in the arguments under TYPE.
     */
    public static final int TYPE_NAME = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_PASSWORD = 3;
    public static final int TYPE_PHONE = 4;
    @Inject UserRepository userRepo;
    View mCloseBtn;
    SearchEditText mEditText;
    View mProgress;
    TextView mErrorTv;
    /**
     * The running server request. While it is still subscribed, onEditorAction ignores new
     * submits. onDestroyView unsubscribes it.
     */
    Subscription mSub;
    int mType;
    /**
     * Null while the first password entry is awaited. It holds that entry while the retype is
     * awaited, and revertPassword sets it back to null.
     */
    String mPassword = null;

    public static AccountUpdateDialogFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        AccountUpdateDialogFragment fragment = new AccountUpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TvApp.getTvInstance().getComponent().inject(this);
        // A missing TYPE falls back to TYPE_NAME. An unknown code gets no hint or input type and
        // submits through updateUser with all fields null.
        mType = getArguments().getInt(TYPE, TYPE_NAME);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        Window w = d.getWindow();
        if (w != null) {
            // Places the dialog at the top center, over a 0.9 dim, with a transparent window
            // background, so only the layout's own drawing shows.
            w.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            w.setDimAmount(0.9f);
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_edit_field, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEditText = (SearchEditText) view.findViewById(R.id.edittext);
        mCloseBtn = view.findViewById(R.id.close);
        mProgress = view.findViewById(R.id.progress);
        mEditText.setOnEditorActionListener(this);

        mErrorTv = (TextView) view.findViewById(R.id.error_tv);

        mCloseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw if the state has already been saved.
                dismissAllowingStateLoss();
            }
        });
        mEditText.setOnKeyboardDismissListener(this);

        switch (mType) {
            case TYPE_NAME: {
                mEditText.setHint(R.string.edit_name);
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            }
            case TYPE_EMAIL: {
                mEditText.setHint(R.string.edit_email);
                mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            }
            case TYPE_PASSWORD: {
                mEditText.setHint(R.string.edit_password);
                // only show password dots, the user can only see one character at a time.

                mEditText.setTransformationMethod(new PasswordTransformationMethod());
                break;
            }
            case TYPE_PHONE: {
                mEditText.setHint(R.string.edit_phone);
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
                // Formats the digits as a phone number as the user types.
                mEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                break;
            }
        }
        // Asks UiUtils to show the TV keyboard for the field as soon as the view is set up.
        UiUtils.showTvNativeKeyboard(mEditText);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops further callbacks, which would otherwise reach the views that are
        // set to null below.
        if (mSub != null) {
            mSub.unsubscribe();
            mSub = null;
        }
        mCloseBtn.setOnClickListener(null);
        mEditText.setOnEditorActionListener(null);
        mEditText.setOnKeyboardDismissListener(null);
        mCloseBtn = mEditText = null;
        mProgress = null;
        mErrorTv = null;
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        Timber.v("onEditorAction: " + action + " event: " + keyEvent);
        // A hardware Enter comes here on key down and again on key up; only key down counts.
        if ((keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN)
                || (mSub != null && !mSub.isUnsubscribed())) {
            // Returning true marks the event as handled, including in the ignored cases.
            return true;
        }
        // Password example: a first submit of abc1234 (7 characters) shows the length error and
        // keeps waiting. abcd1234 (8 characters) is stored, and the field clears and asks for a
        // retype. The next submit goes to updatePassword.
        switch (mType) {
            case TYPE_PASSWORD: {
                if (mPassword == null) {
                    if (mEditText.getText().length() < 8) {
                        mErrorTv.setVisibility(View.VISIBLE);
                        mErrorTv.setText(R.string.password_must_be_at_least);
                    } else {
                        mPassword = mEditText.getText().toString();
                        mEditText.setText("");
                        mEditText.setHint(R.string.retype_password);
                    }
                } else {
                    updatePassword();
                }
                break;
            }
            default: {
                updateUser();
                break;
            }
        }
        return true;
    }

    /**
     * Every call hides the error text, so failure handlers show the error after calling this. The
     * cancelable flag set here is also what onKeyboardDismiss checks.
     */
    private void showLoading(boolean loading) {
        mErrorTv.setVisibility(View.GONE);
        mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mCloseBtn.setVisibility(!loading ? View.VISIBLE : View.GONE);
        setCancelable(!loading);
    }

    private void updateUser() {
        // call the server here to update the user's info.
        showLoading(true);
        // Only the field that matches mType is filled; the other two stay null. patchUser also
        // gets null for its last two arguments.
        String name = null, email = null, phone = null;
        switch (mType) {
            case TYPE_NAME: {
                name = mEditText.getText().toString();
                break;
            }
            case TYPE_EMAIL: {
                email = mEditText.getText().toString();
                break;
            }
            case TYPE_PHONE: {
                phone = mEditText.getText().toString();
                break;
            }
        }
        // Kept in mSub so that onEditorAction drops further submits while this request is still
        // subscribed.
        mSub = userRepo.patchUser(name, email, phone, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onError(Throwable e) {
                        showLoading(false);
                        mErrorTv.setVisibility(View.VISIBLE);
                        // ErrorHandler turns the throwable into a UserError, and its message is
                        // shown under the field.
                        UserError error = ErrorHandler.extractError(e);
                        mErrorTv.setText(error.message);
                    }

                    @Override
                    public void onNext(User user) {
                        showLoading(false);
                        dismissAllowingStateLoss();
                        Toast.makeText(getContext(), R.string.successfully_updated_info,
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void updatePassword() {
        String passwordConfirmation = mEditText.getText().toString();
        // A mismatch sends no request and goes back to the first-entry step, so both passwords
        // must be typed again.
        if (!passwordConfirmation.equals(mPassword)) {
            revertPassword();
            mErrorTv.setVisibility(View.VISIBLE);
            mErrorTv.setText(R.string.password_do_not_match);
        } else {
            // call the api
            showLoading(true);
            // Reached only when both entries match, so both arguments carry the same text.
            mSub = userRepo.changePassword(mPassword, passwordConfirmation)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            showLoading(false);
                            // A server failure also goes back to the first-entry step.
                            revertPassword();
                            mErrorTv.setVisibility(View.VISIBLE);
                            UserError error = ErrorHandler.extractError(e);
                            mErrorTv.setText(error.message);
                        }

                        @Override
                        public void onNext(Object ignored) {
                            showLoading(false);
                            dismissAllowingStateLoss();
                            Toast.makeText(getContext(), R.string.successfully_updated_password,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * Returns the password flow to its start: clears the stored first entry and the field, and
     * restores the first hint.
     */
    private void revertPassword() {
        mPassword = null;
        mEditText.setHint(R.string.edit_password);
        mEditText.setText("");
    }

    @Override
    public void onKeyboardDismiss() {
        Timber.d("onKeyboardDismiss");
        // While no request is running, hiding the keyboard closes the dialog. During a request the
        // dialog cannot be cancelled, so the keyboard is shown again instead.
        if (isCancelable()) {
            dismissAllowingStateLoss();
        } else {
            UiUtils.showTvNativeKeyboard(mEditText);
        }
    }
}
