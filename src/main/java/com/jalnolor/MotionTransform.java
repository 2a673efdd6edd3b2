/*
 * Holds scale, translation, rotation and angle values and applies them as offsets to a point. Each
 * setter reads its value from the given s13 or at5 object at a progress through b(), and for angle
 * through a(). A null argument leaves the previous value in place. transformPoint adds
 * translation, scale times the point's offset from centre, and a rotation term to point[0] and
 * point[1] in place. reset zeroes every value except angle.
 */
package com.jalnolor;

public class MotionTransform {
   public float scaleX;
   public float scaleY;
   public float translationX;
   public float translationY;
   public float rotation;
   public float angle;

   /**
    * fx and fy in 0..1 map to -1..1 around the centre, e.g. fx 0.75 gives tx 0.5; point is updated
    * in place and needs at least two elements.
    */
   public void transformPoint (float fx, float fy, int width, int height, float[] point) {
      float x = point[0];
      float y = point[1];
      float tx = (fx - 0.5F) * 2.0F;
      float ty = (fy - 0.5F) * 2.0F;
      x += this.translationX;
      y += this.translationY;
      x += this.scaleX * tx;
      y += this.scaleY * ty;
      float radians = (float)Math.toRadians((double)this.angle);
      float rotationRadians = (float)Math.toRadians((double)this.rotation);
      // The offset grows linearly with rotation in radians, while angle only sets its direction;
      // e.g. with angle 0 and rotation 90, x moves by -height*ty*1.5708 and y by width*tx*1.5708.
      x += (float)(-width * tx * Math.sin((double)radians) - Math.cos((double)radians) * (height * ty)) * rotationRadians;
      y += rotationRadians * (float)(width * tx * Math.cos((double)radians) - height * ty * Math.sin((double)radians));
      point[0] = x;
      point[1] = y;
   }

   /**
    * The chained assignments zero the other four fields; angle keeps its last value.
    */
   public void reset () {
      this.rotation = 0.0F;
      this.translationY = 0.0F;
      this.translationX = this.translationY;
      this.scaleY = this.translationX;
      this.scaleX = this.scaleY;
   }

   public void setRotation (s13 rotation, float progress) {
      if (rotation != null) {
         this.rotation = rotation.b(progress);
      }
   }

   /**
    * Unlike setRotation, this overload also updates angle, taking it from a() at the same
    * progress.
    */
   public void setRotationAndAngle (at5 rotation, float progress) {
      if (rotation != null) {
         this.rotation = rotation.b(progress);
         this.angle = rotation.a(progress);
      }
   }

   public void setScale (s13 scaleX, s13 scaleY, float progress) {
      if (scaleX != null) {
         this.scaleX = scaleX.b(progress);
      }

      if (scaleY != null) {
         this.scaleY = scaleY.b(progress);
      }

   }

   public void setScale (at5 scaleX, at5 scaleY, float progress) {
      if (scaleX != null) {
         this.scaleX = scaleX.b(progress);
      }

      if (scaleY != null) {
         this.scaleY = scaleY.b(progress);
      }

   }

   public void setTranslation (s13 translationX, s13 translationY, float progress) {
      if (translationX != null) {
         this.translationX = translationX.b(progress);
      }

      if (translationY != null) {
         this.translationY = translationY.b(progress);
      }

   }

   public void setTranslation (at5 translationX, at5 translationY, float progress) {
      if (translationX != null) {
         this.translationX = translationX.b(progress);
      }

      if (translationY != null) {
         this.translationY = translationY.b(progress);
      }

   }
}
