/*
 * Inflates the gz_answer_new_user_tip layout as this FrameLayout's child content. It also declares
 * the TipListener callback interface for shown, dismissed and clicked events.
 */
package com.syvetor.answer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syvetor.answer.R
import com.syvetor.vipgift.StringDecoder

class NewUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * With attachToRoot true, inflate returns this FrameLayout, not the inflated child, so this
     * refers to the tip view itself.
     */
    private val contentView: View

    interface TipListener {
        fun onTipShown(view: View)
        fun onTipDismissed()
        fun onTipClicked(view: View)
    }

    init {
        // 使用LayoutInflater加载从XML定义的布局
        contentView = LayoutInflater.from(context).inflate(
            R.layout.gz_answer_new_user_tip,
            this,
            true
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
