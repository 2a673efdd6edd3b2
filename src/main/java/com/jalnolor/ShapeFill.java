/*
 * Immutable model of a shape fill, covering its fill type, color, opacity, start and end points
 * and sizes. toContent turns it into a drawable ShapeFillContent tied to a drawable and a layer,
 * passing itself so the content reads these values through the getters.
 */
package com.jalnolor;

import android.graphics.Path;

public class ShapeFill implements ContentModel {
    public final PointValue endPoint;
    public final Path.FillType fillType;
    public final ShapeType shape;
    public final boolean hidden;
    public final ColorValue color;
    public final OpacityValue opacity;
    public final PointValue startPoint;
    public final String name;
    public final ListSource endSize;
    public final ListSource startSize;

    /**
     * Parameter order differs from field order: name comes first and the hidden flag last.
     */
    public ShapeFill(String name, ShapeType shape, Path.FillType fillType, ColorValue color, OpacityValue opacity, PointValue startPoint, PointValue endPoint, ListSource startSize, ListSource endSize, boolean isHidden) {
        this.shape = shape;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
        this.startSize = startSize;
        this.endSize = endSize;
        this.hidden = isHidden;
    }

    @Override
    public Content toContent(AnimatedDrawable drawable, RenderLayer layer) {
        // Each call creates a new content object. No content is cached on the model.
        return new ShapeFillContent(drawable, layer, this);
    }

    public PointValue getEndPoint() {
        return this.endPoint;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public ColorValue getColor() {
        return this.color;
    }

    public ShapeType getShape() {
        return this.shape;
    }

    public String getName() {
        return this.name;
    }

    public OpacityValue getOpacity() {
        return this.opacity;
    }

    public PointValue getStartPoint() {
        return this.startPoint;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
