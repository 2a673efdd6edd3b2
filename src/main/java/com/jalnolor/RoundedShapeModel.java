/*
 * Describes a shape's outline as four corners, each a treatment plus a separate size, and four
 * edge treatments. Models come from the nested builder, which starts from defaults, copies an
 * existing model through toBuilder, or reads corner families and sizes from a theme built from a
 * style and an optional overlay. The with methods never touch the receiver: they copy it into a
 * builder, replace sizes and build a new model. Treatment and size objects are shared by reference
 * between a model, its builders and the models built from them.
 */
package com.jalnolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public class RoundedShapeModel {

  public static final CornerSize relativeHalfSize = new RelativeCornerSize(0.5f);
  /**
   * A corner's treatment and its size are held apart; builder setters that take a treatment may
   * also overwrite the matching size.
   */
  public CornerTreatment topLeftCorner;
  public CornerTreatment topRightCorner;
  public CornerTreatment bottomRightCorner;
  public CornerTreatment bottomLeftCorner;
  public CornerSize topLeftSize;
  public CornerSize topRightSize;
  public CornerSize bottomRightSize;
  public CornerSize bottomLeftSize;
  public EdgeTreatment topEdge;
  public EdgeTreatment rightEdge;
  public EdgeTreatment bottomEdge;
  public EdgeTreatment leftEdge;

  /**
   * Uses the same defaults as the builder's no-argument constructor: factory-made treatments,
   * every size absolute 0, and factory-made edges.
   */
  public RoundedShapeModel() {
    topLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
    topRightCorner = TreatmentFactory.createDefaultCornerTreatment();
    bottomRightCorner = TreatmentFactory.createDefaultCornerTreatment();
    bottomLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
    topLeftSize = new AbsoluteCornerSize(0);
    topRightSize = new AbsoluteCornerSize(0);
    bottomRightSize = new AbsoluteCornerSize(0);
    bottomLeftSize = new AbsoluteCornerSize(0);
    topEdge = TreatmentFactory.createDefaultEdgeTreatment();
    rightEdge = TreatmentFactory.createDefaultEdgeTreatment();
    bottomEdge = TreatmentFactory.createDefaultEdgeTreatment();
    leftEdge = TreatmentFactory.createDefaultEdgeTreatment();
  }

  /**
   * Copies the twelve references once, so later builder calls do not reach this model.
   */
  public RoundedShapeModel(RoundedShapeBuilder builder) {
    this.topLeftCorner = builder.getTopLeftCorner();
    this.topRightCorner = builder.getTopRightCorner();
    this.bottomRightCorner = builder.getBottomRightCorner();
    this.bottomLeftCorner = builder.getBottomLeftCorner();
    this.topLeftSize = builder.getTopLeftSize();
    this.topRightSize = builder.getTopRightSize();
    this.bottomRightSize = builder.getBottomRightSize();
    this.bottomLeftSize = builder.getBottomLeftSize();
    this.topEdge = builder.getTopEdge();
    this.rightEdge = builder.getRightEdge();
    this.bottomEdge = builder.getBottomEdge();
    this.leftEdge = builder.getLeftEdge();
  }

  /**
   * Returns a fresh builder with default treatments, zero sizes and default edges.
   */
  public static RoundedShapeBuilder builder() {
    return new RoundedShapeBuilder();
  }


  /**
   * The default corner size is 0, passed down the chain as an absolute size.
   */
  public static RoundedShapeBuilder builderFromStyle(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
    return builderFromStyleSize(context, shapeAppearanceResId, shapeAppearanceOverlayResId, 0);
  }

  public static RoundedShapeBuilder builderFromStyleSize(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, int defaultCornerSize) {
    return builderFromStyleResources(context, shapeAppearanceResId, shapeAppearanceOverlayResId, new AbsoluteCornerSize(defaultCornerSize));
  }

  /**
   * Reads corner families and sizes through a theme built from the style, with the overlay layered
   * on top so its values win where both set one; an overlay id of 0 means none. Each per-corner
   * attribute falls back to the shared one, and the shared size falls back to defaultCornerSize.
   * Example: cornerSize 8dp with only cornerSizeTopLeft set to 50% gives a relative top-left size
   * and 8dp in pixels at the other corners. Edges keep their defaults.
   */
  public static RoundedShapeBuilder builderFromStyleResources(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, CornerSize defaultCornerSize) {
    Context themedContext = new ContextThemeWrapper(context, shapeAppearanceResId);
    if (shapeAppearanceOverlayResId != 0) {
      themedContext = new ContextThemeWrapper(themedContext, shapeAppearanceOverlayResId);
    }

    // The attributes are resolved against the layered theme, not the caller's context.
    TypedArray attrs = themedContext.obtainStyledAttributes(ResourceStyleableIds.shapeAppearanceAttrs);
    try {
      // Family 0 is used when neither the shared family nor a per-corner family is set.
      int family = attrs.getInt(ResourceStyleableIds.cornerFamily, 0);
      int topLeftFamily = attrs.getInt(ResourceStyleableIds.cornerFamilyTopLeft, family);
      int topRightFamily = attrs.getInt(ResourceStyleableIds.cornerFamilyTopRight, family);
      int bottomRightFamily = attrs.getInt(ResourceStyleableIds.cornerFamilyBottomRight, family);
      int bottomLeftFamily = attrs.getInt(ResourceStyleableIds.cornerFamilyBottomLeft, family);
      CornerSize corner = readCornerSize(attrs, ResourceStyleableIds.cornerSize, defaultCornerSize);
      CornerSize topLeft = readCornerSize(attrs, ResourceStyleableIds.cornerSizeTopLeft, corner);
      CornerSize topRight = readCornerSize(attrs, ResourceStyleableIds.cornerSizeTopRight, corner);
      CornerSize bottomRight = readCornerSize(attrs, ResourceStyleableIds.cornerSizeBottomRight, corner);
      CornerSize bottomLeft = readCornerSize(attrs, ResourceStyleableIds.cornerSizeBottomLeft, corner);
      // Each resource setter picks the treatment first and then sets the size, so the attribute
      // size replaces any size the treatment carried.
      return new RoundedShapeBuilder().setTopLeftCornerResource(topLeftFamily, topLeft).setTopRightCornerResource(topRightFamily, topRight).setBottomRightCornerResource(bottomRightFamily, bottomRight).setBottomLeftCornerResource(bottomLeftFamily, bottomLeft);
    } finally {
      // Runs in finally, so the TypedArray is returned even when building a corner throws.
      attrs.recycle();
    }
  }

  public static RoundedShapeBuilder builderFromAttributes(Context context, AttributeSet attrs, int defStyleResId, int fallbackStyleResId) {
    return builderFromAttributesSize(context, attrs, defStyleResId, fallbackStyleResId, 0);
  }

  /**
   * Wraps the int default in an AbsoluteCornerSize.
   */
  public static RoundedShapeBuilder builderFromAttributesSize(Context context, AttributeSet attrs, int defStyleResId, int fallbackStyleResId, int defaultCornerSize) {
    return builderFromAttributesResources(context, attrs, defStyleResId, fallbackStyleResId, new AbsoluteCornerSize(defaultCornerSize));
  }

  /**
   * Reads only the two shape appearance resource ids from the view attributes, passing
   * defStyleResId as the default style attribute and fallbackStyleResId as the default style
   * resource. The array is recycled before the theme is read, and missing ids come back as 0.
   */
  public static RoundedShapeBuilder builderFromAttributesResources(Context context, AttributeSet attrs, int defStyleResId, int fallbackStyleResId, CornerSize defaultCornerSize) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceStyleableIds.viewStyleable, defStyleResId, fallbackStyleResId);
    int shapeAppearanceResId = typedArray.getResourceId(ResourceStyleableIds.shapeAppearanceAttr, 0);
    int shapeAppearanceOverlayResId = typedArray.getResourceId(ResourceStyleableIds.shapeAppearanceOverlayAttr, 0);
    typedArray.recycle();
    return builderFromStyleResources(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
  }

  /**
   * Turns one attribute into a corner size. peekValue is null when the attribute is absent, which
   * gives the default. Type 5 is TypedValue.TYPE_DIMENSION and is converted to whole pixels with
   * the display metrics, so 4dp at density 2 becomes 8. Type 6 is TYPE_FRACTION and is read with
   * base 1, so 50% becomes a relative size of 0.5. Any other type also falls back to the default.
   */
  public static CornerSize readCornerSize(TypedArray a, int index, CornerSize defaultValue) {
    TypedValue value = a.peekValue(index);
    if (value == null) {
      return defaultValue;
    }
    if (value.type == 5) {
      return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
    }
    if (value.type == 6) {
      return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
    }
    return defaultValue;
  }

  public EdgeTreatment getBottomEdge() {
    return this.bottomEdge;
  }

  public CornerTreatment getBottomLeftCorner() {
    return this.bottomLeftCorner;
  }

  public CornerSize getBottomLeftSize() {
    return this.bottomLeftSize;
  }

  public CornerTreatment getBottomRightCorner() {
    return this.bottomRightCorner;
  }

  public CornerSize getBottomRightSize() {
    return this.bottomRightSize;
  }

  public EdgeTreatment getLeftEdge() {
    return this.leftEdge;
  }

  public EdgeTreatment getRightEdge() {
    return this.rightEdge;
  }

  public EdgeTreatment getTopEdge() {
    return this.topEdge;
  }

  public CornerTreatment getTopLeftCorner() {
    return this.topLeftCorner;
  }

  public CornerSize getTopLeftSize() {
    return this.topLeftSize;
  }

  public CornerTreatment getTopRightCorner() {
    return this.topRightCorner;
  }

  public CornerSize getTopRightSize() {
    return this.topRightSize;
  }

  /**
   * Returns true only when all four edges are exactly of the EdgeTreatment class (subclasses fail
   * the getClass test), all four sizes resolve to the same float for these bounds, and all four
   * corners are RoundedCornerTreatment or a subclass. The bounds serve only to resolve the sizes,
   * and the sizes are compared with exact float equality.
   */
  public boolean isCircle(RectF bounds) {
    boolean edgeIsCircle = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
    float cornerSize = this.topLeftSize.getCornerSize(bounds);
    boolean cornerSizesAreEqual = this.topRightSize.getCornerSize(bounds) == cornerSize && this.bottomLeftSize.getCornerSize(bounds) == cornerSize && this.bottomRightSize.getCornerSize(bounds) == cornerSize;
    boolean isCornerTreatment = this.topRightCorner instanceof RoundedCornerTreatment && this.topLeftCorner instanceof RoundedCornerTreatment && this.bottomRightCorner instanceof RoundedCornerTreatment && this.bottomLeftCorner instanceof RoundedCornerTreatment;
    return edgeIsCircle && cornerSizesAreEqual && isCornerTreatment;
  }

  /**
   * The builder takes over the current references, so its changes produce new models and leave
   * this one as it is.
   */
  public RoundedShapeBuilder toBuilder() {
    return new RoundedShapeBuilder(this);
  }

  /**
   * Replaces all four sizes with absolute sizes of this value; treatments and edges carry over.
   */
  public RoundedShapeModel withUniformCornerSize(float cornerSize) {
    RoundedShapeBuilder b = toBuilder();
    b.setAllCornerSizes(cornerSize);
    return b.build();
  }

  /**
   * All four corners get this same size instance.
   */
  public RoundedShapeModel withCornerSize(CornerSize cornerSize) {
    RoundedShapeBuilder b = toBuilder();
    b.setAllCornerSizes(cornerSize);
    return b.build();
  }

  /**
   * Applies the transform to each current size in the order top left, top right, bottom left,
   * bottom right, then builds a new model; the receiver is unchanged.
   */
  public RoundedShapeModel withTransformedCornerSizes(CornerSizeTransform cornerSizeTransform) {
    RoundedShapeBuilder b = toBuilder();
    b.setTopLeftSize(cornerSizeTransform.transform(getTopLeftSize()));
    b.setTopRightSize(cornerSizeTransform.transform(getTopRightSize()));
    b.setBottomLeftSize(cornerSizeTransform.transform(getBottomLeftSize()));
    b.setBottomRightSize(cornerSizeTransform.transform(getBottomRightSize()));
    return b.build();
  }

  /**
   * Maps one corner size to another for withTransformedCornerSizes.
   */
  public interface CornerSizeTransform {
    CornerSize transform(CornerSize cornerSize);
  }

  /**
   * Mutable collector of the twelve shape values; its setters return this for chaining, and build
   * can be called repeatedly, each call taking a snapshot.
   */
  public static final class RoundedShapeBuilder {
    private CornerTreatment topLeftCorner;
    private CornerTreatment topRightCorner;
    private CornerTreatment bottomRightCorner;
    private CornerTreatment bottomLeftCorner;
    private CornerSize topLeftSize;
    private CornerSize topRightSize;
    private CornerSize bottomRightSize;
    private CornerSize bottomLeftSize;
    private EdgeTreatment topEdge;
    private EdgeTreatment rightEdge;
    private EdgeTreatment bottomEdge;
    private EdgeTreatment leftEdge;

    /**
     * The defaults match the model's no-argument constructor.
     */
    public RoundedShapeBuilder() {
      this.topLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
      this.topRightCorner = TreatmentFactory.createDefaultCornerTreatment();
      this.bottomRightCorner = TreatmentFactory.createDefaultCornerTreatment();
      this.bottomLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
      this.topLeftSize = new AbsoluteCornerSize(0);
      this.topRightSize = new AbsoluteCornerSize(0);
      this.bottomRightSize = new AbsoluteCornerSize(0);
      this.bottomLeftSize = new AbsoluteCornerSize(0);
      this.topEdge = TreatmentFactory.createDefaultEdgeTreatment();
      this.rightEdge = TreatmentFactory.createDefaultEdgeTreatment();
      this.bottomEdge = TreatmentFactory.createDefaultEdgeTreatment();
      this.leftEdge = TreatmentFactory.createDefaultEdgeTreatment();
    }

    /**
     * Starts from an existing model's references; changes made here do not reach that model.
     */
    public RoundedShapeBuilder(RoundedShapeModel shape) {
      this.topLeftCorner = shape.topLeftCorner;
      this.topRightCorner = shape.topRightCorner;
      this.bottomRightCorner = shape.bottomRightCorner;
      this.bottomLeftCorner = shape.bottomLeftCorner;
      this.topLeftSize = shape.topLeftSize;
      this.topRightSize = shape.topRightSize;
      this.bottomRightSize = shape.bottomRightSize;
      this.bottomLeftSize = shape.bottomLeftSize;
      this.topEdge = shape.topEdge;
      this.rightEdge = shape.rightEdge;
      this.bottomEdge = shape.bottomEdge;
      this.leftEdge = shape.leftEdge;
    }

    private CornerTreatment getTopLeftCorner() {
      return topLeftCorner;
    }

    private EdgeTreatment getRightEdge() {
      return rightEdge;
    }

    private EdgeTreatment getBottomEdge() {
      return bottomEdge;
    }

    private EdgeTreatment getLeftEdge() {
      return leftEdge;
    }

    private CornerTreatment getTopRightCorner() {
      return topRightCorner;
    }

    private CornerTreatment getBottomRightCorner() {
      return bottomRightCorner;
    }

    private CornerTreatment getBottomLeftCorner() {
      return bottomLeftCorner;
    }

    private CornerSize getTopLeftSize() {
      return topLeftSize;
    }

    private CornerSize getTopRightSize() {
      return topRightSize;
    }

    private CornerSize getBottomRightSize() {
      return bottomRightSize;
    }

    private CornerSize getBottomLeftSize() {
      return bottomLeftSize;
    }

    private EdgeTreatment getTopEdge() {
      return topEdge;
    }

    /**
     * Extracts the size a treatment carries: the value field of a RoundedCornerTreatment or
     * CutCornerTreatment, or -1 meaning none. A treatment whose value is exactly -1 is therefore
     * taken as carrying no size.
     */
    public static float cornerSizeOf(CornerTreatment corner) {
      if (corner instanceof RoundedCornerTreatment) {
        return ((RoundedCornerTreatment) corner).value;
      }
      if (corner instanceof CutCornerTreatment) {
        return ((CutCornerTreatment) corner).value;
      }
      return -1;
    }

    /**
     * Sets the treatment and, when it carries a size, replaces the bottom-right size with an
     * absolute one; a size set earlier is lost, and a size set afterwards wins.
     */
    public RoundedShapeBuilder setBottomRightCorner(CornerTreatment bottomRightCorner) {
      this.bottomRightCorner = bottomRightCorner;
      float size = cornerSizeOf(bottomRightCorner);
      if (size != -1) {
        setBottomRightSize(size);
      }
      return this;
    }

    /**
     * Wraps the float in a new AbsoluteCornerSize.
     */
    public RoundedShapeBuilder setBottomRightSize(float bottomRightCornerSize) {
      this.bottomRightSize = new AbsoluteCornerSize(bottomRightCornerSize);
      return this;
    }

    /**
     * Stores the given size object as is, sharing it with the caller.
     */
    public RoundedShapeBuilder setBottomRightSize(CornerSize bottomRightCornerSize) {
      this.bottomRightSize = bottomRightCornerSize;
      return this;
    }

    public RoundedShapeBuilder setTopEdge(EdgeTreatment edge) {
      this.topEdge = edge;
      return this;
    }

    /**
     * The factory turns the id into a treatment, and the size is applied after it, so the given
     * size replaces any size the treatment carried.
     */
    public RoundedShapeBuilder setTopLeftCornerResource(int cornerResId, float cornerSize) {
      return setTopLeftCorner(TreatmentFactory.createCornerTreatment(cornerResId)).setTopLeftSize(cornerSize);
    }

    public RoundedShapeBuilder setTopLeftCornerResource(int cornerResId, CornerSize cornerSize) {
      return setTopLeftCorner(TreatmentFactory.createCornerTreatment(cornerResId)).setTopLeftSize(cornerSize);
    }

    /**
     * Follows the same rule as the bottom-right setter: a treatment that carries a size overwrites
     * topLeftSize.
     */
    public RoundedShapeBuilder setTopLeftCorner(CornerTreatment topLeftCorner) {
      this.topLeftCorner = topLeftCorner;
      float size = cornerSizeOf(topLeftCorner);
      if (size != -1) {
        setTopLeftSize(size);
      }
      return this;
    }

    public RoundedShapeBuilder setTopLeftSize(float topLeftCornerSize) {
      this.topLeftSize = new AbsoluteCornerSize(topLeftCornerSize);
      return this;
    }

    public RoundedShapeBuilder setTopLeftSize(CornerSize topLeftCornerSize) {
      this.topLeftSize = topLeftCornerSize;
      return this;
    }

    public RoundedShapeBuilder setTopRightCornerResource(int cornerResId, float cornerSize) {
      return setTopRightCorner(TreatmentFactory.createCornerTreatment(cornerResId)).setTopRightSize(cornerSize);
    }

    public RoundedShapeBuilder setTopRightCornerResource(int cornerResId, CornerSize cornerSize) {
      return setTopRightCorner(TreatmentFactory.createCornerTreatment(cornerResId)).setTopRightSize(cornerSize);
    }

    /**
     * Overwrites topRightSize when the treatment carries a size.
     */
    public RoundedShapeBuilder setTopRightCorner(CornerTreatment topRightCorner) {
      this.topRightCorner = topRightCorner;
      float size = cornerSizeOf(topRightCorner);
      if (size != -1) {
        setTopRightSize(size);
      }
      return this;
    }

    public RoundedShapeBuilder setTopRightSize(float topRightCornerSize) {
      this.topRightSize = new AbsoluteCornerSize(topRightCornerSize);
      return this;
    }

    public RoundedShapeBuilder setTopRightSize(CornerSize topRightCornerSize) {
      this.topRightSize = topRightCornerSize;
      return this;
    }

    /**
     * Each corner gets its own AbsoluteCornerSize built from the float.
     */
    public RoundedShapeBuilder setAllCornerSizes(float cornerSize) {
      return setTopLeftSize(cornerSize).setTopRightSize(cornerSize).setBottomRightSize(cornerSize).setBottomLeftSize(cornerSize);
    }

    /**
     * One size instance is shared by all four corners.
     */
    public RoundedShapeBuilder setAllCornerSizes(CornerSize cornerSize) {
      return setTopLeftSize(cornerSize).setTopRightSize(cornerSize).setBottomRightSize(cornerSize).setBottomLeftSize(cornerSize);
    }

    /**
     * One treatment from the factory is shared by all four corners, then all sizes are set,
     * overriding any sizes the treatment carried.
     */
    public RoundedShapeBuilder setAllCornersResource(int cornerResId, float cornerSize) {
      return setAllCorners(TreatmentFactory.createCornerTreatment(cornerResId)).setAllCornerSizes(cornerSize);
    }

    /**
     * The same treatment object goes to all four corners, and each setter may reset that corner's
     * size.
     */
    public RoundedShapeBuilder setAllCorners(CornerTreatment corner) {
      return setTopLeftCorner(corner).setTopRightCorner(corner).setBottomRightCorner(corner).setBottomLeftCorner(corner);
    }

    public RoundedShapeBuilder setBottomEdge(EdgeTreatment edge) {
      this.bottomEdge = edge;
      return this;
    }

    public RoundedShapeBuilder setBottomLeftCornerResource(int cornerResId, float cornerSize) {
      return setBottomLeftCorner(TreatmentFactory.createCornerTreatment(cornerResId)).setBottomLeftSize(cornerSize);
    }

    public RoundedShapeBuilder setBottomLeftCornerResource(int cornerResId, CornerSize cornerSize) {
      return setBottomLeftCorner(TreatmentFactory.createCornerTreatment(cornerResId)).setBottomLeftSize(cornerSize);
    }

    /**
     * Overwrites bottomLeftSize when the treatment carries a size.
     */
    public RoundedShapeBuilder setBottomLeftCorner(CornerTreatment bottomLeftCorner) {
      this.bottomLeftCorner = bottomLeftCorner;
      float size = cornerSizeOf(bottomLeftCorner);
      if (size != -1) {
        setBottomLeftSize(size);
      }
      return this;
    }

    public RoundedShapeBuilder setBottomLeftSize(float bottomLeftCornerSize) {
      this.bottomLeftSize = new AbsoluteCornerSize(bottomLeftCornerSize);
      return this;
    }

    public RoundedShapeBuilder setBottomLeftSize(CornerSize bottomLeftCornerSize) {
      this.bottomLeftSize = bottomLeftCornerSize;
      return this;
    }

    public RoundedShapeBuilder setBottomRightCornerResource(int cornerResId, float cornerSize) {
      return setBottomRightCorner(TreatmentFactory.createCornerTreatment(cornerResId)).setBottomRightSize(cornerSize);
    }

    public RoundedShapeBuilder setBottomRightCornerResource(int cornerResId, CornerSize cornerSize) {
      return setBottomRightCorner(TreatmentFactory.createCornerTreatment(cornerResId)).setBottomRightSize(cornerSize);
    }

    /**
     * Takes a snapshot; further builder calls do not affect models already built.
     */
    public RoundedShapeModel build() {
      return new RoundedShapeModel(this);
    }
  }
}
