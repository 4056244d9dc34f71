/*
 * Draws a button whose text is centred by hand and which shows a green rounded rectangle while
 * pressed, then fades it out after release. Touch events drive the state: a press vibrates if the
 * saved preferences allow it and redraws, and a release records a start time in mAnimStart. onDraw
 * reads that time on every frame. It draws the rectangle with shrinking alpha and schedules the
 * next frame until 500 ms have passed, then resets mAnimStart to -1. The text position is cached
 * in mTextX and mTextY whenever the size or text changes.
 */
package com.pribelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class MyButton extends Button {
    Paint mPaint;
    static final int CLICK_DURATION = 500; // 动画的总时间
    static final int CLICK_INTERVAL = 10; // 更新时间
    int CLICK_COLOR;

    /**
     * -1 means no fade is running; otherwise it holds the wall-clock time in milliseconds at which
     * the fade began.
     */
    long mAnimStart = -1;

    int textColor;// 文字颜色

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textColor = getCurrentTextColor(); // 获取文字颜色
        Resources r = getResources();
        CLICK_COLOR = r.getColor(R.color.green);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(r.getColor(R.color.green));
        mAnimStart = -1;
    }

    /**
     * 画矩形
     */
    private void drawRect(int before, Canvas canvas) {

        // 设置画笔的透明度后设置颜色
        int opacity = 255 - (255 * before / CLICK_DURATION);
        // Alpha falls linearly with elapsed time and replaces the colour's own top byte, e.g.
        // before=250 gives 255 - 127 = 128.
        int color = (CLICK_COLOR & 0x00FFFFFF) | opacity << 24; // 合并颜色 alpha值0~255
        mPaint.setColor(color); // 设置画笔颜色
        // Inset by 2 px, the stroke width, so the stroked edge stays inside the view.
        RectF oval = new RectF(2, 2, getWidth() - 2, getHeight() - 2);// 设置区域
        // 画圆角矩形
        canvas.drawRoundRect(oval, 5, 5, mPaint);
    }

    /**
     * 主要绘制类
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the text is drawn only by the drawText at the end, in the
        // colour captured in init.
        if (mAnimStart != -1) {
            int before = (int) (System.currentTimeMillis() - mAnimStart);
            // Once 500 ms have elapsed the fade ends and no further frame is scheduled, so the
            // rectangle is gone from this draw on.
            if (before >= CLICK_DURATION) {
                mAnimStart = -1;
            } else {
                drawRect(before, canvas);
                postInvalidateDelayed(CLICK_INTERVAL);
            }
        } else if (isPressed()) {
            // While the button is held and no fade runs, the rectangle is drawn fully opaque, as
            // at elapsed time 0.
            drawRect(0, canvas);
        }
        CharSequence text = getText();
        Paint textPaint = getPaint();
        textPaint.setColor(textColor);
        canvas.drawText(text, 0, text.length(), mTextX, mTextY, textPaint);
    }

    /**
     * 提供外部调用动画的接口
     */
    public void animateClick() {
        mAnimStart = System.currentTimeMillis();
        invalidate();
    }

    // Button监听事件
    View.OnClickListener mListener;

    /**
     * 点击的时候，调用动画效果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue = super.onTouchEvent(event);
        // super.onTouchEvent runs first, so pressed state and click handling are already updated
        // when the redraw below happens.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            vibrate();
            // 继续执行下面的重绘
        case MotionEvent.ACTION_CANCEL:
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
            animateClick();
            break;
        }

        return retValue;
    }

    /**
     * 调用震动
     */
    public void vibrate() {
        SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        Boolean setting_isVibrate = myPreferences.getBoolean("button_vibration_check_box", true);
        String str = myPreferences.getString("vibration_length_list_preference", "30 ms");
        // Takes the number before the first space, e.g. "30 ms" gives 30; the preference is parsed
        // even when vibration is switched off.
        int millisecond = Integer.valueOf(str.split(" ")[0]);
        if (setting_isVibrate) {
            HelloWorldActivity.vibrator.vibrate(millisecond);
        }
    }

    float mTextX, mTextY;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        measureText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        measureText();
    }

    private void measureText() {
        Paint paint = getPaint();
        String text = getText().toString();
        float measureText = paint.measureText(text);
        mTextX = (getWidth() - measureText) / 2f;// 获取文字长度,算出距离宽度的位置,这样文字居中
        // ascent is negative, so this centres the text box: with height 100, ascent -30 and
        // descent 8 the baseline is 61, leaving 31 px above and below the glyphs.
        mTextY = (getHeight() - paint.ascent() - paint.descent()) / 2f;// 获取文字长度,算出距离高度的位置,这样文字居中
    }
}
