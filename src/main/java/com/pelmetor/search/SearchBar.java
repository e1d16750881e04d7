package com.pelmetor.search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.R;

import java.util.ArrayList;

/**
 * Search header: a voice button, the query field and the match count below them. Typing reports
 * each change; the IME action submits; back while typing reports the keyboard dismissal. Voice
 * results fill the field and submit.
 */
public class SearchBar extends LinearLayout {

    public interface SearchBarListener {
        void onSearchQueryChange(String query);

        void onSearchQuerySubmit(String query);

        void onKeyboardDismiss(String query);
    }

    public interface SearchBarPermissionListener {
        void requestAudioPermission();
    }

    private EditText mSearchText;
    private ImageButton mVoiceButton;
    private TextView mCountHeader;
    private SearchBarListener mListener;
    private SearchBarPermissionListener mPermissionListener;
    private SpeechRecognizer mSpeechRecognizer;
    private boolean mVoiceEnabled = true;

    public SearchBar(Context context) {
        super(context);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(getContext());
        mVoiceButton = new ImageButton(getContext());
        mVoiceButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        mVoiceButton.setOnClickListener(v -> startRecognition());
        row.addView(mVoiceButton);
        mSearchText = new EditText(getContext()) {
            @Override
            public boolean onKeyPreIme(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && mListener != null) {
                    mListener.onKeyboardDismiss(getQuery());
                }
                return super.onKeyPreIme(keyCode, event);
            }
        };
        mSearchText.setId(R.id.search_text);
        mSearchText.setSingleLine();
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onSearchQueryChange(getQuery());
                }
            }
        });
        mSearchText.setOnEditorActionListener((v, actionId, event) -> {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                submit();
            }
            return true;
        });
        row.addView(mSearchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCountHeader = new TextView(getContext());
        mCountHeader.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        addView(mCountHeader);
    }

    private String getQuery() {
        return mSearchText.getText().toString();
    }

    private void submit() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        if (mListener != null) {
            mListener.onSearchQuerySubmit(getQuery());
        }
    }

    public TextView getCountHeader() {
        return mCountHeader;
    }

    public void setSearchBarListener(SearchBarListener listener) {
        mListener = listener;
    }

    public void setPermissionListener(SearchBarPermissionListener listener) {
        mPermissionListener = listener;
    }

    /**
     * Moving down leaves the bar from either of its controls.
     */
    @Override
    public void setNextFocusDownId(int nextFocusDownId) {
        super.setNextFocusDownId(nextFocusDownId);
        mVoiceButton.setNextFocusDownId(nextFocusDownId);
        mSearchText.setNextFocusDownId(nextFocusDownId);
    }

    public void disableVoiceSearch() {
        mVoiceEnabled = false;
        mVoiceButton.setVisibility(View.GONE);
    }

    public void showNativeKeyboard() {
        mSearchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A recognizer set to null cancels any listening.
     */
    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.setRecognitionListener(null);
            mSpeechRecognizer.cancel();
        }
        mSpeechRecognizer = recognizer;
    }

    /**
     * Without the RECORD_AUDIO permission the permission listener is asked instead; the caller
     * starts again once it is granted.
     */
    public void startRecognition() {
        if (!mVoiceEnabled || mSpeechRecognizer == null) {
            return;
        }
        if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
            showNativeKeyboard();
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (mPermissionListener != null) {
                mPermissionListener.requestAudioPermission();
            }
            return;
        }
        mVoiceButton.requestFocus();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mSpeechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {
            }

            @Override
            public void onResults(Bundle results) {
                if (showResult(results)) {
                    submit();
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                showResult(partialResults);
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        mSpeechRecognizer.startListening(intent);
    }

    private boolean showResult(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches == null || matches.isEmpty()) {
            return false;
        }
        mSearchText.setText(matches.get(0));
        mSearchText.setSelection(mSearchText.length());
        return true;
    }
}
