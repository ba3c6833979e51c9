/*
 * Stand-in for the Matisse image picker (an outside library that can't be had), written for this
 * project. A marker type only: the system picker loads its own thumbnails.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
