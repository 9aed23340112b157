package com.belvolix.serviceplatform.supplier.imagepicker

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlin.LazyThreadSafetyMode
import com.belvolix.serviceplatform.supplier.commonsdk.router.Router

class GlideEngine {
    /**
     * 加载网络图片
     *
     * @param context     应用上下文【必要】
     * @param imageView   [ImageView] 对象【必要】
     * @param imageUrl    图像的 URL【必要】
     * @param imageWidth  加载图片的 Width【必要】
     * @param imageHeight 加载图片的 Height【必要】
     */
    fun loadResized(
        context: Context,
        imageView: ImageView,
        imageUrl: String,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // When Router.isAlive(context) is false nothing is loaded and imageView keeps its current content.
        if (!Router.isAlive(context)) return

        // The override sets the loaded size to imageWidth by imageHeight pixels rather than the
        // view's size.
        Glide.with(context)
            .load(imageUrl)
            .override(imageWidth, imageHeight)
            .into(imageView)
    }

    fun loadImage(
        context: Context,
        imageUrl: String,
        imageView: ImageView,
    ) {
        if (!Router.isAlive(context)) return

        Glide.with(context)
            .load(imageUrl)
            .into(imageView)
    }

    companion object {
        /**
         * Builtin singleton instance
         */
        val INSTANCE: GlideEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlideEngine() }
    }
}
