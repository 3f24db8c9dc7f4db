/*
 * Draws an Android drag shadow by running a caller's draw block on the platform canvas.
 * onDrawShadow wraps that canvas and points a fresh CanvasScope's draw parameters at it, using
 * this builder's density, left-to-right layout and size. It restores the previous parameters
 * afterwards. onProvideShadowMetrics derives the shadow's pixel size from the same packed size and
 * puts the touch point at its centre.
 */
package app.drag;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import conversion.StringTemplate;

import drawing.CanvasScope;
import drawing.DrawParams;

import geometry.PackedSize;

import graphics.CanvasDefaults;
import graphics.CanvasWrapper;
import graphics.DrawCanvas;

import unit.BaseDensity;
import unit.Direction;
import unit.ScreenDensity;

public final class DrawDragShadowBuilder extends View.DragShadowBuilder {
    public final ScreenDensity density;
    /**
     * Packed width and height, read through PackedSize; it serves both as the draw size and as the
     * source of the shadow metrics.
     */
    public final long size;
    public final n3.c_2 drawBlock;

    public DrawDragShadowBuilder(ScreenDensity density, long size, n3.c_2 drawBlock) {
        this.density = density;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        CanvasScope drawScope = new CanvasScope();
        Direction direction = Direction.Ltr;
        Canvas emptyCanvas = CanvasDefaults.empty;
        CanvasWrapper canvas2 = new CanvasWrapper();
        canvas2.canvas = canvas;
        long size = this.size;
        // Swap in the shadow's draw parameters, draw, then restore the previous ones
        DrawParams drawParams = drawScope.drawParams;
        BaseDensity originDensity = drawParams.density;
        Direction originLayoutDirection = drawParams.layoutDirection;
        DrawCanvas originCanvas = drawParams.canvas;
        long originSize = drawParams.size;
        drawParams.density = this.density;
        drawParams.layoutDirection = direction;
        drawParams.canvas = canvas2;
        drawParams.size = size;
        // Saving before the block and restoring after it brackets whatever canvas state the block
        // changes.
        canvas2.save();
        this.drawBlock.invoke(drawScope);
        canvas2.restore();
        drawParams.density = originDensity;
        drawParams.layoutDirection = originLayoutDirection;
        drawParams.canvas = originCanvas;
        drawParams.size = originSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point outShadowSize, Point outTouchPoint) {
        // The size is divided by density before it is rounded with that density; for example, a
        // width of 300 at density 2 passes 150 on.
        int width = StringTemplate.roundToPixels(PackedSize.width(this.size) / this.density.getDensity(), this.density);
        int height = StringTemplate.roundToPixels(PackedSize.height(this.size) / this.density.getDensity(), this.density);
        outShadowSize.set(width, height);
        // Integer division puts the touch point at the centre, rounding down: a width of 151 gives
        // 75.
        outTouchPoint.set(width / 2, height / 2);
    }
}
