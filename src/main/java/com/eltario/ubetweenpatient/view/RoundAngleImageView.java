/*
 * An ImageView shown at a fixed 16:9 size with its four corners cut to quarter-ellipse curves.
 * onMeasure derives the height from the width. draw renders the whole view into an offscreen ARGB
 * bitmap, and the four corner methods erase the area outside each curve with the DST_OUT
 * fillPaint. The result is then copied onto the real canvas with maskPaint. Corner sizes are fixed
 * once, at construction, by initPaints.
 */
package com.eltario.ubetweenpatient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eltario.ubetweenpatient.R;

public class RoundAngleImageView extends ImageView {

    /**
     * Horizontal and vertical radius of each corner curve, in pixels once initPaints has run.
     */
    private int cornerWidth = 17;
    private int cornerHeight = 17;
    private Paint fillPaint;
    /**
     * A paint with no transfer mode, so the finished bitmap is drawn normally over the canvas.
     */
    private Paint maskPaint;

    public RoundAngleImageView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
    }

    /**
     * From XML, the sizes come from the roundAngle attributes roundWidth and roundHeight, with 17
     * as a raw pixel fallback. Only the code-built path scales 17 dp by density, e.g. 17 × 3.0 =
     * 51 px. With DST_OUT, fillPaint clears whatever it covers, regardless of its white colour.
     */
    private void initPaints(Context context, AttributeSet attrs){
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.roundAngle);
            cornerWidth = typedArray.getDimensionPixelSize(R.styleable.roundAngle_roundWidth, cornerWidth);
            cornerHeight = typedArray.getDimensionPixelSize(R.styleable.roundAngle_roundHeight, cornerHeight);
            typedArray.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            cornerWidth = (int) (cornerWidth * density);
            cornerHeight = (int) (cornerHeight * density);
        }
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskPaint = new Paint();
        maskPaint.setXfermode(null);
    }

    /**
     * Traces the region between the top-left corner and a quarter arc of the oval (0, 0,
     * 2·cornerWidth, 2·cornerHeight). The arc sweeps from (cornerWidth, 0) back to (0,
     * cornerHeight), and that region is then erased.
     */
    private void drawTopLeftCorner(Canvas canvas){
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        path.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2), -90, -90);

        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * The same cut, mirrored to the bottom-left corner, using the view's current height.
     */
    private void drawBottomLeftCorner(Canvas canvas){
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerHeight);
        path.lineTo(0, getHeight());
        path.lineTo(cornerWidth, getHeight());
        path.arcTo(new RectF(0, getHeight() - cornerHeight * 2, 0 + cornerWidth * 2, getHeight()), 90, 90);

        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * Erases the bottom-right corner outside the arc running from the right edge down to the
     * bottom edge.
     */
    private void drawBottomRightCorner(Canvas canvas){
        Path path = new Path();
        path.moveTo(getWidth() - cornerWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerHeight);
        path.arcTo(new RectF(getWidth() - cornerWidth * 2, getHeight() - cornerHeight * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * Erases the top-right corner outside the arc that meets the top edge and the right edge.
     */
    private void drawTopRightCorner(Canvas canvas){
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);
        path.arcTo(new RectF(getWidth() - cornerWidth * 2, 0, getWidth(), 0 + cornerHeight * 2), -90, 90);
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    /**
     * An exact width produces an exact 16:9 height spec. For example, width 1600 gives (int)(1600
     * / 1.7777778 + 0.5) = 900. The check after super.onMeasure repairs results from other modes.
     * 1600/900f equals 16f/9 exactly, so a correct size is left alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
    	int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
    		//依据图片的比例16:9计算高度
    		heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(widthSize / (16.0f/9) + 0.5f) ,MeasureSpec.EXACTLY);
        }
        
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec) ;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
		if ((width / (height+0.0f)) != (16.0f/9) ) {
			height = (int) (width / (16.0f/9) + 0.5f);
			setMeasuredDimension(width, height);
		}    	
		 
    }
    
    /**
     * createBitmap rejects a zero width or height, so this relies on the view having a non-empty
     * size when drawn.
     */
    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);

        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
        bitmap.recycle();
    }
}
