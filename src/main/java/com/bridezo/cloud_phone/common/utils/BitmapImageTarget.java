/*
 * Glide bitmap target that puts each loaded bitmap into a `QMUIRadiusImageView`. It skips any
 * bitmap that is null or already recycled. Both `index` branches run the same steps, so `index`
 * does not change the result.
 */
package com.bridezo.cloud_phone.common.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Shows a loaded bitmap in the image view unless it is null or recycled.
 */
public final class BitmapImageTarget extends BitmapImageViewTarget {
  public final int index;

  public final QMUIRadiusImageView imageView;

  public BitmapImageTarget(QMUIRadiusImageView imageView, int index) {
    super(imageView);
    this.index = index;
    this.imageView = imageView;
  }

  @Override
  public final void setResource(Bitmap resource) {
    // `super.setResource` is never called, so this method alone decides what the view shows.
    switch (index) {
      case 0:
      // Drawing a recycled bitmap throws at draw time; returning early leaves the view showing its
      // previous image.
      if(resource == null || resource.isRecycled()){
          return;
      }
      imageView.setImageBitmap(resource);
      break;
      default:
      if(resource == null || resource.isRecycled()){
          return;
      }
      imageView.setImageBitmap(resource);
      break;
    }
  }

}
