/*
 * Adapts ZXing's ResultPointCallback so that each candidate point the decoder reports is passed to
 * the ViewfinderView given at construction, which draws it on its next frame.
 */
package com.dalsaza.umgg.ui.view.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * @类型描述：扫码返回结果回调
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

  private final ViewfinderView viewfinder;

  public ViewfinderResultCallback(ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinder.addPossibleResult(point);
  }
}
