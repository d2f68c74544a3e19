/*
 * Supplies drawables for img tags in HTML text by treating each src value as the name of a
 * drawable resource in the package of the owning HtmlTextHelper's context. Names that match no
 * resource yield null.
 */
package com.dalsaza.umgg.util;

import android.graphics.drawable.Drawable;
import android.text.Html;

class HtmlImageGetter implements Html.ImageGetter {
final HtmlTextHelper owner;
	
	 HtmlImageGetter(HtmlTextHelper htmlTextHelper){
		owner = htmlTextHelper;
	}
	

	@Override
	public Drawable getDrawable(String source) {
		  Drawable returnDrawable;
          String resourcePackageName = owner.context.getPackageName();
          // For example, src icon becomes <package>:drawable/icon; getIdentifier returns 0 when no
          // such resource exists.
          String resourceName = resourcePackageName + ":drawable/" + source; //at runtime I know my drawable
          int imageresource = owner.context.getResources().getIdentifier(resourceName, null, null);
          if(imageresource!=0){
              returnDrawable = owner.context.getResources().getDrawable(imageresource);
              // Bounds are set to the drawable's intrinsic size, because a drawable without bounds
              // has an empty rectangle and draws nothing.
              returnDrawable.setBounds(0, 0, returnDrawable.getIntrinsicWidth(), returnDrawable.getIntrinsicHeight());
          }else{
              returnDrawable=null;
          }
          return returnDrawable;
	}

}
