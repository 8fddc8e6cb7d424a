package com.bridezo.cloud_phone.common.utils;

import android.graphics.Bitmap;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Shows a loaded bitmap in the image view unless it is null or recycled.
 */
public final class BitmapImageTarget extends j1.b_2 {
  public final int index;

  public final QMUIRadiusImageView imageView;

  public BitmapImageTarget(QMUIRadiusImageView imageView, int index) {
    // The superclass always receives 0, whatever index is.
    super(imageView, 0);
    this.index = index;
    this.imageView = imageView;
  }

  @Override
  public final void a(Bitmap resource) {
    // Both branches are identical, so index does not change the behaviour.
    switch (index) {
      case 0:
      // Skips a null or recycled bitmap. Drawing a recycled bitmap throws when the view renders.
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

  @Override
  public final void b(Object resource) {
    switch (index) {
      case 0:
      // A resource that is not a Bitmap throws ClassCastException here.
      a((Bitmap) resource);
      break;
      default:
      a((Bitmap) resource);
      break;
    }
  }
}
