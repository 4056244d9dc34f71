/*
 * Extends the text editor with ruled lines under every row, a hand-drawn blinking cursor on API 11
 * and later, two-finger pinch resizing of the text, and no long-press menu. A Blink handler flips
 * mIsDrawTime every 500 ms and invalidates the view. onDraw reads that flag to decide whether to
 * paint the cursor bar at the selection start. Blink is posted from the constructor and again on
 * attach, and it is cancelled on detach. onTouchEvent restarts the blink on each press, and while
 * two pointers are down it scales the text size from the change in finger distance, bounded by the
 * size the view started with.
 */
package com.pribelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class MyEditText extends EditText {
    private Paint mPaint;
    private Rect mRect; // 存放每条线的范围
    private Blink mBlink;
    private static final int BLINK = 500;// blink frequency in ms

    /**
     * 创建实例的时候，初始化方法
     */
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Instance field initialisers run right after super(), so fontSize and sdkVersion already
        // hold their values here.
        System.out.println("初始字体大小为" + fontSize);
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.BLACK);

        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            // API 11以后
            mBlink = new Blink(this);
            mBlink.post(mBlink);
            System.out.println("textedit oncreate");
        } else {
            setCursorVisible(true);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu) {// 消除长按菜单
    }

    @Override
    public boolean performLongClick() {
        return true;// 消除系统默认长按事件
    }

    /**
     * 画每行的线
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int height = this.getHeight();
        // At least enough rows to fill the view, or more when the text is longer: height 500 with
        // line height 40 gives 12, but 15 text lines give 15.
        int count = height / this.getLineHeight();

        if (this.getLineCount() > count) {
            count = this.getLineCount();
        }

        Rect r = mRect;
        Paint paint = mPaint;
        // Starts at the first line's baseline; each ruled line sits 1 px below a baseline, and the
        // next one is one line height lower.
        int baseline = getLineBounds(0, r);

        int startselection = getSelectionStart();
        Layout layout = getLayout();
        // The top of the caret's line and the top of the following line give the vertical span of
        // the cursor bar.
        int line = layout.getLineForOffset(startselection);
        int baseline1 = layout.getLineTop(line);
        int ascent = layout.getLineTop(line + 1);

        mPaint.setStyle(Paint.Style.STROKE); // 画实线
        mPaint.setStrokeWidth(1);

        // Preferences are read on every draw, so changing the setting takes effect at the next
        // redraw.
        SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        boolean setting_isDrawLinesInTextArea = myPreferences.getBoolean("draw_lines_in_text_area_check_box", true);
        if (setting_isDrawLinesInTextArea) {
            mPaint.setColor(Color.LTGRAY); // 设置画笔颜色
            for (int i = 0; i < count; i++) { // 轮流画每条线
                canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, paint); // 参数为：开始x,y;结束x,y
                baseline += getLineHeight(); // 建议不要乱动这里
            }
        }

        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) { // >=3.0
            if (mIsDrawTime) {

                mPaint.setColor(Color.BLACK);// 这里是画光标部分的
                // A bar 1 px wide at the x position of the selection start.
                canvas.drawRect(layout.getPrimaryHorizontal(getSelectionStart()), baseline1, layout
                        .getPrimaryHorizontal(getSelectionStart()) + 1, ascent, paint);
            }
        } else {// <3.0
            setCursorVisible(true);
        }

        super.onDraw(canvas);
        // Resets the selection to a caret at its start on every draw.
        setSelection(getSelectionStart());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBlink != null) {
            mBlink.uncancel();
            mBlink.post(mBlink);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBlink != null) {
            mBlink.cancel();
        }
    }

    /**
     * 光标始终闪烁
     */
    private boolean shouldBlink() {
        return true;
    }

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view; it
     * reschedules itself every BLINK ms until cancelled.
     */
    private class Blink extends Handler implements Runnable {
        private final WeakReference<TextView> mView;

        private boolean mCancelled;

        public Blink(TextView v) {
            mView = new WeakReference<TextView>(v);
            // Starts with the cursor hidden; the first run shows it.
            mIsDrawTime = false;
        }

        public void run() {
            if (mCancelled) {
                return;
            }

            // Drops any other queued copy of itself, so posts from both the constructor and
            // onAttachedToWindow still leave a single timer chain.
            removeCallbacks(this);
            TextView tv = mView.get();
            if (tv != null && shouldBlink()) {
                if (mIsDrawTime) {
                    mIsDrawTime = false;
                } else {
                    mIsDrawTime = true;
                }
                // 更新界面
                MyEditText.this.postInvalidate();
            }
            // Reschedules even after the view has been cleared, so only cancel ends the chain.
            postAtTime(this, SystemClock.uptimeMillis() + BLINK);
        }

        void cancel() {
            if (!mCancelled) {
                removeCallbacks(this);
                mCancelled = true;
            }
        }

        void uncancel() {
            mCancelled = false;
        }
    }

    boolean mIsDrawTime = true;
    long mFlashDelay = 500;
    long mLastFlash = SystemClock.uptimeMillis();

    //以下是实现两个手指控制文字缩放的一些变量初始化
    float fontSize = this.getTextSize();
    float initFontSize = this.getTextSize();
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    double firstDistance = 0;
    boolean isOnTwoPointTouchTracking = false;
    final int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue = super.onTouchEvent(event);
        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press hides the cursor and posts Blink at once; its run turns the cursor back
                // on, so the blink phase restarts from the press.
                removeCallbacks(mBlink);
                mIsDrawTime = false;
                mBlink.post(mBlink);
            default:
                break;
            }
        }

        if (sdkVersion > Build.VERSION_CODES.DONUT) {
            // 2.0 以上才有Multi-Point Touch功能。因此，在此做版本判断
            if (event.getPointerCount() == 2) { // 如果有两个手指在滑动
                // 为实现该功能做准备
                x1 = (int) event.getX(0); // 手指1x
                y1 = (int) event.getY(0);// 手指1y
                x2 = (int) event.getX(1);// 手指2x
                y2 = (int) event.getY(1);// 手指2y

                double distance = Math.hypot(x1 - x2, y1 - y2);// 两个手指之间的距离
                // The distance on the first two-finger event becomes the reference. Later events
                // compare against it while fontSize stays fixed, so the size follows the total
                // spread, not the motion between events.
                if (!isOnTwoPointTouchTracking) {
                    // 如果上次没有按住两个手指
                    isOnTwoPointTouchTracking = true;
                    firstDistance = distance;
                } else {
                    double distanceDiff = distance - firstDistance;

                    // One pixel of size per 20 px of spread, rounded: spreading 100 px from 30 px
                    // text gives 35 px, which is accepted because it lies strictly between 15 and
                    // 60.
                    float fontSizeChangeValue = Math.round( (distanceDiff / 20) );

                    float nowSize = (fontSize + fontSizeChangeValue);
                    if (nowSize > initFontSize / 2 && nowSize < initFontSize * 2) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, nowSize);
                    }
                }
            } else { // 则单指正滑动
                // Any event with other than two pointers ends tracking and makes the current size
                // the base for the next pinch.
                isOnTwoPointTouchTracking = false;
                fontSize = this.getTextSize();
                firstDistance = 0;
            }
        }
        return retValue;

    }
}
