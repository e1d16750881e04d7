package com.pelmetor.chromecast.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteButton
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.pelmetor.common.dpToPx

@Suppress("unused")
class GoogleCastBridgeViewManager : SimpleViewManager<MediaRouteButton>() {
    /**
     * Shared by every button this manager creates; the last tint set is reapplied whenever a
     * button gets a new indicator drawable.
     */
    private var tintColor: Int? = null

    override fun getName(): String = "GoogleCastBridgeButton"

    override fun createViewInstance(context: ThemedReactContext): MediaRouteButton {
        val mediaRouteButton = ColorableMediaRouteButton(context)

        // Take the default remote indicator drawable from the MediaRouter theme.
        val styledAttributes = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
            .obtainStyledAttributes(
                null,
                R.styleable.MediaRouteButton,
                R.attr.mediaRouteButtonStyle,
                0
            )

        val buttonDrawable = styledAttributes
            .getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
        // The drawable fetched above stays valid after the typed array is recycled.
        styledAttributes.recycle()
        mediaRouteButton.setRemoteIndicatorDrawable(buttonDrawable)

        try {
            // Called first so that an unavailable Cast framework throws here and the setup below
            // is skipped.
            CastContext.getSharedInstance(context)
            CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
        } catch (e: Exception) {
            // Cast framework unavailable; return the button as is.
        }
        return mediaRouteButton
    }

    /**
     * Null colors are ignored, so the previous tint stays in place.
     */
    @ReactProp(customType = "Color", name = "tintColor")
    fun setTintColor(button: ColorableMediaRouteButton, color: Int?) {
        if (color != null) {
            button.applyTint(color)
            tintColor = color
        }
    }

    @ReactProp(name = "size")
    fun setSize(button: ColorableMediaRouteButton, size: Int?) {
        if (size != null) {
            button.setSize(size)
        }
    }

    inner class ColorableMediaRouteButton : MediaRouteButton {
        private var remoteIndicatorDrawable: Drawable? = null

        constructor(context: Context?) : super(context!!)
        constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
        constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context!!,
            attrs,
            defStyleAttr
        )

        /**
         * Kept because onDraw paints this drawable directly instead of the default button drawing.
         */
        override fun setRemoteIndicatorDrawable(d: Drawable?) {
            remoteIndicatorDrawable = d
            super.setRemoteIndicatorDrawable(d)

            tintColor?.let {
                applyTint(it)
            }
        }

        fun applyTint(color: Int?) {
            // Does nothing until an indicator drawable exists; color must not be null.
            val drawable = remoteIndicatorDrawable ?: return

            val wrappedDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrappedDrawable, color!!)
        }

        /**
         * Size is in dp; for example, 24 at 480 dpi sets bounds of 72 by 72 pixels.
         */
        fun setSize(size: Int) {
            if (remoteIndicatorDrawable?.bounds?.height() != context.dpToPx(size)) {
                remoteIndicatorDrawable?.mutate()?.let {
                    it.setBounds(0, 0, context.dpToPx(size), context.dpToPx(size))
                }
            }
        }

        override fun onDraw(canvas: Canvas) {
            remoteIndicatorDrawable?.draw(canvas)
        }
    }
}
