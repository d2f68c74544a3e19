/*
 * Lists the share targets, including separate LOCAL entries and a COPY entry.
 */
package com.dalsaza.umgg.share.shareentity;

public enum ShareType {
	WX,WXCIRCLE, QQ, QZONE, LOCALQZONE ,LOCALWXCIRCLE,LOCALSINA ,LOCALSMS, SINA,COPY;
}
