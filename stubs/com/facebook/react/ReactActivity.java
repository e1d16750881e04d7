// Stands in for React Native's ReactActivity (the host's activity; no RN runtime here): an androidx ComponentActivity.
package com.facebook.react;

import androidx.activity.ComponentActivity;

public class ReactActivity extends ComponentActivity {
}
