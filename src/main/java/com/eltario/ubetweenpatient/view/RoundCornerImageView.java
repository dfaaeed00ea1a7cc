/*
 * An ImageView that rounds its corners by rendering into an offscreen bitmap and erasing each
 * corner outside a quarter-ellipse with a DST_OUT paint. The corner radius is always 10 dp scaled
 * by screen density, and any XML attributes are ignored. The top corners are rounded in every
 * case. The bottom corners are rounded only for views built with the one-argument constructor,
 * which is the only place bottomCornersEnabled becomes true.
 */
package com.eltario.ubetweenpatient.view;

import android.content.Context;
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

public class RoundCornerImageView extends ImageView {

    private int cornerWidth = 10;
    private int cornerHeight = 10;
    private Paint fillPaint;
    private Paint maskPaint;
    /**
     * Stays false for the XML constructors, leaving those views square at the bottom.
     */
    private boolean bottomCornersEnabled;

    public RoundCornerImageView(Context context) {
        super(context);
        initPaints(context, null);
        bottomCornersEnabled = true;
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
    }

    /**
     * Converts the 10 dp default to pixels. For example, density 1.5 gives (int)(10 × 1.5) = 15 px
     * and density 2.0 gives 20 px. This runs once per constructor, so it scales from the field
     * default only once.
     */
    private void initPaints(Context context, AttributeSet attrs){
        float density = context.getResources().getDisplayMetrics().density;
        cornerWidth = (int) (cornerWidth * density);
        cornerHeight = (int) (cornerHeight * density);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskPaint = new Paint();
        maskPaint.setXfermode(null);
    }

    /**
     * Erases the top-left corner outside the arc of the oval (0, 0, 2·cornerWidth,
     * 2·cornerHeight).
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
     * Erases the bottom-left corner outside its arc, with positions taken from the current height.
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
     * Erases the bottom-right corner outside its arc, with positions taken from the current width
     * and height.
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
     * Erases the top-right corner outside its arc, measured back from the current width.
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
     * The view is first drawn whole into the bitmap, so the erasing paths act on its finished
     * pixels. createBitmap needs a non-zero width and height.
     */
    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);

        drawTopRightCorner(bitmapCanvas);
        if (bottomCornersEnabled) {
            drawBottomLeftCorner(bitmapCanvas);
            drawBottomRightCorner(bitmapCanvas);
        }
        canvas.drawBitmap(bitmap, 0, 0, maskPaint);
        bitmap.recycle();
    }
}
