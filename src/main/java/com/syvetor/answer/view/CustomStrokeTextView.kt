/*
 * Draws text with an outline by pairing this view with a second, never-attached TextView whose
 * paint strokes the glyph edges. Text, layout params, measure specs and layout bounds are copied
 * onto that view so both render the same lines, and onDraw paints the outline first and this
 * view's filled text over it.
 */
package com.syvetor.answer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.syvetor.answer.R

/**
 * 带有边框的Textview，自定义属性
 */
open class CustomStrokeTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextView(context, attrs, defStyleAttr) {
    // Built in init from the same attributes, so it parses the same XML text size, typeface and
    // padding; it is drawn only onto this view's canvas.
    protected var borderText: TextView? = null
    // Read in init before any subclass initializers run, so subclasses can use it as a starting
    // value.
    protected var mStrokeColor = Color.WHITE

    // Read as a raw float and handed to Paint.strokeWidth, so it is in pixels with no dp scaling.
    private var mStrokeWidth = 0.0f

    init {
        // Without attrs the outline stays white with width 0.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomStrokeTextView)
            mStrokeColor = ta.getColor(R.styleable.CustomStrokeTextView_customStrokeColor, Color.WHITE)
            mStrokeWidth = ta.getFloat(R.styleable.CustomStrokeTextView_customStrokeWidth, 0.0f)
            ta.recycle()
        }
        // Only the paint style, width and color of this copy differ from the main text.
        borderText = TextView(context, attrs, defStyleAttr)
        val tp = borderText!!.paint
        // 设置字体的触边类型，有FILL(填充)、FILL_AND_STROKE(描边与填充)、STROKE(描边)，这里设置描边
        tp.style = Paint.Style.STROKE
        // 设置边框的宽度
        tp.strokeWidth = mStrokeWidth
        // 设置要被描的颜色，也就是描边的颜色
        borderText!!.setTextColor(mStrokeColor)
        // 描边文字与本体保持相同的对齐方式
        borderText!!.gravity = gravity
    }

    /**
     * Sets the current stroke color.
     */
    fun setBorderStrokeColor(color: Int) {
        // Changes only the outline; this view's own text color is set separately.
        if (borderText != null) {
            borderText!!.setTextColor(color)
        }
    }

    // The stroke view gets the same layout params as this view
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        if (borderText != null) {
            // Identical params make the outline view measure like this one.
            borderText!!.layoutParams = params
        }
    }

    // Need to set the borderText-text so that we can draw the correct text size and length
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // TextView's constructor calls setText before init assigns borderText, so the field can
        // still be null here.
        if (borderText != null) {
            (borderText as TextView).setText(text, type)
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // Text set through other paths is synced here before measuring, and a redraw is queued.
        if (borderText!!.text == null || borderText!!.text != text) {
            if (borderText != null) {
                (borderText as TextView).text = getText()
            }
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Same specs give the outline the same size and line breaks.
        if (borderText != null) {
            (borderText as TextView).measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // The outline gets the same bounds so its glyphs line up with this view's.
        if (borderText != null) {
            (borderText as TextView).layout(left, top, right, bottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Outline is painted first; the filled text drawn next covers the inner half of each
        // stroke.
        if (borderText != null) {
            (borderText as TextView).draw(canvas)
        }
        super.onDraw(canvas)
    }
}
