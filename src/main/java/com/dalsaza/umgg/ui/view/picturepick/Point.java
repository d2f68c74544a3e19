/*
 * A simple pair of public, mutable integer coordinates.
 */
package com.dalsaza.umgg.ui.view.picturepick;

public class Point {
	
	public int x, y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
